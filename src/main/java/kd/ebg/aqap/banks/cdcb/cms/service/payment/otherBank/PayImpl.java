/*
 * Sends other-bank payments (03020104B0211): the same-bank message, each row also naming the
 * payee's bank.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment.otherBank;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayImpl extends kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank.PayImpl {
    @Override
    protected void packRow(Element dto, PaymentInfo info) {
        super.packRow(dto, info);
        JDomUtils.addChild(dto, "oppBankName", info.getIncomeBankName());
    }

    @Override
    public String getBizCode() {
        return "03020104B0211";
    }
}
