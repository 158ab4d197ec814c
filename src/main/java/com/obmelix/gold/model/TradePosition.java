/*
 * Holds one trading position record and can copy itself. Its fields fall into two groups. The
 * settle price and the open, cover, delivery, frozen and midd amounts are raw Strings. Average
 * prices, margins, current and usable amounts, and direction are doubles and ints. Nothing links
 * the two groups, so setting a String amount never updates any numeric field, and the reverse
 * holds too. clone() makes an independent copy that can be edited without touching the original.
 */
package com.obmelix.gold.model;

/**
 * 持仓模型
 */
public class TradePosition implements Cloneable {

    /**
     * This group is kept as text exactly as supplied. Parse it before doing arithmetic, and expect
     * null for any field that was never set.
     */
    private String last_settle_price;
    private String prod_code;
    private String acct_no;
    private String cov_short_froz_amt;
    private String deli_long_froz_amt;
    private String open_long_amt;
    private String open_short_amt;
    private String deli_short_amt;
    private String cov_long_amt;
    private String deli_long_amt;
    private String cov_long_froz_amt;
    private String deli_short_froz_amt;
    private String midd_open_short_amt;
    private String midd_open_long_amt;
    private String cov_short_amt;

    /**
     * The numeric fields default to 0 or 0.0 when unset, so a zero price, margin or amount cannot
     * be told apart from a missing one.
     */
    private double long_open_avg_price;// 买入开仓均价
    private double short_posi_avg_price;
    private double long_margin;// 保证金
    private int curr_long_can_use;// 可卖
    private double short_open_avg_price;// 卖出开仓均价
    private double long_posi_avg_price;
    private double short_margin;// 保证金
    private int curr_short_can_use;// 可买
    /**
     * Any int is accepted here. This class defines no meaning or allowed set of values for it.
     */
    private int direction;
    /**
     * Current amounts held as ints. They are not derived from the String amount fields above, nor
     * kept in step with them.
     */
    private int curr_long_amt;
    private int curr_short_amt;

    /**
     * Copies the object field by field through Object.clone. Every field is a primitive or an
     * immutable String, so the copy shares no mutable state, and setters called on it leave the
     * original unchanged. The class implements Cloneable, so super.clone does not throw here. If
     * it did, the catch would print the trace and the method would return null.
     */
    @Override
    public TradePosition clone() {
        TradePosition o = null;
        try {
            o = (TradePosition) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getDeli_short_amt() {
        return deli_short_amt;
    }

    public void setDeli_short_amt(String deli_short_amt) {
        this.deli_short_amt = deli_short_amt;
    }

    public int getCurr_long_amt() {
        return curr_long_amt;
    }

    public void setCurr_long_amt(int curr_long_amt) {
        this.curr_long_amt = curr_long_amt;
    }

    public double getShort_margin() {
        return short_margin;
    }

    public void setShort_margin(double short_margin) {
        this.short_margin = short_margin;
    }

    public String getDeli_long_froz_amt() {
        return deli_long_froz_amt;
    }

    public void setDeli_long_froz_amt(String deli_long_froz_amt) {
        this.deli_long_froz_amt = deli_long_froz_amt;
    }

    public double getShort_posi_avg_price() {
        return short_posi_avg_price;
    }

    public void setShort_posi_avg_price(double short_posi_avg_price) {
        this.short_posi_avg_price = short_posi_avg_price;
    }

    public int getCurr_long_can_use() {
        return curr_long_can_use;
    }

    public void setCurr_long_can_use(int curr_long_can_use) {
        this.curr_long_can_use = curr_long_can_use;
    }

    public String getCov_short_froz_amt() {
        return cov_short_froz_amt;
    }

    public void setCov_short_froz_amt(String cov_short_froz_amt) {
        this.cov_short_froz_amt = cov_short_froz_amt;
    }

    public int getCurr_short_amt() {
        return curr_short_amt;
    }

    public void setCurr_short_amt(int curr_short_amt) {
        this.curr_short_amt = curr_short_amt;
    }

    public String getLast_settle_price() {
        return last_settle_price;
    }

    public void setLast_settle_price(String last_settle_price) {
        this.last_settle_price = last_settle_price;
    }

    public String getAcct_no() {
        return acct_no;
    }

    public void setAcct_no(String acct_no) {
        this.acct_no = acct_no;
    }

    public String getCov_long_froz_amt() {
        return cov_long_froz_amt;
    }

    public void setCov_long_froz_amt(String cov_long_froz_amt) {
        this.cov_long_froz_amt = cov_long_froz_amt;
    }

    public double getLong_open_avg_price() {
        return long_open_avg_price;
    }

    public void setLong_open_avg_price(double long_open_avg_price) {
        this.long_open_avg_price = long_open_avg_price;
    }

    public String getDeli_long_amt() {
        return deli_long_amt;
    }

    public void setDeli_long_amt(String deli_long_amt) {
        this.deli_long_amt = deli_long_amt;
    }

    public String getOpen_short_amt() {
        return open_short_amt;
    }

    public void setOpen_short_amt(String open_short_amt) {
        this.open_short_amt = open_short_amt;
    }

    public double getLong_posi_avg_price() {
        return long_posi_avg_price;
    }

    public void setLong_posi_avg_price(double long_posi_avg_price) {
        this.long_posi_avg_price = long_posi_avg_price;
    }

    public String getCov_short_amt() {
        return cov_short_amt;
    }

    public void setCov_short_amt(String cov_short_amt) {
        this.cov_short_amt = cov_short_amt;
    }

    public String getOpen_long_amt() {
        return open_long_amt;
    }

    public void setOpen_long_amt(String open_long_amt) {
        this.open_long_amt = open_long_amt;
    }

    public String getDeli_short_froz_amt() {
        return deli_short_froz_amt;
    }

    public void setDeli_short_froz_amt(String deli_short_froz_amt) {
        this.deli_short_froz_amt = deli_short_froz_amt;
    }

    public String getMidd_open_long_amt() {
        return midd_open_long_amt;
    }

    public void setMidd_open_long_amt(String midd_open_long_amt) {
        this.midd_open_long_amt = midd_open_long_amt;
    }

    public String getMidd_open_short_amt() {
        return midd_open_short_amt;
    }

    public void setMidd_open_short_amt(String midd_open_short_amt) {
        this.midd_open_short_amt = midd_open_short_amt;
    }

    public double getLong_margin() {
        return long_margin;
    }

    public void setLong_margin(double long_margin) {
        this.long_margin = long_margin;
    }

    public String getProd_code() {
        return prod_code;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }

    public String getCov_long_amt() {
        return cov_long_amt;
    }

    public void setCov_long_amt(String cov_long_amt) {
        this.cov_long_amt = cov_long_amt;
    }

    public double getShort_open_avg_price() {
        return short_open_avg_price;
    }

    public void setShort_open_avg_price(double short_open_avg_price) {
        this.short_open_avg_price = short_open_avg_price;
    }

    public int getCurr_short_can_use() {
        return curr_short_can_use;
    }

    public void setCurr_short_can_use(int curr_short_can_use) {
        this.curr_short_can_use = curr_short_can_use;
    }
}
