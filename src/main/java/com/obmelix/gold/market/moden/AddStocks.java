package com.obmelix.gold.market.moden;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of the user's optional stocks plus a version, group number and display name.
 */
public class AddStocks implements Serializable {

    @Expose
    public long ver = 0;

    @Expose
    public byte group = 0;

    /**
     * Default name applies until setGroupName replaces it; stocks stays null until set.
     */
    @Expose
    public String groupName = "我的自选";

    @Expose
    public List<Stock> stocks;

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public byte getGroup() {
        return group;
    }

    public void setGroup(byte group) {
        this.group = group;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
    }

}
