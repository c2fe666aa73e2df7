/*
 * Carries a phone sign-up: number, password, verification code and user type. Type is text, so the
 * documented kinds are set as strings such as "0" or "1"; no other value is rejected here, and all
 * four fields start null.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 手机注册; type 0 顾客, 1/2 店家.
 */
public class BeanReq4UserRegist {

    private String phone;
    private String pwd;
    private String code;//验证码
    private String type;//用户类型

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
