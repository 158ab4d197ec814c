/*
 * A serializable bean for one price bar: timestamp, open, high, low, close, volume, amount, a
 * trade count and two moving-average slots, set and read through plain accessors that do no
 * checks. Fields left unset stay 0. toString prints only the close price and a newline, so a close
 * of 12.5 gives "close:12.5\n".
 */
package com.talranix.kedelllibrary.stock;

import java.io.Serializable;

public class Candle implements Serializable {
    private long timestamp;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;
    private double amount;
    private int count;
    private double ma5;
    private double ma10;

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long ts) { this.timestamp = ts; }

    public double getOpen() { return open; }
    public void setOpen(double v) { this.open = v; }

    public double getHigh() { return high; }
    public void setHigh(double v) { this.high = v; }

    public void setMa5(double v) { this.ma5 = v; }
    public double getMa10() { return ma10; }
    public void setMa10(double v) { this.ma10 = v; }

    public double getLow() { return low; }
    public void setLow(double v) { this.low = v; }

    public double getClose() { return close; }
    public void setClose(double v) { this.close = v; }

    public double getVolume() { return volume; }
    public void setVolume(double v) { this.volume = v; }

    public double getAmount() { return amount; }
    public void setAmount(double v) { this.amount = v; }

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    @Override
    public String toString() {
        return "close:" + close + "\n";
    }
}
