/* Stand-in for the platform's BankResPaymentInfo. */
package kd.ebg.aqap.business.util.pojo;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import lombok.Data;

@Data
public class BankResPaymentInfo {
    private final String accNo, accName, amount;
    private String bankStatus, bankMsg;
    private PaymentState paymentState;
}
