/* Stand-in for the platform's IPay. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPay extends IBankService {
    EBBankPayResponse doBiz(BankPayRequest request);

    boolean match(PaymentInfo paymentInfo);

    int getBatchSize();

    Class<? extends IQueryPay> defaultQueryClass();
}
