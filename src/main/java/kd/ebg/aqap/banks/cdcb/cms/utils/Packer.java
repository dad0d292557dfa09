/*
 * Builds the bank's request messages. createHead gives the root element with a head that holds the
 * business code and the request's serial; callers add the body, which createAccountBody starts for
 * one account (serial: the time) and createPayerBody for a payment batch (batch, payer and count from
 * its payments; serial: the batch id). createCommonMsg frames the XML for TCP: its byte length in the
 * request charset as an 8-digit header, then the XML.
 */
package kd.ebg.aqap.banks.cdcb.cms.utils;

import java.nio.charset.Charset;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {
    public static final int HEAD_LENGTH = 8;

    public static Element createHead(String bizCode, String seqId) {
        Element root = new Element("message");
        Element head = JDomUtils.addChild(root, "head");
        JDomUtils.addChild(head, "tran_code", bizCode);
        JDomUtils.addChild(head, "seq_no", seqId);
        return root;
    }

    public static Element createAccountBody(String bizCode, String accNo, String currency) {
        Element body = JDomUtils.addChild(createHead(bizCode, String.valueOf(System.currentTimeMillis())), "body");
        JDomUtils.addChild(body, "acctNo", accNo);
        JDomUtils.addChild(body, "currency", currency);
        return body;
    }

    public static Element createPayerBody(String bizCode, List<PaymentInfo> paymentInfos) {
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element body = JDomUtils.addChild(createHead(bizCode, paymentInfo.getBankBatchSeqId()), "body");
        JDomUtils.addChild(body, "batchNo", paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(body, "acctNo", paymentInfo.getAccNo());
        JDomUtils.addChild(body, "currency", paymentInfo.getCurrency());
        JDomUtils.addChild(body, "acctName", paymentInfo.getAccName());
        JDomUtils.addChild(body, "totalCount", paymentInfos.size() + "");
        return body;
    }

    public static String createCommonMsg(String xml) {
        int length = xml.getBytes(Charset.forName(RequestContextUtils.getCharset())).length;
        return String.format("%0" + HEAD_LENGTH + "d", length) + xml;
    }
}
