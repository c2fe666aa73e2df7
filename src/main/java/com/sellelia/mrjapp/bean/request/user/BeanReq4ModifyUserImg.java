/*
 * Links user uid to a new avatar by file id; no upload happens here, so the upload must finish
 * first, since fileid comes from its reply.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 修改头像; fileid is the id the upload returned.
 */
public class BeanReq4ModifyUserImg {

    private String uid;
    private String fileid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }
}
