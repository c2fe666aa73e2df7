/*
 * Holds two user fields, id and name, with camelCase keys; this class only carries them and does
 * no encryption itself.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * User data handed, encrypted, to activity pages.
 */
public class BeanReq4UserActive {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
