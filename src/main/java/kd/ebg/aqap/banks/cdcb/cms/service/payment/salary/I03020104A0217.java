/*
 * Queries the bank for the outcome of a salary batch and maps each returned record back onto the
 * platform's payments. pack asks for every record of the batch in one page, starting at 1. parse
 * checks the head return code, walks to body/array, turns each dto into a BankResPaymentInfo with
 * a state from its tfrStat, then matches these records against every payment stored for the batch
 * by account, name and amount. Any error code or missing data marks the whole request UNKNOWN.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment.salary;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdcb.cms.utils.Packer;
import kd.ebg.aqap.banks.cdcb.cms.utils.Parser;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.business.util.pojo.BankResPaymentInfo;
import kd.ebg.aqap.business.util.pojo.MatchPayStatusModel;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.collect.CollectionUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class I03020104A0217 extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public int getBatchSize() {
        // At most 3000 payments per request, the same limit as the salary pay class.
        return 3000;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        // Every payment in a request shares one bank batch id, so the first payment supplies it.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element root = Packer.createHead(getBizCode(), paymentInfo.getBankBatchSeqId());
        Element bodyElement = JDomUtils.addChild(root, "body");
        JDomUtils.addChild(bodyElement, "batchNo", paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(bodyElement, "start", "1");
        // The page size is the number of stored payments in the batch, so one query can return the
        // whole batch.
        JDomUtils.addChild(bodyElement, "size", CommonPayStatusMatchUtil.getAllPaymentInfoSize(paymentInfo.getBankBatchSeqId())+"");
        String msg = JDomUtils.root2StringWithoutXMLDeclaration(root, RequestContextUtils.getCharset());
        return Packer.createCommonMsg(msg);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String bankResponse) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element responseElement = Parser.getResponseElement(bankResponse);

        Element head = responseElement.getChild("head");
        String retCode = head.getChildTextTrim("ret_code");
        String retInfo = head.getChildTextTrim("ret_info");
        // Any code other than "0000" leaves the outcome unknown rather than failed, because the
        // query itself did not succeed; the bank's code and message are kept.
        if (!("0000".equalsIgnoreCase(retCode))) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", retCode, retInfo);
            return new EBBankPayResponse(paymentInfos);
        }
        // Lists.newArrayList gives a mutable list, which getTarget needs because it removes path
        // entries as it descends.
        Element array = getTarget(responseElement, Lists.newArrayList("body", "array"));

        if (array == null) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, noRecordsMessage(), retCode, retInfo);
            return new EBBankPayResponse(paymentInfos);
        }
        List<Element> dtoList = array.getChildren("dto");

        if (CollectionUtil.isEmpty(dtoList)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, noRecordsMessage(), retCode, retInfo);
            return new EBBankPayResponse(paymentInfos);
        }
        List<BankResPaymentInfo> bankResPaymentInfos = new ArrayList<>(16);
        // Each dto becomes a record built from account number, name and amount, the three values
        // the matching rule compares.
        for (Element dto : dtoList) {
            String oppAcctNo = dto.getChildTextTrim("oppAcctNo");
            String oppAcctName = dto.getChildTextTrim("oppAcctName");
            String amt = dto.getChildTextTrim("amt");
            String tfrStat = dto.getChildTextTrim("tfrStat");
            String message = dto.getChildTextTrim("message");
            BankResPaymentInfo bankResPaymentInfo = new BankResPaymentInfo(oppAcctNo,oppAcctName,amt);
            bankResPaymentInfo.setBankStatus(tfrStat);
            bankResPaymentInfo.setBankMsg(message);
            // "S" means success and "F" means failure; any other status, including a missing one,
            // counts as submitted and still pending.
            if("S".equals(tfrStat)){
                bankResPaymentInfo.setPaymentState(PaymentState.SUCCESS);
            } else if("F".equals(tfrStat)){
                bankResPaymentInfo.setPaymentState(PaymentState.FAIL);
            } else{
                bankResPaymentInfo.setPaymentState(PaymentState.SUBMITED);
            }
            bankResPaymentInfos.add(bankResPaymentInfo);
        }
        MatchPayStatusModel matchPayStatusModel = new MatchPayStatusModel();
        // Matches by account, name and amount, so two payments in one batch with identical values
        // for all three cannot be told apart.
        matchPayStatusModel.setMatchRule("ACCOUNT_NAME_AMOUNT");
        matchPayStatusModel.setBankResPaymentInfoList(bankResPaymentInfos);
        // 按批次号获取该批次的全部 payments
        List<PaymentInfo> allPaymentInfo = CommonPayStatusMatchUtil.getAllPaymentInfoByBankBatchNo(paymentInfos.get(0).getBankBatchSeqId());
        return new EBBankPayResponse(
                CommonPayStatusMatchUtil.HandlePayStatus(matchPayStatusModel, allPaymentInfo));
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "03020104A0217";
    }

    @Override
    public String getBizDesc() {
        return null;
    }


    /**
     * 返回指定路径的报文元素，路径必须按照层级顺序指定，如果找不到相应元素，则返回null。
     *
     * @param element 指定根元素
     * @param path    列表，例如[rsp, body, credits]
     * @return 找到的XML元素, 如果找不到，则返回null
     */
    public static Element getTarget(Element element, List<String> path) {
        // Returns null as soon as a level is missing. For [body, array], a response without body
        // stops at the first step.
        if (element == null) {
            return null;
        }
        if (path.isEmpty()) {
            return element;
        }
        // Removes the first entry from the caller's list, so the list ends up empty after a full
        // match and cannot be reused.
        return getTarget(element.getChild(path.remove(0)), path);
    }

    public String noRecordsMessage() {
        return ResManager.loadKDString("银行未返回代发工资结果明细。", "I03020104A0217_0","ebg-aqap-banks-cdcb-cms");
    }
}
