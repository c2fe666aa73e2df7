/*
 * Ten string fields describe one red packet: an id, its amount, scope and rule, a threshold, a
 * validity window, a note, and used and expired dates. Amounts and dates stay as raw text. Any
 * check such as whether an order meets meet_amount, or whether today falls between validated_sd
 * and validated_ed, has to parse them outside this class.
 */
package com.sellelia.mrjapp.bean.respond.user;

/*
* 红包实体
* */
public class BeanResp4RedPack {
    private String id;
    /**
     * Text, not a number, so comparing it with meet_amount needs both values parsed.
     */
    private String amount;
    private String range;//适用范围
    private String rule_type;//使用条件
    private String meet_amount;//满xx金额可用
    /**
     * The class imposes no date format; validated_sd and validated_ed are only as comparable as
     * the text they hold.
     */
    private String validated_sd;//开始生效日期
    private String validated_ed;//失效日期
    private String note;//红包描述
    /**
     * Kept apart from the validity window, so a packet can carry both window dates and a separate
     * used or expired date.
     */
    private String used_dt;//使用日期
    private String expire_dt;//过期日期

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

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getRule_type() {
        return rule_type;
    }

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
