/*
 * Keeps the shared SocketClient running while the app runs it as a started service. On creation it
 * wires the client to a call interface built by QuoteConfig, listens for connectivity and
 * screen-on broadcasts, and subscribes to the main-thread event bus. Broadcasts drive reconnects
 * and shutdowns by writing the client's state before calling tryReLink or shutDown. The first
 * SocketStateHolder event in state OK starts a single request for the class dictionary file and
 * the market info, and then the service leaves the bus. Log text that arrives through the handler
 * is written to disk, and onDestroy tears all of this down.
 */
package com.obmelix.gold.market.netSocket.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenratra.library.util.HandlerTimer;
import com.zenratra.library.util.Logger;
import com.zenratra.library.util.NetworkUtil;
import com.zenratra.library.util.StringUtils;
import com.zenratra.library.util.ToastUtils;
import com.obmelix.gold.R;
import com.obmelix.gold.market.category.QuoteConfig;
import com.obmelix.gold.market.data.InvestNurseLog;
import com.obmelix.gold.market.event.MainThreadBus;
import com.obmelix.gold.market.event.SocketStateHolder;
import com.obmelix.gold.market.netSocket.SocketClient;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class SocketService extends Service {
    /**
     * Receives the messages posted by the call interface it is handed to. A message with what
     * 0x8001 sends its string to the XML log writer and 0x8002 sends it to the text log writer;
     * other codes and null payloads are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0x8001:
                    if(msg.obj!=null)
                        InvestNurseLog.writeAndroidXml((String) msg.obj);
                    break;
                case 0x8002:
                    if(msg.obj!=null)
                        InvestNurseLog.writeAndroidTxt((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Singleton client. onDestroy sets it to null, which is why the receiver and onStartCommand
     * check it first.
     */
    private SocketClient client;
    private DllCallInterface callInterface;
    //定义监听网络变化的广播接收者
    private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isNetState = NetworkUtil.isNetworkAvailable();
            if(StringUtils.isEqual(action,ConnectivityManager.CONNECTIVITY_ACTION)){
                if(isNetState){
                    // The network is back: a client that is not already OK is marked NO_LINK
                    // before tryReLink is called.
                    if(client != null&&client.state!=SocketClient.SocketState.OK){
                        client.state = SocketClient.SocketState.NO_LINK;
                        client.tryReLink();
                    }
                }else{
                    // The network is lost: the user is told, then the client is marked NO_NETWORK
                    // and shut down.
                    ToastUtils.showToast(R.string.no_network);
                    if(client != null){
                        client.state = SocketClient.SocketState.NO_NETWORK;
                        client.shutDown();
                    }
                }
            }else if(StringUtils.isEqual(action,Intent.ACTION_SCREEN_ON)){
                // A screen-on broadcast only retries a dropped link when the network is up, and
                // unlike the connectivity branch it leaves the state unchanged.
                if(isNetState){
                    if(client != null&&client.state!=SocketClient.SocketState.OK){
                        client.tryReLink();
                    }
                }
            }
        }
    };
    private Bus bus;

    private HandlerTimer myTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        client= SocketClient.getInstance();
        // The service's handler is passed in here so log messages from the call interface reach
        // handleMessage; onDestroy removes it again.
        callInterface= QuoteConfig.initDllCall(handler);
        client.setDllCall(callInterface);
        bus=MainThreadBus.getInstance();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectivityChanged, filter);
        myTimer = new HandlerTimer(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        });
        myTimer.schedule(60000L, 60000L);

        // Otto reports registration problems with IllegalArgumentException; here the error is only
        // printed and creation goes on.
        try {
            bus.register(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logInfoWithTag("SocketService","启动服务");
        // Re-initialises only when client is null; a repeated start with a live client only logs.
        if(!(client!=null)){
            client= SocketClient.getInstance();
            callInterface= QuoteConfig.initDllCall(handler);
            client.setDllCall(callInterface);
        }
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first, so no broadcast reaches the client while it is being
        // destroyed. The handler is removed before the call interface is destroyed.
        unregisterReceiver(mConnectivityChanged);
        client.onDestroy();
        client=null;
        callInterface.removeHandler(handler);//移除消息handler
        callInterface.onDestroy();
        myTimer.stop();
        // netWorkConnected may already have unregistered the service, and then Otto throws
        // IllegalArgumentException; catching it lets super.onDestroy still run.
        try {
            bus.unregister(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe
    public void netWorkConnected(SocketStateHolder holder){
        // Only the OK state acts here; any other state is ignored and the service stays
        // subscribed.
        if(holder.getState()== SocketClient.SocketState.OK){
            // Both requests run on a new thread, off the thread the bus delivers on.
            new Thread(){
                public void run() {
                    callInterface.typeFileAsk("classdictm.xml",0x8000);//classdictm.xml
                    callInterface.typeMarketInfoAsk();
                };
            }.start();
            // Unsubscribing makes the dictionary and market-info requests happen once per service
            // creation; later OK events are not received.
            bus.unregister(this);
        }
    }
}
