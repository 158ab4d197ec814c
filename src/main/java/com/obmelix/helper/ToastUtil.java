/*
 * Shows short toasts through one shared Toast, with an optional icon in front of the text. Each
 * public overload resolves a string resource or takes the text, then passes an icon drawable id,
 * or 0 for none, to the private showToast. That method builds the Toast on first use and reuses it
 * afterwards.
 */
package com.obmelix.helper;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obmelix.gold.R;
import com.dorvaro.JJCJApplication;

/**
 * 土司 带图标
 */
public class ToastUtil {

    public static void showToast(@StringRes int id) {
        // Resolves the resource through the application context held in the static context field.
        showToast(context.getResources().getString(id));
    }

    public static void showToast(String text) {
        showToast(text, 0);
    }

    //温馨提醒
    public static void showWarmToast(@StringRes int id) {
        showToast(context.getResources().getString(id), promptWarm);
    }

    //错误提醒
    public static void showWrongToast(@StringRes int id) {
        showToast(context.getResources().getString(id), promptWrong);
    }

    public static void showDownToast(@StringRes int id) {
        showToast(context.getResources().getString(id), promptDown);
    }

    public static void showWarmToast(String text) {
        showToast(text, promptWarm);
    }

    public static void showWrongToast(String text) {
        showToast(text, promptWrong);
    }

    public static void showDownToast(String text) {
        showToast(text, promptDown);
    }

    /**
     * Created once and reused, so a new call replaces the text of a toast still on screen instead
     * of queuing another.
     */
    private static Toast toast;
    /**
     * Stays null when the toast's default view is not a LinearLayout; in that case no icon is ever
     * shown.
     */
    private static ImageView iconView;
    private static Context context = JJCJApplication.getInstance();
    private final static int promptWrong = R.drawable.prompt_wrong;
    private final static int promptDown = R.drawable.prompt_down;
    private final static int promptWarm = R.drawable.prompt_warm;

    private static void showToast(String text, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            // Inserts the icon at index 0 so it sits left of the text, with 15 px of space on its
            // right.
            if (toast.getView() instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) toast.getView();
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                iconView = new ImageView(context);
                iconView.setPadding(0, 0, 15, 0);
                layout.addView(iconView, 0);
            }
        }

        // resId 0 means plain text near the bottom, 60 px up; a toast with an icon is centered.
        if (resId == 0) {
            toast.setGravity(Gravity.BOTTOM, 0, 60);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(text);
        if (iconView != null) {
            // Passing 0 clears the icon left over from an earlier call.
            iconView.setImageResource(resId);
        }
        toast.show();
    }

}
