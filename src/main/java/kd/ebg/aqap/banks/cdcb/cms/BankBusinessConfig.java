/*
 * Declares this bank's configurable settings and exposes the current value of the pay-flag
 * setting. getAllPropertyConfigItems appends this bank's two items to the shared additional items,
 * and isAddKDFlagToPay reads the live value of the first one.
 */
package kd.ebg.aqap.banks.cdcb.cms;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.business.util.BankBusinessConfigUtil;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {
    /**
     * A required boolean pay-parameter item that defaults to true; its selectable source values
     * come from inherited arrays.
     */
    private static final PropertyConfigItem ADD_KD_FLAG_TO_PAY = PropertyConfigItem

            .builder()
            .key("isAddKDFlagToPay")
            .mlName(new MultiLangEnumBridge("支付是否需要KD标记", "BankBusinessConfig_0", "ebg-aqap-banks-cdcb-cms"))
            .mlDesc(BankBusinessConfigUtil.getKdFlagDesc(
                    new MultiLangEnumBridge("此配置使用接口有：03020104B0210 、03020104B0211。", "BankBusinessConfig_3", "ebg-aqap-banks-cdcb-cms")))
            .mlSourceNames(mlFalseTrueCN)
            .sourceValues(falseTrueEN)
            .defaultValues(defaultTrue)
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .mustInput(true)
            .build();

    /**
     * A hidden balance-detail item, entered by click-text input, that selects which value fills
     * the transaction-detail summary; it has no default.
     */
    private static final PropertyConfigItem DETAIL_EXP = PropertyConfigItem.builder()
            .key("detail_note_select")
            .mlName(new MultiLangEnumBridge("交易明细摘要取值", "BankBusinessConfig_4", "ebg-aqap-banks-cdcb-cms"))
            .mlDesc(new MultiLangEnumBridge("交易明细摘要取值", "BankBusinessConfig_4", "ebg-aqap-banks-cdcb-cms"))
            .type(BankPropertyConfigType.BAL_DETAIL_PARAM.getName())
            .inputType(ConfigInputType.CLICK_TEXT.getInputType())
            .isHide(true)
            .build();
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // Starts from the inherited common items selected by the three flags, then adds this
        // bank's items after them.
        List<PropertyConfigItem> list = getBankAddtionalPropertyConfigItems(true, false, true);
        list.addAll(Lists.newArrayList(ADD_KD_FLAG_TO_PAY,DETAIL_EXP));
        return list;
    }


    /**
     * Reads the currently configured value each time it is called rather than caching it.
     */
    public static boolean isAddKDFlagToPay() {
        return ADD_KD_FLAG_TO_PAY.getCurrentValueAsBoolean();
    }

    /**
     * The hidden detail_note_select setting: the detail field that fills the explanation, or empty.
     */
    public static String getDetailNoteSelect() {
        return DETAIL_EXP.getCurrentValue();
    }

}
