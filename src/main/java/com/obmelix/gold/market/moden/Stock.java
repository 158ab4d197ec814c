/*
 * Describes one watched instrument: its market, code, add time, cost price and holding. The
 * @Expose marks let all six public fields pass through Gson when Gson is set to honour only
 * exposed fields.
 */
package com.obmelix.gold.market.moden;

import com.zenratra.library.util.DateUtil;
import com.google.gson.annotations.Expose;
import com.obmelix.gold.market.netSocket.FormatTransfer;

import java.io.Serializable;

public class Stock implements Serializable {
    /**
     * 品种名称
     */
    @Expose
    public String stockName;
    /**
     * 品种代码所属市场
     */
    @Expose
    public short market;
    /**
     * 品种代码编号
     */
    @Expose
    public String label;
    /**
     * 添加自选时间
     */
    @Expose
    public long addTime;
    /**
     * 成本价 单位(分)
     */
    @Expose
    public int costPrice;
    /**
     * 持仓 分
     */
    @Expose
    public long hold;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public short getMarket() {
        return market;
    }

    public void setMarket(short market) {
        this.market = market;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Builds a combined key: the bytes that FormatTransfer.toLH returns for market are decoded as
     * text with the platform default charset and placed before label.
     */
    public String getStockNO() {
        StringBuffer stringBuffer = new StringBuffer();
        byte[] marketbyte = FormatTransfer.toLH(market);

        stringBuffer.append(new String(marketbyte, 0, marketbyte.length));
        stringBuffer.append(label);
        return stringBuffer.toString();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Formats the stored addTime with the pattern yyyyMMdd and parses the result, giving an
     * eight-digit int that sorts in calendar order. A non-numeric result from DateUtil would throw
     * NumberFormatException.
     */
    public int getAddTime() {
        return Integer.parseInt(DateUtil.format("yyyyMMdd", addTime));
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public long getHold() {
        return hold;
    }

    public void setHold(long hold) {
        this.hold = hold;
    }


}
