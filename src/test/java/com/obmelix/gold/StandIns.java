package com.obmelix.gold;

import com.obmelix.helper.ServerHosts;
import com.obmelix.stubs.gateway.GatewayServer;

import standin.ApiServer;
import standin.Backend;
import standin.QuoteServer;

/**
 * The replacements of the app's servers for the tests: the HTTP back ends, the quote socket and the
 * login/room/trade gateway on loopback, started once for the test JVM, with the host setting pointed
 * at them. ApiUrls reads the setting when it loads, so call start() before the application starts
 * (from a @BeforeClass).
 */
public final class StandIns {
    public static Backend backend;
    public static ApiServer api;
    public static QuoteServer quote;
    public static GatewayServer gateway;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (backend != null) {
            return;
        }
        backend = new Backend();
        api = new ApiServer(backend);
        String host = "http://127.0.0.1:" + api.start(0);
        quote = new QuoteServer(backend);
        int quotePort = quote.start(0);
        gateway = GatewayServer.start(backend);
        System.setProperty(ServerHosts.API, host);
        System.setProperty(ServerHosts.TEAM, host + "/");
        System.setProperty(ServerHosts.CMS, host + "/");
        System.setProperty(ServerHosts.SPOT, host + "/");
        System.setProperty(ServerHosts.SPOT_TEST, host + "/");
        System.setProperty(ServerHosts.QUOTE, "127.0.0.1:" + quotePort);
        System.setProperty(ServerHosts.GATEWAY, gateway.address());
    }
}
