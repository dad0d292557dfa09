/*
 * Holds the content of a file to upload through the proxy and fixes the upload name "uploadFile"
 * and the UTF-8 charset for the inherited upload logic.
 */
package kd.ebg.aqap.banks.cdcb.cms.service.payment;

import kd.ebg.aqap.business.proxy.AbstractProxyUploadImpl;

public class ProxyUpload extends AbstractProxyUploadImpl {
    /**
     * The caller supplies this, already encoded; I03020104B0214 passes Base64 text.
     */
    private String fileContent;
    public ProxyUpload(String fileContent){
        this.fileContent = fileContent;
    }

    @Override
    public String getUploadFile() {
        return "uploadFile";
    }

    public String getFileContent(){
        return fileContent;
    }
    public void setFileContent(String fileContent){
        this.fileContent = fileContent;
    }

    @Override
    public String getCharSetName() {
        return "UTF-8";
    }
}
