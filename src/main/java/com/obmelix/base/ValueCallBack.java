/*
 * Result callback whose success carries a single Object value.
 */
package com.obmelix.base;

public interface ValueCallBack{

	void onSuccess(Object jsonString);

	void onError(int type, String tips);

}
