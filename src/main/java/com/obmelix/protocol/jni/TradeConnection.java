package com.obmelix.protocol.jni;

public class TradeConnection {

	public native static void setTradeListener(Object listener);

	public native static void inOutMarket(int marketId);

	/**
	 * Request type, session id and body are separate arguments, with the body passed as a String.
	 */
	public native static void sendRequest(int requestType, String sessionId,String requestBody);

	public native static void dispatchSocketMessage(int timeout);
}
