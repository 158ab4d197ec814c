/*
 * Gson entity for one stock-related news item; every field is a string under a capitalised JSON
 * key of the same name.
 */
package com.obmelix.gold.market.moden;

import com.google.gson.annotations.SerializedName;

/**
 * 股票相关消息实体
 */
public class StockNews {
    /**
     * 股票代码
     */
    @SerializedName(value = "StockCode")
    private String StockCode;
    /**
     * 時間
     */
    @SerializedName(value = "Date")
    private String Date;
    /**
     * 主標題
     */
    @SerializedName(value = "TitleMain")
    private String TitleMain;
    /**
     * 時間
     */
    @SerializedName(value = "Mtime")
    private String Mtime;
    /**
     * 來源
     */
    @SerializedName(value = "Source")
    private String Source;
    /**
     * 索引
     */
    @SerializedName(value = "GeniusUid")
    private String GeniusUid;

    public void setStockCode(String StockCode) {
        this.StockCode = StockCode;
    }

    public String getStockCode() {
        return this.StockCode;
    }

    /**
     * Date and Mtime are separate raw strings; nothing here parses or compares them, so callers
     * must parse them before ordering items.
     */
    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getDate() {
        return this.Date;
    }

    public void setTitleMain(String TitleMain) {
        this.TitleMain = TitleMain;
    }

    public String getTitleMain() {
        return this.TitleMain;
    }


    public void setMtime(String Mtime) {
        this.Mtime = Mtime;
    }

    public String getMtime() {
        return this.Mtime;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getSource() {
        return this.Source;
    }

    public void setGeniusUid(String GeniusUid) {
        this.GeniusUid = GeniusUid;
    }

    /**
     * Returned exactly as deserialized; the class never derives or checks this value.
     */
    public String getGeniusUid() {
        return this.GeniusUid;
    }

}
