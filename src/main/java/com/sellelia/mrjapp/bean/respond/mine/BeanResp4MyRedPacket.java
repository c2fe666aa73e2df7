/*
 * Response record for a red packet: id, amount, range, rule type, threshold amount, validity start
 * and end, note, and used and expiry times. Only rule_type is numeric, an int that reads 0 when
 * unset; the others are Strings, so money and times need parsing by the caller.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4MyRedPacket {

    /**
     * id :  红包ID
     * amount : 14.0 红包金额
     * range : 0 使用范围(0:全部,1:项目,2:产品,3:送n积分)
     * rule_type :  规则类型：1:满送n积分；2:送n积分
     * meet_amount : 12.0  在rule_type=1时有效，表示消费X金额
     * validated_sd : 2016-12-29 00:00:00 可用期间开始时间
     * validated_ed : 2016-12-29 00:00:00 可用期间结束时间
     * note : 备注
     * used_dt : 2016-12-29 08:46:09 使用时间
     * expire_dt : 2016-12-29 08:46:09 过期时间
     */

    private String id;
    private String amount;
    private String range;
    /**
     * Primitive int, so an absent value cannot be told apart from an explicit 0, which is outside
     * the 1 and 2 listed above.
     */
    private int rule_type;
    /**
     * Per the field notes this only matters when rule_type is 1; the class neither clears nor
     * checks it, so callers should test getRule_type() == 1 before using it.
     */
    private String meet_amount;
    private String validated_sd;
    private String validated_ed;
    private String note;
    private String used_dt;
    /**
     * used_dt and expire_dt are plain texts set independently; nothing here derives either from
     * the validity window.
     */
    private String expire_dt;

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

    public int getRule_type() {
        return rule_type;
    }

    public void setRule_type(int rule_type) {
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
