/*
 * Sets up Bugly crash reporting and tags reports with a user string built from the device serial
 * and the account id; for example, serial "X1" and id 42 give "X1_42".
 */
package com.obmelix.helper;

import android.content.Context;
import android.os.Build;

import com.obmelix.AccountManager;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportHelper {
	public static void init(Context context) {
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
		setUserId(AccountManager.getInstance().getLastUserId());
	}

	public static void setUserId(int userId) {
		CrashReport.setUserId(Build.SERIAL + "_" + userId);
	}

	public static void postCatchedException(Throwable error) {
		CrashReport.postCatchedException(error);
	}
}
