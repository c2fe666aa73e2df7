/*
 * Plain Serializable bean for one cart item. Every field is a String, so the type, both prices and
 * the invite-code flag arrive as text, and callers must parse or compare them. Being Serializable
 * lets it travel in an Intent extra or a Bundle. Every field stays null until set, and the
 * accessors only read and store values without checking them.
 */
package com.sellelia.mrjapp.bean.model;

import java.io.Serializable;

/**
 * 购物车商品; type "1" 产品, "2" 项目; prices are text.
 */
public class Model4Ware implements Serializable {

    private String id;
    private String type;
    private String name;
    private String logo;//图片
    private String cprice;//现价
    private String oprice;//原价
    private String effects;//效果
    private String isInviteCode;//"true" 时需要邀请码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCprice() {
        return cprice;
    }

    public void setCprice(String cprice) {
        this.cprice = cprice;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public String getEffects() {
        return effects;
    }

    public void setEffects(String effects) {
        this.effects = effects;
    }

    public String getIsInviteCode() {
        return isInviteCode;
    }

    public void setIsInviteCode(String isInviteCode) {
        this.isInviteCode = isInviteCode;
    }
}
