/*
 * Holds three results: a flag, a message and the reply text. A new instance reads error as false
 * with errorMsg and respData null, so code that reads isError before anything is set sees no
 * error.
 */
package com.sellelia.mrjapp.bean.respond;

/**
 * What U4HttpData.filterErrorMsg makes of a reply; respData is the raw reply.
 */
public class BeanResp4Root {

    private boolean error;
    private String errorMsg;
    private String respData;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRespData() {
        return respData;
    }

    public void setRespData(String respData) {
        this.respData = respData;
    }
}
