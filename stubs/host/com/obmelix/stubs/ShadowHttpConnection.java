package com.obmelix.stubs;

import com.obmelix.helper.ServerHosts;
import com.obmelix.protocol.jni.HttpConnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the native protocol library behind HttpConnection: the api host is the host
 * setting's (ServerHosts.getApiHost); failed urls are kept, as the native side would count them.
 */
@Implements(HttpConnection.class)
public class ShadowHttpConnection {

    public static final List<String> failedUrls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static String GetHttpApiHost() {
        return ServerHosts.getApiHost();
    }

    @Implementation
    protected static void ReportHttpApiFailed(String url) {
        failedUrls.add(url);
    }

    @Resetter
    public static void reset() {
        failedUrls.clear();
    }
}
