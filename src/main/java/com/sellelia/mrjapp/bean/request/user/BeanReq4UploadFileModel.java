/*
 * Describes one file for upload: a name, an OrgCode string, an optional note and a thumbnail flag,
 * each exposed through a plain getter and setter with no validation.
 */
package com.sellelia.mrjapp.bean.request.user;

public class BeanReq4UploadFileModel {

    /**
     * Name : 20161111201612142948955.jpg
     * OrgCode :
     * Note : string
     * needThumbnail : true
     */

    private String Name;//是文件名称
    private String OrgCode;
    private String Note;//说明，可为空
    /**
     * Primitive boolean, so it defaults to false when never set.
     */
    private boolean needThumbnail;//是否需要缩略图

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public boolean isNeedThumbnail() {
        return needThumbnail;
    }

    public void setNeedThumbnail(boolean needThumbnail) {
        this.needThumbnail = needThumbnail;
    }
}
