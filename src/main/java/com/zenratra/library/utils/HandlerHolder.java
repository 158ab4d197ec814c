/*
 * Wraps a main-looper Handler that passes its messages to a Callback it holds only weakly. Once
 * the callback has been collected, messages that arrive are dropped. Senders get the Handler from
 * getHandler.
 */
package com.zenratra.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 持有主线程Handler，只以弱引用指向回调对象，避免Handler中的消息使页面无法回收
 */
public class HandlerHolder<T extends HandlerHolder.Callback> {

    public interface Callback {
        /**
         * 收到发给该Handler的消息，默认不处理
         */
        default void handleMessage(Message msg) {
        }
    }

    private final Handler handler;

    public HandlerHolder(T callback) {
        handler = new WeakHandler<T>(callback);
    }

    public Handler getHandler() {
        return handler;
    }

    private static class WeakHandler<T extends Callback> extends Handler {
        private final WeakReference<T> callbackRef;

        WeakHandler(T callback) {
            // Bound to the main looper whatever thread creates it, so handleMessage runs on the UI
            // thread.
            super(Looper.getMainLooper());
            callbackRef = new WeakReference<T>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            T callback = callbackRef.get();
            // The reference is null when the callback was collected, and the message is then
            // discarded.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
