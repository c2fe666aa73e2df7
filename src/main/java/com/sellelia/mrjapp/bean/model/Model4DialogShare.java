/*
 * Plain bean for one share-dialog entry: an icon resource id and a display name, set and read
 * through accessors.
 */
package com.sellelia.mrjapp.bean.model;

/**
 * 分享对话框中的一项.
 */
public class Model4DialogShare {

    private int log;//图标 drawable id
    private String name;

    public int getLog() {
        return log;
    }

    public void setLog(int log) {
        this.log = log;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
