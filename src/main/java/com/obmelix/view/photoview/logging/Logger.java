package com.obmelix.view.photoview.logging;

/**
 * Abstraction of logging framework. Used to wrap Android SDK's logging.
 */
public interface Logger {

	/**
	 * Both methods return whatever the wrapped logging call returns.
	 */
	public int debug(String tag, String message);

	public int info(String tag, String message);
}
