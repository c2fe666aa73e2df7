/*
 * A plain data holder for one project's details in a response. It carries an id, a list of picture
 * strings, a name, two prices, three text fields, flags and counts, all exposed through getter and
 * setter pairs. Every setter stores its argument as given, with no parsing or checks, so a missing
 * value simply stays null.
 */
package com.sellelia.mrjapp.bean.respond.project;

import java.util.List;

public class BeanResp4ProjectInfo {
    /**
     * Kept as a String, not a boolean, so callers decide what text counts as yes or no.
     */
    private String is_sptredpkg;//是否可以使用红包
    private String id;

    /**
     * Null until set. The getter returns this same list object, so a caller that edits it changes
     * the bean too.
     */
    private List<String > pics;
    private String name;

    /**
     * Both prices are text. Comparing them or doing arithmetic needs parsing first, which this
     * class never does.
     */
    private String old_price;//原价
    private String cur_price;//现价

    private String effects;
    private String intro;
    private String func;

    private String is_prom;
    private String is_need_inviteCode;//是否需要邀请码
    /**
     * Text like every other field here; the class does not check that it holds a number.
     */
    private String limitBuyCount;//限购数量
    private String spt_bs_count;
    private String nur_count;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPics() {
        return pics;
    }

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getIs_prom() {
        return is_prom;
    }

    public void setIs_prom(String is_prom) {
        this.is_prom = is_prom;
    }

    public String getIs_need_inviteCode() {
        return is_need_inviteCode;
    }

    public void setIs_need_inviteCode(String is_need_inviteCode) {
        this.is_need_inviteCode = is_need_inviteCode;
    }

    public String getLimitBuyCount() {
        return limitBuyCount;
    }

    public void setLimitBuyCount(String limitBuyCount) {
        this.limitBuyCount = limitBuyCount;
    }

    public String getSpt_bs_count() {
        return spt_bs_count;
    }

    public void setSpt_bs_count(String spt_bs_count) {
        this.spt_bs_count = spt_bs_count;
    }

    public String getNur_count() {
        return nur_count;
    }

    public void setNur_count(String nur_count) {
        this.nur_count = nur_count;
    }

    public String getIs_sptredpkg() {
        return is_sptredpkg;
    }

    public void setIs_sptredpkg(String is_sptredpkg) {
        this.is_sptredpkg = is_sptredpkg;
    }
}
