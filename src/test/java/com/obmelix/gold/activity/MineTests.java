package com.obmelix.gold.activity;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** What the Mine job tests share: finding views by type and confirming DialogManager's confirm dialog. */
final class MineTests {

    private MineTests() {
    }

    /** Every view of the given type under the root, in tree order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The confirm dialog that DialogManager shows, confirmed. */
    static void confirm(FragmentManager fm) {
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("confirm");
        dialog.getDialog().findViewById(com.obmelix.gold.R.id.popup_dialog_btn_positive).performClick();
    }
}
