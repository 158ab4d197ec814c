/*
 * A plain holder for one gift: id, name, description, price, animated image and static picture,
 * all kept as strings with plain getters and setters.
 */
package com.obmelix.gold.model;

/**
 * 礼物: 对应礼物接口 gift 列表中的一项 (gid, name, desc, price, gif, pic)
 */
public class Gift {

    private String id;
    private String name;
    private String desciption;
    /**
     * The price is kept as text, so any arithmetic on it needs parsing first, and a blank or
     * non-numeric price would fail at that step.
     */
    private String price;
    private String gif;
    private String pic;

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

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
