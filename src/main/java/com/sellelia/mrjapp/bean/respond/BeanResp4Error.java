/*
 * Maps the backend's error reply to an int code and a message. Since errcode is a primitive int,
 * it reads 0 when the reply has not set it.
 */
package com.sellelia.mrjapp.bean.respond;

/**
 * Error reply of the backend: {"errcode":…,"errmsg":"…"}.
 */
public class BeanResp4Error {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
