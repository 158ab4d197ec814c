/*
 * Lazily created singleton that registers one connectivity broadcast receiver on the application
 * context when it is built, and passes each change on to registered listeners. The network type
 * comes from NetworkUtil and is read once per broadcast. The listener list and the first-event
 * flag are static and shared by the receiver and the instance methods, and the list is guarded by
 * locking on itself.
 */
package com.obmelix.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorvaro.JJCJApplication;
import com.obmelix.util.Logger;
import com.zenratra.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeHelper {
	private static NetworkChangeHelper instance;
	private static BroadcastReceiver receiver; 

	/**
	 * Set by the first broadcast received, which is otherwise ignored. It never resets, so only
	 * one event per process is skipped.
	 */
	private static boolean firstEventSkipped;
	
	private static final String TAG = NetworkChangeHelper.class.getSimpleName();

	private static List<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

	private Context context;
	
	private NetworkChangeHelper(Context context) {
		this.context = context;
		registerReceiver(context);
	}

	public static NetworkChangeHelper getInstance() 
	{
		if (instance == null) 
		{
			synchronized (NetworkChangeHelper.class) 
			{
				if (instance == null) 
				{
					instance = new NetworkChangeHelper(JJCJApplication.getInstance());
				}
			}
		}
		return instance;
	}
	
	/**
	 * Ignores a listener already in the list, so adding it twice still gives one call per event.
	 */
	public void addListener(NetworkChangeListener listener) {
		synchronized (listeners) 
		{
			if (!listeners.contains(listener)) 
			{
				listeners.add(listener);
			}
		}
	}

	public void removeListener(NetworkChangeListener listener) {
		synchronized (listeners) 
		{
			listeners.remove(listener);
		}
	}
	
	public int getNetworkType()
	{
		return NetworkUtil.getNetworkType(context);
	}

	/**
	 * Any exception from creating or registering the receiver is caught and printed, so
	 * construction still completes.
	 */
	private static void registerReceiver(Context context) {
        try
        {
            receiver = new BroadcastReceiver()
            {
                public void onReceive(Context context, Intent intent)
                {
                	if (!firstEventSkipped) 
                	{
                		firstEventSkipped = true;
                	} 
                	else 
        			{
                		String action = intent.getAction();
                        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) 
                        {
                        	// Read once per broadcast, so every listener gets the same value for
                        	// one event.
                        	int networkType = NetworkUtil.getNetworkType(context);
                        	// An exception thrown by one listener is logged and ends delivery for
                        	// that event, so listeners after it in the list are not called.
                        	try
                        	{
                        		synchronized (listeners) 
                    			{
	                            	for (int i = 0; i < listeners.size(); i++) 
	                            	{
	                            		listeners.get(i).onNetworkChange(networkType);
	                            	}
                    			}
							} catch (Exception e) {
								Logger.e(TAG, e.toString());
							}
                        }
        			}
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }

	public interface NetworkChangeListener {
		void onNetworkChange(int networkType);
	}
}
