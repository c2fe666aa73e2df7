/*
 * Serializable cart-storage record pairing a Model4Ware with a count and a float price; the
 * accessors only store and return fields, with no checks.
 */
package com.sellelia.mrjapp.bean.model;

import java.io.Serializable;

/**
 * 购物车存储对象
 */
public class Model4Storage implements Serializable {
    private Model4Ware model4Ware;//商品对象
    /**
     * Primitive int, so it reads 0 before being set, and nothing stops a negative value.
     */
    private int total;//总数
    /**
     * Primitive float, so an unset record reports 0.0 here rather than null.
     */
    private float lastPrice;//以上总数单价

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public float getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(float lastPrice) {
        this.lastPrice = lastPrice;
    }

    public Model4Ware getModel4Ware() {
        return model4Ware;
    }

    public void setModel4Ware(Model4Ware model4Ware) {
        this.model4Ware = model4Ware;
    }
}
