/*
 * Carries a password change for user uid: t, the current password and the new one. Nothing here
 * compares the two or checks the new one, so both strings are stored exactly as set.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 修改密码.
 */
public class BeanReq4UserModifyPwd {

    private String t;
    private String uid;
    private String old_pwd;
    private String new_pwd;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOld_pwd() {
        return old_pwd;
    }

    public void setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
