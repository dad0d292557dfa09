/* Stand-in for the platform's AbstractPayImpl. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.framework.bank.api.AbstractBankExchangeImpl;

public abstract class AbstractPayImpl extends AbstractBankExchangeImpl<BankPayRequest, EBBankPayResponse> implements IPay {
}
