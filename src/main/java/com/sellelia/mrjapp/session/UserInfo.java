/*
 * Holds the current user as a replaceable static instance. getInstance returns whichever object
 * logoutDeal last created, so callers should fetch it each time rather than keep a reference
 * across a logout.
 */
package com.sellelia.mrjapp.session;

/**
 * 当前登录用户 (in memory only; MainAct logs in again at start from the saved USERNAME/PASSWORD).
 * Logged in means a uid was set by a login or registration reply.
 */
public class UserInfo {

    /**
     * Replaced as a whole instead of cleared field by field, so a logout drops every field at
     * once.
     */
    private static UserInfo instance = new UserInfo();
    /**
     * Set on logout, so the mine tab reloads the user data after the next login.
     */
    public static boolean isReLogined = false;

    private String uid;
    private String uname;
    private String type;//0 顾客, 1/2 店家
    private String logo;//头像
    /**
     * Amounts and counts here are strings, so parse them before arithmetic; each is null until
     * set.
     */
    private String blcAmount;//余额
    private String fznAmount;//冻结金额
    private String noPayCount;//待付款数
    private String noExpCount;//待消费数

    public static UserInfo getInstance() {
        return instance;
    }

    public static boolean isLogined() {
        // An empty uid counts as logged out, the same as null.
        return instance.uid != null && instance.uid.length() > 0;
    }

    public static void logoutDeal() {
        // A fresh instance with every field null, so isLogined turns false. isReLogined is a
        // separate static and is not changed here.
        instance = new UserInfo();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBlcAmount() {
        return blcAmount;
    }

    public void setBlcAmount(String blcAmount) {
        this.blcAmount = blcAmount;
    }

    public String getFznAmount() {
        return fznAmount;
    }

    public void setFznAmount(String fznAmount) {
        this.fznAmount = fznAmount;
    }

    public String getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(String noPayCount) {
        this.noPayCount = noPayCount;
    }

    public String getNoExpCount() {
        return noExpCount;
    }

    public void setNoExpCount(String noExpCount) {
        this.noExpCount = noExpCount;
    }
}
