/*
 * Holds a global on/off switch, false by default, and the device's SDK level.
 */
package com.zenratra.library.config;

import android.os.Build;

/**
 * 版本信息及开关参数
 */
public class BuildInfo {
	public static boolean enabled = false;

	public static final int sdkInt = Build.VERSION.SDK_INT;
}
