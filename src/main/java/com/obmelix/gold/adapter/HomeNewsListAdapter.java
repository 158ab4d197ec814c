/*
 * Shows news items as list rows with a title, a normalized creation date and a thumbnail. getView
 * inflates a row only when no recycled view is given, keeps its ViewHolder in the view's tag, and
 * passes that holder to bindItem. bindItem reads the item at the position and fills the three
 * views.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.gold.model.GoldNewsList;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ImageLoader;
import com.obmelix.util.DateUtils;

public class HomeNewsListAdapter extends ArrayAdapter {
    /**
     * Shared by every getView call and overwritten each time; bindItem works on the holder passed
     * to it, not on this field.
     */
    ViewHolder viewHolder;

    public HomeNewsListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            View view = (View) LayoutInflater.from(getContext()).inflate(R.layout.item_home_newslist, null);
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
        // Items must be GoldNewsList.Obj: any other type throws ClassCastException here, and a
        // null item throws when its title is read.
        GoldNewsList.Obj item = (GoldNewsList.Obj) getItem(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.time.setText(DateUtils.normalizeDate(item.getCreateTime()));
        // The thumbnail path is appended to the CMS upload base URL, and the image view's tag
        // records the URL requested for this row before the load starts.
        final String url = ApiUrls.getCmsUploadUrl() + item.getTwoThumbnailImg();
        viewHolder.goldNewsImg.setTag(url);
        ImageLoader.getInstance().load(url, viewHolder.goldNewsImg, R.mipmap.gold_image_default);
    }

    class ViewHolder {
        @Bind(R.id.homeNewsTitle)
        TextView title;

        @Bind(R.id.homeNewsTime)
        TextView time;

        @Bind(R.id.goldNewsImg)
        ImageView goldNewsImg;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
