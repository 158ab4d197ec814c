/*
 * Shows a list of bank names in a popup anchored under a view and reports the one the user picks.
 * listView is found in initView and must be set by the time the base constructor returns, because
 * this constructor fills it right away. A tap passes the tapped name to the listener, if one is
 * set, and then dismisses the popup.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obmelix.gold.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of bank names; picking one hands its name to the listener and closes the list.
 */
public class BankListPopup extends BasePopupWindow {
    private ListView listView;
    private BankPickerListener bankPickerListener;

    public BankListPopup(Activity activity, List<String> banks) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list is set here, after the base constructor has built the views.
        final List<String> names = banks != null ? banks : new ArrayList<String>();
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bankPickerListener != null) {
                    // position indexes the same names list the adapter displays, so it is always
                    // in range.
                    bankPickerListener.onBankSelected(names.get(position));
                }
                // Dismisses even when no listener is set, so every tap closes the list.
                dismiss();
            }
        });
    }

    /**
     * The listener is read at tap time, so it can be set or replaced after construction; null
     * stops the callback.
     */
    public void setBankPickerListener(BankPickerListener listener) {
        this.bankPickerListener = listener;
    }

    /**
     * Opens the list just below the given view.
     */
    @Override
    public void show(View parentView) {
        popupWindow.showAsDropDown(parentView);
    }

    @Override
    protected void initView(Activity activity) {
        // The layout returned by createContentView must contain popup_lv_list, or listView stays
        // null and the constructor fails.
        listView = (ListView) contentView.findViewById(R.id.popup_lv_list);
    }

    @Override
    protected View getDismissView() {
        return null;
    }

    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    public View createContentView() {
        return createView(R.layout.popup_list);
    }

    @Override
    public View getAnimatedView() {
        // Animations act on the whole content view rather than on the list alone.
        return contentView;
    }

    public interface BankPickerListener {
        void onBankSelected(String bank);
    }
}
