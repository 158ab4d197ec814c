/*
 * Delivers results to DataBinder or TextBinder callbacks on the main thread through
 * TaskExecutor2.postToMain, and skips null binders. The binder runs later, after the calling
 * method has returned.
 */
package com.obmelix.helper;

import com.obmelix.binder.DataBinder;
import com.obmelix.binder.TextBinder;
import com.obmelix.util.TaskExecutor2;

public class CallbackDispatcher {
    /**
     * data is captured as is and handed to setData when the posted Runnable runs.
     */
    public static void callSuccess(final DataBinder binder, final Object data) {
        if (binder != null) {
            TaskExecutor2.postToMain(new Runnable() {
                @Override
                public void run() {
                    binder.setData(data);
                }
            });
        }
    }

    public static void callError(final DataBinder binder, final int code, final String message) {
        if (binder != null) {
            TaskExecutor2.postToMain(new Runnable() {
                @Override
                public void run() {
                    binder.setText(code, message);
                }
            });
        }
    }

    public static void callSuccess(final TextBinder binder) {
        if (binder != null) {
            TaskExecutor2.postToMain(new Runnable() {
                @Override
                public void run() {
                    // For a TextBinder, success carries no data and is signalled only by reset().
                    binder.reset();
                }
            });
        }
    }

    public static void callError(final TextBinder binder, final int code, final String message) {
        if (binder != null) {
            TaskExecutor2.postToMain(new Runnable() {
                @Override
                public void run() {
                    binder.setText(code, message);
                }
            });
        }
    }

}
