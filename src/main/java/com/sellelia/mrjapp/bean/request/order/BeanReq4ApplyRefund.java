/*
 * Carries a refund request for one order: who asks, which order (oid) and the free-text reason. No
 * field is validated, so an empty or null reason is passed on as it is.
 */
package com.sellelia.mrjapp.bean.request.order;

/**
 * 申请退款.
 */
public class BeanReq4ApplyRefund {

    private String uid;
    private String oid;//订单id
    private String reason;//退款原因

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
