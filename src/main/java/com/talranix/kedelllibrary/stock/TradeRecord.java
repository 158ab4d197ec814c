/*
 * A trade record holding market, side and price, plus start and end times that are kept both as
 * text and as numbers parsed from that text.
 */
package com.talranix.kedelllibrary.stock;

import com.talranix.kedelllibrary.util.AppUtil;

public class TradeRecord {
    private short market;
    private short side;
    private float price;
    private String startTimeText;
    private String endTimeText;
    /**
     * startTime and endTime have no setters of their own: they change only when setStartTimeText
     * or setEndTimeText runs, and they read 0 until then.
     */
    private long startTime;
    private long endTime;

    public short getMarket() {
        return market;
    }

    public void setMarket(short market) {
        this.market = market;
    }

    public short getSide() {
        return side;
    }

    public void setSide(short side) {
        this.side = side;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStartTimeText(String startTimeText) {
        this.startTimeText = startTimeText;
        // The text is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the result of parseTime is
        // stored as is; setEndTimeText does the same for the end time.
        this.startTime = AppUtil.getInstance().parseTime("yyyy-MM-dd HH:mm:ss", startTimeText);
    }

    public void setEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
        this.endTime = AppUtil.getInstance().parseTime("yyyy-MM-dd HH:mm:ss", endTimeText);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
