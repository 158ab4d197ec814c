package com.obmelix.view.photoview.logging;

/**
 * Provides access to a shared Logger object.
 */
public final class LogManager {
	/**
	 * Single shared logger: the field is private and has no setter, so it is always this Logcat
	 * one.
	 */
	private static Logger instance = new LogcatLogger();

	public static Logger getInstance() {
		return instance;
	}
}
