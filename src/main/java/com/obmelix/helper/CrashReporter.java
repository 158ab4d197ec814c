/*
 * Sets up Bugly crash reporting with a callback that logs each crash's type, message and stack.
 * Reports are tagged with a user id built from the device serial and the app's user id.
 */
package com.obmelix.helper;

import android.content.Context;
import android.os.Build;

import com.obmelix.util.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class CrashReporter {

    public static void initCrashReporter(Context context, String appId) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // Type codes 0, 2 and 4 get the labels below; any other code is logged with its
                // number.
                if (crashType == 0) {
                    Logger.error("CrashReportHelper", "type = JAVA_CRASH | message = " + errorMessage + " | stack = " + errorStack);
                } else if (crashType == 2) {
                    Logger.error("CrashReportHelper", "type = NATIVE_CRASH | message = " + errorMessage + " | stack = " + errorStack);
                } else if (crashType == 4) {
                    Logger.error("CrashReportHelper", "type = ANR_CRASH | message = " + errorMessage + " | stack = " + errorStack);
                } else {
                    Logger.error("CrashReportHelper", "type = " + crashType + " | message = " + errorMessage + " | stack = " + errorStack);
                }
                // Returning null adds no extra key-value data to the report.
                return null;
            }
        });
        CrashReport.initCrashReport(context, appId, false, strategy);
        // Tags reports with the last stored user id right after init, before any later
        // setCrashUserId call.
        setCrashUserId(AppPrefs.getInstance().getLastUserId(0));
    }

    public static void setCrashUserId(int userId) {
        // Example: serial "ABC" and user 7 give "ABC_7".
        CrashReport.setUserId(Build.SERIAL + "_" + userId);
    }
}
