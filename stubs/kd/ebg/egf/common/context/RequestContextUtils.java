/* Stand-in for the platform's RequestContextUtils: charset, timeout (seconds) and front proxy port. */
package kd.ebg.egf.common.context;

import lombok.Getter;
import lombok.Setter;

public class RequestContextUtils {
    @Getter @Setter private static String charset;
    @Getter @Setter private static int timeOut;
    @Getter @Setter private static int frontProxyPort;
}
