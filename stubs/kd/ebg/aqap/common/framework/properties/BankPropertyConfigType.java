/* Stand-in for the platform's BankPropertyConfigType. */
package kd.ebg.aqap.common.framework.properties;

public enum BankPropertyConfigType {
    PAY_BIZ_PARAM, BAL_DETAIL_PARAM;

    public String getName() {
        return name().toLowerCase();
    }
}
