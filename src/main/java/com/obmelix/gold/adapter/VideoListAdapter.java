/*
 * Binds live-room entries (HttpMessage.Team) through QuickAdapter's convert, showing lock state,
 * live status, name, id, user count and cover. In select mode each item shows a select button.
 * Tapping it opens a confirmation dialog, and on confirm a request is sent: unfollow the room or
 * delete the footprint, depending on unfollowType. Results are shown as toasts, and success posts
 * an enter-room app event. The name of the last tapped team is kept in a field that the success
 * toast reads later.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.util.DisplayUtil;
import com.obmelix.util.LoginUtil;
import com.obmelix.util.Logger;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastHelper;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage;

import java.util.HashMap;
import java.util.List;

/**
 * 直播间列表
 */
public class VideoListAdapter extends QuickAdapter<HttpMessage.Team> {
    /**
     * One LayoutParams instance, sized once in the constructor, is shared by every cover image.
     */
    private FrameLayout.LayoutParams itemLayoutParams;
    /**
     * Set through setSelectMode or setSubscribeMode and read on every bind.
     */
    private boolean showSelect = false;
    private Context hostContext;
    private boolean hasSelection=false;
    /**
     * Set when a select button is tapped and read when the request succeeds, so it holds the most
     * recent tap across all items.
     */
    private String pendingTeamName;

    private HashMap<Integer, Boolean> checkedStates;
    /**
     * 0:取消主播关注
     * 1:删除足迹
     */
    private int unfollowType = 0;

