/*
 * Sends a salary batch to the bank in two steps. pack turns each payment into a row map,
 * Base64-encodes the JSON of all rows and uploads it through ProxyUpload under the name
 * "<batchId>.xlsx". It then builds the XML message with the payer account, count, total and that
 * file name. parse only checks the head return code: success marks every payment as submitted, and
 * the final result comes later from I03020104A0217.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment.salary;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.cdcb.cms.service.payment.ProxyUpload;
import kd.ebg.aqap.banks.cdcb.cms.utils.Packer;
import kd.ebg.aqap.banks.cdcb.cms.utils.Parser;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Element;

/**
 * @Description 代发工资
 */
public class I03020104B0214 extends AbstractPayImpl implements IPay {
    @Override
    public int getBatchSize() {
        return 3000;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // Status for this batch is queried with I03020104A0217.
        return I03020104A0217.class;
    }

    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        PaymentInfo paymentInfo = paymentInfos.get(0);
        BigDecimal totalAmt = BigDecimal.ZERO;
        // A LinkedList keeps the rows in payment order; each row's keys "0" to "4" are its column
        // positions.
        List<Map<String,String>> cellValues = new LinkedList<>();
        for (PaymentInfo info : paymentInfos) {
            Map<String,String> cell = new HashMap<>();
            cell.put("0",info.getIncomeAccNo());
            cell.put("1",info.getIncomeAccName());
            cell.put("2",info.getAmount().toPlainString());
            // Column 3 is always empty, and column 2 uses plain notation so that no exponent form
            // is produced.
            cell.put("3","");
            cell.put("4",info.getExplanation());
            cellValues.add(cell);
            // Example: payments of 100.50 and 200 give totalAmt 300.50 and totalCount "2".
            totalAmt = totalAmt.add(info.getAmount());
        }
        // The file name is taken from the batch id, which links the uploaded file to the batchNo
        // sent below.
        String fileName = paymentInfo.getBankBatchSeqId()+ ".xlsx";
        ProxyUpload proxyUpload = new ProxyUpload(Base64.encodeBase64String(JSON.toJSONBytes(cellValues)));
        // The upload must finish before the message is built, because the message refers to the
        // file by name; if the upload throws, no message is returned.
        proxyUpload.doBiz(fileName);
        // Payer account, currency, name and summary come from the first payment, so all payments
        // in a request are expected to share them.
        Element bodyElement = Packer.createPayerBody(getBizCode(), paymentInfos);
        JDomUtils.addChild(bodyElement, "totalAmt", totalAmt.toPlainString());
        JDomUtils.addChild(bodyElement, "summary", paymentInfo.getExplanation());
        JDomUtils.addChild(bodyElement, "postscript", "");
        JDomUtils.addChild(bodyElement, "file_name", fileName);
        String msg = JDomUtils.root2StringWithoutXMLDeclaration(bodyElement.getParentElement(), RequestContextUtils.getCharset());
        return Packer.createCommonMsg(msg);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String bankResponse) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element responseElement = Parser.getResponseElement(bankResponse);

        Element head = responseElement.getChild("head");
        String retCode = head.getChildTextTrim("ret_code");
        String retInfo = head.getChildTextTrim("ret_info");
        // Success only means the batch was accepted, so the payments are marked submitted; any
        // other code marks them unknown and keeps the bank's code and message.
        if ("0000".equalsIgnoreCase(retCode)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, "", "", "");
        } else {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", retCode, retInfo);
        }
        return new EBBankPayResponse(paymentInfos);
    }


    @Override
    public String getDeveloper() {
        return "";
    }


    @Override
    public String getBizCode() {
        return "03020104B0214";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Returns false for every payment; PretreatmentImpl sends salary payments here by class
        // name instead.
        return false;
    }


}
