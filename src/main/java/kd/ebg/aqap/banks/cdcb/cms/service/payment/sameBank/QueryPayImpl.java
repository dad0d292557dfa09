/*
 * Queries the state of same-bank and other-bank payment batches: the salary query's message and
 * answer under another business code.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104A0217;

public class QueryPayImpl extends I03020104A0217 {
    @Override
    public String getBizCode() {
        return "03020104A0212";
    }

    @Override
    public String noRecordsMessage() {
        return ResManager.loadKDString("银行未返回支付结果明细。", "QueryPayImpl_0", "ebg-aqap-banks-cdcb-cms");
    }
}
