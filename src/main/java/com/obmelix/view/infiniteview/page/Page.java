package com.obmelix.view.infiniteview.page;

/**
 * One banner page: its image address and the object it stands for.
 */
public class Page {
    public String url;
    public Object data;

    public Page(String url, Object data) {
        this.url = url;
        this.data = data;
    }
}
