/*
 * Shows a list of tab titles as TabBarTextViews that are centred, use 15dip text, are itemWidth
 * pixels wide and fill the parent's height. getView builds a new view on every call and ignores
 * convertView. setTextColor stores a colour state list resource id and calls notifyDataSetChanged
 * so the tabs are rebuilt with it.
 */
package com.zenratra.library.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.zenratra.library.widget.TabBarTextView;

import java.util.List;

public class TabTextAdapter extends ArrayAdapter<String>  {

    protected int itemWidth;

    private int textColor;

    public TabTextAdapter(Context context, List<String> objects, int itemWidth) {
        super(context,0,objects);
        this.itemWidth = itemWidth;
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabBarTextView tv = (TabBarTextView) new TabBarTextView(getContext());
        tv.setText(getItem(position));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // 0 means no colour resource has been set, so the view keeps its default text colour.
        if(textColor != 0){
            tv.setTextColor(getContext().getResources().getColorStateList(textColor));
        }
        LinearLayout.LayoutParams mllp = new LinearLayout.LayoutParams(itemWidth ,LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(mllp);
        // The title is also stored as the view's tag, next to its text.
        tv.setTag(getItem(position));
        return tv;
    }

}
