/*
 * Shows a row of tabs through a LinearListView backed by a private ArrayAdapter of title and icon
 * entries. A click on an item goes to setCurrentItem. That method records the index, rebinds the
 * tabs so the selected one gets its selected icon and color, and then notifies the listener. Each
 * time a tab view is bound, rendering reads the shared currentItem, color and width fields.
 */
package com.zenratra.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.library.R;
import com.zenratra.library.widget.linearlistview.LinearListView;

public class MyTabBar extends LinearListView {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private TabAdapter adapter;
    /**
     * Colors are ARGB ints with full alpha.
     */
    private int normalTextColor = 0xff707070;
    private int selectTextColor = 0xff3169DA;
    /**
     * -1 means no tab is selected, so at first every tab is drawn in the normal style.
     */
    private int currentItem = -1;
    private int tabWidth;
    private OnTabSelectListener tabSelectListener;

    public MyTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new TabAdapter(context);
        setAdapter(adapter);
        setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position,
                          long id) {
                setCurrentItem(position);
            }

        });
    }

    public MyTabBar(Context context) {
        this(context, null);
    }

    /**
     * Selecting the index that is already current does nothing, so the listener fires only on a
     * real change. notifyDataSetChanged is what redraws the highlight, since getView picks each
     * tab's style from currentItem.
     */
    public void setCurrentItem(int position) {
        if (currentItem != position) {
            this.currentItem = position;
            adapter.notifyDataSetChanged();
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(position);
            }
        }
    }

    /**
     * A new color takes effect only when tabs are next bound, for example at the next selection
     * change.
     */
    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    private final class TabAdapter extends ArrayAdapter<TabItem> {

        public TabAdapter(Context context) {
            // Resource 0 is passed because getView inflates its own layout instead of relying on
            // ArrayAdapter's default view creation.
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TabViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.home_tab_item, null);
                holder = new TabViewHolder(convertView);
                convertView.setTag(holder);
                // The tabWidth plus an equal share of the bar's width, and full height, apply only
                // when a view is first created, not to recycled views.
                convertView.setLayoutParams(new LinearLayout.LayoutParams(tabWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            } else {
                holder = (TabViewHolder) convertView.getTag();
            }

            TabItem item = getItem(position);
            // The icon is placed above the text. Its resource id comes from the item, and an id of
            // 0 shows no drawable.
            if (position == currentItem) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0,
                        item.selectedIcon, 0, 0);
                holder.titleView.setTextColor(selectTextColor);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0,
                        item.normalIcon, 0, 0);
                holder.titleView.setTextColor(normalTextColor);
            }
            holder.titleView.setText(item.title);
            return convertView;
        }

    }

    private final class TabItem {
        public String title;
        public int normalIcon, selectedIcon;
    }

    /**
     * Caches the title view found by android.R.id.text1 in the tab layout, so rebinding a recycled
     * view skips the lookup.
     */
    static class TabViewHolder {
        TextView titleView;

        TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
