/*
 * Fills a list or grid with rows built from two parallel lists, holding an icon resource id and a
 * label for each position. getView inflates a row only when no recycled view is offered, keeps a
 * ViewHolder in that view's tag, and reuses the holder on later calls. bindItem then copies the
 * entry at that position into the holder.
 */
package com.obmelix.gold.openaccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.gold.R;

import java.util.ArrayList;

public class TradeChannelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> icons;
    private ArrayList<String> texts;

    ViewHolder currentHolder;

    public TradeChannelAdapter(Context context, ArrayList<Integer> icons, ArrayList<String> texts) {
        this.context = context;
        this.icons = icons;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        // The row count follows icons only. texts needs at least as many entries, or bindItem
        // throws IndexOutOfBoundsException. A null icons list shows no rows.
        return icons == null ? 0 : icons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tradechannel, null);
            currentHolder = new ViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) convertView.getTag();
        }

        bindItem(position, currentHolder);

        return convertView;
    }

    /**
     * Subclasses can override this to fill a holder in their own way.
     */
    protected void bindItem(int position, ViewHolder holder) {
        holder.icon.setImageResource(icons.get(position));
        holder.text.setText(texts.get(position));
    }

    class ViewHolder {
        @Bind(R.id.icontext_img)
        ImageView icon;

        @Bind(R.id.icontext_text)
        TextView text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
