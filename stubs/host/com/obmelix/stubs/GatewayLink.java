package com.obmelix.stubs;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.helper.ServerHosts;
import com.obmelix.protocol.jni.ConnectionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Host stand-in for the socket layer of the native protocol library, shared by the
 * LoginConnection, RoomConnection and TradeConnection stand-ins: one socket to the gateway (the
 * host setting's gateway address, see com.obmelix.stubs.gateway.GatewayServer), one JSON object a
 * line. Requests are connected and sent in call order on one network thread; what arrives is read
 * on its own thread, queued by channel ("ch": login, room or trade) and announced to the
 * ConnectionListener on the main looper (onLoginMessageComming, onVideoMessageComming,
 * onTradeMessageComming), after which the app drains the queue with dispatchSocketMessage.
 */
public final class GatewayLink {

    /** Socket-level error ids handed to onConnectError / onIOError. */
    public static final int ERR_CONNECT = -1001;
    public static final int ERR_IO = -1002;

    public static final String LOGIN = "login";
    public static final String ROOM = "room";
    public static final String TRADE = "trade";

    /** The listener told about the connection: the login listener, when it is a ConnectionListener. */
    static volatile Object connectionListener;

    private static Socket socket;
    private static Writer out;
    private static final Map<String, ConcurrentLinkedQueue<JSONObject>> queues = new ConcurrentHashMap<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "protocol-send");
        t.setDaemon(true);
        return t;
    });

    private GatewayLink() {
    }

    /** Like a native call: returns at once, the request goes out on the network thread. */
    static void sendAsync(final JSONObject req) {
        sender.execute(() -> send(req));
    }

    static synchronized boolean isClosed() {
        return socket == null || socket.isClosed();
    }

    /** Takes the next message of a channel, or null. */
    static JSONObject poll(String channel) {
        return queue(channel).poll();
    }

    /**
     * A message object of the app's protocol classes filled from a gateway message: every public
     * instance field takes the JSON value of the same name, as the native side fills them.
     */
    static <T> T toMessage(JSONObject m, Class<T> type) {
        try {
            T o = type.getDeclaredConstructor().newInstance();
            for (Field f : type.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || m.get(f.getName()) == null) {
                    continue;
                }
                f.set(o, m.getObject(f.getName(), f.getGenericType()));
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message objects of a JSON array in a gateway message. */
    static <T> List<T> toMessages(JSONObject m, String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        JSONArray a = m.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            list.add(toMessage(a.getJSONObject(i), type));
        }
        return list;
    }

    /** A gateway request built from the public fields of a message object (the reverse of toMessage). */
    static JSONObject fromMessage(String cmd, Object message) {
        JSONObject o = cmd(cmd);
        for (Field f : message.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                o.put(f.getName(), f.get(message));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    static JSONObject cmd(String name) {
        JSONObject o = new JSONObject();
        o.put("cmd", name);
        return o;
    }

    private static ConcurrentLinkedQueue<JSONObject> queue(String channel) {
        return queues.computeIfAbsent(channel, k -> new ConcurrentLinkedQueue<>());
    }

    private static synchronized void send(JSONObject req) {
        boolean connected = !isClosed();
        try {
            if (isClosed()) {
                connect();
            }
            out.write(req.toJSONString());
            out.write('\n');
            out.flush();
        } catch (IOException e) {
            closeSocket();
            final int err = connected ? ERR_IO : ERR_CONNECT;
            toConnectionListener(l -> l.onConnectError(err));
        }
    }

    private static void connect() throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(ServerHosts.getGatewayHost(), ServerHosts.getGatewayPort()), 5000);
        socket = s;
        out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> read(s, in), "protocol-read");
        reader.setDaemon(true);
        reader.start();
        toConnectionListener(ConnectionListener::onConnected);
    }

    private static void read(Socket s, BufferedReader in) {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject m = JSON.parseObject(line);
                String ch = m.getString("ch") == null ? LOGIN : m.getString("ch");
                ConcurrentLinkedQueue<JSONObject> q = queue(ch);
                q.add(m);
                final int n = q.size();
                if (ROOM.equals(ch)) {
                    toConnectionListener(l -> l.onVideoMessageComming(n));
                } else if (TRADE.equals(ch)) {
                    toConnectionListener(l -> l.onTradeMessageComming(n));
                } else {
                    toConnectionListener(l -> l.onLoginMessageComming(n));
                }
            }
        } catch (IOException e) {
            if (!s.isClosed()) {
                toConnectionListener(l -> l.onIOError(ERR_IO));
            }
        }
    }

    interface Call {
        void on(ConnectionListener l);
    }

    static void toConnectionListener(final Call call) {
        final Object l = connectionListener;
        if (l instanceof ConnectionListener) {
            new Handler(Looper.getMainLooper()).post(() -> call.on((ConnectionListener) l));
        }
    }

    /** Hands a callback to the main looper, where the native library's callbacks arrive. */
    static void toMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        out = null;
    }

    static void reset() {
        closeSocket();
        queues.clear();
        connectionListener = null;
    }
}
