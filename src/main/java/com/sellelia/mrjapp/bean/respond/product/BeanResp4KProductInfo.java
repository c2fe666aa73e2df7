/*
 * Product detail response with an id, name, old and current prices, several description texts, an
 * is_prom value and a list of picture strings. Prices are Strings, so a discount such as old "100"
 * and current "80" needs both parsed before subtracting to get 20.
 */
package com.sellelia.mrjapp.bean.respond.product;

import java.util.List;

public class BeanResp4KProductInfo {

    private String id;
    private String name;
    private String old_price;
    private String cur_price;
    private String effects;
    private String s_desc;
    private String f_desc;
    private String func;
    private String use;
    /**
     * Text rather than a boolean; a check must compare its string value and allow for null.
     */
    private String is_prom;
    private List<String> pics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * Stores the list reference as given; getPics returns null if this was never set, so callers
     * iterating it should check first.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getCur_price() {
        return cur_price;
    }

    public void setCur_price(String cur_price) {
        this.cur_price = cur_price;
    }

    public String getEffects() {
        return effects;
    }

    public void setEffects(String effects) {
        this.effects = effects;
    }

    public String getS_desc() {
        return s_desc;
    }

    public void setS_desc(String s_desc) {
        this.s_desc = s_desc;
    }

    public String getF_desc() {
        return f_desc;
    }

    public void setF_desc(String f_desc) {
        this.f_desc = f_desc;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getIs_prom() {
        return is_prom;
    }

    public void setIs_prom(String is_prom) {
        this.is_prom = is_prom;
    }
}
