/* Stand-in for the platform's MultiLangEnumBridge. */
package kd.ebg.egf.common.framework.lang;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MultiLangEnumBridge {
    private final String text, key, project;
}
