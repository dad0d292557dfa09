/*
 * Stand-in for the platform's part: describes the channel, routes, sends and queries the payments of
 * a CSV file in batches by class and payer, then shows each payer's balance and details.
 */
package example;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.cdcb.cms.CdcbDcMetaDataImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.detail.DetailImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.PretreatmentImpl;
import kd.ebg.aqap.business.balance.BankBalanceRequest;
import kd.ebg.aqap.business.detail.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public class PlatformExample {
    public static void main(String[] args) throws Exception {
        CdcbDcMetaDataImpl meta = new CdcbDcMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        RequestContextUtils.setCharset(meta.getCharSet());
        RequestContextUtils.setTimeOut(meta.getTimeOut());
        RequestContextUtils.setFrontProxyPort(Integer.parseInt(meta.getFrontProxyConfig().get(0).getValue()));
        System.out.println(meta.getBankVersionName() + " " + meta.getExchangeProtocol() + " " + meta.getCharSet() + " " + meta.getTimeOut());
        for (Class<? extends IBankService> service : meta.getBizImplClasses()) {
            System.out.println(service.getSimpleName() + " " + service.newInstance().getBizCode());
        }
        for (PropertyConfigItem item : meta.getPropertyConfig().getAllPropertyConfigItems()) {
            System.out.println(item.getKey() + "=" + item.getCurrentValue());
        }
        Map<String, List<PaymentInfo>> groups = new LinkedHashMap<>();
        Map<String, String> payers = new LinkedHashMap<>();
        String run = Long.toString(System.currentTimeMillis(), 36);
        int count = 0;
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            PaymentInfo p = JSON.parseObject(String.format("{subBizType:'%s',sameBank:%s,accNo:'%s',accName:'%s',currency:'%s',incomeAccNo:'%s',"
                    + "incomeAccName:'%s',incomeBankName:'%s',amount:%s,explanation:'%s'}", (Object[]) line.split(",")), PaymentInfo.class);
            p.setBankDetailSeqId(run + "D" + (++count));
            try {
                new PretreatmentImpl().appendData(p);
                System.out.println("route " + p.getPayRouteTrace());
                groups.computeIfAbsent(p.getImplClassName() + p.getAccNo(), k -> new ArrayList<>()).add(p);
                payers.put(p.getAccNo(), p.getCurrency());
            } catch (RuntimeException e) {
                System.out.println("refused: " + e.getMessage());
            }
        }
        for (List<PaymentInfo> group : groups.values()) {
            IPay pay = (IPay) Class.forName(group.get(0).getImplClassName()).newInstance();
            for (List<PaymentInfo> batch : Lists.partition(group, pay.getBatchSize())) {
                String batchId = run + "B" + CommonPayStatusMatchUtil.STORE.size();
                batch.forEach(p -> p.setBankBatchSeqId(batchId));
                CommonPayStatusMatchUtil.STORE.put(batchId, batch);
                pay.doBiz(new BankPayRequest(batch));
                System.out.println(pay.getBizCode() + " " + batchId + " " + batch.get(0).getPaymentState());
                for (PaymentInfo p : pay.defaultQueryClass().newInstance().doBiz(new BankPayRequest(batch)).getPaymentInfos()) {
                    System.out.println(p.getIncomeAccName() + " " + p.getAmount() + " " + p.getPaymentState() + " " + p.getBankMsg());
                }
            }
        }
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, String> payer : payers.entrySet()) {
            System.out.println(payer.getKey() + " " + today + " " + new TodayBalanceImpl().doBiz(new BankBalanceRequest(payer.getKey(), payer.getValue())));
            new DetailImpl().doBiz(new BankDetailRequest(payer.getKey(), payer.getValue(), today, today)).forEach(System.out::println);
        }
    }
}
