/*
 * Callbacks for market notifications and trade responses as strings, and acks by sequence number.
 */
package com.obmelix.protocol.jni;

public interface TradeListener {

	public void onTradeMarketNotify(String notifyMessage);

	public void onTradeResponse(String response);

	public void onTradeAck(int sequence);
}
