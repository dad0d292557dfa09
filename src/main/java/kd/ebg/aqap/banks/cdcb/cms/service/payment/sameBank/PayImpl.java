/*
 * Sends same-bank payments (03020104B0210): the batch and payer in the body, each payment a
 * body/array/dto row whose postscript, when isAddKDFlagToPay, carries "KD" and the payment's bank
 * detail seq id, so that it can be found in the details. The salary batch's parse marks the
 * payments submitted; QueryPayImpl gives their final state.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank;

import java.util.List;

import kd.ebg.aqap.banks.cdcb.cms.BankBusinessConfig;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104B0214;
import kd.ebg.aqap.banks.cdcb.cms.utils.Packer;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayImpl extends I03020104B0214 {
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element bodyElement = Packer.createPayerBody(getBizCode(), paymentInfos);
        Element array = JDomUtils.addChild(bodyElement, "array");
        for (PaymentInfo info : paymentInfos) {
            packRow(JDomUtils.addChild(array, "dto"), info);
        }
        String msg = JDomUtils.root2StringWithoutXMLDeclaration(bodyElement.getParentElement(), RequestContextUtils.getCharset());
        return Packer.createCommonMsg(msg);
    }

    protected void packRow(Element dto, PaymentInfo info) {
        JDomUtils.addChild(dto, "oppAcctNo", info.getIncomeAccNo());
        JDomUtils.addChild(dto, "oppAcctName", info.getIncomeAccName());
        JDomUtils.addChild(dto, "amt", info.getAmount().toPlainString());
        JDomUtils.addChild(dto, "summary", info.getExplanation());
        String postscript = BankBusinessConfig.isAddKDFlagToPay() ? "KD" + info.getBankDetailSeqId() : "";
        JDomUtils.addChild(dto, "postscript", postscript);
    }

    @Override
    public String getBizCode() {
        return "03020104B0210";
    }
}
