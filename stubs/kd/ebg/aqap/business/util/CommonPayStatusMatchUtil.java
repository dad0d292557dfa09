/* Stand-in for the platform's CommonPayStatusMatchUtil: each bank batch's payments, matched by payee account, name and amount. */
package kd.ebg.aqap.business.util;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.business.util.pojo.BankResPaymentInfo;
import kd.ebg.aqap.business.util.pojo.MatchPayStatusModel;
import kd.ebg.aqap.common.model.PaymentInfo;

public class CommonPayStatusMatchUtil {
    public static final Map<String, List<PaymentInfo>> STORE = new HashMap<>();

    public static List<PaymentInfo> getAllPaymentInfoByBankBatchNo(String bankBatchNo) {
        return STORE.get(bankBatchNo);
    }

    public static int getAllPaymentInfoSize(String bankBatchNo) {
        return STORE.get(bankBatchNo).size();
    }

    public static List<PaymentInfo> HandlePayStatus(MatchPayStatusModel model, List<PaymentInfo> paymentInfos) {
        for (BankResPaymentInfo record : model.getBankResPaymentInfoList()) {
            for (PaymentInfo p : paymentInfos) {
                if (record.getAccNo().equals(p.getIncomeAccNo()) && record.getAccName().equals(p.getIncomeAccName())
                        && new BigDecimal(record.getAmount()).compareTo(p.getAmount()) == 0) {
                    p.setPaymentState(record.getPaymentState());
                    p.setBankStatus(record.getBankStatus());
                    p.setBankMsg(record.getBankMsg());
                }
            }
        }
        return paymentInfos;
    }
}
