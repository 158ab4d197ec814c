/*
 * Response wrapper built on BaseModel; its data list pairs each stock code with the number of
 * articles related to that code.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 文章数量
 */
public class StockArticleCountModel extends BaseModel {
    /**
     * 数量列表
     */
    private List<StockArticle> data;

    public List<StockArticle> getData() {
        return data;
    }

    public void setData(List<StockArticle> data) {
        this.data = data;
    }


    /**
     * One entry of that list; count is a primitive int, so it stays 0 if it is never set.
     */
    public static class StockArticle implements Serializable {
        /**
         * 股票代码
         */
        private String stock;
        /**
         * 当前代码相关文章数量
         */
        private int count;


        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getStock() {
            return this.stock;
        }


        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }
    }
}
