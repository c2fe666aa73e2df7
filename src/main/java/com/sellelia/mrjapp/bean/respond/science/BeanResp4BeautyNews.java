/*
 * Holds one entry of this group as seven string fields, each with a getter and setter that pass
 * values through unchanged. Unlike BeanResp4BeautyNewsInfo, it has a pic field but no fcont, and
 * it names its date field cdata, not cdate.
 */
package com.sellelia.mrjapp.bean.respond.science;

/*
 * 七彩美妆UI 美容新知子集数据
 * */
public class BeanResp4BeautyNews {
    private String id;
    private String cgy;
    private String title;
    private String scont;
    /**
     * Stored as text, so any counting or sorting on it needs parsing by the caller.
     */
    private String vcount;
    /**
     * Spelled cdata here; the detail bean uses cdate, so code mapping between the two must rename
     * it.
     */
    private String cdata;
    /**
     * A single string, unlike the pics list that the project bean uses.
     */
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCgy() {
        return cgy;
    }

    public void setCgy(String cgy) {
        this.cgy = cgy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScont() {
        return scont;
    }

    public void setScont(String scont) {
        this.scont = scont;
    }

    public String getVcount() {
        return vcount;
    }

    public void setVcount(String vcount) {
        this.vcount = vcount;
    }

    public String getCdata() {
        return cdata;
    }

    public void setCdata(String cdata) {
        this.cdata = cdata;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
