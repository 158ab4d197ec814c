/*
 * Static Android helpers for the current process and its tasks, the package version, the soft
 * keyboard and restarting the app. The process and task checks query ActivityManager and match
 * activity names either by the full class name or by the part after a dot. When the system gives
 * no answer, the main-process check returns true and the task checks return false.
 */
package com.obmelix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class ActivityUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 应用版本名，取不到时返回空串
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest leaves it out; both that case and an
            // unknown package give an empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            // Without a service or a process list, the answer defaults to true.
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // A secondary process named like "pkg:push" differs from the package name and
                // gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // Also true when this pid is not in the list.
        return true;
    }

    /**
     * 本应用的任务栈中是否有该Activity（类名或简单类名）
     */
    public static boolean isActivityRunning(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Looks at up to 100 tasks; since Android 5.0, getRunningTasks returns only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Only the top and bottom activity of each task are matched, so an activity in the
            // middle of a stack is not found.
            if (matches(task.topActivity, activityName) || matches(task.baseActivity, activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该Activity（类名或简单类名）是否在栈顶
     */
    public static boolean isTopActivity(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // Only the first task returned is checked, and only its top activity.
        return tasks != null && !tasks.isEmpty() && matches(tasks.get(0).topActivity, activityName);
    }

    private static boolean matches(android.content.ComponentName component, String activityName) {
        if (component == null || activityName == null) {
            return false;
        }
        String className = component.getClassName();
        // The dot guard stops partial matches: "MainActivity" matches "com.app.MainActivity" but
        // not "com.app.OldMainActivity".
        return className.equals(activityName) || className.endsWith("." + activityName);
    }

    public static void showKeyboard(View view) {
        // Focus comes first, since showSoftInput works on a view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 重新启动应用：回到启动页并清空任务栈，然后结束当前进程
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // If the package has no launch activity, the app is still finished and the process killed,
        // with nothing restarted.
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK replaces the whole task with the launch activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        // Killing the process right after startActivity drops all in-memory state, so the
        // relaunched app does not keep it.
        Process.killProcess(Process.myPid());
    }
}
