/*
 * Stand-in for the bank's server on loopback port frontProxy_Port: answers one framed request a
 * connection from its state, paying rows within the payer's balance (opening_balance less debits).
 */
package example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class StandInBank {
    private static final Map<String, BigDecimal> BALANCES = new HashMap<>();
    private static final Map<String, List<Element>> BATCHES = new HashMap<>();
    private static final Map<String, List<Element>> DETAILS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.getInteger("frontProxy_Port", 2901), 50, InetAddress.getLoopbackAddress());
        while (true) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] xml = new byte[8];
                in.readFully(xml);
                xml = new byte[Integer.parseInt(new String(xml, "GBK"))];
                in.readFully(xml);
                Element request = new SAXBuilder().build(new StringReader(new String(xml, "GBK"))).getRootElement();
                xml = new XMLOutputter().outputString(answer(request.getChild("body"), request.getChild("head").getChildText("tran_code"))).getBytes("GBK");
                socket.getOutputStream().write(String.format("%08d", xml.length).getBytes("GBK"));
                socket.getOutputStream().write(xml);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Element answer(Element body, String code) throws Exception {
        String acctNo = body.getChildText("acctNo");
        String batchNo = body.getChildText("batchNo");
        BigDecimal balance = BALANCES.getOrDefault(acctNo, new BigDecimal(System.getProperty("opening_balance", "10000")));
        List<Element> rows = new ArrayList<>();
        if (code.endsWith("B0214")) {
            File file = new File(System.getProperty("proxy_upload_dir", System.getProperty("java.io.tmpdir")), body.getChildText("file_name"));
            if (!file.isFile()) {
                return answer("E002", "no file: " + file.getName(), null);
            }
            for (JSONObject cell : JSON.parseArray(new String(Base64.decodeBase64(Files.readAllBytes(file.toPath())), "UTF-8"), JSONObject.class)) {
                rows.add(fill(new Element("dto"), "oppAcctNo", cell.getString("0"), "oppAcctName", cell.getString("1"), "amt", cell.getString("2"), "summary", cell.getString("4")));
            }
        } else if (code.endsWith("B0210") || code.endsWith("B0211")) {
            rows = body.getChild("array").getChildren("dto");
        } else if (code.endsWith("A0217") || code.endsWith("A0212")) {
            return BATCHES.containsKey(batchNo) ? answer("0000", "success", BATCHES.get(batchNo)) : answer("E003", "no batch: " + batchNo, null);
        } else if (code.endsWith("A0220")) {
            return answer("0000", "success", null).addContent(fill(new Element("body"), "balance", balance.toPlainString()));
        } else if (code.endsWith("A0221")) {
            for (Element dto : DETAILS.getOrDefault(acctNo, new ArrayList<Element>())) {
                String date = dto.getChildText("tranDate");
                if (date.compareTo(body.getChildText("startDate")) >= 0 && date.compareTo(body.getChildText("endDate")) <= 0) {
                    rows.add(dto);
                }
            }
            return answer("0000", "success", rows);
        } else {
            return answer("E999", "unknown code: " + code, null);
        }
        if (BATCHES.containsKey(batchNo)) {
            return answer("E001", "repeated batch: " + batchNo, null);
        }
        List<Element> results = new ArrayList<>();
        for (Element row : rows) {
            BigDecimal amount = new BigDecimal(row.getChildText("amt"));
            String why = row.getChildTextTrim("oppAcctNo").isEmpty() ? "no payee account" : amount.signum() <= 0
                    ? "amount not positive" : amount.compareTo(balance) > 0 ? "insufficient balance" : null;
            results.add(fill(row.clone(), "tfrStat", why == null ? "S" : "F", "message", why == null ? "success" : why));
            if (why == null) {
                balance = balance.subtract(amount);
                BALANCES.put(acctNo, balance);
                DETAILS.computeIfAbsent(acctNo, k -> new ArrayList<>()).add(fill(row.clone(), "tranDate", LocalDate.now().toString().replace("-", ""),
                        "dcFlag", "D", "serialNo", batchNo + "-" + results.size(), "currency", body.getChildText("currency")));
            }
        }
        BATCHES.put(batchNo, results);
        return answer("0000", "success", null);
    }

    private static Element fill(Element element, String... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            element.addContent(new Element(namesAndValues[i]).setText(namesAndValues[i + 1]));
        }
        return element;
    }

    private static Element answer(String retCode, String retInfo, List<Element> dtos) {
        Element message = new Element("message").addContent(fill(new Element("head"), "ret_code", retCode, "ret_info", retInfo));
        if (dtos != null) {
            Element array = new Element("array");
            dtos.forEach(dto -> array.addContent(dto.clone()));
            message.addContent(new Element("body").addContent(array));
        }
        return message;
    }
}
