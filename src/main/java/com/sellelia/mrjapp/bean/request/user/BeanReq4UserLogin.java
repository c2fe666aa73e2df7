/*
 * Carries a login attempt: t, the account name and the password, each as a String stored as given.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 登录; uname is a phone number or an e-mail.
 */
public class BeanReq4UserLogin {

    /**
     * Passed through unchanged; its values are not defined in this class.
     */
    private String t;
    private String uname;
    private String pwd;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
