/*
 * Adds only the id of the address being changed; every other field and accessor comes unchanged
 * from BeanReq4AddAddress.
 */
package com.sellelia.mrjapp.bean.request.address;

/**
 * 修改收货地址 (User_ModifyReceiveAddress); as BeanReq4AddAddress plus the address id.
 */
public class BeanReq4EditAddress extends BeanReq4AddAddress {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
