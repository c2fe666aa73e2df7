/*
 * The fuller form of one entry in this group, with seven string fields and plain getters and
 * setters. Compared with BeanResp4BeautyNews, it adds fcont, drops pic, and spells its date field
 * cdate.
 */
package com.sellelia.mrjapp.bean.respond.science;

/*
 * 七彩美妆UI 美容新知子集数据
 * */
public class BeanResp4BeautyNewsInfo {
    private String id;
    private String cgy;
    private String title;

    private String scont;
    /**
     * Present only in this bean; the list bean carries scont alone.
     */
    private String fcont;

    private String vcount;
    /**
     * Named cdate here, while the list bean calls the matching field cdata.
     */
    private String cdate;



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

    public String getFcont() {
        return fcont;
    }

    public void setFcont(String fcont) {
        this.fcont = fcont;
    }

    public String getVcount() {
        return vcount;
    }

    public void setVcount(String vcount) {
        this.vcount = vcount;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }
}
