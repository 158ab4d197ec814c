/*
 * Holds one row of a historical order query, with one private field per column and its meaning
 * noted beside it. Quantities are int, prices and money amounts are double, and dates, times,
 * flags, codes and messages are kept as text with no parsing or checks. Order entry and
 * cancellation each have their own channel and time pair, so one row carries both.
 */
package com.obmelix.gold.model;

/**
 * 历史委托查询 明细 (一行委托记录的各列)
 */
public class HisEntrustModel {
    private String acct_no;       // 账号
    private String exch_date;     // 委托日期
    private String order_no;      // 平台订单号
    private String client_serial_no;// 客户端流水号
    private String local_order_no;// 原始平台单号
    private String exch_type;     // 交易方式
    private String market_id;     // 前端市场编号
    private String prod_code;     // 标的
    /**
     * Double amounts read as 0.0 when never set, so a missing price or fee looks the same as zero.
     */
    private double entr_price;    // 委托价格
    /**
     * Int counts read as 0 when unset, and nothing here ties the remaining count to the ordered
     * count.
     */
    private int entr_amount;      // 委托数量
    private int remain_amount;    // 剩余数量
    /**
     * Flags and the trade direction are stored as the codes received; this class gives them no
     * meaning and does not validate them.
     */
    private String offset_flag;   // 开平仓标志
    private String deli_flag;     // 交割标志
    private String bs;            // 交易方向
    private double exch_bal;      // 买卖差额
    private double froz_margin;   // 冻结保证金
    private double exch_fare;     // 手续费
    private String cov_type;      // 平仓方式
    private String src_match_no;  // 原成交编号
    private String entr_stat;     // 委托状态
    private String cancel_flag;   // 撤单标志
    private String e_term_type;   // 委托渠道
    private String e_exch_time;   // 委托时间
    private String c_term_type;   // 撤单渠道
    /**
     * The cancellation channel and time stay null until set, independent of the entry pair above.
     */
    private String c_exch_time;   // 撤单时间
    private String rsp_msg;       // 应答信息

    public void setAcct_no(String acct_no) {
        this.acct_no = acct_no;
    }

    /**
     * Returns the date text exactly as set; no date parsing or formatting happens here.
     */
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

    public String getClient_serial_no() {
        return client_serial_no;
    }

    public void setClient_serial_no(String client_serial_no) {
        this.client_serial_no = client_serial_no;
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

    public double getEntr_price() {
        return entr_price;
    }

    public void setEntr_price(double entr_price) {
        this.entr_price = entr_price;
    }

    public int getEntr_amount() {
        return entr_amount;
    }

    public void setEntr_amount(int entr_amount) {
        this.entr_amount = entr_amount;
    }

    public int getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(int remain_amount) {
        this.remain_amount = remain_amount;
    }

    public String getOffset_flag() {
        return offset_flag;
    }

    public void setOffset_flag(String offset_flag) {
        this.offset_flag = offset_flag;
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

    public void setExch_bal(double exch_bal) {
        this.exch_bal = exch_bal;
    }

    public void setFroz_margin(double froz_margin) {
        this.froz_margin = froz_margin;
    }

    public void setExch_fare(double exch_fare) {
        this.exch_fare = exch_fare;
    }

    public void setCov_type(String cov_type) {
        this.cov_type = cov_type;
    }

    public void setSrc_match_no(String src_match_no) {
        this.src_match_no = src_match_no;
    }

    public String getEntr_stat() {
        return entr_stat;
    }

    /**
     * The status is held as text, so any check on it compares strings rather than numbers.
     */
    public void setEntr_stat(String entr_stat) {
        this.entr_stat = entr_stat;
    }

    public String getCancel_flag() {
        return cancel_flag;
    }

    public void setCancel_flag(String cancel_flag) {
        this.cancel_flag = cancel_flag;
    }

    public String getE_term_type() {
        return e_term_type;
    }

    public void setE_term_type(String e_term_type) {
        this.e_term_type = e_term_type;
    }

    public String getE_exch_time() {
        return e_exch_time;
    }

    public void setE_exch_time(String e_exch_time) {
        this.e_exch_time = e_exch_time;
    }

    public String getC_term_type() {
        return c_term_type;
    }

    public void setC_term_type(String c_term_type) {
        this.c_term_type = c_term_type;
    }

    public String getC_exch_time() {
        return c_exch_time;
    }

    public void setC_exch_time(String c_exch_time) {
        this.c_exch_time = c_exch_time;
    }

    public String getRsp_msg() {
        return rsp_msg;
    }

    public void setRsp_msg(String rsp_msg) {
        this.rsp_msg = rsp_msg;
    }
}
