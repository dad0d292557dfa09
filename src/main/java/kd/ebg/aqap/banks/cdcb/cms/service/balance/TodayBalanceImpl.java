/*
 * Asks the bank for today's balance of one account; a code other than 0000 raises the bank's message.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.balance;

import java.math.BigDecimal;

import kd.ebg.aqap.banks.cdcb.cms.utils.Packer;
import kd.ebg.aqap.banks.cdcb.cms.utils.Parser;
import kd.ebg.aqap.business.balance.BankBalanceRequest;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.AbstractBankExchangeImpl;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Pairs a request builder with an answer reader for one account: pack frames the message through
 * Packer, and parse turns the balance of a 0000 answer into a number.
 */
public class TodayBalanceImpl extends AbstractBankExchangeImpl<BankBalanceRequest, BigDecimal> {
    @Override
    public String pack(BankBalanceRequest request) {
        Element body = Packer.createAccountBody(getBizCode(), request.getAccNo(), request.getCurrency());
        // The body's parent is the message root that createHead built, so head and body are
        // serialized together; createCommonMsg then puts the 8-digit byte length in front.
        return Packer.createCommonMsg(JDomUtils.root2StringWithoutXMLDeclaration(body.getParentElement(), RequestContextUtils.getCharset()));
    }

    @Override
    public BigDecimal parse(BankBalanceRequest request, String response) {
        // getSuccessBody throws before the balance is read if the code is not 0000. new BigDecimal
        // keeps the bank's scale, so "8.50" stays 8.50, which BigDecimal.equals tells apart from
        // 8.5.
        return new BigDecimal(Parser.getSuccessBody(response).getChildTextTrim("balance"));
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        // Goes into the head's tran_code through createAccountBody.
        return "03020104A0220";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}
