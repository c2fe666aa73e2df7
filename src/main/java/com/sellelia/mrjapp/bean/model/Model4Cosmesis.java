/*
 * Plain bean holding one list entry's title, with a getter and setter.
 */
package com.sellelia.mrjapp.bean.model;

/**
 * 美容项目列表项.
 */
public class Model4Cosmesis {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
