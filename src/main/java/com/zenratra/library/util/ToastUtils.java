/*
 * Shows toasts from any thread by posting each request to the main looper. A single shared Toast
 * instance is reused, so a new message replaces the text and duration of the current toast instead
 * of queueing a second one. Access to that shared instance is serialized on lock.
 */
package com.zenratra.library.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenratra.library.DljApplication;

/**
 * 弹出 Toast提示
 */
public class ToastUtils {

    /**
     * Created with the main looper, so each posted Runnable touches the Toast on the UI thread
     * whatever thread called showToast.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Toast toast = null;
    private final static Object lock = new Object();
    private static Toast pendingToast = null;

    /**
     * 显示一个Toast类型的提示信息
     *
     * @param msg Toast内容
     */
    public static void showToast(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示一个Toast类型的提示信息
     *
     * @param msg Toast内容
     */
    public static void showToast(int msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示一个Toast类型的提示信息
     *
     * @param msg             Toast内容
     * @param toastDisplayPos Toast显示时长
     */
    public static void showToast(final CharSequence msg, final int toastDisplayPos) {
        // A null message, or one equal to the empty String, is dropped without posting anything.
        if (null != msg && !msg.equals("")) {
            //noinspection ResourceType
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The first request creates the Toast from the application context, and every
                    // later one changes its text and duration and shows it again.
                    synchronized (lock) {
                        if (toast != null) {
                            toast.setText(msg);
                            toast.setDuration(toastDisplayPos);
                        } else {
                            //noinspection ResourceType
                            toast = Toast.makeText(DljApplication.getInstance(), msg,
                                    toastDisplayPos);
                        }
                        toast.show();
                    }
                }
            });
        }
    }

    /**
     * 显示一个Toast类型的提示信息
     *
     * @param msg             Toast内容
     * @param toastDisplayPos Toast显示时长
     */
    public static void showToast(final int msg, final int toastDisplayPos) {
        // Here msg is a string resource id and is passed on unchecked, unlike the CharSequence
        // overload.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (toast != null) {
                        toast.setText(msg);
                        toast.setDuration(toastDisplayPos);
                    } else {
                        toast = Toast.makeText(DljApplication.getInstance(), msg,
                                toastDisplayPos);
                    }
                    toast.show();
                }
            }
        });
    }

}
