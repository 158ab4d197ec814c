/*
 * Stores one record as a plain mutable bean: three text fields, eighteen int counts that come in
 * long and short pairs, and four double prices, each with a getter and setter that only store or
 * return the value. clone makes a field-by-field copy, so a caller can change the copy without
 * touching the original. No method checks or links one field to another, so any consistency among
 * them is up to the code that fills the object.
 */
package com.obmelix.gold.model;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed; without it Object.clone
 * would throw CloneNotSupportedException and clone would return null.
 */
public class HisHoldModel implements Cloneable {
    private String acct_no;//资金账号
    /**
     * exch_date is kept as text and no format is checked, so comparing two dates as strings only
     * orders them correctly when both use the same fixed-width layout.
     */
    private String exch_date;    
    private String prod_code;
    private int    last_long_amt;//上日多仓
    private int    last_short_amt;//上日空仓
    private int    curr_long_amt;//今日多仓
    private int    curr_short_amt;//今日空仓
    /**
     * Setting curr_long_amt does not update curr_long_can_use or any other count. Every int starts
     * at 0, so a count that was never set reads the same as a real zero.
     */
    private int    curr_long_can_use;
    private int    curr_short_can_use;
    private int    open_long_amt;
    private int    open_short_amt;
    private int    cov_long_froz_amt;
    private int    cov_long_amt;
    private int    cov_short_froz_amt;
    private int    cov_short_amt;
    private int deli_long_froz_amt;
    private int    deli_long_amt;
    private int    deli_short_froz_amt;
    private int    deli_short_amt;
    private int    midd_open_long_amt;
    private int    midd_open_short_amt;
    /**
     * The four prices are binary doubles that default to 0.0. Sums of them can carry rounding
     * error, for example 0.1 + 0.2 gives 0.30000000000000004, so compare with a tolerance or
     * convert before doing exact money arithmetic.
     */
    private double long_open_avg_price;
    private double short_open_avg_price;
    private double long_posi_avg_price;
    private double short_posi_avg_price;
    
    
    @Override
    public HisHoldModel clone() {  
    	// o stays null unless super.clone() returns normally.
    	HisHoldModel o = null;  
        try {  
            // Object.clone copies each field directly. Since every field is a primitive or an
            // immutable String, the copy shares nothing that can change under the original.
            o = (HisHoldModel) super.clone();  
        } catch (CloneNotSupportedException e) {  
            // Because the class implements Cloneable, this branch is not reached in practice and
            // the method returns a non-null copy. If it were reached, the trace would go to
            // standard error and null would be returned.
            e.printStackTrace();  
        }  
        return o;  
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

	public String getProd_code() {
		return prod_code;
	}

	public void setProd_code(String prod_code) {
		this.prod_code = prod_code;
	}

	public int getLast_long_amt() {
		return last_long_amt;
	}

	public void setLast_long_amt(int last_long_amt) {
		this.last_long_amt = last_long_amt;
	}

	public int getLast_short_amt() {
		return last_short_amt;
	}

	public void setLast_short_amt(int last_short_amt) {
		this.last_short_amt = last_short_amt;
	}

	public int getCurr_long_amt() {
		return curr_long_amt;
	}

	public void setCurr_long_amt(int curr_long_amt) {
		this.curr_long_amt = curr_long_amt;
	}

	public int getCurr_short_amt() {
		return curr_short_amt;
	}

	public void setCurr_short_amt(int curr_short_amt) {
		this.curr_short_amt = curr_short_amt;
	}

	public int getCurr_long_can_use() {
		return curr_long_can_use;
	}

	public void setCurr_long_can_use(int curr_long_can_use) {
		this.curr_long_can_use = curr_long_can_use;
	}

	public int getCurr_short_can_use() {
		return curr_short_can_use;
	}

	public void setCurr_short_can_use(int curr_short_can_use) {
		this.curr_short_can_use = curr_short_can_use;
	}

	public int getOpen_long_amt() {
		return open_long_amt;
	}

	public void setOpen_long_amt(int open_long_amt) {
		this.open_long_amt = open_long_amt;
	}

	public int getOpen_short_amt() {
		return open_short_amt;
	}

	public void setOpen_short_amt(int open_short_amt) {
		this.open_short_amt = open_short_amt;
	}

	public int getCov_long_froz_amt() {
		return cov_long_froz_amt;
	}

	public void setCov_long_froz_amt(int cov_long_froz_amt) {
		this.cov_long_froz_amt = cov_long_froz_amt;
	}

	public int getCov_long_amt() {
		return cov_long_amt;
	}

	public void setCov_long_amt(int cov_long_amt) {
		this.cov_long_amt = cov_long_amt;
	}

	public int getCov_short_froz_amt() {
		return cov_short_froz_amt;
	}

	public void setCov_short_froz_amt(int cov_short_froz_amt) {
		this.cov_short_froz_amt = cov_short_froz_amt;
	}

	public int getCov_short_amt() {
		return cov_short_amt;
	}

	public void setCov_short_amt(int cov_short_amt) {
		this.cov_short_amt = cov_short_amt;
	}

	public int getDeli_long_froz_amt() {
		return deli_long_froz_amt;
	}

	public void setDeli_long_froz_amt(int deli_long_froz_amt) {
		this.deli_long_froz_amt = deli_long_froz_amt;
	}

	public int getDeli_long_amt() {
		return deli_long_amt;
	}

	public void setDeli_long_amt(int deli_long_amt) {
		this.deli_long_amt = deli_long_amt;
	}

	public int getDeli_short_froz_amt() {
		return deli_short_froz_amt;
	}

	public void setDeli_short_froz_amt(int deli_short_froz_amt) {
		this.deli_short_froz_amt = deli_short_froz_amt;
	}

	public int getDeli_short_amt() {
		return deli_short_amt;
	}

	public void setDeli_short_amt(int deli_short_amt) {
		this.deli_short_amt = deli_short_amt;
	}

	public int getMidd_open_long_amt() {
		return midd_open_long_amt;
	}

	public void setMidd_open_long_amt(int midd_open_long_amt) {
		this.midd_open_long_amt = midd_open_long_amt;
	}

	public int getMidd_open_short_amt() {
		return midd_open_short_amt;
	}

	public void setMidd_open_short_amt(int midd_open_short_amt) {
		this.midd_open_short_amt = midd_open_short_amt;
	}

	public double getLong_open_avg_price() {
		return long_open_avg_price;
	}

	public void setLong_open_avg_price(double long_open_avg_price) {
		this.long_open_avg_price = long_open_avg_price;
	}

	public double getShort_open_avg_price() {
		return short_open_avg_price;
	}

	public void setShort_open_avg_price(double short_open_avg_price) {
		this.short_open_avg_price = short_open_avg_price;
	}

	public double getLong_posi_avg_price() {
		return long_posi_avg_price;
	}

	public void setLong_posi_avg_price(double long_posi_avg_price) {
		this.long_posi_avg_price = long_posi_avg_price;
	}

	public double getShort_posi_avg_price() {
		return short_posi_avg_price;
	}

	public void setShort_posi_avg_price(double short_posi_avg_price) {
		this.short_posi_avg_price = short_posi_avg_price;
	}
    
    
}
