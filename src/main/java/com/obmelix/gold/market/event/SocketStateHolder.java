/*
 * Carries one SocketClient.SocketState fixed at construction and exposed by getState, with no
 * setter.
 */
package com.obmelix.gold.market.event;

import com.obmelix.gold.market.netSocket.SocketClient;

public class SocketStateHolder {
    SocketClient.SocketState state;

    public SocketStateHolder(SocketClient.SocketState state) {
        this.state=state;
    }

    public SocketClient.SocketState getState() {
        return state;
    }
}
