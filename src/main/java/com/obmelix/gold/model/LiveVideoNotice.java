/*
 * Plain mutable holder for one notice, filled through setters and read through getters. It does no
 * parsing or checking of its own, so every string stays null until it is set and both flags start
 * false.
 */
package com.obmelix.gold.model;

/**
 * 房间公告: 由公告 html 拆出的标题、图片、正文和备注; msg 表示来自聊天消息 (subhead 为发送者), qiaoQiao 表示悄悄话
 */
public class LiveVideoNotice {

    private String title;
    /**
     * Has a setter but no getter in this class.
     */
    private String subhead;
    private String content;
    private String imgSrc;
    private String imgHref;
    /**
     * Set-only in this class, like subhead.
     */
    private String href;
    private String beizhu;
    /**
     * Left false unless setMsg(true) is called, so a notice built without it counts as not coming
     * from a chat message.
     */
    private boolean msg;
    private boolean qiaoQiao;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgHref() {
        return imgHref;
    }

    public void setImgHref(String imgHref) {
        this.imgHref = imgHref;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public boolean isMsg() {
        return msg;
    }

    public void setMsg(boolean msg) {
        this.msg = msg;
    }

    public boolean isQiaoQiao() {
        return qiaoQiao;
    }

    public void setQiaoQiao(boolean qiaoQiao) {
        this.qiaoQiao = qiaoQiao;
    }
}
