/* Stand-in for the platform's EBGBusinessUtils. */
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(List<PaymentInfo> paymentInfos, PaymentState state, String reason,
            String bankStatus, String bankMsg) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setPaymentState(state);
            paymentInfo.setReason(reason);
            paymentInfo.setBankStatus(bankStatus);
            paymentInfo.setBankMsg(bankMsg);
        }
    }
}
