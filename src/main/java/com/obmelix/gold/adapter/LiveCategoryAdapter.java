/*
 * Shows live rooms grouped by category in one list that mixes group titles with rows of two room
 * tiles. setGroups splits each group's rooms into two-room rows and converts them to teams, keyed
 * by a GroupHeader. refreshItems then flattens this into each header plus its first row and hands
 * the list to replaceAll. getItemViewType and getLayoutRes choose a layout per entry, and convert
 * dispatches to bindGroupHeader or bindRoomRow. Tapping a title opens the full category with that
 * group's teams; tapping a tile goes to the registered room listener.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LiveCategoryActivity;
import com.obmelix.gold.model.RoomGroupModel;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.image.ImageLoader;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.DisplayUtils;
import com.zenratra.library.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveCategoryAdapter extends QuickAdapter<Object> {

    /**
     * Flat list handed to replaceAll, rebuilt in place on each refreshItems call.
     */
    private List<Object> flatItems = new ArrayList<>();
    /**
     * GroupHeader has no equals or hashCode, so both maps key by identity and two groups with the
     * same name stay separate; LinkedHashMap keeps the order in which groups were given.
     */
    private Map<GroupHeader, List<RoomRow>> groupRooms = new LinkedHashMap<>();
    /**
     * All rooms of a group converted to teams, passed to the category screen when its title is
     * tapped.
     */
    private Map<GroupHeader, List<HttpMessage.Team>> groupTeams = new LinkedHashMap<>();
    private OnRoomClickListener roomClickListener;

    public LiveCategoryAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // 0表示分组标题，1表示直播间行
        int type = item instanceof GroupHeader ? 0 : 1;
        return type;
    }

    @Override
    protected int getLayoutRes(int position) {
        // Type 0, a GroupHeader, gets the group layout; every other entry, a RoomRow, gets the
        // room-row layout.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            return R.layout.item_home_room_group;
        } else {
            return R.layout.item_home_room_item;
        }
    }

    @Override
    protected void convert(AdapterHelper helper, Object item) {
        if (item instanceof GroupHeader) {
            bindGroupHeader(helper, (GroupHeader) item);
        } else {
            bindRoomRow(helper, (RoomRow) item);
        }
    }

    private void bindGroupHeader(AdapterHelper helper, final GroupHeader header) {
        TextView titleTextView = helper.getView(R.id.home_live_group_tv_title);
        titleTextView.setText(header.title);

        // The divider shows only for groups with at least one room.
        helper.setVisible(R.id.home_room_group_divider, header.roomCount > 0);
        helper.setOnClickListener(R.id.home_room_group_ll_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires RoomDataHelper.toTeams to return an ArrayList, since that list
                // is what the category screen receives.
                LiveCategoryActivity.start(context, (ArrayList<HttpMessage.Team>) groupTeams.get
                        (header), header.title);
            }
        });
    }

    private void bindRoomRow(AdapterHelper helper, RoomRow item) {
        // The room-row layout's root must be a LinearLayout whose first child is also a
        // LinearLayout, because RoomRowHolder fills that child.
        LinearLayout rootLayout = (LinearLayout) helper.getConvertView();
        RoomRowHolder holder = (RoomRowHolder) helper.getTag();
        // The holder is built only while the helper holds no tag, so the two tiles and the bottom
        // line are inflated once per row view and reused on later binds.
        if (holder == null) {
            holder = new RoomRowHolder(rootLayout, 2);
            helper.setTag(holder);
        }

        RoomItemHolder itemHolder;
        // Each of the two slots shows a room when the row has one at that index; the one-room last
        // row of an odd-sized group hides its second slot.
        for (int i = 0; i < holder.rowItems.size(); ++i) {
            itemHolder = holder.rowItems.get(i);
            if (i < item.rooms.size()) {
                final RoomGroupModel.RoomGroup.Room999 room = item.rooms.get(i);
                itemHolder.root.setVisibility(View.VISIBLE);

                // The play icon is invisible when nusepwd is 0 and visible for any other value.
                itemHolder.playView.setVisibility(room.getNusepwd() == 0 ? View.INVISIBLE : View
                        .VISIBLE);
                itemHolder.nameView.setText(room.getCname());
                itemHolder.idView.setText("(ID:" + String.valueOf(room.getNvcbid()) + ")");
                itemHolder.userCountView.setText(String.valueOf(room.getNcount()));

                if (room.getOnmic_userid() == 0) {
                    itemHolder.typeView.setText(context.getResources().getString(R.string.relaxing));
                    itemHolder.typeView.setBackgroundResource(R.drawable.live_now_black);
                } else {
                    itemHolder.typeView.setText(context.getResources().getString(R.string.living));
                    itemHolder.typeView.setBackgroundResource(R.drawable.live_now);
                }

                ImageLoader.getInstance().with(context).loadInto(room.getCroompic(), itemHolder.iconView,
                        R.drawable.default_img, R.drawable.default_img);
                // Replaced on each bind so a recycled tile reports the room it now shows; with no
                // room listener set, taps do nothing.
                itemHolder.clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomClickListener != null) {
                            roomClickListener.onRoomClick(room);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                itemHolder.root.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void refreshItems() {
        flatItems.clear();
        List<RoomRow> rows;
        for (Map.Entry<GroupHeader, List<RoomRow>> entry : groupRooms.entrySet()) {
            GroupHeader header = entry.getKey();
            rows = entry.getValue();

            flatItems.add(header);
            if (rows.size() > 0) {
                // subList(0, 1) keeps only the first row, so a group of 5 rooms, with rows [0,1],
                // [2,3] and [4], shows its header and rooms 0 and 1; a group with no rooms shows
                // only its header.
                flatItems.addAll(rows.subList(0, 1)); // 只显示一行
            }
        }

        replaceAll(flatItems);
    }

    public void setGroups(List<RoomGroupModel.RoomGroup> groups) {
        // Both maps are cleared, so each call replaces all groups; a null groups list throws
        // NullPointerException at groups.size().
        groupRooms.clear();
        groupTeams.clear();
        for (int i = 0; i < groups.size(); ++i) {
            RoomGroupModel.RoomGroup group = groups.get(i);
            // roomCount is the size of the group's list, or 0 when that list is null or empty.
            GroupHeader header = new GroupHeader(group.getCname(),
                    CollectionUtil.isNotEmpty(group.getList()) ? group.getList().size() : 0);

            List<RoomRow> rows = new ArrayList<>();
            RoomRow row;
            List<RoomGroupModel.RoomGroup.Room999> rooms = group.getList();
            if (CollectionUtil.isNotEmpty(rooms)) {
                for (int j = 0; j < rooms.size(); j += 2) { // 因为每行显示两个小视窗
                    row = new RoomRow();
                    for (int k = 0; k < 2; ++k) {
                        // The j + k bound check lets the last row hold a single room when the
                        // count is odd.
                        if (j+k < rooms.size()) {
                            row.addRoom(rooms.get(j + k));
                        }
                    }
                    rows.add(row);
                }
            }
            // Teams are stored even for an empty group, because toTeams receives the list as is,
            // null included.
            groupTeams.put(header,
                    RoomDataHelper.getInstance().toTeams(rooms));
            groupRooms.put(header, rows);
        }

        refreshItems();
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        roomClickListener = listener;
    }

    /**
     * Accepts the RoomClickListener variant, whose default onRoomClick forwards each click to
     * onRoomSelected.
     */
    public void setRoomClickListener(RoomClickListener listener) {
        setOnRoomClickListener(listener);
    }

    public interface OnRoomClickListener {
        void onRoomClick(RoomGroupModel.RoomGroup.Room999 room);
    }

    /**
     * A room click delivered as onRoomSelected.
     */
    public interface RoomClickListener extends OnRoomClickListener {
        void onRoomSelected(RoomGroupModel.RoomGroup.Room999 room);

        @Override
        default void onRoomClick(RoomGroupModel.RoomGroup.Room999 room) {
            onRoomSelected(room);
        }
    }

    private class GroupHeader {
        private String title;
        private int roomCount;

        public GroupHeader(String title, int roomCount) {
            this.title = title;
            this.roomCount = roomCount;
        }
    }

    private class RoomRow implements Serializable {
        private List<RoomGroupModel.RoomGroup.Room999> rooms = new ArrayList<>();

        public void addRoom(RoomGroupModel.RoomGroup.Room999 room) {
            rooms.add(room);
        }
    }

    private class RoomRowHolder {
        private List<RoomItemHolder> rowItems;

        public RoomRowHolder(LinearLayout root, int size) {
            // Builds size tiles of one row inside the root's first child, sets that child's weight
            // sum to size, then appends a horizontal line layout to the root itself.
            rowItems = new ArrayList<>(size);

            // 水平均分{size}个小视窗
            LinearLayout view2 = (LinearLayout) root.getChildAt(0);
            view2.setWeightSum(size);

            // Outer edges get p and inner edges half of it: if dp2px(10) yields 30 px, p1 is 15,
            // so with size 2 the first tile pads left 30 and right 15, the second left 15 and
            // right 30, and both pad 30 at top and bottom.
            int p = (int) DisplayUtils.dp2px(10);
            int p0 = p;
            int p1 = (int) p / 2;
            int index;

            for (int i = 0; i < size; ++i) {
                View view = LayoutInflater.from(context).inflate(R
                                .layout.item_home_room_new, root,
                        false);

                // i % size equals i here because i < size; the middle branch applies only when
                // size exceeds 2.
                index = i % size;
                if (index == 0) { // first
                    view.setPadding(p0, p, p1, p);
                } else if (index == size - 1) { // last
                    view.setPadding(p1, p, p0, p);
                } else {
                    view.setPadding(p1, p, p1, p);
                }

                rowItems.add(new RoomItemHolder(view));
                view2.addView(view);
            }

            // attachToRoot true adds the line to root directly, after the tile container.
            LayoutInflater.from(context).inflate(R.layout.line_hor_list, root, true);
        }
    }

    private class RoomItemHolder {
        private View root;
        private TextView typeView;
        private View clickView;
        private View playView;
        private TextView nameView;
        private TextView idView;
        private TextView userCountView;
        private ImageView iconView;

        /**
         * Looks up each tile's views once, so bindRoomRow can update them on every bind without
         * searching again.
         */
        public RoomItemHolder(View view) {
            root = view;
            typeView = (TextView) view.findViewById(R.id.home_live_tv_type);
            clickView = view.findViewById(R.id.home_live_ll_click);
            playView = view.findViewById(R.id.home_live_iv_play);
            nameView = (TextView) view.findViewById(R.id.home_live_tv_name);
            idView = (TextView) view.findViewById(R.id.home_live_tv_id);
            userCountView = (TextView) view.findViewById(R.id.home_live_tv_usercount);
            iconView = (ImageView) view.findViewById(R.id.home_live_iv_icon);
        }
    }

}
