/*
 * A plain holder for an emoji's id and name strings with getters and setters; both stay null until
 * set.
 */
package com.obmelix.gold.model;

/**
 * 聊天表情, 对应 assets emoji/emoji.txt 中的一项
 */
public class Emoji {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
