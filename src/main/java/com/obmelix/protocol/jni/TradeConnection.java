package com.obmelix.protocol.jni;

public class TradeConnection {

	public native static void setTradeListener(Object listener);

	public native static void inOutMarket(int marketId);

	/**
	 * Request type, body and token are separate arguments, with the body passed as a String.
	 */
	public native static void sendRequest(int requestType, String requestBody,String requestToken);

	public native static void dispatchSocketMessage(int timeout);
}
