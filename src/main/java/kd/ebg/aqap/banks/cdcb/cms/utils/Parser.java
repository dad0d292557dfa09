/*
 * Reads the bank's answers: getResponseElement strips Packer's length header and parses the XML to
 * its root (head: ret_code, ret_info; body); getSuccessBody gives the body of a 0000 answer and
 * raises the bank's code and message otherwise.
 */
package kd.ebg.aqap.banks.cdcb.cms.utils;

import java.io.IOException;
import java.io.StringReader;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class Parser {
    public static Element getResponseElement(String text) {
        try {
            return new SAXBuilder().build(new StringReader(text.substring(Packer.HEAD_LENGTH))).getRootElement();
        } catch (JDOMException | IOException e) {
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("解析银行响应报文失败：%1$s", "Parser_0", "ebg-aqap-banks-cdcb-cms"), e.getMessage()));
        }
    }

    public static Element getSuccessBody(String text) {
        Element responseElement = getResponseElement(text);
        Element head = responseElement.getChild("head");
        String retCode = head.getChildTextTrim("ret_code");
        if (!"0000".equalsIgnoreCase(retCode)) {
            throw EBExceiptionUtil.serviceException(retCode + " " + head.getChildTextTrim("ret_info"));
        }
        return responseElement.getChild("body");
    }
}