    public VideoListAdapter(Context context) {
        super(context, R.layout.item_home_room_room);
        // Screen width minus three content margins, cast to int, then times 9/32 in integer math.
        // Width 1080 and margin 12 give 1044, and 1044*9/32 = 293.
        int itemWidth = (int) (DisplayUtil.getScreenWidth() - 3 * context.getResources().getDimension(R.dimen.content_margin))*9/32;
        // The width fills the parent and the height is the computed value.
        itemLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, itemWidth);
        checkedStates = new HashMap<>();
        hostContext = context;
    }

    @Override
    protected void convert(AdapterHelper helper, final HttpMessage.Team team) {
        // A lock value of zero hides the play icon. Any other value shows it.
        if (team.getLocked() == 0) {
            helper.setVisible(R.id.home_live_iv_play, false);
        } else {
            helper.setVisible(R.id.home_live_iv_play, true);
        }
        TextView tvLiveType = helper.getView(R.id.home_live_tv_type);
        // An on-mic user id of zero shows the relaxing label on black. Otherwise the living label
        // shows on red.
        if (team.getOnmic_userid() == 0) {
            tvLiveType.setText(context.getResources().getString(R.string.relaxing));
            tvLiveType.setBackgroundColor(context.getResources().getColor(R.color.comm_bg_black));
        } else {
            tvLiveType.setText(context.getResources().getString(R.string.living));
            tvLiveType.setBackgroundColor(context.getResources().getColor(R.color.comm_bg_red));
        }
        helper.<ImageView>getView(R.id.home_live_iv_icon).setLayoutParams(itemLayoutParams);
        helper.setText(R.id.home_live_tv_name, team.getTeamname());
        helper.setText(R.id.home_live_tv_id, Integer.toString(team.getRoomid()));
        helper.setText(R.id.home_live_tv_usercount, team.getOnlineusercount() + "");
        helper.setImageUrl(R.id.home_live_iv_icon, team.getTeamicon(), R.drawable.default_img);
        //设置关注直播间或者取消
        helper.setVisible(R.id.home_live_tv_select, showSelect);
        // Reset to the unselected icon on every bind, because item views are reused.
        helper.setImageResource(R.id.home_live_tv_select, R.drawable.live_room_unselect);
        //设置点击事件
        helper.setOnClickListener(R.id.home_live_tv_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTeamName = team.getTeamname();
                // hostContext must be an instance of FragmentActivity, or this cast throws ClassCastException.
                FragmentActivity activity = (FragmentActivity) hostContext;
                // Type 0 confirms unfollowing by room id. Type 1 confirms deleting the footprint
                // by team alias. Any other value shows no dialog.
                if (unfollowType == 0) {
                    LoginUtil.showDialog(activity, hostContext.getString(R.string.lecturer_unfollow_title), hostContext.getString(R.string.lecturer_unfollow_tips, team.getTeamname()), new Runnable() {
                        @Override
                        public void run() {
                            // On confirm, the icon switches to selected before the request is
                            // sent.
                            helper.setImageResource(R.id.home_live_tv_select, R.drawable.live_room_selected);
                            unfollowRoom(team.getRoomid());
                        }
                    });
                } else if (unfollowType == 1) {
                    LoginUtil.showDialog(activity, hostContext.getString(R.string.footprint_unfollow_title), hostContext.getString(R.string.footprint_unfollow_tips, team.getTeamname()), new Runnable() {
                        @Override
                        public void run() {
                            helper.setImageResource(R.id.home_live_tv_select, R.drawable.live_room_selected);
                            unfollowFootprint(team.getAlias());
                        }
                    });


                }
                // Runs as soon as the dialog is requested, before the user answers.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Changes only the flag. Items pick it up on their next bind.
     */
    public void setSelectMode(boolean set_select) {
        showSelect = set_select;
    }

    public void setSubscribeMode(boolean subscribeMode) {
        setSelectMode(subscribeMode);
    }

    /**
     * replaceAll swaps the whole contents of the list for the given teams.
     */
    public void setData(List<HttpMessage.Team> teams) {
        replaceAll(teams);
    }

    public void addRoom(HttpMessage.Team team) {
        add(team);
    }

    public void setUnfollowType(int unfollowType) {
        this.unfollowType = unfollowType;
    }

    /**
     * <p>取消关注</p>
     */
    private void unfollowRoom(int roomId) {
        // GET request to the delete-attention URL with the room id and the login token, tagged
        // with this adapter.
        RequestTask.get(ApiUrls.getDelAttentionUrl())
                .params("nvcbids", String.valueOf(roomId))
                .params("code", LoginManager.getInstance().getToken())
                .model(BaseModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel resultModel) {
                        Logger.warn(TAG, "requestSuccess............");
                        // The success text is formatted with pendingTeamName, the team of the
                        // latest tap.
                        ToastHelper.showDown(String.format(hostContext.getString(R.string.remove_subscribe), pendingTeamName));
                        AppEvents.postEnterRoom();
                    }

                    @Override
                    public void requestException(String url, int httpCode, BaseModel resultModel) {
                        // The server's message is shown only when the response carries one.
                        if (resultModel.getInfo() != null) {
                            ToastHelper.showWrong(resultModel.getInfo());
                        }
                    }

                    @Override
                    public void requestError(String url, int httpCode) {
                        // Transport errors show a fixed reconnect message.
                        ToastHelper.showWrongResource(R.string.error_reconnect);
                    }
                });
    }

    /**
     * <p>删除足迹</p>
     *
     */
    private void unfollowFootprint(String uniqId) {
        // Same flow as unfollowRoom, but it sends the team alias as the id and shows the footprint
        // messages.
        RequestTask.get(ApiUrls.getDelFootprintUrl())
                .params("nlogids", uniqId)
                .params("code", LoginManager.getInstance().getToken())
                .model(BaseModel.class)
                .tag(this)
                .call(new HttpCallBack() {

                    @Override
                    public void requestSuccess(String url, BaseModel resultModel) {
                        Logger.warn(TAG, "requestSuccess............");
                        ToastHelper.showDown(String.format(hostContext.getString(R.string.remove_footprint), pendingTeamName));
                        AppEvents.postEnterRoom();
                    }

                    @Override
                    public void requestException(String url, int httpCode, BaseModel resultModel) {
                        if (resultModel.getInfo() != null) {
                            ToastHelper.showWrong(resultModel.getInfo());
                        }
                    }

                    @Override
                    public void requestError(String url, int httpCode) {
                        ToastHelper.showWrongResource(R.string.error_reconnect);
                    }
                });
    }

}
