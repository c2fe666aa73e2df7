/*
 * Names one appointment, the status it should move to and an optional note. Status is text, so
 * codes are set as strings, e.g. "3" with a note for a refusal or "99" to cancel; nothing here
 * checks the value.
 */
package com.sellelia.mrjapp.bean.request.project;

/**
 * One appointment in BeanReq4ConfirmAppoint; note is the reason of a refusal.
 */
public class BeanReq4ConfirmAppointModel {

    private String id;//预约id
    private String status;//目标状态
    private String note;//原因

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
