/*
 * Singleton that, after init, receives connectivity broadcasts and passes the current network type
 * to registered listeners. init creates the instance and registers the receiver on the given
 * context, and getInstance throws until then. The listener list and the receiver are static, and
 * adding, removing and dispatching all lock on that list.
 */
package com.obmelix.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obmelix.util.LogUtil;
import com.zenratra.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkHelper {
    private static final String TAG = NetworkHelper.class.getSimpleName();
    private static NetworkHelper instance;
    /**
     * Shared by addListener, removeListener and the receiver, and every access locks on this list
     * object.
     */
    private static List<NetworkStateListener> mListener = new ArrayList<>();
    private static BroadcastReceiver connectivityBroadcastReceiver;
    /**
     * Set by the first broadcast and never cleared, so only the first delivery in the process is
     * skipped. Registering for this sticky action delivers the current state at once, which is not
     * a change.
     */
    private static boolean mFirstReceive;//是否第一次收到广播
    private Context mContext;

    private NetworkHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call creates the instance and registers the receiver; later calls, even with
     * another context, do nothing.
     */
    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new NetworkHelper(context);
            registerConnectivityReceiver(context);
        }
    }

    public static NetworkHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * 增加监听器
     *
     * @param listener
     */
    public void addListener(NetworkStateListener listener) {
        synchronized (mListener) {
            // Duplicates are ignored, so a listener registered twice is still called once per
            // change.
            if (!mListener.contains(listener)) {
                mListener.add(listener);
            }
        }
    }

    public void removeListener(NetworkStateListener listener) {
        synchronized (mListener) {
            mListener.remove(listener);
        }
    }

    /**
     * Returns the int type from NetworkUtil rather than a yes/no flag.
     */
    public int hasDataConnection() {
        return NetworkUtil.getNetworkType(mContext);
    }

    private static void registerConnectivityReceiver(Context context) {
        try {
            connectivityBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //第一次收到的广播不处理
                    if (!mFirstReceive) {
                        mFirstReceive = true;
                    } else {
                        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                            int network = NetworkUtil.getNetworkType(context);
                            try {
                                synchronized (mListener) {
                                    NetworkStateListener listener;
                                    for (int i = 0; i < mListener.size(); i++) {
                                        listener = mListener.get(i);
                                        listener.onNetworkChange(network);
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, e.toString());
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(connectivityBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterConnectivityReceiver() {
        try {
            // A failure, such as the receiver not being registered, is only printed. The instance
            // is kept, so a later init will not register again.
            mContext.unregisterReceiver(connectivityBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听网络状态
     */
    public interface NetworkStateListener {
        public void onNetworkChange(int network);
    }
}
