package com.obmelix.gold.market.moden;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * SparseArray keyed by int and marked Serializable.
 */
public class InterestData<T> extends SparseArray<T> implements Serializable {

	/**
	 * A fixed serialVersionUID, so changing the class does not change the serialized id.
	 */
	private static final long serialVersionUID = -1L;
}
