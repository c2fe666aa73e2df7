/*
 * One district entry, an id and a display name, both strings passed through plain accessors.
 */
package com.sellelia.mrjapp.bean.respond.store;

public class BeanResp4StoreCityArea {
   private String  distr_id;
   private String  distr_name;

    public String getDistr_id() {
        return distr_id;
    }

    public void setDistr_id(String distr_id) {
        this.distr_id = distr_id;
    }

    public String getDistr_name() {
        return distr_name;
    }

    public void setDistr_name(String distr_name) {
        this.distr_name = distr_name;
    }
}
