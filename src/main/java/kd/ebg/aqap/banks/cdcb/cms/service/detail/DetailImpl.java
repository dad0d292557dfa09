/*
 * Asks the bank for the transactions of one account between two dates. dcFlag D is a debit (d),
 * anything else a credit (r); the explanation is the dto field named by the hidden setting
 * detail_note_select, else the summary. A code other than 0000 raises the bank's message.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.cdcb.cms.BankBusinessConfig;
import kd.ebg.aqap.banks.cdcb.cms.utils.Packer;
import kd.ebg.aqap.banks.cdcb.cms.utils.Parser;
import kd.ebg.aqap.business.detail.BankDetailRequest;
import kd.ebg.aqap.business.detail.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.AbstractBankExchangeImpl;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Builds a date-range request for one account and maps each dto row of a 0000 answer to a
 * DetailInfo, in the bank's order.
 */
public class DetailImpl extends AbstractBankExchangeImpl<BankDetailRequest, List<DetailInfo>> {
    /**
     * BASIC_ISO_DATE is yyyyMMdd: the request dates are written with it, and tranDate is parsed
     * back with it, so 2026-12-01 becomes "20261201".
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.BASIC_ISO_DATE;

    @Override
    public String pack(BankDetailRequest request) {
        Element body = Packer.createAccountBody(getBizCode(), request.getAccNo(), request.getCurrency());
        // startDate and endDate follow acctNo and currency in the body, in that order.
        JDomUtils.addChild(body, "startDate", request.getStartDate().format(DATE));
        JDomUtils.addChild(body, "endDate", request.getEndDate().format(DATE));
        return Packer.createCommonMsg(JDomUtils.root2StringWithoutXMLDeclaration(body.getParentElement(), RequestContextUtils.getCharset()));
    }

    @Override
    public List<DetailInfo> parse(BankDetailRequest request, String response) {
        // getSuccessBody throws on a code other than 0000. A success without an array gives null
        // here.
        Element array = Parser.getSuccessBody(response).getChild("array");
        List<DetailInfo> details = new ArrayList<>(16);
        // An answer with no array yields an empty list rather than an error.
        if (array == null) {
            return details;
        }
        // The setting is read once per parse, so every row of one answer takes its explanation
        // from the same field.
        String noteField = BankBusinessConfig.getDetailNoteSelect();
        if (noteField.isEmpty()) {
            noteField = "summary";
        }
        // Only children named dto are read; other children of the array are ignored.
        for (Element dto : array.getChildren("dto")) {
            DetailInfo detail = new DetailInfo();
            // The account number comes from the request, not from the row.
            detail.setAccNo(request.getAccNo());
            // JDOM's getChildTextTrim gives null for an absent child, so a row without opponent
            // fields leaves them null.
            detail.setOppAccNo(dto.getChildTextTrim("oppAcctNo"));
            detail.setOppAccName(dto.getChildTextTrim("oppAcctName"));
            // A row needs a tranDate in yyyyMMdd form, or the parse throws.
            detail.setTransDate(LocalDate.parse(dto.getChildTextTrim("tranDate"), DATE));
            detail.setAmount(new BigDecimal(dto.getChildTextTrim("amt")));
            // Only an exact upper-case "D" is a debit. A row with no dcFlag, or with "d", becomes
            // a credit "r", as the second row in ChannelTest shows.
            detail.setCdFlag("D".equals(dto.getChildTextTrim("dcFlag")) ? "d" : "r");
            detail.setHostSerialNo(dto.getChildTextTrim("serialNo"));
            detail.setCurrency(dto.getChildTextTrim("currency"));
            // If the chosen field is absent from a dto, the explanation is null for that row.
            detail.setExplanation(dto.getChildTextTrim(noteField));
            details.add(detail);
        }
        return details;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "03020104A0221";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}
