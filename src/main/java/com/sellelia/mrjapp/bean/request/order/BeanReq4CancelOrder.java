/*
 * Names the user and the order to cancel; the order key here is order_id, unlike oid in
 * BeanReq4ApplyRefund.
 */
package com.sellelia.mrjapp.bean.request.order;

/**
 * 取消订单.
 */
public class BeanReq4CancelOrder {

    private String uid;
    private String order_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
