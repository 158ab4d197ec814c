/*
 * Serializable holder for a versioned group of index symbols. The fields marked @Expose are the
 * ones Gson writes and reads when it is set to honour that annotation. The getters and setters
 * only pass values through, with no checks.
 */
package com.obmelix.gold.market.moden;

import com.google.gson.annotations.Expose;
import com.talranix.kedelllibrary.stock.depth.SymbolKey;

import java.io.Serializable;
import java.util.List;

public class AddIndexs implements Serializable {

    @Expose
    public long ver = 0;

    @Expose
    public byte group = 0;

    /**
     * Default group name, kept until setGroupName or deserialization replaces it.
     */
    @Expose
    public String groupName = "我的指标";

    @Expose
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
