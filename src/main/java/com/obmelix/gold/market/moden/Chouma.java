/*
 * Mutable result bean holding a high/low price range, concentration ratios, an average cost,
 * integer positions, parallel moving-line arrays and two preformatted range strings. It does no
 * computation itself. Setters store primitives and references directly, so arrays passed in stay
 * shared with the caller.
 */
package com.obmelix.gold.market.moden;

public class Chouma {
    private double mpaTotal;
    /**
     * Array of doubles with no length rule enforced here; getMpaCB returns the stored array
     * itself, not a copy.
     */
    private double[] mpaCB;
    /**
     * High and low prices are separate fields, and nothing here checks that hightPrice is at least
     * lowPrice.
     */
    private double hightPrice, lowPrice;
    private double ninetyJiZhong;//九十集中度
    private double seventyJizhong;//七十集中度
    private double closeEarn;
    private double avergeCost;
    /**
     * Stored as an int while the related values are doubles; no range is checked.
     */
    private int avgLinePosition;//平均成本位置
    private int earnPosition;//获利筹码位置
    /**
     * maPO and maVals are separate arrays set independently, and nothing here keeps their lengths
     * equal.
     */
    private int[] maPO;//均线pos
    private double[] maVals;//均线值
    /**
     * Both range strings are stored already formatted; this class does no parsing or validation of
     * them.
     */
    private String ninetyPrice, seventyPrice;//70九十成本区
    public double getCloseEarn() {
        return closeEarn;
    }
    public void setCloseEarn(double closeEarn) {
        this.closeEarn = closeEarn;
    }
    public double getAvergeCost() {
        return avergeCost;
    }
    public void setAvergeCost(double avergeCost) {
        this.avergeCost = avergeCost;
    }
    public String getNinetyPrice() {
        return ninetyPrice;
    }
    public void setNinetyPrice(String ninetyPrice) {
        this.ninetyPrice = ninetyPrice;
    }
    public String getSeventyPrice() {
        return seventyPrice;
    }
    public void setSeventyPrice(String seventyPrice) {
        this.seventyPrice = seventyPrice;
    }
    public double getNinetyJiZhong() {
        return ninetyJiZhong;
    }
    public void setNinetyJiZhong(double ninetyJiZhong) {
        this.ninetyJiZhong = ninetyJiZhong;
    }

    public double getSeventyJizhong() {
        return seventyJizhong;
    }
    public void setSeventyJizhong(double seventyJizhong) {
        this.seventyJizhong = seventyJizhong;
    }
    public double getHightPrice() {
        return hightPrice;
    }
    public void setHightPrice(double hightPrice) {
        this.hightPrice = hightPrice;
    }
    public double getLowPrice() {
        return lowPrice;
    }
    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }
    public double[] getMpaCB() {
        return mpaCB;
    }
    public void setMpaCB(double[] mpaCB) {
        this.mpaCB = mpaCB;
    }
    public int getAvgLinePosition() {
        return avgLinePosition;
    }
    public void setAvgLinePosition(int avgLinePosition) {
        this.avgLinePosition = avgLinePosition;
    }
    public int getEarnPosition() {
        return earnPosition;
    }
    public void setEarnPosition(int earnPosition) {
        this.earnPosition = earnPosition;
    }
    public double getMpaTotal() {
        return mpaTotal;
    }
    public void setMpaTotal(double mpaTotal) {
        this.mpaTotal = mpaTotal;
    }
    public int[] getMaPO() {
        return maPO;
    }
    public void setMaPO(int[] maPO) {
        this.maPO = maPO;
    }
    public double[] getMaVals() {
        return maVals;
    }
    public void setMaVals(double[] maVals) {
        this.maVals = maVals;
    }
}
