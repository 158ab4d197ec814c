/*
 * Concrete application class that exposes itself through its own static instance, holds an invite
 * code and runs the app's SDK and network setup. BaseApplication.onCreate calls
 * initAfterMainProcess only in the main process, and that hook runs initSdks: crash reporting, the
 * native protocol, media, login, HTTP and Hawk storage.
 */
package com.dorvaro;

import android.os.Handler;
import android.os.Looper;

import com.network.http.HttpClient;
import com.network.http.cache.CacheMode;
import com.obmelix.gold.market.category.QuoteConfig;
import com.obmelix.helper.ActivityTracker;
import com.obmelix.helper.CrashReporter;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.http.RequestParams999;
import com.obmelix.http.RequestTask;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.ProtocolLoader;
import com.obmelix.util.Logger;

public class JJCJApplication extends BaseApplication {

    private static JJCJApplication instance;

    public static final Handler mainHandle = new Handler(Looper.getMainLooper());

    private String mInviteCode;


    public static JJCJApplication getInstance() {
        return instance;
    }

    public boolean isBackground() {
        return !ActivityTracker.getInstance().isForeground();
    }

    public String getmInviteCode() {
        return mInviteCode;
    }

    public void setmInviteCode(String inviteCode) {
        this.mInviteCode = inviteCode;
    }



    @Override
    public void onCreate() {
        // Assigned before super.onCreate, because that call reaches initSdks, which passes
        // getInstance() to QuoteConfig.
        instance = this;
        super.onCreate();

    }


    @Override
    protected void initAfterMainProcess() {
        initSdks();
    }


    public void initSdks() {
        QuoteConfig.setAppContext(getInstance());
    
        loggedIn = false;//无论什么情况都清除登录状态

        CrashReporter.initCrashReporter(this, "YOUR_APP_ID");
        // The protocol library is loaded before any LoginConnection call below, and autoLogin runs
        // only after the cache path is set.
        ProtocolLoader.load();

        LoginConnection.setProtocolDebugMode(false);

        MediaManager.getInstance().init(this, false, false, 1);
        LoginConnection.setCachePath();
        // The first getInstance builds the LoginManager singleton here, registering it as the
        // connection and network listener before its first login request.
        LoginManager.getInstance().autoLogin();
        Logger.setLevel(2);

        initHttp();
        //  初始化Hawk
        com.orhanobut.hawk.Hawk.init(this).build();
    }


    private void initHttp() {
        HttpClient.init(this);
        RequestTask.init(RequestParams999.class.getName());
        VolleyHelper.init(this, null);
        try {
            HttpClient.getInstance()
                .setConnectTimeout(30000L).setReadTimeout(60000L).setWriteTimeout(60000L)
                .setCacheMode(CacheMode.NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
