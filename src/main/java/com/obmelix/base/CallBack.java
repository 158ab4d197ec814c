/*
 * Result callback: success, or failure with an integer type and message.
 */
package com.obmelix.base;

public interface CallBack{
	void onSuccess();
	
	void onError(int type, String message);
}
