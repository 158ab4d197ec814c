/*
 * Immutable pair set once in the constructor; either value is null if it was passed as null.
 */
package com.obmelix.model;

/**
 * 网页浏览记录中的一页: 地址和标题
 */
public class WebInfo {

    private String url;
    private String title;

    public WebInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
