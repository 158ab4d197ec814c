/*
 * Adapter that turns a list of strings into tab-bar text views. Each view has width itemWidth,
 * fills the parent's height, shows centered 15dip text and is tagged with its own string.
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

public class TabBarAdapter extends ArrayAdapter<String> {
	
	protected int itemWidth;
	private int textColorRes;

	public TabBarAdapter(Context context, List<String> items, int itemWidth) {
		super(context, 0, items);
		this.itemWidth = itemWidth;
	}
	
	public void setTextColorRes(int textColorRes) {
		this.textColorRes = textColorRes;
		// Rebuilds the views so the new color is applied to every tab.
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is not reused, so each redraw reflects
		// the current itemWidth and color.
		TabBarTextView tv = new TabBarTextView(getContext());
		tv.setText(getItem(position));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// 0 means no color resource has been set, and the view keeps its default text color.
		if (textColorRes != 0) {
			tv.setTextColor(getContext().getResources().getColorStateList(textColorRes));
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(lp);
		tv.setTag(getItem(position));
		return tv;
	}
}
