/*
 * Carries a password reset by phone: t, the phone number, the verification code and the new
 * password. This class never fills t itself; a new object leaves it null, so the caller must set
 * "1" before the request is sent.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 手机找回密码 (t = "1").
 */
public class BeanReq4UserResetPwd {

    private String t;
    private String phone;
    private String code;//验证码
    private String new_pwd;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
