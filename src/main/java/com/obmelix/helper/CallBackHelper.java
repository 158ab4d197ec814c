/*
 * Delivers ValueCallBack and CallBack results later rather than inline. Each method wraps the call
 * in a Runnable and hands it to TaskExecutor2.postTask with the same first argument, 2, so the
 * calling method returns before the callback runs. A null callback posts nothing.
 */
package com.obmelix.helper;

import com.obmelix.base.CallBack;
import com.obmelix.base.ValueCallBack;
import com.obmelix.util.TaskExecutor2;

public class CallBackHelper {
	/**
	 * The object is captured as-is and passed to onSuccess when the task runs.
	 */
	public static void postCallBackSuccess(final ValueCallBack callBack, final Object object) {
		if (callBack != null) {
			TaskExecutor2.postTask(2, new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(object);
				}
			});
		}
	}

	public static void postCallBackError(final ValueCallBack callBack, final int status, final String message) {
		if (callBack != null) {
			TaskExecutor2.postTask(2, new Runnable() {
				@Override
				public void run() {
					callBack.onError(status, message);
				}
			});
		}
	}

	public static void postCallBackSuccess(final CallBack callBack) {
		if (callBack != null) {
			TaskExecutor2.postTask(2, new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess();
				}
			});
		}
	}

	public static void postCallBackError(final CallBack callBack, final int status, final String message) {
		if (callBack != null) {
			TaskExecutor2.postTask(2, new Runnable() {
				@Override
				public void run() {
					callBack.onError(status, message);
				}
			});
		}
	}
}
