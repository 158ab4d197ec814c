/*
 * Starts a JDK HttpServer on a free loopback port that records the request query and answers with
 * fixed JSON. It sends a GET with one parameter through RequestParams and polls the main looper
 * until the callback stores a BaseModel. It then checks the parsed msg, the query string the
 * server saw, and that requestSuccess ran on the main looper's thread.
 */
package com.obmelix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmelix.model.BaseModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** A GET built with RequestParams goes over HTTP and its parsed reply reaches the HttpCallBack on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsHttpTest {
    @Test
    public void getRequestDeliversParsedModel() throws Exception {
        final AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                query.set(exchange.getRequestURI().getQuery());
                byte[] body = "{\"code\":0,\"msg\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                // Uses the exact byte length rather than the character count, because the reply
                // holds UTF-8 Chinese text.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        final AtomicReference<BaseModel> result = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
            new RequestParams(RequestParams.GET, url).params("uid", 7).model(BaseModel.class).call(new HttpCallBack() {
                @Override
                public void requestSuccess(String task, BaseModel bm) {
                    // The thread is recorded here and compared with the main looper's thread at
                    // the end.
                    thread.set(Thread.currentThread());
                    result.set(bm);
                }

                @Override
                public void requestException(String task, int code, BaseModel bm) {
                }

                @Override
                public void requestError(String task, int code) {
                }
            });
            // The callback is posted to the main looper, so the looper is idled on each pass;
            // after 10 s the loop stops and assertNotNull fails.
            long deadline = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally so the port is released even if the wait throws.
            server.stop(0);
        }
        assertNotNull(result.get());
        assertEquals("成功", result.get().msg);
        assertEquals("uid=7", query.get());
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
    }
}
