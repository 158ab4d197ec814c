/*
 * Shows a grid of square menu cells, each an icon above a label, inside a FrameLayout.
 * setMenuItems builds a fresh adapter whose cells are a quarter of the screen width and pairs each
 * label from a string array with the icon at the same index. Taps on the grid go through an
 * AnimatedItemClickListener wrapping an inner listener, which hands them to the listener set with
 * setOnItemClickListener.
 */
package com.obmelix.view;

import android.content.Context;
import android.util.AttributeSet;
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

import com.obmelix.gold.R;
import com.obmelix.gold.widget.AnimatedItemClickListener;

public class HomeHeadView extends FrameLayout {
    @Bind(R.id.expandedMenu)
    GridView expandedMenu;
    MenuAdapter adapter;

    AdapterView.OnItemClickListener itemClickListener;

    /**
     * May be set before or after setMenuItems, since the inner listener reads this field at tap
     * time; with null the inner listener forwards nothing.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public HomeHeadView(Context context) {
        this(context, null);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view before ButterKnife.bind, which finds expandedMenu
        // among the inflated children; initListeners then needs that field set.
        LayoutInflater.from(context).inflate(R.layout.home_head_layout, this, true);
        ButterKnife.bind(this);
        initListeners();
    }

    public void setMenuItems(Integer[] menuIcons, int labelResId){
        // Integer division of the screen width, e.g. 1080 px gives 270 px cells.
        int width = getResources().getDisplayMetrics().widthPixels/4; //计算item的宽度和高度

        // A new adapter replaces the old one, so each call replaces the items instead of adding to
        // them.
        adapter = new MenuAdapter(getContext());
        adapter.setItemWidth(width);
        adapter.setItemHeight(width); //正方形
        expandedMenu.setAdapter(adapter);

        String[] labels = getResources().getStringArray(labelResId);
        for(int i=0; i<labels.length; i++){
            MenuItem menuItem = new MenuItem();
            menuItem.label = labels[i];
            // menuIcons needs at least as many entries as labels or this throws
            // ArrayIndexOutOfBoundsException; a null entry fails when unboxed.
            menuItem.iconRes = menuIcons[i];
            adapter.add(menuItem);
        }
    }

    private void initListeners(){
        //菜单点击事件
        expandedMenu.setOnItemClickListener(new AnimatedItemClickListener(getContext(), new GridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                MenuItem menuItem = adapter.getItem(position);
                if(itemClickListener != null)
                    itemClickListener.onItemClick(parent, view, position, id);
            }
        }, null));
    }

    static class ViewHolder{
        @Bind(android.R.id.text1)
        TextView text1;

        /**
         * Binds text1 from the cell view, so the cell layout must contain android.R.id.text1.
         */
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /***********************************************
     * item数据类
     */
    private final class MenuItem{
        public String label;
        public int iconRes;
    }

    /**
     * item适配器类
     */
    private final class MenuAdapter extends ArrayAdapter<MenuItem>{
        int itemWidth;
        int itemHeight;

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        public MenuAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.menu_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // Cell size is set only when a cell is first inflated; recycled cells keep the
                // size they got then.
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MenuItem item = getItem(position);
            // The icon goes above the text at its own size; the zeros leave the other sides
            // without a drawable.
            holder.text1.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            holder.text1.setText(item.label);
            return convertView;
        }
    }
}
