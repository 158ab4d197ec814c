/*
 * A frame that inflates a layout holding a GridView and fills the grid with one text cell for each
 * map in the list given to setData. Each cell shows the map's name entry, with a font size chosen
 * by the name's length. Clicks on the grid are passed on to the listener set on this view, which
 * is read at click time, so the listener may be set before or after setData.
 */
package com.obmelix.gold.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.NumberUtil;
import com.zenratra.library.util.DensityUtil;
import com.obmelix.gold.R;

import java.util.List;
import java.util.Map;

public class ExpandableListViewChildren extends FrameLayout {
    private GridView gridView;
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ExpandableListViewChildren(Context context) {
        this(context, null);
    }

    public ExpandableListViewChildren(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The inflated layout must contain a GridView with the id
     * grid.
     */
    public ExpandableListViewChildren(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.expandable_listview_child_view,this);

        gridView = (GridView) findViewById(R.id.grid);
    }
    /**
     * Each call builds a new adapter over the caller's list and installs the click forwarder
     * again.
     */
    public void setData(List<Map<String,Object>> list){
        ChildAdapter adapter = new ChildAdapter(getContext(),list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(parent,view,position,id);
                }
            }
        });
    }


    final class ChildAdapter extends ArrayAdapter<Map<String,Object>> {

        public ChildAdapter(Context context, List<Map<String, Object>> data) {
            // Resource 0 is passed because getView inflates its own item layout and never uses the
            // adapter's default one.
            super(context,0, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                // The view is inflated without a parent, so its list layout params are set by
                // hand: full width and 30dp high.
                convertView = LayoutInflater.from(getContext()).
                        inflate(R.layout.expandable_listview_child_item, null);
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(),30));
                convertView.setLayoutParams(param);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                // Recycled cells carry their holder in the tag, so no further ButterKnife bind is
                // needed.
                vh = (ViewHolder) convertView.getTag();
            }
            Map<String,Object> data = getItem(position);
            String name = NumberUtil.getInstance().toStr(data.get("name"));
            vh.title.setText(name);
            // Names longer than four characters shrink to 10dip: a five-character name gets 10dip
            // and a four-character name gets 13dip.
            if (name.length()>4){
                vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            }else{
                vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            }
            return convertView;
        }
        /**
         * Holder whose title field is filled by the generated ViewBinder when the constructor
         * binds it to the cell.
         */
        class ViewHolder {
            @Bind(android.R.id.title) TextView title;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
