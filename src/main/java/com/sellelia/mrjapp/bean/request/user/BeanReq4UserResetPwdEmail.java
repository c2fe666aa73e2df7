/*
 * Shares the shape of BeanReq4UserResetPwd with email in place of phone. The class does not fill t
 * either; it starts null, so the caller must set "2" itself, and the address format is not
 * checked.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 邮箱找回密码 (t = "2").
 */
public class BeanReq4UserResetPwdEmail {

    private String t;
    private String email;
    private String code;//验证码
    private String new_pwd;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
