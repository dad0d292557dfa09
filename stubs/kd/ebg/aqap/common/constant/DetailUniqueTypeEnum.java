/* Stand-in for the platform's DetailUniqueTypeEnum. */
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {
    STRING;

    public String getType() {
        return name().toLowerCase();
    }
}
