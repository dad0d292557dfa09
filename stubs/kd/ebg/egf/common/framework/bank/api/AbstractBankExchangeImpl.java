/* Stand-in for the platform's exchange: parses the reply to pack's message, sent to the front proxy over TCP. */
package kd.ebg.egf.common.framework.bank.api;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public abstract class AbstractBankExchangeImpl<Q, R> implements IBankService {
    public abstract String pack(Q request);

    public abstract R parse(Q request, String response);

    public R doBiz(Q request) {
        String message = pack(request);
        String charset = RequestContextUtils.getCharset();
        try (Socket socket = new Socket(System.getProperty("frontProxy_Host", "127.0.0.1"), RequestContextUtils.getFrontProxyPort())) {
            socket.setSoTimeout(RequestContextUtils.getTimeOut() * 1000);
            socket.getOutputStream().write(message.getBytes(charset));
            InputStream in = new BufferedInputStream(socket.getInputStream());
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                reply.write(b);
            }
            return parse(request, reply.toString(charset));
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e.toString());
        }
    }
}
