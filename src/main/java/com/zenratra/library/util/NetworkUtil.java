/*
 * Queries Android's connectivity and wifi services for whether a network is up, for the wifi IP
 * address, and for a network label or numeric code. Most methods use the shared static context,
 * which setContext can replace; the Context overload of getNetworkType uses only its argument.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zenratra.library.DljApplication;

public class NetworkUtil {
    /**
     * Defaults to the application instance at class load; setContext swaps it for every later
     * call.
     */
    public static Context context = DljApplication.getInstance();

    public static void setContext(Context iContext) {
        context = iContext;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Counts a network that is still connecting as available, unlike the numeric
            // getNetworkType, which requires isConnected.
            if (info != null && info.isConnectedOrConnecting()) {
                return true;
            }
            Logger.logInfoWithTag("NetworkUtil","no network===============");
            return false;
        }
    }

    public static int getWifiIpAddress() {
        WifiManager wifiService = (WifiManager) context.getSystemService("wifi");
        WifiInfo wifiinfo = wifiService.getConnectionInfo();
        // WifiInfo gives the IPv4 address packed into an int, with the first octet in the low
        // byte.
        return wifiinfo.getIpAddress();
    }

    public static String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String netType = "";
        if (networkInfo == null) {
            return netType;
        }
        // Mobile networks are labelled by their lowercased extra info, so "CMNET" gives "cmnet";
        // an empty or unlisted name, or any type other than mobile or wifi, falls through to the
        // empty string.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            if (TextUtils.isEmpty(networkInfo.getExtraInfo())) {
                return netType;
            }
            String info = networkInfo.getExtraInfo().toLowerCase();
            if (info.equals("cmnet")) {
                return "cmnet";
            }
            if (info.equals("cmwap")) {
                return "cmwap";
            }
            if (info.equals("3gnet")) {
                return "3gnet";
            }
            if (info.equals("3gwap")) {
                return "3gwap";
            }
            if (info.equals("uninet")) {
                return "uninet";
            }
            if (info.equals("uniwap")) {
                return "uniwap";
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return netType;
    }

    /**
     * Returns 0 without a connected network, 1 for wifi and 2 for any other (mobile) network.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks the argument rather than the static field, and a missing service is treated like
        // no network; any non-wifi type, ethernet included, yields 2.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

}
