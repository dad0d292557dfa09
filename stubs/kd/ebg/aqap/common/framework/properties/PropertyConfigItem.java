/* Stand-in for the platform's PropertyConfigItem: the value is the system property named by key, else the default. */
package kd.ebg.aqap.common.framework.properties;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class PropertyConfigItem {
    private String key, type, inputType;
    private MultiLangEnumBridge mlName, mlDesc;
    private MultiLangEnumBridge[] mlSourceNames;
    private String[] sourceValues, defaultValues;
    private boolean mustInput, isHide;

    public String getCurrentValue() {
        return System.getProperty(key, defaultValues == null ? "" : defaultValues[0]);
    }

    public boolean getCurrentValueAsBoolean() {
        return Boolean.parseBoolean(getCurrentValue());
    }
}
