/* Stand-in for the platform's PretreatmentTrace. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class PretreatmentTrace {
    protected boolean isPay(PaymentInfo p) { return "pay".equals(p.getSubBizType()); }
    protected boolean isPay_for_capital_allocation(PaymentInfo p) { return "pay_for_capital_allocation".equals(p.getSubBizType()); }
    protected boolean isPay_for_salary(PaymentInfo p) { return "pay_for_salary".equals(p.getSubBizType()); }
    protected boolean isSameBank(PaymentInfo p) { return p.isSameBank(); }
    protected void setImplClassName(PaymentInfo p, String name) { p.setImplClassName(name); }
    protected void setPayRouteTrace(PaymentInfo p) { p.setPayRouteTrace(p.getSubBizType() + " -> " + p.getImplClassName()); }
}
