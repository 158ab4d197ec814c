/*
 * Broadcasts connectivity changes to registered listeners. The singleton's constructor registers
 * one receiver on the application context for CONNECTIVITY_ACTION. The receiver ignores its first
 * broadcast, then on each later one reads the network type through NetworkUtil and passes it to
 * every listener. Listeners live in a static list guarded by synchronizing on that list, and
 * addListener skips duplicates.
 */
package com.obmelix.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorvaro.BaseApplication;
import com.obmelix.util.Logger;
import com.zenratra.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {
	private final static String			TAG					= NetworkMonitor.class.getSimpleName();

	private Context						context;
	private static NetworkMonitor		instance;

	private static BroadcastReceiver	receiver;

	/**
	 * Set true by the first broadcast and never reset.
	 */
	private static boolean				receiverRegistered	= false;

	public interface NetworkChangeListener2 {
		public void onNetworkChange(int type);
	}

	private static List<NetworkChangeListener2>	listeners	= new ArrayList<NetworkChangeListener2>();

	private NetworkMonitor(Context c) {
		context = c;
		registerNetworkReceiver(c);
	}

	public static NetworkMonitor getInstance() {
		if (instance == null) {
			synchronized (NetworkMonitor.class) {
				if (instance == null) {
					instance = new NetworkMonitor(BaseApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public void addListener(NetworkChangeListener2 li) {
		synchronized (listeners) {
			if (!listeners.contains(li)) {
				listeners.add(li);
			}
		}
	}

	public void removeListener(NetworkChangeListener2 li) {
		synchronized (listeners) {
			listeners.remove(li);
		}
	}

	/**
	 * 网络状态
	 */
	public int getNetworkType() {

		// Reads the current type on demand, independent of the receiver.
		int netType = NetworkUtil.getNetworkType(context);

		return netType;
	}

	/**
	 * 开启网络状态监听
	 */
	private static void registerNetworkReceiver(Context context1) {
		try {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// 过滤掉第一次监听，因为一开始就会监听到一次网络状态的改变
					if (!receiverRegistered) {
						receiverRegistered = true;
					} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
						int netType = NetworkUtil.getNetworkType(context);
						// The try wraps the whole loop, so an exception from one listener is
						// logged and the listeners after it miss that change.
						try {
							synchronized (listeners) {
								for (int i = 0; i < listeners.size(); i++) {
									listeners.get(i).onNetworkChange(netType);
								}
							}
						} catch (Exception e) {
							Logger.error(TAG, e.toString());
						}
					}
				}
			};

			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			context1.registerReceiver(receiver, filter);// 注册网络监听广播
		} catch (Exception e) {
			// A failed registration is only printed; the monitor is still returned but never
			// receives updates.
			e.printStackTrace();
		}
	}
}
