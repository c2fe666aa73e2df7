/*
 * Groups status changes for several appointments under one user id, one
 * BeanReq4ConfirmAppointModel per appointment; the list is kept by reference, not copied.
 */
package com.sellelia.mrjapp.bean.request.project;

import java.util.List;

/**
 * 预约状态修改 (User_ConfirmAppoint): 3 拒绝, 99 取消.
 */
public class BeanReq4ConfirmAppoint {

    private String uid;
    private List<BeanReq4ConfirmAppointModel> list;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<BeanReq4ConfirmAppointModel> getList() {
        return list;
    }

    public void setList(List<BeanReq4ConfirmAppointModel> list) {
        this.list = list;
    }
}
