/*
 * Response wrapper built on BaseModel; its data holds watch-history records grouped by date, and
 * each group carries its own list of StockWatchingItem entries.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 盯盘历史记录
 */
public class StockWatchingListModel extends BaseModel {

    /**
     * 盯盘历史记录分组
     */
    public List<StockWatchingModel> data;

    /**
     * data is also public, so code can read or replace it without this getter.
     */
    public List<StockWatchingModel> getData() {
        return data;
    }

    public void setData(List<StockWatchingModel> data) {
        this.data = data;
    }

    /**
     * One date group; date is kept as a raw string, and getItems returns the stored list itself,
     * not a copy.
     */
    public static class StockWatchingModel implements Serializable {
        /**
         * 盯盘日期
         */
        private String date;
        /**
         * 盯盘历史记录list
         */
        private List<StockWatchingItem> items;

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return this.date;
        }

        public void setItems(List<StockWatchingItem> items) {
            this.items = items;
        }

        public List<StockWatchingItem> getItems() {
            return this.items;
        }

    }
}
