/*
 * A bean of 21 fields made up of text codes, prices, fees, margins, a balance, a profit figure and
 * a matched quantity, with a getter and setter for each. clone gives a field-by-field copy through
 * Object.clone. Since every field is a String or a primitive, the copy and the original share no
 * mutable state.
 */
package com.obmelix.gold.model;

/**
 * 历史成交查询 明细
 */
public class HisDealQueryModel implements Cloneable {
    /**
     * No constructor sets these fields, so the Strings start null and the numbers start at 0.
     */
    private String acct_no;       // 账号
    private String exch_date;     // 成交（结算）日期
    private String order_no;      // 平台订单号
    private String local_order_no;// 原始平台单号
    private String exch_type;     // 成交方式
    private String market_id;     // 前端市场编号
    private String prod_code;     // 标的
    private String offset_flag;   // 开平仓标志
    private String deli_flag;     // 交割标志
    private String bs;            // 交易方向
    /**
     * The money fields are doubles, so binary rounding applies: 0.1 plus 0.2 gives
     * 0.30000000000000004, and values should be formatted before display.
     */
    private double exch_bal;       // 买卖差额
    private String match_no;      // 成交编号
    private String exch_time;     // 成交时间
    private double match_price;    // 成交价格
    /**
     * The matched quantity is an int, unlike the money fields.
     */
    private int match_amount;    // 成交数量
    private double b_exch_fare;    // 单笔手续费
    private double m_exch_fare;    // 当日手续费
    private double b_margin;       // 单笔成交保证金
    private double m_margin;       // 当日成交保证金
    private double cov_surplus;    // 新增盈亏
    private String term_type;     // 委托类型

    /**
     * The covariant return type lets callers use the copy without a cast.
     */
    @Override
    public HisDealQueryModel clone() {
        HisDealQueryModel stu = null;
        try {
            // Object.clone copies every field as it is. Because String is immutable and the rest
            // are primitives, later setters on either object leave the other unchanged; for
            // example, setMatch_price(10.5) on the copy keeps the original's price.
            stu = (HisDealQueryModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that don't implement Cloneable; this class
            // does, so for it the catch is not reached.
            e.printStackTrace();
        }
        // Returns null only when the clone call failed.
        return stu;
    }

    public String getAcct_no() {
        return acct_no;
    }

    public void setAcct_no(String acct_no) {
        this.acct_no = acct_no;
    }

    public String getExch_date() {
        return exch_date;
    }

    public void setExch_date(String exch_date) {
        this.exch_date = exch_date;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getLocal_order_no() {
        return local_order_no;
    }

    public void setLocal_order_no(String local_order_no) {
        this.local_order_no = local_order_no;
    }

    public String getExch_type() {
        return exch_type;
    }

    public void setExch_type(String exch_type) {
        this.exch_type = exch_type;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String getProd_code() {
        return prod_code;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }

    /**
     * offset_flag, deli_flag and bs are raw strings, and the class checks them against no set of
     * allowed values.
     */
    public String getOffset_flag() {
        return offset_flag;
    }

    public void setOffset_flag(String offset_flag) {
        this.offset_flag = offset_flag;
    }

    public String getDeli_flag() {
        return deli_flag;
    }

    public void setDeli_flag(String deli_flag) {
        this.deli_flag = deli_flag;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public double getExch_bal() {
        return exch_bal;
    }

    public void setExch_bal(double exch_bal) {
        this.exch_bal = exch_bal;
    }

    public String getMatch_no() {
        return match_no;
    }

    public void setMatch_no(String match_no) {
        this.match_no = match_no;
    }

    public String getExch_time() {
        return exch_time;
    }

    public void setExch_time(String exch_time) {
        this.exch_time = exch_time;
    }

    public double getMatch_price() {
        return match_price;
    }

    public void setMatch_price(double match_price) {
        this.match_price = match_price;
    }

    public int getMatch_amount() {
        return match_amount;
    }

    public void setMatch_amount(int match_amount) {
        this.match_amount = match_amount;
    }

    public double getB_exch_fare() {
        return b_exch_fare;
    }

    public void setB_exch_fare(double b_exch_fare) {
        this.b_exch_fare = b_exch_fare;
    }

    public double getM_exch_fare() {
        return m_exch_fare;
    }

    public void setM_exch_fare(double m_exch_fare) {
        this.m_exch_fare = m_exch_fare;
    }

    public double getB_margin() {
        return b_margin;
    }

    public void setB_margin(double b_margin) {
        this.b_margin = b_margin;
    }

    public double getM_margin() {
        return m_margin;
    }

    public void setM_margin(double m_margin) {
        this.m_margin = m_margin;
    }

    public double getCov_surplus() {
        return cov_surplus;
    }

    public void setCov_surplus(double cov_surplus) {
        this.cov_surplus = cov_surplus;
    }

    public String getTerm_type() {
        return term_type;
    }

    public void setTerm_type(String term_type) {
        this.term_type = term_type;
    }
}
