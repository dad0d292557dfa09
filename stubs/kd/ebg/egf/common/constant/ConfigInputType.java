/* Stand-in for the platform's ConfigInputType. */
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    CLICK_TEXT;

    public String getInputType() {
        return name().toLowerCase();
    }
}
