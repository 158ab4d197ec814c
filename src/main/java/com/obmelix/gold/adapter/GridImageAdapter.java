/*
 * Shows a grid with one cell per ImageItem, loading each item's path through ImageLoader with a
 * default placeholder. Selected items show a mark. Cells are inflated once and their children are
 * cached in a holder kept in the view tag.
 */
package com.obmelix.gold.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.ImageItem;
import com.obmelix.helper.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridImageAdapter extends BaseAdapter {
    final String simpleName = getClass().getSimpleName();
    Activity activity;
    List<ImageItem> items;
    public Map<String, String> extraInfo = new HashMap<>();

    public GridImageAdapter(Activity activity, List<ImageItem> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // An item's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.label = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        ImageItem item = items.get(position);

        // The path is stored as the ImageView's tag before loading, so the view carries the path
        // of the item it currently shows.
        holder.image.setTag(item.imagePath);
        ImageLoader.getInstance().load(item.imagePath, holder.image, R.drawable.default_user_head);

        // Unselected items keep the mark INVISIBLE rather than GONE, so every cell keeps the same
        // layout space.
        if (item.isSelected) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.INVISIBLE);
            holder.label.setBackgroundColor(0x00000000);
        }

        return convertView;
    }


    /**
     * Cache of a cell's child views, kept as the cell's tag.
     */
    class GridViewHolder {
        private ImageView image;
        private ImageView selectedMark;
        private TextView label;
    }
}
