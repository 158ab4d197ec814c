/*
 * Application base class that records the app's version name and code at startup, keeps a static
 * handle to itself and runs setup that belongs only to the main process. In the main process it
 * registers ActivityTracker for activity lifecycle callbacks and then calls the
 * initAfterMainProcess hook that subclasses override. FileDownloader is set up whichever process
 * runs onCreate. isInitialized and exitApp both go through the same ActivityTracker singleton.
 */
package com.dorvaro;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenratra.library.DljApplication;
import com.obmelix.helper.ActivityTracker;
import com.obmelix.util.ActivityUtils;
import com.liulishuo.filedownloader.FileDownloader;

public class BaseApplication extends DljApplication {

    private static BaseApplication instance;
    protected boolean loggedIn = false;
    public static String version = "";
    public static int versionCode;
    public static String token = "";
    public static String network = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initAfterMainProcess runs, because subclass setup reaches this object through
        // getInstance.
        instance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (ActivityUtils.isMainProcess(this)) {
            this.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            initAfterMainProcess();
        }
        FileDownloader.setup(getApplicationContext());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * it would be called only in main process
     */
    protected void initAfterMainProcess() {
    }

    public boolean isInitialized() {
        return ActivityTracker.getInstance().isForeground();
    }

    /**
     * 退出程序
     */
    public void exitApp() {
        try {
            ActivityTracker.getInstance().finishAllActivities();
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
