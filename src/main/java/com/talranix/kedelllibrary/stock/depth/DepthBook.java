/*
 * An order-book snapshot made of parallel bid and ask price and volume arrays, an integer level
 * and a last price. KWdMxView reads five entries from each array, divides the prices by lastPrice
 * for display and picks their colours by comparing them with level.
 */
package com.talranix.kedelllibrary.stock.depth;

public class DepthBook {
    private int level;
    private int[] bidPrices;
    private int[] bidVolumes;
    private int[] askPrices;
    private int[] askVolumes;
    private double lastPrice;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int[] getBidPrices() {
        return bidPrices;
    }

    /**
     * The setters keep the caller's array reference, so later writes to that array show through
     * the getters.
     */
    public void setBidPrices(int[] bidPrices) {
        this.bidPrices = bidPrices;
    }

    public int[] getBidVolumes() {
        return bidVolumes;
    }

    public void setBidVolumes(int[] bidVolumes) {
        this.bidVolumes = bidVolumes;
    }

    public int[] getAskPrices() {
        return askPrices;
    }

    public void setAskPrices(int[] askPrices) {
        this.askPrices = askPrices;
    }

    public int[] getAskVolumes() {
        return askVolumes;
    }

    public void setAskVolumes(int[] askVolumes) {
        this.askVolumes = askVolumes;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }
}
