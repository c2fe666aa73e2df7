/*
 * Submits one answer: the question id and the chosen option id, both ints.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 红包答题 (Transaction_SubmitAnswers).
 */
public class BeanReq4SubmitAnswers {

    private String uid;
    /**
     * Being primitives, qid and optid read 0 until set, so a forgotten setter sends 0 rather than
     * an absent value.
     */
    private int qid;//题目id
    private int optid;//所选答案id

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getOptid() {
        return optid;
    }

    public void setOptid(int optid) {
        this.optid = optid;
    }
}
