/* One test a job of the channel, through its classes as the platform joins them, then the error paths of the bank's answers. */
package kd.ebg.aqap.banks.cdcb.cms;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.cdcb.cms.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.detail.DetailImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.otherBank.PayImpl;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104A0217;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.salary.I03020104B0214;
import kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank.QueryPayImpl;
import kd.ebg.aqap.banks.cdcb.cms.utils.Packer;
import kd.ebg.aqap.banks.cdcb.cms.utils.Parser;
import kd.ebg.aqap.business.balance.BankBalanceRequest;
import kd.ebg.aqap.business.detail.BankDetailRequest;
import kd.ebg.aqap.business.detail.DetailInfo;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Element;
import org.junit.Test;

/**
 * Runs each service's real pack and parse against hand-built answers. JUnit 4 makes a new instance
 * for each test, so every test gets a fresh three-payment batch, and the constructor re-registers
 * it under B1.
 */
public class ChannelTest {
    private final CdcbDcMetaDataImpl meta = new CdcbDcMetaDataImpl();
    /**
     * Three other-bank payments of 1.50 to payees a, b and c share batch B1 and detail id D1. The
     * salary batch totals 3 × 1.50 = 4.50.
     */
    private final List<PaymentInfo> batch = Arrays.asList(payment("pay", "a"), payment("pay", "b"), payment("pay", "c"));
    private final BankPayRequest request = new BankPayRequest(batch);

    public ChannelTest() {
        meta.baseConfigInit();
        meta.metaDataInit();
        RequestContextUtils.setCharset(meta.getCharSet());
        // Storing the batch under B1 lets the query parses match answer records to these same
        // PaymentInfo objects, even when a request carries only part of the batch.
        CommonPayStatusMatchUtil.STORE.put("B1", batch);
    }

    private static PaymentInfo payment(String subBizType, String payee) {
        // sameBank is true exactly when the payee name is empty, so route("pay", "") is same-bank
        // and route("pay", "a") is other-bank.
        return JSON.parseObject("{subBizType:'" + subBizType + "',sameBank:" + payee.isEmpty() + ",accNo:'A',incomeAccNo:'6228',incomeAccName:'" + payee
                + "',incomeBankName:'other',amount:1.50,explanation:'货款',bankBatchSeqId:'B1',bankDetailSeqId:'D1'}", PaymentInfo.class);
    }

    private static String answer(String retCode, String body) {
        // Frames a bank answer the way the bank would. The root name does not matter, because
        // Parser reads only head and body.
        return Packer.createCommonMsg("<m><head><ret_code>" + retCode + "</ret_code><ret_info>info</ret_info></head><body>" + body + "</body></m>");
    }

    /**
     * Joins state, bank status, bank message and reason, so that one assertion checks all four.
     */
    private static String state(PaymentInfo p) {
        return p.getPaymentState() + " " + p.getBankStatus() + " " + p.getBankMsg() + " " + p.getReason();
    }

    /**
     * Reads a packed request back by stripping the length header. getValue joins all descendant
     * text, so the salary head reads "03020104B0214" + "B1".
     */
    private static String text(String packed, String... path) {
        Element element = Parser.getResponseElement(packed);
        for (String name : path) {
            element = element.getChild(name);
        }
        return element.getValue();
    }

    private static String route(String subBizType, String payee) {
        PaymentInfo p = payment(subBizType, payee);
        new PretreatmentImpl().appendData(p);
        // The greedy regex drops everything up to "payment.", so
        // "...service.payment.sameBank.PayImpl" becomes "sameBank.PayImpl".
        return p.getImplClassName().replaceAll(".*payment\\.", "");
    }

    @Test
    public void describesTheChannelAndItsServices() throws Exception {
        // Protocol, charset, timeout and the first front-proxy value are joined with no separator.
        String description = meta.getExchangeProtocol() + meta.getCharSet() + meta.getTimeOut() + meta.getFrontProxyConfig().get(0).getValue();
        for (Class<? extends IBankService> service : meta.getBizImplClasses()) {
            // Each service is built with its no-argument constructor. The expected list ends with
            // one service whose business code is null.
            description += " " + service.newInstance().getBizCode();
        }
        assertEquals("TCPGBK32901 03020104A0220 03020104A0221 03020104B0211 03020104B0210 03020104A0212 03020104B0214 03020104A0217 null",
                description);
    }

