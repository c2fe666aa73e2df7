/*
 * Carries an appointment booking: the user, one of that user's projects, a store and the time,
 * plus a type. All values are text held as given, and the date pattern is not checked here, so a
 * caller must format the time before setting it.
 */
package com.sellelia.mrjapp.bean.request.mine;

/**
 * 项目预约 (Home_CreateAppoint); date is yyyy-MM-dd HH:mm:ss.
 */
public class BeanReq4CreateAppoint {

    private String uid;
    private String id;//我的项目id
    private String sid;//门店id
    private String date;//预约时间
    /**
     * No values for type are defined in this class; it is passed through exactly as set.
     */
    private String type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
