/*
 * Binds subscribed live-room data to item_home_room_room rows. These rows show the room name,
 * teacher id, viewer count and cover picture, and the play icon's visibility depends on the
 * password field.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.util.DisplayUtil;
import com.obmelix.gold.R;
import com.obmelix.gold.model.LiveSubcribeModel;

public class SubscribeListAdapter  extends QuickAdapter<LiveSubcribeModel.Data> {

    private FrameLayout.LayoutParams layoutParams;

    public SubscribeListAdapter(Context context) {
        super(context, R.layout.item_home_room_room);
        // One shared params object sizes every cover at (screen width − 3 × content margin) × 9 /
        // 32 using integer arithmetic. For example, a width of 1080 and a margin of 20 give 1020 ×
        // 9 / 32 = 286.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getScreenWidth() - 3.0F * context.getResources().getDimension(R.dimen.content_margin)) * 9 / 32);
    }

    @Override
    protected void convert(AdapterHelper helper, LiveSubcribeModel.Data item) {

        // The play icon is hidden only when the password is exactly "0"; any other value,
        // including null, shows it.
        if ("0".equals(item.getPassword())) {
            helper.setVisible(R.id.home_live_iv_play, false);
        } else {
            helper.setVisible(R.id.home_live_iv_play, true);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.home_live_iv_icon);
        
        imageView.setLayoutParams(layoutParams);

        helper.setText(R.id.home_live_tv_name, item.getCname());
        helper.setText(R.id.home_live_tv_id, item.getTeacherid());
        // The count is concatenated into a String so that the text, not a number, is passed to
        // setText.
        helper.setText(R.id.home_live_tv_usercount, "" + item.getNcount());
        helper.setImageUrl(R.id.home_live_iv_icon, item.getCroompic(), R.drawable.default_img);
    }



}
