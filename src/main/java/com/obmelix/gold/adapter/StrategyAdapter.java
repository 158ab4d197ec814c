/*
 * Binds each strategy item to an item_live_strategy row, filling in its content, teacher, a
 * relative timestamp and an avatar. When the item has an original image, the row shows it, and
 * tapping the image opens the image browser.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.View;

import com.obmelix.activity.ImageBrowserActivity;
import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.util.DateUtil;
import com.obmelix.gold.R;
import com.obmelix.gold.model.StrategyModel;

public class StrategyAdapter extends QuickAdapter<StrategyModel.Strategy> {

    public StrategyAdapter(Context context) {
        super(context, R.layout.item_live_strategy);
    }

    @Override
    public long getItemId(int position) {
        // Uses the strategy's own id as the row id rather than its position.
        return getItem(position).getStrategy_id();
    }

    @Override  //每条正常数据
    protected void convert(AdapterHelper helper, StrategyModel.Strategy item) {

        helper.setText(R.id.tv_expert_item_content, item.getContent())
                .setText(R.id.tv_expert_item_team_name, item.getTeacher())
                .setText(R.id.tv_expert_item_time, DateUtil.formatRelative(item.getTimestamp(), "MM-dd HH:mm"))
                .setImageUrl(R.id.civ_expert_item_icon, item.getIcon(), R.drawable.default_user_head);
        final StrategyModel.Imagedata imageData = item.getImagedata();

        // The image view is hidden when there is no image data or no original URL, so a recycled
        // row never keeps an earlier item's image.
        if (imageData == null || imageData.getUrl_original() == null) {
            helper.setVisible(R.id.tv_expert_item_imgdata, false);
        } else {
            // Stores the original URL in the view's tag alongside the image load.
            helper.setViewTag(R.id.tv_expert_item_imgdata, (Object) imageData.getUrl_original());
            helper.setVisible(R.id.tv_expert_item_imgdata, true);
            helper.setImageUrl(R.id.tv_expert_item_imgdata, imageData.getUrl_original(), R.drawable.default_img);
            helper.setOnClickListener(R.id.tv_expert_item_imgdata, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes both the original URL and the thumbnail URL to the image
                            // browser.
                            ImageBrowserActivity.start(context, imageData.getUrl_original(), imageData.getUrl_thumbnail());
                        }
            });
        }



    }
}
