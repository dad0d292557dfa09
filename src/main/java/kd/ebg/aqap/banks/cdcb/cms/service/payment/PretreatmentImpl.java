/*
 * Chooses which bank implementation handles a payment before it is sent. getBusiImplInfo sorts
 * payments by kind: ordinary and fund-allocation payments go to the same-bank or other-bank
 * PayImpl, salary payments go to I03020104B0214, and every other kind raises an error. The chosen
 * class name is stored on the PaymentInfo itself, and appendData then records the route trace. The
 * remaining IPretreat methods are placeholders.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104B0214;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank.PayImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {
    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        // The package key is always empty, so the returned info carries no grouping.
        busiImplInfo.setPackageKey("");
        // Fund-allocation payments take the same same-bank or other-bank route as ordinary
        // payments.
        if(isPay(paymentInfo)||isPay_for_capital_allocation(paymentInfo)){
            if (isSameBank(paymentInfo)) {
                setImplClassName(paymentInfo, PayImpl.class.getName());
            } else {
                setImplClassName(paymentInfo, kd.ebg.aqap.banks.cdcb.cms.service.payment.otherBank.PayImpl.class.getName());
            }
        }else if (isPay_for_salary(paymentInfo)) {
            setImplClassName(paymentInfo, I03020104B0214.class.getName());
        } else {
            // Any kind other than pay, capital allocation or salary stops processing, and the
            // message gives its sub business type.
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("未实现该种业务类型:%1$s, 请检查该业务类型是否正确。",
                            "PretreatmentImpl_0","ebg-aqap-banks-cdcb-cms"), paymentInfo.getSubBizType()));
        }
        return busiImplInfo;
    }

    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // The returned info is ignored; the call matters because it sets the class name on
        // paymentInfo, which must happen before the trace is recorded.
        getBusiImplInfo(paymentInfo);
        setPayRouteTrace(paymentInfo);

    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        // Performs no bank call of its own and always returns null.
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Accepts every payment, so all payments go through this routing.
        return true;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
