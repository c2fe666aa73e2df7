/*
 * Serializable holder pairing a project id string with a boxed Float amount; setters store values
 * as given and getters return them unchanged.
 */
package com.sellelia.mrjapp.bean.model;

import java.io.Serializable;

/**
 * '领取红包'对象
 */
public class Model4GetRedPackages implements Serializable {

    /**
     * pjtIds : 231,211,121,2314
     * money : 5942
     */

    private String pjtIds;
    /**
     * Boxed Float, so it stays null until set rather than defaulting to zero.
     */
    private Float money;

    public String getPjtIds() {
        return pjtIds;
    }

    public void setPjtIds(String pjtIds) {
        this.pjtIds = pjtIds;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }
}
