/* Stand-in for the platform's MatchPayStatusModel. */
package kd.ebg.aqap.business.util.pojo;

import java.util.List;

import lombok.Data;

@Data
public class MatchPayStatusModel {
    private String matchRule;
    private List<BankResPaymentInfo> bankResPaymentInfoList;
}
