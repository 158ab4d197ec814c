/*
 * Response model for the channel list. It adds a data list to the code, message and status fields
 * inherited from BaseModel, and each entry carries only a channel code and a visibility flag.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.util.List;

/**
 * 交易/开户渠道列表: data 中每项为一个渠道, enname 为渠道代码 (NBCB, SPDB, PAB, FESSC), is_show 为 "0" 时不显示
 */
public class PufaAccountChannelModel extends BaseModel {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String enname;
        /**
         * Kept as a string, so a hidden-entry check must compare with "0" rather than parse a
         * number; a null value is not equal to "0".
         */
        private String is_show;

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
