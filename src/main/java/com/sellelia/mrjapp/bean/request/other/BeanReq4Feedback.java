/*
 * Carries a feedback message and the id of the user sending it; content is stored as given, with
 * no length or empty check.
 */
package com.sellelia.mrjapp.bean.request.other;

/**
 * 意见反馈.
 */
public class BeanReq4Feedback {

    private String uid;
    private String content;//反馈内容

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
