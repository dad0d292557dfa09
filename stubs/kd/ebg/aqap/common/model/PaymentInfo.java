/* Stand-in for the platform's PaymentInfo. */
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import lombok.Data;

@Data
public class PaymentInfo {
    private String subBizType, accNo, accName, currency, incomeAccNo, incomeAccName, incomeBankName, explanation;
    private boolean sameBank;
    private BigDecimal amount;
    private String bankBatchSeqId, bankDetailSeqId, implClassName, payRouteTrace;
    private PaymentState paymentState;
    private String reason, bankStatus, bankMsg;
}
