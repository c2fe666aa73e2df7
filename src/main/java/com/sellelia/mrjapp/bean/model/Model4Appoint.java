/*
 * Plain bean for an appointment, its id and the status it should move to, with getters and setters
 * only.
 */
package com.sellelia.mrjapp.bean.model;

/**
 * 选中的预约 (Session "MODEL4APPOINTLIST"), also sent in BeanReq4AcceptAppoint.
 */
public class Model4Appoint {

    private String id;//预约id
    private String status;//目标状态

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
}
