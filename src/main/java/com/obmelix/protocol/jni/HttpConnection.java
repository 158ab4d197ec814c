package com.obmelix.protocol.jni;

public class HttpConnection {

	/**
	 * The api host currently in use, chosen by the native side from its host list.
	 */
	public static native String GetHttpApiHost();

	/**
	 * Reports a url whose api host failed, so the native side can move to another host.
	 */
	public static native void ReportHttpApiFailed(String url);
}
