/*
 * Represents one search-list row and moves it to and from a local database: buildContentValues
 * writes a row and setCursor reads one back. Only the name, code, market and add status make the
 * round trip. digit and isFirst live only in memory, and type is forced to SEARCH_RECODE on
 * reading.
 */
package com.obmelix.gold.market.moden;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenratra.library.util.CursorUtil;

import java.io.Serializable;

/**
 * 搜索Item VO
 */
public class SearchItemVo implements Serializable {

    private String stockName;

    private String stockId;

    private short market;

    private byte digit;
    /**
     * 是否以添加自选
     */
    private boolean isAdd = false;

    private SearchItemType type;

    private boolean isFirst = false;

    public enum SearchItemType {
        SEARCH_RECODE,
        HOT_RECOMMEND,
        CLEAR_SEARCH_RECODE
    }

    public short getMarket() {
        return market;
    }

    public void setMarket(short market) {
        this.market = market;
    }

    /**
     * This getter and getStockId both turn null into an empty string, but buildContentValues
     * writes the raw field, which may be null.
     */
    public String getStockName() {
        return stockName == null ? "" : stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockId() {
        return stockId == null ? "" : stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public SearchItemType getType() {
        return type;
    }

    public void setType(SearchItemType type) {
        this.type = type;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public byte getDigit() {
        return digit;
    }

    public void setDigit(byte digit) {
        this.digit = digit;
    }

    /**
     * 构建ContentValues
     */
    public ContentValues buildContentValues() {
        // Each new row is stored with isDeleted set to 0 and the current wall-clock time in
        // milliseconds as insertTime.
        ContentValues contentValues = new ContentValues();
        contentValues.put("stockName", stockName);
        contentValues.put("stockId", stockId);
        contentValues.put("market", market);
        contentValues.put("addStatus", isAdd);
        contentValues.put("isDeleted", 0);
        contentValues.put("insertTime", System.currentTimeMillis());
        return contentValues;
    }

    /**
     * 设置cursor
     */
    public void setCursor(Cursor cursor) {
        // Reads the row the cursor currently points at, so the caller must position the cursor
        // first. The int market column is narrowed to short, and any nonzero addStatus counts as
        // added.
        stockName = CursorUtil.getString(cursor,"stockName");
        stockId = CursorUtil.getString(cursor,"stockId");
        market = (short) CursorUtil.getInt(cursor,"market");
        isAdd = CursorUtil.getInt(cursor,"addStatus") != 0;
        type = SearchItemType.SEARCH_RECODE;
    }
}
