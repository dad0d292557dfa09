/* Stand-in for the platform's BankPropertyConfig. */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    protected static final MultiLangEnumBridge[] mlFalseTrueCN = {
            new MultiLangEnumBridge("否", "BankPropertyConfig_0", "ebg-aqap"), new MultiLangEnumBridge("是", "BankPropertyConfig_1", "ebg-aqap")};
    protected static final String[] falseTrueEN = {"false", "true"};
    protected static final String[] defaultTrue = {"true"};

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean pay, boolean balance, boolean detail) {
        List<PropertyConfigItem> items = new ArrayList<>();
        for (String key : new String[]{pay ? "pay_param" : "", balance ? "balance_param" : "", detail ? "detail_param" : ""}) {
            if (!key.isEmpty()) {
                items.add(PropertyConfigItem.builder().key(key).build());
            }
        }
        return items;
    }
}
