/* Stand-in for the platform's BusiImplInfo. */
package kd.ebg.aqap.business.payment.atomic;

import lombok.Data;

@Data
public class BusiImplInfo {
    private String packageKey;
}
