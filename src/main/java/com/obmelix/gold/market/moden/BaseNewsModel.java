/*
 * Abstract contract for news items: subclasses supply the title, image URL, detail URL, source,
 * date and id as strings.
 */
package com.obmelix.gold.market.moden;

public abstract class BaseNewsModel {
	public abstract String getTitle();
	public abstract String getImgUrl();
	public abstract String getDetailUrl();
	public abstract String getSource();
	public abstract String getDate();
	public abstract String getNewsId();
	
}
