/* Stand-in for the platform's IBankDetailSeqIDCreator. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
