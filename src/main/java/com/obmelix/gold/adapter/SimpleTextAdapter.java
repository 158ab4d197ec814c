/*
 * Lists news items as text-only rows with a title and a normalized creation date. getView inflates
 * a row when none is recycled, stores its ViewHolder in the view's tag and reuses it later.
 * bindItem then fills the holder from the item at that position.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.gold.model.GoldNewsList;
import com.obmelix.util.DateUtils;

public class SimpleTextAdapter extends ArrayAdapter {
    /**
     * Overwritten by every getView call; binding uses the holder passed to bindItem.
     */
    ViewHolder viewHolder;

    public SimpleTextAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            View view = (View) LayoutInflater.from(getContext()).inflate(R.layout
                    .item_simple_textlist, null);
            viewHolder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindItem(position, viewHolder);
        return convertView;
    }

    protected void bindItem(int position, ViewHolder viewHolder) {
        // Items must be GoldNewsList.Obj: other types throw ClassCastException, and a null item
        // throws when its title is read.
        GoldNewsList.Obj item = (GoldNewsList.Obj) getItem(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.time.setText(DateUtils.normalizeDate(item.getCreateTime()));
    }

    class ViewHolder {
        @Bind(R.id.homeNewsTitle)
        TextView title;

        @Bind(R.id.homeNewsTime)
        TextView time;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


}
