/*
 * Holds a user id and a list of Model4Appoint entries to handle in one request. The setter stores
 * the caller's list itself rather than a copy, so later changes to that list show through, and
 * null is accepted.
 */
package com.sellelia.mrjapp.bean.request.appoint;

import com.sellelia.mrjapp.bean.model.Model4Appoint;
import java.util.List;

/**
 * 老板确认预约 (User_ConfirmAppoint); each list entry carries an appointment id and its new status.
 */
public class BeanReq4AcceptAppoint {

    private String uid;
    private List<Model4Appoint> list;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<Model4Appoint> getList() {
        return list;
    }

    public void setList(List<Model4Appoint> list) {
        this.list = list;
    }
}
