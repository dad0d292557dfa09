/* Stand-in for the platform's BankPayRequest. */
package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import lombok.Data;

@Data
public class BankPayRequest {
    private final List<PaymentInfo> paymentInfos;
}
