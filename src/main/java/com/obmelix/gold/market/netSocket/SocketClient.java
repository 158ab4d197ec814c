/*
 * Keeps one TCP connection to a quote server open and rebuilds it when it fails. A fresh thread
 * pool runs connectRunnable, which reports success or failure to the Handler; on success
 * socketConnected starts receiveRunnable, which passes the socket stream to the listener in a
 * loop, and checkAliveRunnable, which asks the listener to probe the link every 15 seconds.
 * Outgoing bytes go through sendNetAsk, one task per write. The shared state field gates all of
 * this: sending and receiving run only while it is OK, and shutDown sets it to WAIT, which makes
 * tryReLink do nothing until another state is set.
 */
package com.obmelix.gold.market.netSocket;

import android.os.Handler;
import android.os.Message;

import com.zenratra.library.util.Logger;
import com.zenratra.library.util.NetworkUtil;
import com.obmelix.gold.market.event.MainThreadBus;
import com.obmelix.gold.market.event.SocketStateHolder;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.ISocketListener;
import com.obmelix.helper.NetworkMonitor;
import com.obmelix.helper.ServerHosts;
import com.squareup.otto.Bus;

import exception.ReceiveException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * TCP Socket client
 */
public class SocketClient implements NetworkMonitor.NetworkChangeListener2 {
    private static SocketClient instance;

    private ThreadPoolExecutor executorService;

    /**
     * Static, so retryLink changes the target for every later connect; connectRunnable reads ip
     * and port at each attempt.
     */
    private static String ip = ServerHosts.getQuoteHost();
    private static int port = ServerHosts.getQuotePort();

    private ISocketListener dllCall;

    private Bus bus = MainThreadBus.getInstance();

    /**
     * Null before the first connect and after shutDown; each task checks it before use, and
     * checkAliveRunnable treats null as a dropped link.
     */
    private WeakReference<Socket> mSocket;

    /**
     * Strong reference that keeps the connected socket reachable while mSocket refers to it
     */
    private Socket heldSocket;

    private SendAskRunnable sendAskRunnable;

    /**
     * Set once checkAlive has been asked to probe and cleared by clearKeepAlive; if still set at
     * the next 15-second check, checkAliveRunnable reconnects.
     */
    private boolean sendKeepAlive = false;

    /**
     *  time of the last received data
     */
    protected long lastRecvTime;

    public void clearKeepAlive() {
        sendKeepAlive = false;
    }

    /**
     * checkAliveRunnable probes only when this timestamp is at least 15 seconds old; it starts at
     * 0, so the first check probes at once unless this ran first.
     */
    public void updateLastRecvTime() {
        lastRecvTime = System.currentTimeMillis();
    }

    /**
     * Lazily creates the shared client, re-checking inside the class lock; onDestroy resets it so
     * the next call builds a new one.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * Setting NO_LINK first matters: after shutDown the state is WAIT, and tryReLink would then do
     * nothing.
     */
    public void retryLink(String ip, int port) {
        SocketClient.ip = ip;
        SocketClient.port = port;
        state = SocketState.NO_LINK;
        tryReLink();
    }

    public void setDllCall(DllCallInterface dllCall) {
        this.dllCall = dllCall;
    }

    /**
     * Field initializers run first, and the handler field uses Handler's no-argument constructor,
     * so the client must be created on a thread with a Looper.
     */
    public SocketClient() {
        bus.register(this);
        NetworkMonitor.getInstance().addListener(this);
    }

    /**
     * Each link builds a new pool because shutDown ends the old one for good. With no core threads
     * and a SynchronousQueue, every task gets its own thread at once, so the blocking receive loop
     * never holds up a send; tasks rejected after shutdown are dropped by DiscardPolicy.
     */
    private synchronized void link() {
        executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        executorService.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        executorService.execute(connectRunnable);
    }

    /**
     * Unregisters from the event bus and shuts the connection down
     */
    public void onDestroy() {
        // Clearing the static reference lets getInstance build a fresh client later.
        if (instance != null) {
            instance = null;
        }
        // An unregister failure is only printed so the socket is still shut down.
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.shutDown();
    }

