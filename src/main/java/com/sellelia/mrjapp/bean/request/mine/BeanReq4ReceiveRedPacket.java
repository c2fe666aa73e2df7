/*
 * Holds the user id and the ticket number of the red packet to claim; both are plain Strings with
 * no checks, and null stays null.
 */
package com.sellelia.mrjapp.bean.request.mine;

/**
 * 领取红包 by ticket number.
 */
public class BeanReq4ReceiveRedPacket {

    private String uid;
    private String ticketNo;//券号

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
