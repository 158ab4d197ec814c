/*
 * Static helpers that report device, OS and package details. Several values are computed once when
 * the class is first used, through the static application context. ROM versions come from
 * getSystemProperty, which runs a getprop process and reads its first output line. Install and
 * update times come from the PackageManager entry for this package. The remaining getters read
 * Build, Locale, TimeZone or Settings.Secure each time they are called.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.zenratra.library.DljApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static fields initialize top to bottom on first use of the class, so context and TAG must stay
 * above the fields whose initializers read them. DljApplication.getInstance() must already be
 * non-null by then.
 */
public class DeviceInfo {
    public static final Context context = DljApplication.getInstance();
    public static final String TAG = DeviceInfo.class.getSimpleName();
    /**
     * Each of these three initializers starts a separate getprop process while the class is being
     * loaded.
     */
    public static final String flymeVersion = getFlymeVersion();
    public static final String yunosVersion = getYunosVersion();
    public static final String miuiVersion = getMiuiVersion();

    /**
     * These are PackageInfo times in milliseconds since the epoch, or 0 if the package lookup
     * fails.
     */
    public static final long firstInstallTime = getFirstInstallTime();
    public static final long lastUpdateTime = getLastUpdateTime();

    public static String getYunosVersion() {
        return getSystemProperty("ro.yunos.version");
    }

    public static String getFlymeVersion() {
        String buildVersion = getSystemProperty("ro.build.version.incremental");
        Pattern p = Pattern.compile("Flyme_OS_([\\d\\.]+)");
        Matcher matcher = p.matcher(buildVersion);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public static String getMiuiVersion() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimen, so the method then
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 when this package cannot be found.
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorWithThrowable(TAG, "error", e);
        }
        return versionCode;
    }

    public static int getAppVersionCode() {
        return getVersionCode(context);
    }

    private static long cachedValue = -1L;

    public static long getFirstInstallTime() {
        long firstInstallTime = 0;
        try {
            // getFirstInstallTime, getLastUpdateTime and getAppVersionCode all use the static
            // application context, not one passed in.
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorWithThrowable(TAG, "error", e);
        }
        return firstInstallTime;
    }

    public static long getLastUpdateTime() {
        long lastUpdateTime = 0;
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorWithThrowable(TAG, "error", e);
        }
        return lastUpdateTime;
    }

    public static String getVersionName(Context context) {
        String value = "";

        PackageInfo packageInfo = null;

        // Any exception leaves the result as "".
        try {
            final PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            value = packageInfo.versionName;
        } catch (Exception e) {
        }
        return value;
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProductType() {
        return Build.PRODUCT;
    }

    /**
     * 系统语言地区，如"zh_CN"
     */
    public static String getLocation() {
        return Locale.getDefault().toString();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as "", so callers never get null.
        return id == null ? "" : id;
    }

    public static boolean isMiui() {
        // Uses the value cached at class load, so a change to the property is not seen while the
        // process is running.
        return miuiVersion != null && miuiVersion.length() > 0;
    }


    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // The process output is read with a 512-character buffer. Only the first line is
            // returned, and an IOException gives "".
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 512);
            line = input.readLine();
        } catch (IOException ex) {
            Logger.logErrorWithThrowable(TAG, "Unable to read system property " + propName, ex);
            return "";
        } finally {
            // Runs on both success and failure, so the reader is closed before the method returns.
            IoUtils.close(input);
        }
        return line;
    }

}
