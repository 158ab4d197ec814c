/*
 * Global configuration: a mutable debug switch that is off by default, and the running SDK level
 * read once when the class loads.
 */
package com.zenratra.library.config;

import android.os.Build;

public class DeviceConfig {

	public static boolean debug = false;

	public static final int sdkVersion = Build.VERSION.SDK_INT;
}
