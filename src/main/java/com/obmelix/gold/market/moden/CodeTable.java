/*
 * Serializable record with private id, name, code and creation-time strings and no accessors; the
 * public constants hold the matching key names.
 */
package com.obmelix.gold.market.moden;

import java.io.Serializable;

public class CodeTable implements Serializable{

	public static final String ID = "_id";
	public static final String STOCK_NAME = "stockName";
	public static final String STOCK_CODE = "stockCode";
	public static final String CREATE_TIME = "createTime";

	private String id;
	private String stockName;
	private String stockCode;
	private String createTime;
}
