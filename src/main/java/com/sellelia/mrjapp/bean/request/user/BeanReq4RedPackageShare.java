/*
 * Asks for a shareable red packet after payment, keyed by user, rule and order.
 */
package com.sellelia.mrjapp.bean.request.user;

/**
 * 支付后分享红包 (Transaction_CreateRedPackageShare).
 */
public class BeanReq4RedPackageShare {

    private String uid;
    /**
     * Free text; nothing here limits it to the documented value.
     */
    private String rule_code;//规则, 如 Order
    /**
     * Unlike the snake_case rule_code, this key is camelCase.
     */
    private String orderId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRule_code() {
        return rule_code;
    }

    public void setRule_code(String rule_code) {
        this.rule_code = rule_code;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
