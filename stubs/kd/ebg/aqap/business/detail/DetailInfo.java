/* Stand-in for the platform's DetailInfo. */
package kd.ebg.aqap.business.detail;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class DetailInfo {
    private String accNo, oppAccNo, oppAccName, cdFlag, hostSerialNo, currency, explanation;
    private LocalDate transDate;
    private BigDecimal amount;
}
