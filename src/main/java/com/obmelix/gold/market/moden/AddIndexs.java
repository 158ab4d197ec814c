package com.obmelix.gold.market.moden;

import com.b.a.a.a_2;
import com.talranix.kedelllibrary.stock.depth.SymbolKey;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of SymbolKey entries plus a version, group number and display name.
 */
public class AddIndexs implements Serializable {

    @a_2
    public long ver = 0;

    @a_2
    public byte group = 0;

    /**
     * Default name applies until setGroupName replaces it; indexs stays null until set.
     */
    @a_2
    public String groupName = "我的指标";

    @a_2
    public List<SymbolKey> indexs;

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

    public List<SymbolKey> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<SymbolKey> indexs) {
        this.indexs = indexs;
    }

}
