/* Stand-in for the platform's BankLoginConfig. */
package kd.ebg.egf.common.model.bank.login;

import lombok.Data;

@Data
public class BankLoginConfig {
    private final String key, value;
}
