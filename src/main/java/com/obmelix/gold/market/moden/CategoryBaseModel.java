/*
 * Abstract base whose only contract is getName, which returns a String.
 */
package com.obmelix.gold.market.moden;

public abstract class CategoryBaseModel {
	public abstract String getName();
}
