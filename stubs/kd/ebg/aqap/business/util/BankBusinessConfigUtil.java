/* Stand-in for the platform's BankBusinessConfigUtil. */
package kd.ebg.aqap.business.util;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfigUtil {
    public static MultiLangEnumBridge getKdFlagDesc(MultiLangEnumBridge desc) {
        return desc;
    }
}
