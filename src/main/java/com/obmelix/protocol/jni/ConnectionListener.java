package com.obmelix.protocol.jni;

/**
 * Connection state of the gateway socket. The *Comming callbacks only say that messages are
 * queued; the receiver drains them with the matching dispatchSocketMessage.
 */
public interface ConnectionListener {

	public void onConnected();

	public void onConnectError(int errCode);

	public void onIOError(int errCode);

	public void onLoginMessageComming(int msgCnt);

	public void onVideoMessageComming(int msgCnt);

	public default void onTradeMessageComming(int msgCnt) {
	}
}
