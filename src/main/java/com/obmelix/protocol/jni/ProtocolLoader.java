package com.obmelix.protocol.jni;

/**
 * Loads the native protocol library once; LoginConnection, RoomConnection, TradeConnection and
 * HttpConnection need it before their first call.
 */
public class ProtocolLoader {

	private static boolean loaded = false;

	public static synchronized void load() {
		if (!loaded) {
			System.loadLibrary("protocol");
			loaded = true;
		}
	}
}
