/*
 * Response record for one of the user's projects: pid and myPid, name and logo, a sid and sname
 * pair, price and count, descriptive texts, appointment counters, a canAppoint value and a list of
 * BeanResp4MyProjectInfoVcode entries. Every scalar field is a String, including counts and price,
 * so any arithmetic needs parsing first. The counters UnAppointCount, AppointedCount,
 * BeenUsedCount and CanceledCount are independent fields, and nothing here keeps them consistent
 * with count or with the vcodes list.
 */
package com.sellelia.mrjapp.bean.respond.mine;

import java.util.List;

public class BeanResp4MyProjectInfo {

    private String pid;
    /**
     * Stored apart from pid; the two are independent strings and neither is derived from the
     * other.
     */
    private String myPid;
    private String pname;
    private String plogo;
    private String date;
    private String sid;
    private String sname;
    private String count;
    private String price;
    private String effects;
    private String intro;
    private String func;
    /**
     * These four counters are text, so adding them directly concatenates: "2" + "3" gives "23",
     * not 5, unless each is parsed first.
     */
    private String UnAppointCount;
    private String AppointedCount;
    private String BeenUsedCount;
    private String CanceledCount;
    /**
     * A String rather than a boolean, so a truth check must compare its text, and a null value has
     * to be handled before calling equals on it.
     */
    private String canAppoint;
    private List<BeanResp4MyProjectInfoVcode> vcodes;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMyPid() {
        return myPid;
    }

    public void setMyPid(String myPid) {
        this.myPid = myPid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPlogo() {
        return plogo;
    }

    public void setPlogo(String plogo) {
        this.plogo = plogo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEffects() {
        return effects;
    }

    public void setEffects(String effects) {
        this.effects = effects;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getUnAppointCount() {
        return UnAppointCount;
    }

    public void setUnAppointCount(String unAppointCount) {
        UnAppointCount = unAppointCount;
    }

    public String getAppointedCount() {
        return AppointedCount;
    }

    public void setAppointedCount(String appointedCount) {
        AppointedCount = appointedCount;
    }

    public String getBeenUsedCount() {
        return BeenUsedCount;
    }

    public void setBeenUsedCount(String beenUsedCount) {
        BeenUsedCount = beenUsedCount;
    }

    public String getCanceledCount() {
        return CanceledCount;
    }

    public void setCanceledCount(String canceledCount) {
        CanceledCount = canceledCount;
    }

    public String getCanAppoint() {
        return canAppoint;
    }

    public void setCanAppoint(String canAppoint) {
        this.canAppoint = canAppoint;
    }

    public List<BeanResp4MyProjectInfoVcode> getVcodes() {
        return vcodes;
    }

    /**
     * Keeps the caller's list reference; getVcodes returns null if this was never called.
     */
    public void setVcodes(List<BeanResp4MyProjectInfoVcode> vcodes) {
        this.vcodes = vcodes;
    }
}
