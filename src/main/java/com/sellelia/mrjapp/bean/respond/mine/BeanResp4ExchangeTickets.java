/*
 * Response record for a ticket: id, amount, counts, range and rule codes, a validity window, a
 * note, and used and expiry times. Every field, numbers and times included, is held as a String,
 * so callers must parse values and handle null or malformed text themselves. No logic ties the
 * fields together; for example, meet_amount is kept even when rule_type is not 1.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4ExchangeTickets {

    private String id;//ID
    private String amount;//金额（积分）
    private String tcount;//发行量 折扣券增加 碎券的张数
    /**
     * Kept as text, so comparing it with tcount needs both parsed first: as strings,
     * "9".compareTo("10") is positive and would rank 9 above 10.
     */
    private String scount;//已发数量
    /**
     * The range code is a String, so matching a code means equals("1") and the like, never ==,
     * with null handled first.
     */
    private String range;//使用范围(枚举:9:全部,1:美容项目,2:美容产品(默认),3:送n积分,7:健康,8:养生条) 折扣券增加 折扣范围(枚举:1:全场,2:护肤品,3:化妆品,4:美容项目,5:美容仪器,6:跌打正骨,7:保健养生,8:中医理疗,9:减肥塑形,10:女性私护,11:男士专用,12:口腔齿科,13:五官科)
    private String ticket_no;//券编号，4位数字
    private String rule_type;//规则类型：1:满送n积分；2:送n积分
    private String meet_amount;//在rule_type=1时有效，表示消费X金额
    private String validated_sd;//可用期间开始时间
    private String validated_ed;//可用期间结束时间
    private String note;//备注
    private String used_dt;//使用时间
    private String expire_dt;//过期时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTcount() {
        return tcount;
    }

    public void setTcount(String tcount) {
        this.tcount = tcount;
    }

    public String getScount() {
        return scount;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getTicket_no() {
        return ticket_no;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public String getRule_type() {
        return rule_type;
    }

    /**
     * Unlike the int rule_type in BeanResp4MyRedPacket, this one is text, so a check for rule type
     * 1 must compare strings.
     */
    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }

    public String getMeet_amount() {
        return meet_amount;
    }

    public void setMeet_amount(String meet_amount) {
        this.meet_amount = meet_amount;
    }

    public String getValidated_sd() {
        return validated_sd;
    }

    public void setValidated_sd(String validated_sd) {
        this.validated_sd = validated_sd;
    }

    public String getValidated_ed() {
        return validated_ed;
    }

    public void setValidated_ed(String validated_ed) {
        this.validated_ed = validated_ed;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUsed_dt() {
        return used_dt;
    }

    public void setUsed_dt(String used_dt) {
        this.used_dt = used_dt;
    }

    public String getExpire_dt() {
        return expire_dt;
    }

    public void setExpire_dt(String expire_dt) {
        this.expire_dt = expire_dt;
    }
}
