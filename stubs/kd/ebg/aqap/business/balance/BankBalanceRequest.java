/* Stand-in for the platform's BankBalanceRequest. */
package kd.ebg.aqap.business.balance;

import lombok.Data;

@Data
public class BankBalanceRequest {
    private final String accNo, currency;
}
