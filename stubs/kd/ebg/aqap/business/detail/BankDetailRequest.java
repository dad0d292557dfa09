/* Stand-in for the platform's BankDetailRequest. */
package kd.ebg.aqap.business.detail;

import java.time.LocalDate;

import lombok.Data;

@Data
public class BankDetailRequest {
    private final String accNo, currency;
    private final LocalDate startDate, endDate;
}
