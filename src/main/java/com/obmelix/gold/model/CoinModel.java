/*
 * A response model for coin or credit records, built on BaseModel with one Data payload. Data
 * holds the total as an int, the listening time as text, the current page's records as a list of
 * _list items and the paging state in _page. Each record keeps its name, time and amount as
 * strings, with no parsing done in this class.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.util.List;

/**
 * 金币/积分记录: data 中 total 为合计, total_listen_time 为收听时长, _list 为本页记录, _page 为分页信息
 */
public class CoinModel extends BaseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * total is an int, while each record's integral amount is a String, so adding up records
         * needs parsing first.
         */
        private int total;
        private String total_listen_time;
        /**
         * Stays null when the response carries no list, so callers need to check it before
         * iterating.
         */
        private List<_list> _list;
        private _page _page;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTotal_listen_time() {
            return total_listen_time;
        }

        public void setTotal_listen_time(String total_listen_time) {
            this.total_listen_time = total_listen_time;
        }

        public List<_list> get_list() {
            return _list;
        }

        public void set_list(List<_list> _list) {
            this._list = _list;
        }

        public _page get_page() {
            return _page;
        }

        public void set_page(_page _page) {
            this._page = _page;
        }
    }

    /**
     * One record: what it was for, when, and the amount.
     */
    public static class _list {

        private String name;
        private String date_time;
        private String integral;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }

    /**
     * Carries only the current page number; an unset page reads as 0.
     */
    public static class _page {

        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }
}
