/*
 * Application that fills shared static fields at startup: the image cache path, version name and
 * code, a device UUID, and a network type string stored in channel. It also initializes AppHelper.
 * Code that reads these statics sees the "" or 0 defaults until onCreate has run.
 */
package com.zenratra.library;

import android.os.Environment;

import com.zenratra.library.util.AppHelper;
import com.zenratra.library.util.DeviceInfo;
import com.zenratra.library.util.FileUtil;
import com.zenratra.library.util.NetworkUtil;

import java.io.File;

/**
 * Application基类
 */
public class  DljApplication extends android.support.multidex.MultiDexApplication {

	private static DljApplication instance;

	public static String cacheImagePath;
	public static String uuid = "";
	public static String deviceId = "";
	public static int versionCode = 0;
	public static String versionName = "";
	public static String channel = "";

	public static DljApplication getInstance() {
		if (instance == null) {
			instance = new DljApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cacheImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator
				+ "cacheImage" + File.separator;
		// instance is set before the block below, which passes it to the helpers.
		instance = this;
		// The Runnable is invoked directly through run(), so this work happens synchronously
		// inside onCreate on the calling thread, not on a separate thread.
		new Runnable() {
			@Override
			public void run() {
				versionName = DeviceInfo.getVersionName(getApplicationContext());
				versionCode = DeviceInfo.getVersionCode(instance);
				uuid = AppHelper.getDeviceUuid(instance);
				AppHelper.init(instance);
				channel = NetworkUtil.getNetworkType();
			}
		}.run();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
