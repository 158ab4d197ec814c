/*
 * Adapter for an expandable list where each name in groups has exactly one child row, and that row
 * shows the group's whole list of maps in an ExpandableListViewChildren grid. Tapping a grid cell
 * reads id, name and mode from that cell's map and opens HQListActivity with them as extras,
 * choosing the board type from mode. groups, children and inflater are protected and must be set
 * before the list asks for views, since getGroupView and getChildView use inflater without a null
 * check.
 */
package com.obmelix.gold.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.NumberUtil;
import com.obmelix.gold.R;
import com.obmelix.gold.market.activity.HQListActivity;
import com.obmelix.gold.market.category.QuoteConfig;
import com.obmelix.gold.market.view.ExpandableListViewChildren;

import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    protected List<String> groups;
    protected List<List<Map<String, Object>>> children;
    protected LayoutInflater inflater;
    private Context context;

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return CollectionUtil.size(groups);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, because that one child view shows the group's entire list as a grid;
        // childPosition is therefore always 0.
        return 1;
    }

    public String getGroupName(int groupPosition) {
        return CollectionUtil.getOrNull(groups, groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: the child is the group's whole List of maps, taken from
        // children at groupPosition through CollectionUtil.getOrNull.
        return CollectionUtil.getOrNull(children, groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled group view keeps its ViewHolder in its tag, which saves a findViewById on
        // each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_listview_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = getGroupName(groupPosition);
        holder.group.setText(name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_listview_children_item, null);
        }
        // The grid is looked up on every call, because child views are recycled without a holder
        // tag.
        ExpandableListViewChildren childGridView = (ExpandableListViewChildren) convertView.findViewById(R.id.expandableListChild);
        childGridView.setData((List<Map<String, Object>>) getChild(groupPosition, childPosition));
        // The listener reads its map from the grid when the click happens, so it stays right after
        // the grid is rebound with another group's data.
        childGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Map<String, Object> data = (Map<String, Object>) parent.getItemAtPosition(position);
                NumberUtil numUtil = NumberUtil.getInstance();
                Bundle bundle = new Bundle();
                // id is read as a long and then cast to int, so a value outside int range wraps.
                bundle.putInt("intent.key", (int) numUtil.toLong(data.get("id")));
                bundle.putString("intent.title", numUtil.toStr(data.get("name")));
                int mode = numUtil.toInt(data.get("mode"));
                // mode 3 chooses BANG_KUAI; every other mode value chooses ZHANG_FU_BANG.
                if (mode == 3) {
                    bundle.putString("intent.type", QuoteConfig.BoardType.BANG_KUAI.toString());
                } else {
                    bundle.putString("intent.type", QuoteConfig.BoardType.ZHANG_FU_BANG.toString());
                }
                // Falls back to the grid's own context when the adapter has none.
                Context context = ExpandableListAdapter.this.context != null
                        ? ExpandableListAdapter.this.context : parent.getContext();
                Intent intent = new Intent(context, HQListActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group title view, which ButterKnife.bind fills in from R.id.group.
     */
    static class ViewHolder {
        @Bind(R.id.group)
        TextView group;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
