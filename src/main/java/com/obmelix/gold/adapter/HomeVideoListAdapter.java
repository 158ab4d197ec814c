/*
 * Renders followed or recently viewed live rooms as tiles and lets the user remove one. convert
 * fills each tile from an HttpMessage.Team: the lock icon, a live or resting badge, the name, the
 * room id, the online count and the cover image. It also wires the select icon. Tapping that icon
 * records the team name in selectedTeamName and shows a confirm dialog chosen by filterType; on
 * confirmation it calls unfollowRoom or unfollowFootprint. The success callbacks of both read
 * selectedTeamName for their toast and post an enter-room bus event.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.AppSession;
import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.R;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.ToastUtil;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.DialogHelper;
import com.obmelix.util.DisplayUtils;
import com.obmelix.util.Logger;

import java.util.HashMap;

public class HomeVideoListAdapter extends QuickAdapter<HttpMessage.Team> {
    /**
     * When true, convert makes the select icon visible; when false, convert leaves the icon's
     * visibility as it was.
     */
    private boolean showSelect = false; //是否显示未关注图标
    private boolean showCheckbox = false;

    /**
     * 0 selects the unfollow-room dialog and 1 the remove-from-footprint dialog; any other value
     * shows no dialog.
     */
    private int filterType = 0;  //数据显示过滤类型

    private FrameLayout.LayoutParams iconLayoutParams;
    private HashMap<Integer, Boolean> checkedMap;
    /**
     * Name of the team whose select icon was tapped last; both request callbacks format their
     * success toast with it.
     */
    private String selectedTeamName;

    public HomeVideoListAdapter(Context context) {
        super(context, R.layout.item_home_room_new);

        // Tile height is (screen width minus three content margins) times 9/32, which is half that
        // width at a 16:9 ratio. The int cast comes before the integer multiply and divide, so a
        // width of 1080 and a margin of 30 give 990 * 9 / 32 = 278.
        int iconWidth = (int) (DisplayUtils.getScreenWidth() - 3 * context.getResources()
                .getDimension(R.dimen.content_margin)) * 9 / 32;
        // -1 is MATCH_PARENT, so the image fills the tile's width while its height stays fixed.
        iconLayoutParams = new FrameLayout.LayoutParams(-1, iconWidth);
        checkedMap = new HashMap<>();
    }

    @Override
    protected void convert(
            final AdapterHelper helper,
            final HttpMessage.Team item) {
        //未加锁时隐藏该图标
        if (item.getLocked() == 0) {
            helper.setVisible(R.id.home_live_iv_play, false);
        } else {
            helper.setVisible(R.id.home_live_iv_play, true);
        }

        //直播或休息标志
        TextView typeTextView = helper.getView(R.id.home_live_tv_type);
        // A zero onmic_userid picks the resting text and the black badge; any other value picks
        // the living text and badge.
        if (item.getOnmic_userid() == 0) {
            typeTextView.setText(context.getResources().getString(R.string.relaxing));
            typeTextView.setBackgroundResource(R.drawable.live_now_black);
        } else {
            typeTextView.setText(context.getResources().getString(R.string.living));
            typeTextView.setBackgroundResource(R.drawable.live_now);
        }

        // The shared params are applied on every bind, so recycled tiles keep the computed height.
        ImageView imageIv = helper.getView(R.id.home_live_iv_icon);
        imageIv.setLayoutParams(iconLayoutParams);
        // 显示直播间名称, 房间号，人数和图片
        helper.setText(R.id.home_live_tv_name, item.getTeamname())
                .setText(R.id.home_live_tv_id, "(ID:" + Integer.toString(item.getRoomid()) + ")")
                .setText(R.id.home_live_tv_usercount, item.getOnlineusercount() + "")
                .setImageUrl(R.id.home_live_iv_icon, item.getTeamicon(), R.drawable.default_img);

        if (showSelect) {
            helper.setVisible(R.id.home_live_tv_select, showSelect);
        }

        // Reset to the unselected image on every bind, so the selected image set after
        // confirmation lasts only until the row is bound again.
        helper.setImageResource(R.id.home_live_tv_select, R.drawable.live_room_unselect);

        helper.setOnClickListener(R.id.home_live_tv_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTeamName = item.getTeamname();
                // The context given to the constructor must be a FragmentActivity, or this cast
                // throws when the icon is tapped.
                FragmentActivity ctx = (FragmentActivity) context;
                if (filterType == 0) {
                    DialogHelper.showConfirm(ctx,
                            context.getString(R.string.lecturer_unfollow_title),
                            context.getString(R.string.lecturer_unfollow_tips, item
                                    .getTeamname()),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only when the user confirms: the icon switches to the
                                    // selected image and the room id is sent for removal.
                                    helper.setImageResource(R.id.home_live_tv_select, R.drawable.live_room_selected);
                                    unfollowRoom(item.getRoomid());
                                }
                            });
                } else if (filterType == 1) {
                    DialogHelper.showConfirm(ctx,
                            context.getString(R.string.footprint_unfollow_title),
                            context.getString(R.string.footprint_unfollow_tips, item
                                    .getTeamname()),
                            new Runnable() {
                                @Override
                                public void run() {
                                    helper.setImageResource(R.id.home_live_tv_select, R.drawable.live_room_selected);
                                    // The footprint entry is identified by the team's alias, sent
                                    // as the log id.
                                    unfollowFootprint(item.getAlias());
                                }
                            });
                }
                // Called right after the dialog is requested, whatever filterType is.
                notifyDataSetChanged();
            }
        });
    }


    //取消直播间关注
    private void unfollowRoom(int roomId) {
        // Sends a GET with the room id as nvcbids and the session user code, parses the reply into
        // BaseModel and tags the request with this adapter.
        RequestTask.get(ApiUrls.getDelAttentionUrl())
                .params("nvcbids", String.valueOf(roomId))
                .params("code", AppSession.getInstance().getUserCode())
                .model(BaseModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel response) {
                        Logger.d(TAG, "requestSuccess............");
                        ToastUtil.showDownToast(String.format(context
                                .getString(R.string.remove_subscribe), selectedTeamName));
                        // After a successful removal an enter-room bus event is posted; no adapter
                        // data changes here.
                        BusEvents.postEnterRoom();
                    }

                    @Override
                    public void requestException(String url, int code, BaseModel response) {
                        // Server-side failures show the reply's info text only when it is present;
                        // otherwise nothing is shown.
                        if (response.getInfo() != null) {
                            ToastUtil.showWrongToast(response.getInfo());
                        }
                    }

                    @Override
                    public void requestError(String url, int code) {
                        ToastUtil.showWrongToast(R.string.error_reconnect);
                    }
                });
    }

    //从最近浏览中删除
    private void unfollowFootprint(String logId) {
        // Same request shape as unfollowRoom, sent to the footprint deletion URL with the alias as
        // nlogids.
        RequestTask.get(ApiUrls.getDelFootprintUrl())
                .params("nlogids", logId)
                .params("code", AppSession.getInstance().getUserCode())
                .model(BaseModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel response) {
                        Logger.d(TAG, "requestSuccess............");
                        // The toast names selectedTeamName, the team tapped last, not a value
                        // carried with this request.
                        ToastUtil.showDownToast(String.format(context
                                .getString(R.string.remove_footprint), selectedTeamName));
                        BusEvents.postEnterRoom();
                    }

                    @Override
                    public void requestException(String url, int code, BaseModel response) {
                        if (response.getInfo() != null) {
                            ToastUtil.showWrongToast(response.getInfo());
                        }
                    }

                    @Override
                    public void requestError(String url, int code) {
                        ToastUtil.showWrongToast(R.string.error_reconnect);
                    }
                });
    }
}
