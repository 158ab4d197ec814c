/*
 * Fills hot-room tiles from HotRoomModel.Data with a lock icon, name, room id, visitor count,
 * cover image and a live or resting label. The cover uses a fixed height that the constructor
 * computes once and every tile shares.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.R;
import com.obmelix.gold.model.HotRoomModel;
import com.obmelix.util.DisplayUtils;

public class HotRoomListAdapter extends QuickAdapter<HotRoomModel.Data> {
    private FrameLayout.LayoutParams iconLayoutParams;

    public HotRoomListAdapter(Context context) {
        super(context, R.layout.item_home_room_room);

        // Same sizing as the video list: (screen width minus 3 margins) is cast to int, then
        // multiplied by 9 and divided by 32, so a width of 720 with a margin of 20 gives 660 * 9 /
        // 32 = 185.
        int iconWidth = (int) (DisplayUtils.getScreenWidth() - 3 * context.getResources()
                .getDimension(R.dimen.content_margin)) * 9 / 32;
        iconLayoutParams = new FrameLayout.LayoutParams(-1, iconWidth);
    }

    @Override
    protected void convert(
            AdapterHelper helper,
            final HotRoomModel.Data item) {
        //未加锁时隐藏该图标
        if ("0".equals(item.getIf_lock())) {
            // if_lock is compared as a string, so a null value falls to the else branch and shows
            // the play icon.
            helper.setVisible(R.id.home_live_iv_play, false);
        } else {
            helper.setVisible(R.id.home_live_iv_play, true);
        }

        ImageView imageIv = helper.getView(R.id.home_live_iv_icon);
        imageIv.setLayoutParams(iconLayoutParams);
        // 显示直播间名称, 房间号，人数和图片
        helper.setText(R.id.home_live_tv_name, item.getRoomName())
                .setText(R.id.home_live_tv_id, item.getRoomId())
                .setText(R.id.home_live_tv_usercount, item.getRoomNum() + "")
                .setImageUrl(R.id.home_live_iv_icon, item.getRoomPic(), R.drawable.default_img);

        //直播或休息标志
        if (item.getIsLive() == 0) {
            // An isLive of 0 gets the resting text on a black background color; any other value
            // gets the living text on red.
            helper.setText(R.id.home_live_tv_type, context.getResources().getString(R
                    .string.relaxing));
            helper.setBackgroundColor(R.id.home_live_tv_type, context.getResources().getColor(R
                    .color.comm_bg_black));
        } else {
            helper.setText(R.id.home_live_tv_type, context.getResources().getString(R
                    .string.living));
            helper.setBackgroundColor(R.id.home_live_tv_type, context.getResources().getColor(R
                    .color.comm_bg_red));
        }
    }
}
