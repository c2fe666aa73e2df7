/*
 * Request object holding three strings, uid, bsid and vcode; the accessors only store and return
 * them, so any value, including null, passes through unchecked.
 */
package com.sellelia.mrjapp.bean.request.user;

public class BeanReq4VerifyTicket {

    private String uid;
    private String bsid;
    private String vcode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBsid() {
        return bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
