/*
 * Plain bean carrying what is shared: a title, a summary, an image URL and the address the share
 * links to. It only stores values; nothing here checks them, and every field stays null until set.
 */
package com.sellelia.mrjapp.bean.model;

/**
 * 分享内容.
 */
public class Model4Share {

    private String title;
    private String summary;//摘要
    private String imageUrl;
    private String targetUrl;//跳转地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