    @Test
    public void settingsListTheNoteFieldAndTheKdFlagFollowsItsSetting() {
        // The note-field setting is the fourth property item.
        assertEquals("detail_note_select", meta.getPropertyConfig().getAllPropertyConfigItems().get(3).getKey());
        // The KD flag is read from a system property: "false" turns it off, and with no property
        // it is on. Clearing the property keeps later tests on that default.
        System.setProperty("isAddKDFlagToPay", "false");
        assertFalse(BankBusinessConfig.isAddKDFlagToPay());
        System.clearProperty("isAddKDFlagToPay");
        assertTrue(BankBusinessConfig.isAddKDFlagToPay());
    }

    @Test
    public void routesEachKindOfPaymentAndRefusesOthers() {
        // A same-bank pay goes to sameBank. Other-bank pays and capital allocations go to
        // otherBank. Salary goes to the salary batch even with a payee.
        assertEquals("sameBank.PayImpl otherBank.PayImpl otherBank.PayImpl salary.I03020104B0214", route("pay", "") + " "
                + route("pay", "a") + " " + route("pay_for_capital_allocation", "a") + " " + route("pay_for_salary", "a"));
        try {
            // An unsupported sub-type is refused with a RuntimeException whose message names it.
            route("pay_for_lc", "");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("pay_for_lc"));
        }
    }

    @Test
    public void salaryBatchUploadsItsRowsAndIsSubmittedOrUnknown() throws Exception {
        String packed = new I03020104B0214().pack(request);
        // The 8-digit header must equal the XML's length in GBK bytes, not its character count.
        assertEquals(packed.substring(8).getBytes("GBK").length, Integer.parseInt(packed.substring(0, 8)));
        // The head holds the code followed by the batch id as seq_no. totalAmt is 4.50 for the
        // three payments of 1.50.
        assertEquals("03020104B0214B1 4.50", text(packed, "head") + " " + text(packed, "body", "totalAmt"));
        // The salary pack writes a file, named in body/file_name, into the temp directory. It
        // holds Base64 of a UTF-8 JSON array whose second entry has the second payee, "b", under
        // key "1".
        byte[] file = Files.readAllBytes(new File(System.getProperty("java.io.tmpdir"), text(packed, "body", "file_name")).toPath());
        assertEquals("b", JSON.parseArray(new String(Base64.decodeBase64(file), "UTF-8")).getJSONObject(1).getString("1"));
        // A 0000 answer marks the payments SUBMITED with status, message and reason empty. E001
        // makes them UNKNOWN, carrying the bank's code and info.
        new I03020104B0214().parse(request, answer("0000", ""));
        assertEquals("SUBMITED   ", state(batch.get(0)));
        new I03020104B0214().parse(request, answer("E001", ""));
        assertEquals("UNKNOWN E001 info ", state(batch.get(0)));
    }

    @Test
    public void salaryQueryMatchesEachRecordByItsStatusOrLeavesTheBatchUnknown() {
        BankPayRequest first = new BankPayRequest(batch.subList(0, 1));
        // The query is keyed by the batch id B1.
        assertEquals("B113", text(new I03020104A0217().pack(first), "body"));
        String dto = "<dto><oppAcctNo>6228</oppAcctNo><amt>1.5</amt><oppAcctName>";
        // Records are matched on account, amount and name. 1.5 still matches the payments' 1.50.
        // tfrStat S gives SUCCESS, F gives FAIL, and no tfrStat leaves SUBMITED. b and c change
        // too because matching runs over the stored batch.
        new I03020104A0217().parse(first, answer("0000", "<array>" + dto + "a</oppAcctName><tfrStat>S</tfrStat></dto>" + dto
                + "b</oppAcctName><tfrStat>F</tfrStat></dto>" + dto + "c</oppAcctName></dto></array>"));
        assertEquals("SUCCESS FAIL SUBMITED", batch.get(0).getPaymentState() + " " + batch.get(1).getPaymentState() + " " + batch.get(2).getPaymentState());
        // An error code leaves the batch UNKNOWN with the bank's code and info.
        new I03020104A0217().parse(request, answer("E003", ""));
        assertEquals("UNKNOWN E003 info ", state(batch.get(0)));
        // A success with no records sets each payment's reason to the class's noRecordsMessage.
        // QueryPayImpl overrides that text.
        new I03020104A0217().parse(request, answer("0000", ""));
        assertEquals(new I03020104A0217().noRecordsMessage(), batch.get(0).getReason());
        new QueryPayImpl().parse(request, answer("0000", "<array/>"));
        assertEquals("银行未返回支付结果明细。", batch.get(0).getReason());
    }

    @Test
    public void paymentRowsCarryTheKdMarkWhenItIsSet() {
        BankPayRequest first = new BankPayRequest(batch.subList(0, 1));
        // The body reads batch B1, payer A and count 1, then the row: account, name, plain amount
        // 1.50, summary and postscript KD + D1.
        assertEquals("B1A16228a1.50货款KDD1", text(new kd.ebg.aqap.banks.cdcb.cms.service.payment.sameBank.PayImpl().pack(first), "body"));
        System.setProperty("isAddKDFlagToPay", "false");
        // With the flag off the postscript is empty, and the other-bank row appends the payee bank
        // "other".
        String packed = new PayImpl().pack(first);
        System.clearProperty("isAddKDFlagToPay");
        assertEquals("B1A16228a1.50货款other", text(packed, "body"));
        // The other-bank class inherits the same-bank query class.
        assertEquals(QueryPayImpl.class, new PayImpl().defaultQueryClass());
    }

    @Test
    public void todayBalanceOfOneAccount() {
        BankBalanceRequest account = new BankBalanceRequest("6228", "CNY");
        // The time-based serial sits in the head, so the body holds only account and currency.
        assertEquals("6228CNY", text(new TodayBalanceImpl().pack(account), "body"));
        assertEquals(new BigDecimal("8.50"), new TodayBalanceImpl().parse(account, answer("0000", "<balance>8.50</balance>")));
        try {
            new TodayBalanceImpl().parse(account, answer("E999", ""));
            fail();
        } catch (RuntimeException e) {
            // The bank's code and ret_info reach the exception message.
            assertTrue(e.getMessage().contains("E999 info"));
        }
    }

    @Test
    public void detailsTakeTheExplanationFromTheChosenField() {
        BankDetailRequest account = new BankDetailRequest("6228", "CNY", LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 16));
        // Only the end is compared, because the head carries a serial taken from the current time.
        assertTrue(new DetailImpl().pack(account).endsWith("<acctNo>6228</acctNo><currency>CNY</currency><startDate>20261201</startDate>"
                + "<endDate>20261216</endDate></body></message>"));
        String answer = answer("0000", "<array><dto><oppAcctNo>o</oppAcctNo><oppAcctName>a</oppAcctName><tranDate>20261216</tranDate><amt>1.5</amt>"
                + "<dcFlag>D</dcFlag><serialNo>9</serialNo><currency>C</currency><summary>s</summary><postscript>p</postscript></dto>"
                + "<dto><tranDate>20261201</tranDate><amt>5</amt></dto></array>");
        List<DetailInfo> details = new DetailImpl().parse(account, answer);
        // The second row has only a date and an amount. Its absent dcFlag makes it a credit, "r".
        assertEquals("DetailInfo(accNo=6228, oppAccNo=o, oppAccName=a, cdFlag=d, hostSerialNo=9, currency=C, explanation=s, "
                + "transDate=2026-12-16, amount=1.5)r", details.get(0).toString() + details.get(1).getCdFlag());
        // Naming postscript in the setting makes the first row's explanation "p" instead of the
        // summary "s".
        System.setProperty("detail_note_select", "postscript");
        assertEquals("p", new DetailImpl().parse(account, answer).get(0).getExplanation());
        System.clearProperty("detail_note_select");
    }
}
