/*
 * Controls a floating panel for the live room the user is in. The panel can be shown full, slid
 * aside behind a mini icon, used to open the room, or closed. refreshTeamInfo fills it from
 * JoinRoomHelper's current team, and the whole fragment is shown only while in a room. Panel
 * clicks open the room, slide the panel right to the mini view, or close it, and the mini icon
 * slides it back. Closing runs stopAudioAndHide: MediaManager.replay, group reset, room exit, then
 * the fragment is hidden. A room-password event takes the same path.
 */
package com.obmelix.gold.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaro.MediaManager;
import com.obmelix.gold.R;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.ImageLoader;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.view.RoundImageView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAudioFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleText;
    private TextView messageText;
    private View quickAudioLayout;
    private View audioLayout;
    private RoundImageView iconView;
    private ImageView miniIcon;
    private AnimationDrawable iconAnimation;
    private final String tag = getClass().getSimpleName();
    /**
     * Length in milliseconds of every slide animation in this class.
     */
    private final int animDuration = 300;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home_audio;
    }

    @Override
    protected void initView() {
        titleText = (TextView) $(R.id.audio_text_title);
        messageText = (TextView) $(R.id.audio_text_message);
        quickAudioLayout = $(R.id.quick_audio_ll);
        audioLayout = $(R.id.audio_rl);
        iconView = (RoundImageView) $(R.id.audio_image_icon);
        miniIcon = (ImageView) $(R.id.audio_iv_mini);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        $(R.id.audio_close_tv).setOnClickListener(this);
        $(R.id.audio_image_icon).setOnClickListener(this);
        $(R.id.quick_audio_ll).setOnClickListener(this);
        $(R.id.audio_hide_tv).setOnClickListener(this);
        miniIcon.setOnClickListener(this);
        // Keeps the mini icon's drawable only if it is an AnimationDrawable. Otherwise
        // iconAnimation stays null and stopAnimation does nothing.
        if (miniIcon.getDrawable() != null && miniIcon.getDrawable() instanceof AnimationDrawable) {
            iconAnimation = (AnimationDrawable) miniIcon.getDrawable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        // Only the room-password event is handled. Its message, if any, is toasted, and the panel
        // closes the same way as with the close button.
        if (event.getEvent() == BusEvents.EVENT_ROOM_PASSWORD) {
            if (!TextUtils.isEmpty(event.getStringValue()))
                ToastUtil.showToast(event.getStringValue());
            hideAudio();
        }
    }

    /**
     * team 信息刷新UI
     */
    public void refreshTeamInfo() {
        HttpMessage.Team team = JoinRoomHelper.getInstance().getTeam();
        // With no team, or once the user is out of the room, the whole fragment is hidden and
        // nothing is filled in.
        if (team == null || !JoinRoomHelper.getInstance().isInRoom()) {
            setAudioVisible(false);
            return;
        }
        // 刷新ui
        ImageLoader.getInstance().load(team.getTeamicon(), iconView, R.drawable.default_user_head);
        // The title joins the team name and room id with a space: name "A" and room 12 give "A
        // 12".
        titleText.setText(team.getTeamname() + " " + team.getRoomid());
        messageText.setText(team.getOnlineusercount() + "");
        // The translations are reset because hideAudio and hideToMini leave the panel moved down
        // or to the right.
        quickAudioLayout.setTranslationY(0);
        quickAudioLayout.setTranslationX(0);
        setAudioVisible(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_audio_ll:
            case R.id.audio_image_icon:
                setAudioVisible(false);
                // The panel is hidden before the room activity is started for the current team.
                JoinRoomHelper.getInstance().startLiveRoom(getActivity(), JoinRoomHelper.getInstance().getTeam());
                break;
            case R.id.audio_hide_tv:
                hideToMini();
                break;
            case R.id.audio_close_tv:
                hideAudio();
                break;
            case R.id.audio_iv_mini://恢复大的悬浮窗
                // Slides the panel back from the right. showMini runs at the start of the slide,
                // making the panel visible so the movement is seen.
                quickAudioLayout.animate().translationX(0).setDuration(animDuration).withLayer().withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        showMini();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void hideAudio() {
        // On API 16 and up the panel first slides down by its own height, and cleanup runs when
        // the slide ends. Older versions clean up at once without animating.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            quickAudioLayout.animate().translationY(quickAudioLayout.getHeight()).setDuration(animDuration).withLayer().withEndAction(new Runnable() {
                @Override
                public void run() {
                    stopAudioAndHide();
                }
            });
        } else {
            stopAudioAndHide();
        }
    }

    private void stopAudioAndHide() {
        MediaManager.getInstance().replay();
        RoomDataHelper.getInstance().setSelectedGroup(0);
        JoinRoomHelper.getInstance().exitRoom(JoinRoomHelper.getInstance().getCurrentRoomId());
        stopAnimation();
        setAudioVisible(false);
    }

    private void showMini() {
        // Shows the full panel and hides audioLayout, undoing what hideToMini leaves, then stops
        // the mini icon animation.
        quickAudioLayout.setVisibility(View.VISIBLE);
        audioLayout.setVisibility(View.GONE);
        stopAnimation();
    }

    private void stopAnimation() {
        if (iconAnimation != null) {
            iconAnimation.stop();
        }
    }

    private void hideToMini() {
        // Slides the panel right by the fragment view's width, then swaps it for audioLayout. The
        // mini animation starts only if it was captured before; otherwise this call just captures
        // the drawable.
        quickAudioLayout.animate().translationX(getView().getWidth()).setDuration(animDuration).withLayer().withEndAction(new Runnable() {
            @Override
            public void run() {
                if (iconAnimation != null) {
                    iconAnimation.start();
                } else {
                    iconAnimation = (AnimationDrawable) miniIcon.getDrawable();
                }
                quickAudioLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setAudioVisible(boolean visible) {
        // This toggles the whole content view, not just the panel, so hiding here also hides
        // audioLayout.
        if (visible) {
            getContentView().setVisibility(View.VISIBLE);
        } else {
            getContentView().setVisibility(View.GONE);
        }
    }


}
