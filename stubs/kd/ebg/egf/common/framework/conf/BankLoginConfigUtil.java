/* Stand-in for the platform's BankLoginConfigUtil: the value is the system property named by key, else the default. */
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean encrypted, boolean mustInput) {
        return new BankLoginConfig(key, System.getProperty(key, defaultValue));
    }
}
