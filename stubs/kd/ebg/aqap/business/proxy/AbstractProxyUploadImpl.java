/* Stand-in for the platform's AbstractProxyUploadImpl: writes the file into the folder proxy_upload_dir. */
package kd.ebg.aqap.business.proxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

public abstract class AbstractProxyUploadImpl {
    public abstract String getUploadFile();

    public abstract String getFileContent();

    public abstract String getCharSetName();

    public void doBiz(String fileName) {
        File file = new File(System.getProperty("proxy_upload_dir", System.getProperty("java.io.tmpdir")), fileName);
        try {
            Files.write(file.toPath(), getFileContent().getBytes(getCharSetName()));
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e.toString());
        }
    }
}
