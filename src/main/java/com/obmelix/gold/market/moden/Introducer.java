/*
 * Plain holder for an introduction entry: text content, a nickname, and an avatar given either as
 * a local int value or as a network address string. Nothing here chooses between the two avatar
 * fields, and both may be set at once.
 */
package com.obmelix.gold.market.moden;

public class Introducer {
    /**
     * 内容
     */
    private String content;
    /**
     * 头像(本地)
     */
    private int logoImg;
    /**
     * 昵称
     */
    private String nickname;

    /**
     * 头像接口(网络)
     */
    private String logoImgUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(int logoImg) {
        this.logoImg = logoImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }
}
