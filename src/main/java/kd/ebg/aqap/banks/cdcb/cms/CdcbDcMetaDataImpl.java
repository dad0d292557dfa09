/*
 * Describes the Chengdu bank cash-management channel to the framework: its transport settings,
 * display names, the service classes it offers, its configuration and how transaction details are
 * deduplicated. The framework calls baseConfigInit and metaDataInit to fill the template's fields,
 * then queries the getters. Every method builds a new list or map on each call, so callers may
 * modify what they receive.
 */
package kd.ebg.aqap.banks.cdcb.cms;

import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdcb.cms.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.detail.DetailImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.otherBank.PayImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104A0217;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104B0214;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank.QueryPayImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class CdcbDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    @Override
    public void baseConfigInit() {
        // Messages go over TCP and are encoded in GBK; the timeout value is passed unchanged to
        // the template.
        setExchangeProtocol("TCP");
        setTimeOut(3);
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        // The bank name resource is loaded three times and serves as the name, the description and
        // the only search key.
        setBankName(ResManager.loadKDString("成都银行","CdcbDcMetaDataImpl_0","ebg-aqap-banks-cdcb-cms"));
        setBankVersionID("CDCB_CMS");
        setBankShortName("CDCB");
        setBankVersionName(ResManager.loadKDString("成都银行现金管理平台","CdcbDcMetaDataImpl_1","ebg-aqap-banks-cdcb-cms"));
        setDescription(ResManager.loadKDString("成都银行","CdcbDcMetaDataImpl_0","ebg-aqap-banks-cdcb-cms"));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("成都银行","CdcbDcMetaDataImpl_0","ebg-aqap-banks-cdcb-cms")));
    }

    @Override
    public List<BankLoginConfig> getFrontProxyConfig() {
        // A single front-proxy port setting with default "2901"; the two flags are passed
        // unchanged to BankLoginConfigUtil.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("frontProxy_Port",
                new MultiLangEnumBridge("金蝶代理服务端口号。","CdcbDcMetaDataImpl_2","ebg-aqap-banks-cdcb-cms"), "2901", false, true));
    }
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Both payment classes are named PayImpl, so the same-bank one is fully qualified. The
        // salary pay class and its status query, together with PretreatmentImpl, must also appear
        // here for their business codes to be available.
        return Lists.newArrayList(TodayBalanceImpl.class, DetailImpl.class,PayImpl.class, kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank.PayImpl.class,
                QueryPayImpl.class,I03020104B0214.class,I03020104A0217.class, PretreatmentImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence creators are supplied, so none are specific to this bank.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }



    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Returns a new instance on each call; the item definitions it serves are static, so every
        // instance shares them.
        return new BankBusinessConfig();
    }

    //查询明细是否支持多币种交易，true：支持，false：不支持
    @Override
    public boolean isDetailSupportMultiCurrency() {
        return true;
    }

    //一个方法就是去重逻辑
    @Override
    public Map<String, String> getDetailUniqueRule() {
        // A LinkedHashMap keeps the key order account, date, host serial, so the uniqueness key is
        // built in a fixed order.
        Map<String, String> result = new LinkedHashMap<>(16);
        //账号
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        //交易时间
        result.put("transDate", DetailUniqueTypeEnum.STRING.getType());
        //流水号
        result.put("hostSerialNo", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }

    //另一个方法就是如果 这十个交易明细中，只有key对应的数据有值，其他的值是空，那么这十个明细数据是一样数据
    @Override
    public Map<String, Map<String, String>> getDetailNoRule() {
        // Only one rule set, under the key "default", is returned. serialNo maps to hostSerialNo,
        // accNo and transDate map to themselves, and the other three fields map to "e".
        Map<String, Map<String, String>> result = new HashMap<>(16);
        Map<String, String> ruleMap = new HashMap<>(16);
        //账号
        ruleMap.put("accNo", "accNo");
        //对方账号
        ruleMap.put("oppAccNo", "e");
        //交易时间
        ruleMap.put("transDate", "transDate");
        //交易金额
        ruleMap.put("Amount", "e");
        //d（借方）/r（贷方）
        ruleMap.put("cdFlag", "e");
        //流水号
        ruleMap.put("serialNo", "hostSerialNo");
        result.put("default", ruleMap);
        return result;
    }
}
