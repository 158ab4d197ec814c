package com.obmelix.gold.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** What the Mine job tests share: a plain activity hosting one fragment, as a tab page of MainActivity would. */
final class MineTests {

    private MineTests() {
    }

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.custom);
            setContentView(frame);
        }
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

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return host;
    }
}
