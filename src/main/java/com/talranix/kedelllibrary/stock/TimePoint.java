package com.talranix.kedelllibrary.stock;

import java.io.Serializable;

/**
 * One minute of an intraday (trend) chart: price, running average price, the minute's volume and
 * amount, and the day's totals up to this minute.
 */
public class TimePoint implements Serializable {
    private long time;
    private double price;
    private double avgPrice;
    private double volume;
    private double amount;
    private double totalVolume;
    private double totalAmount;

    public long getTime() { return time; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public void setAvgPrice(double avgPrice) { this.avgPrice = avgPrice; }

    /**
     * The average is one value under several names: setAverage and setAvgPrice write it,
     * getAveragePrice and getAvePrice read it.
     */
    public void setAverage(double average) { this.avgPrice = average; }
    public double getAveragePrice() { return avgPrice; }
    public double getAvePrice() { return avgPrice; }

    public double getVolume() { return volume; }
    public void setVolume(double volume) { this.volume = volume; }
    public void setAmount(double amount) { this.amount = amount; }

    /**
     * The minute's turnover (amount).
     */
    public double getVolumePrice() { return amount; }
    public double getTotalVolume() { return totalVolume; }
    public void setTotalVolume(double totalVolume) { this.totalVolume = totalVolume; }
    public double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
}