    /**
     * Leaves state WAIT, which ends the receive loop and blocks tryReLink; queued liveness checks
     * and delayed retries are removed so they cannot reopen the link afterwards.
     */
    public synchronized void shutDown() {
        state = SocketState.WAIT;
        clearKeepAlive();
        handler.removeCallbacks(checkAliveRunnable);
        handler.removeMessages(SocketState.NO_LINK.getValue());
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        if (mSocket != null) {
            try {
                Socket s = mSocket.get();
                if (s != null && !s.isClosed()) {
                    try {
                        s.shutdownInput();
                        s.shutdownOutput();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    s.close();
                }
                // Both references are dropped even when the socket was already closed, so later
                // tasks find no socket.
                mSocket = null;
                heldSocket = null;
            } catch (NullPointerException | IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Bytes are dropped without notice unless the link is OK; each call gets its own runnable, so
     * concurrent sends keep separate data.
     */
    public synchronized void sendNetAsk(byte[] data) {
        if (state == SocketState.OK && executorService != null) {
            sendAskRunnable = new SendAskRunnable();
            sendAskRunnable.setData(data);
            executorService.submit(sendAskRunnable);
        }
    }

    Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtil.isNetworkAvailable()) {
                Socket socket = null;
                try {
                    socket = new Socket();
                    socket.setTrafficClass(20);
                    socket.setOOBInline(true);
                    socket.setReuseAddress(true);
                    socket.setKeepAlive(true);
                    socket.setSoTimeout(1000 * 10);
                    socket.setReceiveBufferSize(80 * 1024);
                    socket.setSendBufferSize(1024 * 10);
                    // Blocks up to 30 seconds to connect; the 10-second SO_TIMEOUT set above
                    // governs later reads, which is how receiveRunnable can see a
                    // SocketTimeoutException.
                    socket.connect(new InetSocketAddress(ip, port), 1000 * 30);
                    socket.setTcpNoDelay(true);
                    // The strong reference keeps the socket alive while tasks read it through the
                    // weak one.
                    heldSocket = socket;
                    mSocket = new WeakReference<>(socket);
                    // Results go through the handler so socketConnected and the retry path run on
                    // its thread; message 2 matches SocketState.OK.
                    handler.sendEmptyMessage(SocketState.OK.getValue());

                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                    // A failed connect, like no network below, retries after 5 seconds via a
                    // NO_LINK (0) message.
                    handler.sendEmptyMessageDelayed(SocketState.NO_LINK.getValue(), 1000 * 5);
                }
            } else {
                handler.sendEmptyMessageDelayed(SocketState.NO_LINK.getValue(), 1000 * 5);
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Setting FAIL first is needed because shutDown left the state at WAIT, which
                // tryReLink would ignore.
                case 0:
                    state = SocketState.FAIL;
                    tryReLink();
                    break;

                case 2:
                    try {
                        socketConnected(new SocketStateHolder(SocketState.OK));
                    } catch (RejectedExecutionException ignored) {
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing unless the pool is still running, so a result arriving after shutDown is
     * ignored; state must be OK before the receive task starts, or its loop exits at once.
     */
    public void socketConnected(SocketStateHolder event) {
        if (event.getState() == SocketState.OK) {
            if (executorService != null && !executorService.isShutdown()
                    && receiveRunnable != null && checkAliveRunnable != null) {
                state = SocketState.OK;
                executorService.execute(receiveRunnable);
                executorService.execute(checkAliveRunnable);

                // Cancels any retry still queued from an earlier failed attempt.
                handler.removeMessages(SocketState.NO_LINK.getValue());
                bus.post(new SocketStateHolder(SocketState.OK));
                Logger.logInfo("socket 启动成功");
            }
        }
    }

    public enum SocketState {
        NO_LINK(0), LINKING(1), OK(2), RECONN_OK(3), CLOSE(4), FAIL(5),NO_NETWORK(6), WAIT(7);
        private int value;

        SocketState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public SocketState state = SocketState.NO_LINK;

    /**
     * Callers wanting a retry after shutDown must set another state first, as retryLink and the
     * handler do; a full teardown precedes each new pool and socket.
     */
    public synchronized void tryReLink() {
        if (state != SocketState.WAIT) {
            shutDown();
            link();
            Logger.logInfoWithTag("Socket","重连");
        }
    }

    class SendAskRunnable implements Runnable {
        private byte[] data;

        public void setData(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            Socket s;
            DataOutputStream dout = null;
            try {
                // Writes are skipped, not queued, when the socket is gone or closed or the state
                // has left OK.
                if (data != null && mSocket != null) {
                    s = mSocket.get();
                    if (state != SocketState.OK || s == null || s.isClosed() || s.isOutputShutdown()) {
                        return;
                    }
                    // The wrapper is flushed but never closed, since closing a socket's output
                    // stream closes the socket itself.
                    dout = new DataOutputStream(s.getOutputStream());
                    dout.write(data);
                }
            } catch (IOException e) {
                // A write error is only printed and does not trigger a reconnect here.
                e.printStackTrace();
            } finally {
                if (dout != null) {
                    try {
                        dout.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    public static final int DLL_RET_SUCCESS = 0;
    ///DLL初始化失败
    public static final int DLL_RET_INITIALFAIL = 1;
    ///DLL已初始化
    public static final int DLL_RET_INITIAL = 2;
    ///DLL已停止
    public static final int DLL_RET_STOP = 3;
    ///参数错误
    public static final int DLL_RET_PARAMERR = 4;

    /**
     * receive net work data buffer
     */
    Runnable receiveRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (mSocket != null) {
                    Socket s = mSocket.get();
                    if (s != null) {
                        // Each pass gives the listener the whole input stream and leaves reading
                        // to it; the loop ends once state leaves OK, as when shutDown sets WAIT.
                        while (state == SocketState.OK) {
                            if (s != null && !s.isClosed() && !s.isInputShutdown() && dllCall != null) {
                                InputStream is = s.getInputStream();
                                dllCall.receiveData(is);
                            }
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                // A timeout forces a reconnect; this catch must precede the IOException one, since
                // SocketTimeoutException is a subclass of it.
                tryReLink();
            } catch (ReceiveException | IOException | NullPointerException | OutOfMemoryError e) {
                e.printStackTrace();
                if (dllCall != null) {
                    // Other failures do not reconnect here; the listener gets code -1 with no
                    // payload.
                    dllCall.sendMessage((short) -1, null);
                }
            }
        }
    };

    /**
     * First run on a pool thread by socketConnected, then reposted on the handler every 15
     * seconds.
     */
    Runnable checkAliveRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSocket == null) {
                tryReLink();
                return;
            }

            Socket s = mSocket.get();
            if (s == null) {
                tryReLink();
                return;
            }
            // Integer division in the check below: 14,999 ms gives 14 and counts as recent, 15,000
            // gives 15 and triggers a probe; an unanswered probe leads to a reconnect 15 seconds
            // later.
            if (!sendKeepAlive) {
                // 检查在15S内是否有网络通信
                if ((System.currentTimeMillis() - lastRecvTime) / 1000 >= 15) {
                    if (dllCall != null) {
                        dllCall.checkAlive();
                        sendKeepAlive = true;
                    }
                } else {
                    Logger.logInfo("网络通讯中");
                }
                // Only this branch reschedules; the reconnect paths call shutDown, which removes
                // the pending check, and socketConnected starts a new chain.
                handler.postDelayed(checkAliveRunnable, 15 * 1000);
            } else {
                tryReLink();
            }
        }
    };

    @Override
    public void onNetworkChange(int state) {
        // Only marks the link as down so a later tryReLink can pass the WAIT check; the parameter
        // shadows the field, hence the qualified name.
        if (state == 0) {
            SocketClient.this.state = SocketState.NO_LINK;
        }
    }
}
