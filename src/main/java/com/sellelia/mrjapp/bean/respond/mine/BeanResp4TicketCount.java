/*
 * Carries two int counts, one for sending and one for sharing; as primitives, each reads 0 when
 * never set, so zero cannot be told apart from absent.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4TicketCount {

    /**
     * cansend_tktcount : 1
     * canshare_tktcount : 1
     */

    private int cansend_tktcount; //可发送次数
    private int canshare_tktcount; //可分享次数

    public int getCanshare_tktcount() {
        return canshare_tktcount;
    }

    public void setCanshare_tktcount(int canshare_tktcount) {
        this.canshare_tktcount = canshare_tktcount;
    }

    public int getCansend_tktcount() {
        return cansend_tktcount;
    }

    public void setCansend_tktcount(int cansend_tktcount) {
        this.cansend_tktcount = cansend_tktcount;
    }
}
