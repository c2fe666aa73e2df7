/*
 * Describes one product in an order: its id, how many and an optional invite code, all as text.
 */
package com.sellelia.mrjapp.bean.request.order;

/**
 * One product line of BeanReq4CreateOrder; count is text.
 */
public class BeanReq4CreateOrder4Product {

    private String id;
    /**
     * Kept as text, so a caller formats the number, e.g. 2 becomes "2"; no parsing or range check
     * happens here.
     */
    private String count;//数量
    private String inviteCode;//邀请码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
