/*
 * Same four fields as BeanReq4UserRegist, with an e-mail address in place of the phone number.
 * Neither the address format nor the type value is checked here, so any string, null included, is
 * stored and returned unchanged.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 邮箱注册; type as in BeanReq4UserRegist.
 */
public class BeanReq4UserRegistEmail {

    private String email;
    private String pwd;
    private String code;//验证码
    private String type;//用户类型

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
