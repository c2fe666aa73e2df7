/*
 * Request body for creating an order: a user id, an order type string, a receiver id, a red packet
 * id, and separate lists for products and projects. Setters keep the list reference they receive,
 * so later changes to that list show through getProducts and getProjects.
 */
package com.sellelia.mrjapp.bean.request.order;

import java.util.List;

public class BeanReq4CreateOrder {
    //用户名
    private String uid;
    //订单类型 1：购买商品，2：购买项目
    private String type;
    //收货人id
    private String recv_id;
    //商品集合
    private List<BeanReq4CreateOrder4Product> products;
    //项目集合
    private List<BeanReq4CreateOrder4Project> projects;
    //红包id
    private String redpkg_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecv_id() {
        return recv_id;
    }

    public void setRecv_id(String recv_id) {
        this.recv_id = recv_id;
    }

    public List<BeanReq4CreateOrder4Product> getProducts() {
        return products;
    }

    /**
     * Stores the list itself rather than a copy; either list may be null or empty, and nothing
     * here checks that the lists agree with the type value.
     */
    public void setProducts(List<BeanReq4CreateOrder4Product> products) {
        this.products = products;
    }

    public List<BeanReq4CreateOrder4Project> getProjects() {
        return projects;
    }

    public void setProjects(List<BeanReq4CreateOrder4Project> projects) {
        this.projects = projects;
    }

    public String getRedpkg_id() {
        return redpkg_id;
    }

    public void setRedpkg_id(String redpkg_id) {
        this.redpkg_id = redpkg_id;
    }
}
