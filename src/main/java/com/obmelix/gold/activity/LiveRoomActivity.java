/*
 * Runs a live video room screen. It joins a room through JoinRoomHelper, plays the room's stream
 * with a TXLivePlayer driven by MediaManager, and shows chat, personal messages and a syllabus in
 * tabs, with a small market quote bar. Room callbacks keep a shared user list, a list of mic
 * entries and the current mic user id. Together these decide the video title, whether playback
 * runs, whether gifts can be sent and who skips the chat length limit. Listeners are registered
 * and the join starts in onAttachedToWindow, and onGetMainRoomId picks the stream room and starts
 * playback. Player events re-pull the stream after a one-second delay, and a network change can
 * switch to audio-only behind a warning dialog.
 */
package com.obmelix.gold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zenratra.library.util.StockColorFormatter;
import com.zenratra.library.util.ToastUtils;
import com.obmelix.AppSession;
import com.dorvaro.MediaManager;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.LiveMarketFragment;
import com.obmelix.gold.fragment.LiveMineChatFragment;
import com.obmelix.gold.fragment.LiveCourseFragment;
import com.obmelix.gold.fragment.LiveVideoChatFragment;
import com.obmelix.gold.fragment.LiveVideoStrategyFragment;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.trend.TrendDataManager;
import com.obmelix.gold.trend.TrendListener;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.ErrorMessages;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.NetworkChangeHelper;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.RoomUserComparator;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.ToastUtil;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.CommonroomMessage.FavoriteRoomResp;
import com.obmelix.protocol.jni.CommonroomMessage.ForbidUserChat;
import com.obmelix.protocol.jni.CommonroomMessage.JoinRoomErr;
import com.obmelix.protocol.jni.CommonroomMessage.JoinRoomResp;
import com.obmelix.protocol.jni.CommonroomMessage.PreJoinRoomResp;
import com.obmelix.protocol.jni.CommonroomMessage.RoomUserInfo;
import com.obmelix.protocol.jni.CommonroomMessage.TradeGiftErr;
import com.obmelix.protocol.jni.CommonroomMessage.TradeGiftRecord;
import com.obmelix.protocol.jni.CommonroomMessage.UserExceptExitRoomInfo_ext;
import com.obmelix.protocol.jni.CommonroomMessage.UserKickoutRoomInfo_ext;
import com.obmelix.protocol.jni.CommonroomMessage.UserMicState;
import com.obmelix.protocol.jni.CommonroomMessage.ViewpointTradeGiftNoty;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.RoomConnection;
import com.obmelix.protocol.jni.RoomJoinListener;
import com.obmelix.protocol.jni.RoomListener;
import com.obmelix.protocol.jni.VideoroomMessage;
import com.obmelix.protocol.jni.VideoroomMessage.ExpertNewViewNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RobotTeacherIdNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RoomAndSubRoomIdNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RoomChatMsg;
import com.obmelix.protocol.jni.VideoroomMessage.RoomNoticeNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RoomPubMicState;
import com.obmelix.protocol.jni.VideoroomMessage.UserAccountInfo;
import com.obmelix.util.DialogHelper;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.DisplayUtils;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.zenratra.library.util.NetworkUtil;
import com.obmelix.util.PriceUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.util.ViewUtil;
import com.obmelix.view.ChatInputWidget;
import com.obmelix.view.PagerSlidingTabStrip;
import com.obmelix.view.LiveRegisterDialog;
import com.obmelix.view.TipDialogHelper;
import com.obmelix.view.VideoPlayWidget;
import com.obmelix.view.popup.JoinRoomPasswordPopup;
import com.obmelix.view.popup.PopupDialog;
import com.obmelix.view.popup.UserListPopup;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频内页<br>
 *
 */

public class LiveRoomActivity extends LoadingBaseActivity implements View.OnClickListener,
    MediaManager.PlaybackCallback, TrendListener, NetworkChangeHelper.NetworkChangeListener, RoomJoinListener, RoomListener, VideoPlayWidget.VideoPlayActionListener, ITXLivePlayListener {
    private static final String TAG = "LiveRoomActivity";
    /**
     * True when this room is in RoomDataHelper's group-type-two list; guests in such a room may
     * send and reply in chat without a login prompt.
     */
    private boolean inRoom = false;
    private VideoPlayWidget videoPlayer;
    private TXLivePlayer livePlayer;
    private TXCloudVideoView videoView;
    private final int modeLive = 1;
    private final int modeReplay = 0;
    private final int modeVideo = 1;
    private final int maxRetries = 3;
    private int retryCount = maxRetries;
    private boolean needPull = true;
    private boolean pullScheduled = false;
    private TXLivePlayConfig playConfig;
    private boolean videoEnabled = true;
    /**
     * Set by the first response for this room and cleared by a join error; onDestroy leaves the
     * room only when it is false and the helper is not in this room.
     */
    private boolean joined;
    private boolean joinFailed;
    private boolean marketExpanded = false;
    private int renderRotation;
    private int renderMode;
    private HttpMessage.Team team;
    private PagerSlidingTabStrip tabStrip;
    private LiveVideoChatFragment chatFragment;
    private LiveMineChatFragment messageFragment;
    private LiveCourseFragment syllabusFragment;
    private LiveVideoStrategyFragment strategyFragment;
    private LiveMarketFragment marketFragment;
    /**
     * Room members, replaced as a whole by onGetUserList and sorted with RoomUserComparator; every
     * change is pushed to the chat tab through setUserInfos, and findUserInfo searches it
     * linearly.
     */
    private List<RoomUserInfo> userList = new ArrayList<>();
    private int roomId;
    /**
     * Set when a password error arrives while the password dialog is already open;
     * showPasswordDialog clears it, and the network dialog's positive button reopens the password
     * dialog while it is set.
     */
    private boolean passwordPending;
    private ChatInputWidget chatInput;
    /**
     * Time of the last accepted chat send; it starts at 0, so the first send always passes the
     * three-second gap check.
     */
    private long lastSendTime;
    private RoomActionListener replyListener;
    public View contentLayout;
    private UserListPopup.OnUserClickListener userTipListener;
    /**
     * Entries are added by setMicUserIdentity, holding only a user id, and removed by
     * removeMicUser; checkOnMic takes the first entry with a nonzero user id as the mic user. Null
     * until the first entry is added.
     */
    private List<RoomPubMicState> micStates;
    private JoinRoomPasswordPopup passwordDialog;
    /**
     * The formatted chat_hint_to text plus a trailing space, put into the input while replying to
     * a user; empty means no reply prefix is active.
     */
    private String replyPrefix;
    /**
     * Id of the user found on the mic, or 0 when nobody is; startPlayback asks for audio only when
     * it is nonzero, and sendGift refuses to send while it is 0.
     */
    private int micUserId = 0;
    private boolean micEmpty;
    /**
     * Once the network warning has been shown, handleNetworkState ignores every later network
     * change for the life of this activity.
     */
    private boolean wifiWarningShown = false;
    /**
     * Room whose stream is played: the id from onGetMainRoomId, or this room's id when that id is
     * 0.
     */
    private int playRoomId;
    /**
     * Unsent input text per reply target id, stored when replyToUser switches targets and restored
     * for the new target, or null when none was stored.
     */
    private Map<Integer, String> replyDrafts = new HashMap<>();
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final int MSG_HIDE_CONTROLS = 10;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final int MSG_IDLE_TIMEOUT = 11;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final int IDLE_TIMEOUT_MS = 1000 * 60 * 2;
    @SuppressWarnings("FieldCanBeLocal")
    private String roomPassword = null;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean passwordSet = false;
    /**
     * Number of stream pulls since the last reset; it resets when playback starts or the player
     * reports event 2004, and the fifth pull in a row shows a buffer-end toast.
     */
    private int bufferCount = 0;
    /**
     * Name shown in the video title; set to the alias of the user on the mic and reset to the
     * default text when a mic-off notice arrives.
     */
    private String liveTitle = "暂无直播";
    private int teamId;
    private String teamName;
    private String teamIcon;
    /**
     * The current user's entry, taken from onGetUserList only when the list's first entry has the
     * current user id; onForbidUserChat compares mute notices against it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private CommonroomMessage.RoomUserInfo selfInfo;
    /**
     * One Timer serves every resume; onResume schedules idleTask on it, while the idle message
     * handler and onDestroy cancel the Timer itself.
     */
    private Timer idleTimer = new Timer();
    /**
     * Teacher alias per user id from onRobotTeacherIdNoty, applied to entries of later user lists;
     * cleared on every robot notice and when a mic-off notice arrives.
     */
    private Map<Integer, String> teacherAliasMap;
    /**
     * True only while the input is addressed to a user; when it is false, sendChatMessage sends to
     * user 0 whatever target id the input holds.
     */
    private boolean isReplyingToUser = false;
    /**
     * Room creator from the join response; isPrivileged exempts this user from the chat length
     * limit.
     */
    private int creatorId;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private PopupDialog wifiDialog;
    private PopupDialog balanceDialog;
    private TimerTask idleTask;

    /**
     * Runs on the main thread. MSG_HIDE_CONTROLS hides the title and controls. MSG_IDLE_TIMEOUT
     * comes from the guest idle timer after IDLE_TIMEOUT_MS (120000 ms); it stops the timer and
     * shows the register prompt only while the stored first-register flag is set, clearing the
     * flag first.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    hideVideoControls();
                    break;
                case MSG_IDLE_TIMEOUT:
                    idleTimer.cancel();
                    idleTask.cancel();
                    if (SettingsStore.getInstance().isLiveFirstRegister()){
                        SettingsStore.getInstance().setLiveFirstRegister(false);
                        new TipDialogHelper(getSupportFragmentManager())
                                .showRegister(new LiveRegisterDialog.LiveRegisterListener() {
                                    @Override
                                    public void onRegisterClick() {
                                        RegisterActivity.start(LiveRoomActivity.this);
                                    }
                                });
                    }

                    break;
            }
        }
    };

    public LiveRoomActivity() {
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_live_video;
    }

    @Override
    protected void initView() {
        // Binds the views, wires the video widget's action and touch listeners and creates the
        // TXLivePlayer for the widget's video view. It then sizes the player to 16:9 and styles
        // the tab strip; the market fragment is looked up in the layout, not created.
        Logger.debug(TAG, "init start LiveRoomActivity....");
        contentLayout=$(R.id.videoroom_main_ll_content);
        videoPlayer = $(R.id.live_room_vp_player);
        stockNameView = $(R.id.tv_trade_stockname);
        stockPriceView = $(R.id.tv_trade_stockprice);
        riseValueView  = $(R.id.tv_trade_risevalue);
        risePercentView  = $(R.id.tv_trade_risepercent);
        videoPlayer.setOnVideoPlayActionClickListener(this);
        videoPlayer.setOnTouch(touchListener);
        livePlayer = new TXLivePlayer(this);
        videoView = videoPlayer.getVideoView();
        tabStrip = $(R.id.room_tab);

        $(R.id.tv_live_room_trade).setOnClickListener(this);
        $(R.id.iv_trade_detail).setOnClickListener(this);
        $(R.id.tv_trade_stockname).setOnClickListener(this);
        adjustVideoHeight();
        updateLayout();


        tabStrip.setIndicatorColorResource(R.color.text_ffb);
        tabStrip.setSelectedTextColorResource(R.color.text_f6a);
        tabStrip.setTextColorResource(R.color.text_52);
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.updateIndicator(position);
            }
        });
        renderRotation = 0;
        renderMode = 0;
        playConfig = new TXLivePlayConfig();
       marketFragment = ((LiveMarketFragment) getSupportFragmentManager()
           .findFragmentById(R.id.frament_live_market));
    }


    /**
     * Synchronized and guarded, so a burst of disconnect events yields one delayed pull. The
     * runnable runs on the handler's thread, and an exception while posting is only printed.
     */
    private synchronized void schedulePullVideo() {
        try {
            // needPull is only cleared when the posted runnable runs, 1000 ms later. While a pull
            // is still pending, pullScheduled keeps later calls from posting another one.
            if (needPull && !pullScheduled) {
                pullScheduled = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullScheduled = false;
                        videoPlayer.showVideoLoading();
                        Logger.debug(TAG, "pull video=================================");
                        MediaManager.getInstance().startPlayback(livePlayer, videoEnabled);
                        needPull = false;
                        bufferCount++;
                        // The toast appears only when the count reaches exactly 5: pulls 1 to 4
                        // and 6 onward without a reset show nothing.
                        if (bufferCount == 5) {
                            ToastUtils.showToast(R.string.live_video_buffer_end);
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the video flag and the serialized team from the intent; without a team the
        // activity finishes before any room state is set up.
        videoEnabled = getIntent().getBooleanExtra("video_enabled", true);
        Logger.debug(TAG,"请求进入房间..........mVideoEnabled="+videoEnabled);
        team = (HttpMessage.Team)getIntent().getSerializableExtra("team");
        if (team == null) {
            Log.e(TAG, "team is null");
            finish();
            return;
        }
        roomId = team.getRoomid();
        teamId = team.getTeamid();
        teamName = team.getTeamname();
        teamIcon = team.getTeamicon();
        Log.e(TAG, "team mRoomId=" + roomId + "  mTeamId=" + teamId+"======================");
        teacherAliasMap = new HashMap<>();
        // A room listed among the group-type-two rooms sets inRoom, which lets guests chat there.
        List<HttpMessage.Team> groupTypeTwoRooms = RoomDataHelper.getInstance().getGroupTypeTwoRooms();
        if (groupTypeTwoRooms != null) {
            for (int i = 0; i < groupTypeTwoRooms.size(); i++) {
                if (groupTypeTwoRooms.get(i).getRoomid() == roomId) {
                    inRoom = true;
                    break;
                }
            }
        }
        initFragments();
        initChatInput();
        // If the helper is in a different room, playback is stopped and that room is left before
        // this room's join is started from onAttachedToWindow.
        if (JoinRoomHelper.getInstance().getCurrentRoomId() != roomId) {
            stopPlayback();
            JoinRoomHelper.getInstance().exitRoom(JoinRoomHelper.getInstance().getCurrentRoomId());
        }
        initPasswordDialog();
        NetworkChangeHelper.getInstance().addListener(this);
        // Keeps the screen on while the room is open; updateVideoMuteState then shows the video or
        // audio loading state that matches the intent's flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        updateVideoMuteState();

        // Page 0 matches stockIndex's initial value, so the quote bar and the product picker start
        // on the same product.
        tradeManager = TrendDataManager.getInstance(this);
        if (tradeManager != null)
            tradeManager.switchPage(0);
    }

    TrendDataManager tradeManager;

    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Registers this activity for join and room callbacks before initRoomConnection may
        // request a join, then reuses or requests the join and applies the current network type.
        JoinRoomHelper.getInstance().setListeners(this, this);
        initRoomConnection();


    }

    private void initFragments() {
        viewPager = $(R.id.live_room_vp_pager);
        // With three tabs and a limit of 3, every tab's fragment stays attached, so the chat and
        // message tabs keep their content while another tab is shown.
        viewPager.setOffscreenPageLimit(3);
        chatFragment = LiveVideoChatFragment.newInstance(roomId);
        messageFragment = new LiveMineChatFragment();
        syllabusFragment = LiveCourseFragment.newInstance(roomId);
        strategyFragment = LiveVideoStrategyFragment.newInstance(roomId);

        // The chat and my-message tabs share this listener: a reply from either opens the input
        // for that user, and follow actions go to toggleFollow.
        replyListener = new RoomActionListener() {
            @Override
            public void onReply(int toUserId, int toVipLevel, String toUserName) {
                replyToUser(toUserId, toVipLevel, toUserName);
            }

            @Override
            public void onFollow(boolean follow) {
                toggleFollow(follow);
            }
        };
        userTipListener = new UserListPopup.OnUserClickListener() {
            @Override
            public void onUserClick(int toUserId, int toVipLevel, String toUserName) {
                replyToUser(toUserId, toVipLevel, toUserName);
            }
        };

        // Guests get a login prompt instead of the gift panel; a chosen gift goes to the current
        // mic user through sendGift.
        chatFragment.setChatListener(new LiveVideoChatFragment.LiveChatListener() {
            @Override
            public void onPresentClick() {
                if (AppSession.getInstance().isGuest()) {
                    LoginUtils.showLoginPrompt(LiveRoomActivity.this, R.string.not_login_tip_git);
                } else {
                    chatFragment.showGiftPanel();
                }

            }

            @Override
            public void onGiftSend(int id, int num) {
                sendGift(num, id);
            }
        });
        chatFragment.setRoomListener(replyListener);
        messageFragment.setListener(replyListener);
        chatFragment.setMicListener(userTipListener);

        // The adapter is built only once; titles pair with fragments by index: live chat, my
        // messages, syllabus.
        if (pagerAdapter == null) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(chatFragment);
            fragments.add(messageFragment);
            fragments.add( syllabusFragment);

            ArrayList<String> titles = new ArrayList<>();
            titles.add(getString(R.string.live_live));
            titles.add(getString(R.string.live_my));
            titles.add(getString(R.string.live_syllabus));

            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            viewPager.setCurrentItem(0);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The chat input belongs to the first tab, so it is hidden on any other tab.
                @Override
                public void onPageSelected(int position) {
                    if (position != 0) {
                        if (chatInput != null)
                            chatInput.setVisibility(View.GONE);
                    } else {
                        if (chatInput != null)
                            chatInput.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    private void initChatInput() {
        chatInput = $(R.id.textroom_chat_ci_chat_input);
        chatInput.setupListeners();
        chatInput.setFocus(false);
        chatInput.setChatInputMenuListener(new ChatInputWidget.ChatInputMenuListener() {
            // Returns false on every path. Checks run in order: a guest outside a group-type-two
            // room gets a login prompt, empty text gets a toast, a non-privileged user over the
            // limit gets a toast; only then is the message sent and the panel closed.
            @Override
            public boolean onSend(String message, int toUserId, int toVipLevel, String toUserName) {
                if (AppSession.getInstance().isGuest() && !inRoom) {
                    LoginUtils.showLoginPrompt(LiveRoomActivity.this, R.string.not_login_tip_reply);
                    return false;
                } else if (StringUtils.isEmpty(message)) {
                    ToastUtil.showToast(R.string.show_chat_empty);
                } else {
                    /*非vip以及非老师才有长度限制*/
                    CommonroomMessage.RoomUserInfo info = findUserInfo(AppSession.getInstance().getUserId());
                    // For example, a user with viplevel 2, roomlevel 0, no 0x20 state bit and not
                    // the creator is held to 20 characters, while viplevel 3 lifts the limit.
                    if (!isPrivileged(info) && chatInput.getChatInputLength() > 20) {
                        ToastUtil.showToast(R.string.tip_so_long_msg);
                    } else {
                        sendChatMessage(toUserId, toVipLevel, toUserName, message);
                        hideChatInput();
                    }
                }
                return false;
            }

            @Override
            public void onToUserClick() {
                chatFragment.showMicPanel();
            }

            @Override
            public void onBackspace() {
                // While a reply prefix is present, a backspace clears the whole input and ends the
                // reply, so the prefix is never partly deleted.
                if (com.zenratra.library.util.StringUtils.isNotEmpty((Object) replyPrefix)) {
                    chatInput.clearText();
                    replyPrefix = "";
                    isReplyingToUser = false;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Only guests get the idle timer. Timer.schedule throws IllegalStateException once the
        // Timer has been cancelled, and the catch prints it.
        if (AppSession.getInstance().isGuest()) {
            try {
                idleTask=new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(MSG_IDLE_TIMEOUT);
                    }
                };
                idleTimer.schedule(idleTask, IDLE_TIMEOUT_MS);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Playback callbacks reach this activity only while it is resumed; onPause sets the
        // callback to null and turns audio off.
        MediaManager.getInstance().setCallback(this);
        if(marketFragment != null) {
            // Re-applies the expanded or collapsed market panel state that the detail button
            // toggles.
            marketFragment.setContentVisible(marketExpanded);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        MediaManager.getInstance().setCallback(null);
        disableAudio();
        // Cancels only the pending task, so the same Timer can schedule again on resume.
        if (idleTask != null) {
            idleTask.cancel();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters from both helpers first and stores this room's video flag in JoinRoomHelper
        // for the next visit.
        JoinRoomHelper.getInstance().removeListeners(this, this);
        NetworkChangeHelper.getInstance().removeListener(this);
        JoinRoomHelper.getInstance().setVideoEnabledForRoom(roomId, videoEnabled);
        // Playback stops and the room is left only when no join succeeded here and the helper is
        // not in this room; after a successful join the connection stays open when the activity
        // closes.
        if (!joined && !JoinRoomHelper.getInstance().isCurrentRoom(roomId)) {
            Logger.debug(TAG,"stopPlay()!!!!!!");
            stopPlayback();
            if (roomId != 0) {
                JoinRoomHelper.getInstance().exitRoom(roomId);
            }
        }
        Logger.debug(TAG,"onDestroy()!!!!!!mVideoEnabled="+videoEnabled);
        // Drops pending hide messages and pull runnables so none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        idleTimer.cancel();
        TrendDataManager.removeListener(this);
        if (videoView != null) {
            videoView.onDestroy();
        }
        super.onDestroy();
    }

    private void initRoomConnection() {
        loadRoomInfo();
        handleNetworkState(NetworkUtil.getNetworkType(this));

    }

    /**
     * onEventMainThread
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        // EventBus events delivered on the main thread either close the progress dialog, start
        // playback, or stop the player and release the video view.
        if (event.getEvent() == BusEvents.EVENT_CLOSE_PROGRESS) {
            closeProgressDialog();
        } else if (event.getEvent() == BusEvents.EVENT_START_PLAY) {
            startPlayback();
        } else if (event.getEvent() == BusEvents.EVENT_CLOSE_LIVE) {
            closeLive();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back returns to portrait; in portrait it first closes an open input panel,
        // and only then leaves the screen.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            toggleOrientation();
        } else {
            if (chatInput != null && chatInput.isPanelShowing()) {
                hideChatInput();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    private void replyToUser(int toUserId, int toVipLevel, String toUserName) {
        // Guests outside a group-type-two room get a login prompt and replying to oneself shows a
        // warning; otherwise the input is shown, focused after 50 ms and addressed to the user.
        if (AppSession.getInstance().isGuest() && !inRoom) {
            LoginUtils.showLoginPrompt(this, R.string.not_login_tip_reply);

        } else if(AppSession.getInstance().getUserId()==toUserId){
            ToastUtil.showWarmToast(R.string.reply_err_tip);
        }else{
                if (chatInput != null) {

                    chatInput.setVisibility(View.VISIBLE);
                    chatInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatInput.requestFocus();
                        }
                    }, 50);
                    chatInput.setFocus(true);
                    chatInput.showKeyboard();
                    chatInput.setToVipLevel(toVipLevel);
                    chatInput.setToUserName(toUserName);
                    replyPrefix = String.format(getString(R.string.chat_hint_to), toUserName) + " ";
                    // On a target change the current text is stored under the old target id and
                    // the text saved for the new target is restored. Example: typing "hi" to user
                    // 7, then replying to user 9, stores "hi" under 7 and restores what was kept
                    // under 9, or null.
                    if (!(chatInput.getToUserId() == toUserId))
                    {
                        String replyString = chatInput.getText();
                        replyDrafts.put(chatInput.getToUserId(), replyString);
                        chatInput.setToUserId(toUserId);
                        replyString = replyDrafts.get(toUserId);
                        chatInput.setText(replyString);
                    }
                    // Target 0 addresses everyone, so reply mode is off and the plain hint is
                    // shown; any other target puts the prefix into the input, replacing restored
                    // text.
                    if (toUserId == 0) {
                        isReplyingToUser = false;
                        chatInput.setHint(R.string.chat_hint_message);
                    } else {
                        chatInput.setText(replyPrefix);
                        isReplyingToUser = true;
                    }
                }
            }
    }

    private void sendChatMessage(int toUserId, int toVipLevel, String toUserName, String message) {
        // Empty or null text is dropped silently; otherwise sends are at least three seconds
        // apart. Example: a send 2500 ms after the last accepted one shows the too-fast toast and
        // leaves lastSendTime unchanged.
        if (message != null && message.length() > 0) {
            if (System.currentTimeMillis() - lastSendTime > 3000) {
                lastSendTime = System.currentTimeMillis();
                // Strips the reply prefix before sending, but only when the message starts with it
                // and is longer than the prefix. For example, with a 6-character prefix a 10-character message sends
                // characters 6 to 9. A message no longer than the prefix is sent unchanged.
                if(com.zenratra.library.util.StringUtils.isNotEmpty((Object) toUserName)&&com.zenratra.library.util.StringUtils.isNotEmpty((Object) replyPrefix)&&message.startsWith(replyPrefix)&&message.length() > replyPrefix.length())
                    message = message.substring(replyPrefix.length(),message.length());
                // Without reply mode the message goes to user 0, even if the input still carries
                // another target id.
                if (isReplyingToUser == false){
                    toUserId = 0;
                }
                Logger.debug(TAG,"toUserId....."+toUserId);
                RoomConnection.sendChatMessage(toUserId, toVipLevel, toUserName, message);
                // Only a sent message clears the input and reply state; a rate-limited message
                // keeps its text.
                if (chatInput != null) {
                    chatInput.clearText();
                    isReplyingToUser = false;
                    replyPrefix = "";
                }

            } else {
                ToastUtil.showToast(R.string.tip_so_fast_send);
            }
        }
    }

    private void sendGift(int giftNum, int giftId) {
        // Gifts always go to the current mic user; the recipient name comes from the user list and
        // is null when that user is not listed.
        if (micUserId == 0) {
            ToastUtil.showToast(R.string.error_gift_no_teacher);
        } else {
            RoomUserInfo info = findUserInfo(micUserId);
            String toName = info != null ? info.useralias : null;
            RoomConnection.giveGift(giftId, giftNum, micUserId, toName);
        }
    }

    /**
     * Formats live_room_title_id with the title and room id, then appends the online count after a
     * space; the result is null if building throws IndexOutOfBoundsException.
     */
    private CharSequence buildTitle(int onlineCount) {
        SpannableString ss;
        try {
            String s = getString(R.string.live_room_title_id, liveTitle, roomId) + " " + onlineCount;
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(DisplayUtils.sp2px(12.0F));
            ss = new SpannableString(s);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ss = null;
        }
        return ss;
    }

    /**
     * Shows the controls with a fresh title and schedules MSG_HIDE_CONTROLS after delay ms;
     * earlier hide messages are removed first, so only the latest delay counts.
     */
    private void showTitleDelayed(long delay) {
        if (team != null) {
            videoPlayer.setTitleInfo(0, buildTitle(team.getOnlineusercount()), false);
        }
        videoPlayer.setControlsVisibility(View.VISIBLE);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, delay);
    }

    private void hideVideoControls() {
        videoPlayer.setTitleInfo(View.GONE, null, false);
        videoPlayer.setControlsVisibility(View.GONE);
    }

    @SuppressWarnings("deprecation")
    private void adjustVideoHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The player gets a 16:9 height from the screen width with integer division: a 1080-pixel
        // width gives 1080 * 9 / 16 = 607 pixels.
        int height = dm.widthPixels * 9 / 16;
        if (dm.heightPixels <= 800) {
            height = dm.widthPixels * 9 / 16;
        }
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        videoPlayer.setLayoutParams(params);
    }

    /**
     * Only sets the title and requests the new orientation: going to landscape shows the team
     * name, going back to portrait restores the formatted title. The views are rearranged by
     * applyOrientationLayout when onConfigurationChanged runs.
     */
    private void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoPlayer.setTitleInfo(-1, teamName, true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (team != null) {
                videoPlayer.setTitleInfo(-1, buildTitle(team.getOnlineusercount()), false);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void updateVideoMuteState() {
        // The video flag decides the loading view and the mute button: video on shows video
        // loading with mute unselected, video off shows audio loading with mute selected.
        if (videoEnabled) {
            videoPlayer.showVideoLoading();
            videoPlayer.setVideoMuteSelected(false);
        } else {
            videoPlayer.showAudioLoading();
            videoPlayer.setVideoMuteSelected(true);
        }
    }

    /**
     * Changes only the flag and the loading views; callers restart the stream themselves through
     * MediaManager.startPlayback.
     */
    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        updateVideoMuteState();
    }

    public void disableAudio() {
        setAudioEnabled(false);
    }

    private void setAudioEnabled(boolean enabled) {
        MediaManager.getInstance().setAudioEnabled(enabled);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
            int currentOrientation = getResources().getConfiguration().orientation;
            applyOrientationLayout(currentOrientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Portrait shows the content below a 16:9 player and restores the system bars; landscape hides
     * the content, lets the player fill the window and hides the system bars. Both end with the
     * controls hidden.
     */
    public void applyOrientationLayout(boolean isPortrait) {
        if (videoPlayer != null) {
            if (isPortrait) {
                contentLayout.setVisibility(View.VISIBLE);
                videoPlayer.setFullScreen(false);
                adjustVideoHeight();
                updateLayout();
                showSystemUi();
            } else {
                contentLayout.setVisibility(View.GONE);
                videoPlayer.setFullScreen(true);
                hideSystemUi();
                ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoPlayer.setLayoutParams(params);
                updateLayout();
            }
            hideVideoControls();
        }
    }

    private void hideSystemUi() {
        // Adds FLAG_FULLSCREEN through the window attributes, hides the chat input, and on API 14
        // and above also hides the navigation bar.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        chatInput.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Hide navigation bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void showSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // Clears only FLAG_FULLSCREEN with a bit mask, leaving other window flags as they are, and
        // shows the chat input again.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        chatInput.setVisibility(View.VISIBLE);
    }

    private void updateLayout() {
    }

    private void startPlayback() {
        // The loading view is shown only when MediaManager is not already playing, so a repeated
        // start does not replace a running picture with the loading view.
        if (!MediaManager.getInstance().isPlaying()) {
            videoPlayer.showVideoLoading();
        }
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);
        livePlayer.enableHardwareDecode(false);
        livePlayer.setRenderRotation(renderRotation);
        livePlayer.setRenderMode(renderMode);

        // Auto-adjusted cache time with equal minimum and maximum of 1 pins the player's cache to
        // that single value.
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMinAutoAdjustCacheTime(1);
        playConfig.setMaxAutoAdjustCacheTime(1);
        livePlayer.setConfig(playConfig);
        // Audio is requested only while someone is on the mic. A result of 1 from
        // MediaManager.play switches the view to video or audio mode at once; otherwise
        // updatePlayState runs when onPlayEvent gets event 2004.
        boolean audioEnabled = (micUserId != 0);
        int result = MediaManager.getInstance().play(this, livePlayer, playRoomId, videoEnabled, audioEnabled);
        bufferCount = 0;
        if (result == 1) {
            updatePlayState();
        }
    }

    private void updatePlayState() {
        if (videoEnabled) {
            videoPlayer.showVideoLayer();
        } else {
            videoPlayer.showAudioLoading();
        }
    }

    /**
     * Stops the player, then shows one reused dialog: the positive button turns video on, restarts
     * with video and opens a pending password dialog; the negative button restarts audio-only.
     */
    private void showWifiWarning() {
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }
        if (wifiDialog == null) {
            wifiDialog = new PopupDialog(this);
            wifiDialog.setTitle(getString(R.string.tip_not_wifi_live));
            wifiDialog.setMessage(getString(R.string.tip_not_wifi_msg));
            wifiDialog.setPositiveButton(getString(R.string.tip_not_wifi_open), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVideoEnabled(true);
                    MediaManager.getInstance().startPlayback(livePlayer, true);
                    wifiDialog.dismiss();
                    if (passwordPending) {
                        showPasswordDialog();
                    }
                }
            });
            wifiDialog.setNegativeButton(getString(R.string.tip_not_wifi_close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVideoEnabled(false);
                    MediaManager.getInstance().startPlayback(livePlayer, false);
                    wifiDialog.dismiss();
                }
            });
        }
                wifiDialog.show();
    }

    private void stopPlayback() {
        MediaManager.getInstance().stopRoom(livePlayer);
    }

    /**
     * Stops the player and releases the video view; the room itself is not left here.
     */
    private void closeLive() {
        Logger.debug(TAG,"closeLive...................");
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch down outside the chat input closes its panel, and the event is still passed on
        // so the touched view reacts as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (chatInput != null && chatInput.isPanelShowing() && !ViewUtil.isPointInView(chatInput, event.getX(), event
                    .getY())) {
                hideChatInput();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Closes the emoji panel and keyboard and drops focus; the text and reply target stay as they
     * are.
     */
    private void hideChatInput() {
        if (chatInput != null) {
            chatInput.hideEmojiPanel();
            chatInput.hideKeyboard();
            chatInput.setFocus(false);
        }
    }

    @SuppressWarnings("deprecation")
    private void checkOnMic() {
        Logger.debug(TAG,"checkOnMic======================");
        // Recomputes micUserId from scratch: the first entry with a nonzero user id wins, so
        // entries for users 0, 42 and 57 give mic user 42.
        micUserId = 0;
        if (micStates != null) {
            for (RoomPubMicState state : micStates) {
                if (state.userid != 0) {
                    micUserId = state.userid;
                    Logger.info(TAG, "on Mic user:" + micUserId);
                    break;
                }
            }
        }

        // With nobody on the mic, playback stops and the no-mic view appears; otherwise
        // MediaManager's mic flag is switched on.
        if (micUserId == 0) {
            micEmpty = true;
            stopPlayback();
            videoPlayer.showNoMic();
        } else {
            micEmpty = false;
            MediaManager.getInstance().setMicEnabled(true);

        }
    }

    /**
     * Consumes every touch. Two ups within 250 ms toggle orientation, and a slower up shows the
     * title for 1.5 s or hides it at once. lastTapTime changes only on the slower path, so it
     * marks the last single tap.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        long lastTapTime;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - lastTapTime < 250) {
                    toggleOrientation();
                } else {
                    // toggle video controls
                    if (!videoPlayer.isTitleShown()) {
                        showTitleDelayed(1500);
                    } else {
                        handler.removeMessages(MSG_HIDE_CONTROLS);
                        handler.sendEmptyMessage(MSG_HIDE_CONTROLS);
                    }
                    lastTapTime = System.currentTimeMillis();
                }
            }
            return true;
        }
    };

    /**
     * Linear search that returns the first entry with the id, or null for an empty list or no
     * match.
     */
    private RoomUserInfo findUserInfo(int userID) {
        if (!CollectionUtil.isEmpty(userList)) {
            for (RoomUserInfo userInfo : userList) {
                if (userInfo.userid == userID) {
                    return userInfo;
                }
            }
        }
        return null;
    }

    /**
     * Renames the first matching user. If that user's state has bit 1 set, the alias becomes the
     * video title, shown for 3 s, and the chat tab then gets the updated list.
     */
    private void updateUserAlias(int userId, String userAlias) {
        if (!CollectionUtil.isEmpty(userList)) {
            for (int i = 0, size = userList.size(); i < size; i++) {
                RoomUserInfo userInfo = userList.get(i);
                if (userInfo.userid == userId) {
                    userInfo.setUseralias(userAlias);
                    userList.set(i, userInfo);
                    Logger.debug(TAG, "更新名字i=" + i + "   " + userAlias);
                    if ((userInfo.getUserstate() & 1) != 0) {
                        liveTitle = userAlias;
                        showTitleDelayed(3000);
                    }
                    chatFragment.setUserInfos(userList);
                    return;
                }
            }
        }
    }

    /**
     * Null means not privileged. Any one of viplevel 3 or above, roomlevel 3, state bit 0x20 or
     * being the room creator is enough.
     */
    private boolean isPrivileged(RoomUserInfo info) {
        return info != null && (info.viplevel >= 3
                || info.roomlevel == 3
                || (info.userstate & 0x20) != 0
                || info.userid == creatorId);
    }

    /**
     * 收到服务器返回的房间用户列表
     *
     */
    @Override
    public void onGetUserList(List<RoomUserInfo> infoList) {
        // Outside landscape, the first entry's ticket1num is taken as the online count, both for
        // the title text and for the team's stored count.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (CollectionUtil.isNotEmpty(infoList)) {
                RoomUserInfo i = infoList.get(0);
                videoPlayer.setTitleText(buildTitle(i.getTicket1num()));
                Logger.debug(TAG,"onGetUserList======================getTicket1num()="+i.getTicket1num());
                team.setOnlineusercount(i.getTicket1num());
            }
        }
        // The current user's entry is recognised only when it comes first in the list.
        if(infoList.size()!= 0){
            if(infoList.get(0).userid == AppSession.getInstance().getUserId()){
                selfInfo = infoList.get(0);
            }
            for(int i=0; i < infoList.size();i++){
                RoomUserInfo info = infoList.get(i);
                // Aliases from robot teacher notices replace the server alias before the list is
                // stored.
                String alias = teacherAliasMap.get(info.getUserid());
                if(com.zenratra.library.util.StringUtils.isNotEmpty((Object) alias)){
                    info.setUseralias(alias);
                    infoList.set(i,info);
                }
                // Each user with state bit 1 gets a mic entry and becomes the title, so with
                // several such users the last one in the list sets the title.
                if((info.getUserstate() & 1) !=0){
                    setMicUserIdentity(info.getUserid());
                    Logger.debug(TAG,"onGetUserList======================"+info.getUseralias());
                    liveTitle = info.getUseralias();
                    showTitleDelayed(3000);
                }
            }
            // Mic state is refreshed before the list is replaced, so checkOnMic sees the entries
            // added above; the chat tab then receives the new sorted list.
            refreshMicState();
            userList.clear();
            userList.addAll(infoList);
            Collections.sort(userList, RoomUserComparator.userComparator);
            // A user already muted when the list arrives gets the same system message as a live
            // mute notice, by passing a built notice through onForbidUserChat.
            if(selfInfo != null&& selfInfo.bforbidchat == 1){
                ForbidUserChat forbidUserChat = new ForbidUserChat();
                forbidUserChat.toid = selfInfo.userid;
                forbidUserChat.action = 1;
                onForbidUserChat(forbidUserChat);
            }
            chatFragment.setUserInfos(userList);
        }
    }

    @Override
    public void onUserCome(RoomUserInfo userInfo) {
        Logger.debug(TAG, "onUserCome  "+userInfo.getUseralias()+"............");
        // A user already listed is not added again, but the online count still rises by one; the
        // list is re-sorted only when the arrival is privileged.
        if (findUserInfo(userInfo.getUserid()) == null) {
            userList.add(userInfo);
        }
        team.setOnlineusercount(team.getOnlineusercount() + 1);
        if (isPrivileged(userInfo)) {
            Collections.sort(userList, RoomUserComparator.userComparator);
        }
        chatFragment.setUserInfos(userList);
    }

    private void showBalanceNotEnough() {
        // Built once and reused; the recharge button opens RechargeActivity2 and closes the
        // dialog.
        if (balanceDialog == null) {
            balanceDialog = new PopupDialog(this);
            balanceDialog.setTitleRes(R.string.balance_not_enough_title);
            balanceDialog.setMessageRes(R.string.balance_not_enough_message);
            balanceDialog.setPositiveButtonRes(R.string.recharge, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RechargeActivity2.start(LiveRoomActivity.this);
                    balanceDialog.dismiss();
                }
            });
        }
        balanceDialog.show();
    }

    /**
     * Recomputes the mic user, which may stop playback, then hands the mic entries and users to
     * the chat tab.
     */
    private void refreshMicState() {
        checkOnMic();
        chatFragment.setMicStates(micStates);
        chatFragment.setUserInfos(userList);

    }

    private void removeUser(int userId) {
        if (!CollectionUtil.isEmpty(userList)) {
            // Walks from the end so that removing an entry does not skip the next one; every entry
            // with the id is removed.
            for (int i = userList.size() - 1; i >= 0; i--) {
                if (userList.get(i).userid == userId) {
                    userList.remove(i);
                }
            }

            // The count drops by one, never below 0, whenever the list is non-empty, even if the
            // user was not in it.
            int onlineCount = team.getOnlineusercount();
            if (onlineCount > 0) {
                onlineCount--;
            }
            team.setOnlineusercount(onlineCount);
            chatFragment.setUserInfos(userList);
            // Mic state is recomputed only when the user had a mic entry.
            if (removeMicUser(userId)) {
                //有老师下麦了
                refreshMicState();
            }

        }
    }

    /**
     * Adds a mic entry holding only the user id unless one already exists; the list is created on
     * demand, so micStates stays null until the first mic user.
     */
    private void setMicUserIdentity(int userid) {
        boolean alreadyOnMic = false;
        if (micStates != null) {
            for (int i = 0; i < micStates.size(); i++) {
                if (micStates.get(i).userid == userid) {
                    alreadyOnMic = true;
                    break;
                }
            }
        }
        if (!alreadyOnMic) {
            RoomPubMicState state = new RoomPubMicState();
            state.userid = userid;
            if (micStates == null) {
                micStates = new ArrayList<>();
            }
            micStates.add(state);
        }
    }

    /**
     * Removes every entry with the id, walking backwards so indices stay valid, and reports
     * whether any was removed.
     */
    private boolean removeMicUser(int userid) {
        boolean result = false;
        if (micStates != null) {
            for (int i = micStates.size() - 1; i >= 0; i--) {
                if (micStates.get(i).userid == userid) {
                    micStates.remove(i);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 处理用户退出房间
     *
     */
    @Override
    public void onUserExit(UserExceptExitRoomInfo_ext info_ext) {
        removeUser(info_ext.getUserid());
    }

    /**
     * 处理被踢用户
     *
     */
    @Override
    public void onKickoutUserNoty(UserKickoutRoomInfo_ext info_ext) {
        // Notices for other rooms are ignored. If the current user is kicked, playback stops and
        // an alert with a message for the reason id appears; another user's kick removes them as
        // an exit would.
        if (info_ext.getVcbid() == roomId) {
            if (info_ext.toid == AppSession.getInstance().getUserId()) {
                stopPlayback();
                String msg = ErrorMessages.getKickOutMessage(info_ext.resonid);
                DialogHelper.showAlert(this, getString(R.string.tip), msg, R.string.know);
            } else {
                removeUser(info_ext.toid);
            }
        }
    }

    /**
     * 聊天消息通知
     *
     */
    @Override
    public void onChatNotify(RoomChatMsg chatMsg) {
        // Type 1 messages go to the my-messages tab only, after notice formatting, addressed to
        // the current user, and that tab is selected.
        if (chatMsg.msgtype == 1) {
            String sysNotice = "<font color=\"#ff0000\">[房间广播]</font>" + chatMsg.content + "</font></br>";
            chatMsg.setContent(normalizeNotice(chatMsg.getContent()));
            chatMsg.setToid(AppSession.getInstance().getUserId());
            chatMsg.setToalias("你");
            messageFragment.addMessage(chatMsg);
            if (tabStrip.getCurrentPosition() != 1)
                tabStrip.selectTab(1);
        } else {
            Logger.debug(TAG,"onChatNotify!!!!");
            boolean withMe = false;
            if (chatMsg.toid == AppSession.getInstance().getUserId()) {
                withMe = true;
            }
            boolean fromMe = false;
            if (chatMsg.srcid == AppSession.getInstance().getUserId()) {
                fromMe = true;
            }
            boolean toAll = false;
            // toAll ends true when the message is to the current user, or sent by them to a
            // nonzero user. Example: srcid = me, toid = 0 gives false; srcid = 5, toid = me gives
            // true. A true value also copies the message to the my-messages tab.
            if (!withMe && (!fromMe || chatMsg.toid == 0)) {
                toAll = false;
            } else {
                toAll = true;
            }
            chatFragment.addChatMessage(chatMsg);
            if (tabStrip.getCurrentPosition() != 0) {
                tabStrip.selectTab(0);
            }
            if (toAll) {
                messageFragment.addMessage(chatMsg);
                if (tabStrip.getCurrentPosition() != 1) {
                    tabStrip.selectTab(1);
                }
            }
        }
    }

    /**
     * h3Start is taken before the tags are replaced: <h3> becomes <b> and </h3> becomes </b><br/>.
     * If an anchor closes before the first h3, it is cut out, the text after it is kept minus its
     * last six characters, and the anchor is appended after <br>. Without <h3>, h3Start is -1 and
     * nothing moves.
     */
    private String normalizeNotice(String notice) {
        int h3Start = notice.indexOf("<h3>");
        notice = notice.replaceAll("<h3>", "<b>");
        notice = notice.replaceAll("</h3>", "</b><br/>");
        int start = notice.indexOf("<a href");
        int end = notice.indexOf("</a>");
        if (start > -1 && end > -1 && end < h3Start) {
            String link = notice.substring(start, end + 4);
            notice = notice.substring(end + 4, notice.length() - 6) + "<br>" + link;
            notice = notice.trim();
        }
        return notice;
    }

    /**
     * 房间公告通知
     *
     */
    @Override
    public void onRoomNoticeNotify(RoomNoticeNoty recc) {
        // Only notices with index 2 are shown, as a chat tab message with a red label in front.
        if (recc.index == 2) {
            recc.setContent(normalizeNotice(recc.content));
            String sysNotice = "<font color=\"#ff0000\">[房间公告]</font><br>" + recc.content;
            System.out.println("gg:" + sysNotice);
            Logger.debug(TAG, "VideoroomMessage.RoomNoticeNoty: " + sysNotice);
            RoomChatMsg chatMsg = new RoomChatMsg();
            chatMsg.setContent(sysNotice.trim());
            chatFragment.addChatMessage(chatMsg);
        }

    }

    /**
     * 公麦状态
     *
     */
    @Override
    public void onGetRoomPubMicState(List<RoomPubMicState> list) {

    }

    /**
     * 获取拉流房间号
     *
     */
    @Override
    public void onGetMainRoomId(RoomAndSubRoomIdNoty recc) {
        // MediaManager gets the raw id even when it is 0, while playRoomId falls back to this
        // room; playback then starts on the chosen room.
        MediaManager.getInstance().setRoomId(recc.getRoomid());
        if (recc.getRoomid() != 0) {
            playRoomId = recc.getRoomid();
        } else {
            playRoomId = roomId;
        }
        Logger.debug(TAG,"确定拉流房间号======================");
        startPlayback();
    }

    /**
     * 老师上下麦
     *
     */
    @Override
    public void onMicStateNotify(UserMicState recc) {
        /*1:上麦 0:下麦 ,由用户 ID 具体确定到底是哪个老师*/
        if (recc.getMicstate() == 0) {
            // Mic off resets the title, removes the user's mic entry and clears every teacher
            // alias; mic on adds the entry and shows the user's alias as the title for 3 s when
            // the user is listed.
            liveTitle = "暂无直播";
            removeMicUser(recc.toid);
            if (teacherAliasMap != null) {
                teacherAliasMap.clear();
            }
        } else if (recc.micstate == 1) {
            setMicUserIdentity(recc.toid);
            RoomUserInfo userInfo = findUserInfo(recc.toid);
            if (userInfo != null) {
                Logger.debug(TAG,"onMicStateNotify======================"+userInfo.getUseralias());
                liveTitle = userInfo.getUseralias();
                showTitleDelayed(3000);
            }
        }
        Logger.info(TAG, "onMicStateNotify:" + recc.getMicstate() + recc.toid);
        refreshMicState();

    }

    /**
     * 获取老师昵称
     *
     */
    @Override
    public void onRobotTeacherIdNoty(List<RobotTeacherIdNoty> list) {
        Logger.debug(TAG,"onRobotTeacherIdNoty start======================");
        if (teacherAliasMap != null) {
            teacherAliasMap.clear();
        }
        boolean changed = false;
        // Only users already in the list get the alias, both in the list and in teacherAliasMap
        // for later lists; ids not yet listed are dropped.
        for (RobotTeacherIdNoty robotTeacherIdNoty : list) {
            if (findUserInfo(robotTeacherIdNoty.getRoborid()) != null) {
                changed = true;
                Logger.debug(TAG, "robotTeacherIdNoty.getRoborid()" + robotTeacherIdNoty.getRoborid() + "  name=" + robotTeacherIdNoty.getTeacheralias());
                updateUserAlias(robotTeacherIdNoty.getRoborid(), robotTeacherIdNoty.getTeacheralias());
                if (teacherAliasMap != null) {
                    teacherAliasMap.put(robotTeacherIdNoty.getRoborid(), robotTeacherIdNoty.getTeacheralias());
                }
            }
        }
        if (changed) {
            chatFragment.setUserInfos(userList);
        }
    }

    /**
     * 用户禁言通知
     *
     */
    @Override
    public void onForbidUserChat(ForbidUserChat recc) {
        // For the current user the flag is stored, a red system message goes to the chat tab and
        // the pager moves there; action 1 gives the muted text, any other value the unmuted text.
        // For other users only their listed flag changes.
        if(selfInfo != null && recc.toid == selfInfo.userid){
            selfInfo.bforbidchat = recc.action;
            RoomChatMsg msg = new RoomChatMsg();
            if(selfInfo.bforbidchat == 1){
                msg.setContent("<font color=\"#ff0000\"><b>[系统消息] 你被管理员禁言。</b></font>");
                viewPager.setCurrentItem(0);
            }else{
                msg.setContent("<font color=\"#ff0000\"><b>[系统消息] 你已解除禁言。</b></font>");
                viewPager.setCurrentItem(0);
            }
            chatFragment.addChatMessage(msg);
        }else{
            RoomUserInfo userInfo = findUserInfo(recc.toid);
            if(userInfo != null){
                userInfo.bforbidchat = recc.action;
            }
        }

    }

    /**
     * 用户收到礼物消息
     *
     */
    @Override
    public void onReceivedGift(TradeGiftRecord giftRecord) {
        if (chatFragment != null&&giftRecord!=null) {
            // The coin balance is updated from getNk only for gifts the current user sent; every
            // gift shows a banner with its id and count as strings.
            if(giftRecord.getSrcid() == AppSession.getInstance().getUserId()){
                AppSession.getInstance().updateCoin(giftRecord.getNk());
            }
            chatFragment.showGiftBanner(giftRecord.getSrcalias(), giftRecord.getToalias(),
                    Integer.toString(giftRecord.getGiftid()), Integer.toString(giftRecord.getGiftnum()));
        }
    }

    /**
     * 送礼物失败
     *
     */
    @Override
    public void onGiveGiftError(TradeGiftErr resp) {
        // Error id 202 opens the recharge dialog; other ids show LoginConnection's message for
        // that id.
        if (resp.getNerrid() == 202) {
            showBalanceNotEnough();
        } else {
            ToastUtil.showToast(LoginConnection.getErrorMessage(resp.getNerrid()));
        }
    }

    /**
     * 用户账号金额等信息更改
     *
     */
    @Override
    public void onUserAccountInfoChanged(UserAccountInfo userAccountInfo) {
        /*暂不处理*/
    }

    /**
     * 专家新观点通知
     *
     */
    @Override
    public void onExpertNewViewNoty(ExpertNewViewNoty noty) {
        /*暂不处理*/
    }

    /**
     * 处理关注
     *
     */
    @Override
    public void onFavoriteRoomResp(FavoriteRoomResp resp) {
        // The progress dialog closes for any response, including a null one, which is treated as a
        // failure.
        closeProgressDialog();
        //0 表示成功，其他为错误
        if (resp != null && resp.getErrorid() == 0) {
            //1 表示关注，-1 表示取消关注
            if (resp.getActionid() == 1) {
                ToastUtil.showToast(getString(R.string.lecturer_follow_success));
                JoinRoomHelper.getInstance().setRoomCollected(roomId, true);
            } else if (resp.getActionid() == -1) {
                ToastUtil.showToast(getString(R.string.lecturer_unfollow_success));
                JoinRoomHelper.getInstance().setRoomCollected(roomId, false);
            }
            BusEvents.postEnterRoom();
        } else {
            // The failure text follows the last toggle request, not the response.
            if (followAction) {
                ToastUtil.showToast(getString(R.string.lecturer_follow_failed));
            } else {
                ToastUtil.showToast(getString(R.string.lecturer_unfollow_failed));
            }
        }
    }

    @Override
    public void onViewpointTradeGiftNoty(ViewpointTradeGiftNoty noty) {
            if (chatFragment != null&&noty!=null) {
                chatFragment.showGiftBanner(noty.getUseralias(), noty.getTeamalias(),
                    Integer.toString(noty.getGiftid()), Integer.toString(noty.getGiftnum()));
            }
        }

    @Override
    public void onNetworkChange(int networkType) {
        handleNetworkState(networkType);
    }

    /**
     * Does nothing once the warning has been shown or while video is off. Type 2 switches to audio
     * and opens the warning dialog, which happens at most once; type 1 restarts the stream with
     * video; other types change nothing.
     */
    private void handleNetworkState(int networkType) {
        if(!wifiWarningShown) {
            if (videoEnabled) {
                if(networkType == 2) {
                    wifiWarningShown = true;
                    setVideoEnabled(false);
                    showWifiWarning();
                } else if(networkType == 1){
                    if ( livePlayer != null) {
                        livePlayer.stopPlay(true);
                        MediaManager.getInstance().startPlayback(livePlayer, videoEnabled);
                    }

                }
            }
        }
    }

    @Override
    public void onBackClick() {
        // In portrait the back control closes the room screen; in landscape it restores the
        // formatted title and requests portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            if (team != null) {
                videoPlayer.setTitleInfo(-1, buildTitle(team.getOnlineusercount()), false);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onFullScreenClick(boolean toFullscreen) {
        toggleOrientation();

    }

    @Override
    public void onVideoModeClick(boolean muted) {
        // Each toggle restarts the stream through MediaManager with the new video flag.
        if (muted) {
            setVideoEnabled(false);
            MediaManager.getInstance().startPlayback(livePlayer, false);
        } else {
            setVideoEnabled(true);
            MediaManager.getInstance().startPlayback(livePlayer, true);
        }
    }

    @Override
    public void onFrameReady() {
        if (videoPlayer != null && !videoPlayer.isFullScreen()) {
            TaskExecutor2.postTask(0, new Runnable() {
                @Override
                public void run() {
                    if (videoEnabled && micEmpty) {
                    }
                }
            });
        }
    }

    @Override
    public void onTeacherGiftListResp(List<VideoroomMessage.TeacherGiftListResp> list) {
        /*暂不处理*/
    }

    /**
     * Callbacks from the chat tabs back to this activity: open a reply to a user, or follow or
     * unfollow the room.
     */
    public interface RoomActionListener {
        void onReply(int userId, int vipLevel, String userName);

        void onFollow(boolean state);
    }

    /**
     * 处理用户别名通知
     *
     */
    @Override
    public void onUserAliasNotify(VideoroomMessage.UserAliasState states) {
        // Updates the first user with the notice's id (room id, head icon and alias), refreshes
        // the chat tab and stops.
        if(userList == null || userList.size() == 0 || states == null){
            return;
        }
        RoomUserInfo info;
        for(int i =0; i< userList.size(); i++){
            info = userList.get(i);
            if(info.getUserid() == states.getUserid()){
                    info.setUserid(states.getUserid());
                    info.setVcbid(states.getVcbid());
                    info.setHeadicon(states.getHeadid());
                Logger.debug(TAG, info.getUseralias() + "======================" + states.getAlias());
                info.setUseralias(states.getAlias());
                userList.set(i, info);
                chatFragment.setUserInfos(userList);
                return;
            }

        }
    }

    /**
     * 购买私有课程返回
     *
     */
    @Override
    public void onBuyPtCourseResp(VideoroomMessage.BuyPtCourseResp resp) {
        /*暂不处理*/
    }

    /**
     * 购买私有课程通知
     *
     */
    @Override
    public void onPtCourseNoty(VideoroomMessage.PtCourseNoty noty) {
        /*暂不处理*/
    }

    /**
     * 老师修改私有课程状态通知
     *
     */
    @Override
    public void onPtCourseStateNoty(VideoroomMessage.PtCourseStateNoty noty) {
        /*暂不处理*/
    }

    /**
     * 通知客户端处于非直播教学时分
     *
     */
    @Override
    public void onNonLiveTimeNotify() {
        /*暂不处理*/
    }

    /**
     * 房间 vip 人员信息
     *
     */
    @Override
    public void onVipPresenceNoty(VideoroomMessage.VipPresenceNoty noty) {
        /*暂不处理*/
    }

    /**
     * 购买vip服务通知
     *
     */
    @Override
    public void onBuyVipNoty(VideoroomMessage.PushBuyVipNoty noty) {
        /*暂不处理*/
    }

    /**
     * When the helper is already in this room, its stored join response is applied directly
     * without a new request.
     */
    private void loadRoomInfo() {
        if(JoinRoomHelper.getInstance().isCurrentRoom(roomId)){
            handleJoinSuccess(JoinRoomHelper.getInstance().getJoinRoomResp());
        } else {
            requestRoomJoin();
        }
    }

    private void requestRoomJoin() {
        // The loading notice is added both to the helper's message cache and to the chat tab.
        // setChatMessages in handleJoinSuccess then still includes it.
        JoinRoomHelper.getInstance().clearChatMessages();
        RoomChatMsg chatMsg = new RoomChatMsg();
        chatMsg.setContent("[系统消息] 正在加载房间数据...");
        JoinRoomHelper.getInstance().addChatMessage(chatMsg);
        chatFragment.addChatMessage(chatMsg);
        JoinRoomHelper.getInstance().requestJoinRoom(team, null);
    }

    /**
     * Stores the creator id for isPrivileged, posts the enter-room event, fills both tabs from the
     * helper's cached messages, then calls RoomConnection.afterJoinRoom.
     */
    private void handleJoinSuccess(JoinRoomResp resp) {
        Logger.info(TAG, "joinRoomSuccess roomid=" + resp.getVcbid());
        creatorId = resp.creatorid;
        BusEvents.postEnterRoom();
        if (chatFragment != null) {
            chatFragment.setChatMessages(JoinRoomHelper.getInstance().getChatMessages());
        }
        if (messageFragment != null) {
            messageFragment.addMessages(JoinRoomHelper.getInstance().getChatMessages());
        }
        RoomConnection.afterJoinRoom();
    }

    @Override
    public void onJoinRoomResp(JoinRoomResp resp) {
        Logger.debug(TAG, "onJoinRoomResp======================");
        // Responses for other rooms are ignored; the success line is added only for the first
        // response, while every response reloads the cached messages.
        if (resp.getVcbid() == roomId) {
            if (!joined) {
                joined = true;
                RoomChatMsg chatMsg = new RoomChatMsg();
                chatMsg.setContent("[系统消息] 加入房间成功 !");
                chatFragment.addChatMessage(chatMsg);
            }
            handleJoinSuccess(resp);
            if (joinFailed) {
                joinFailed = false;
            }
        }
    }

    @Override
    public void onJoinRoomErr(JoinRoomErr err) {
        // An error for this room resets the join state and stops playback before the
        // error-specific dialog.
        if (err.getVcbid() == roomId) {
            joined = false;
            joinFailed = true;
            stopPlayback();
            if (err.errid == 3201) {
                // 房间需要密码
                if (isPasswordDialogShowing()) {
                    // With the dialog already open, only the pending flag is set; otherwise the
                    // dialog opens, with a wrong-password toast when a password had been entered
                    // earlier.
                    passwordPending = true;
                } else {
                    showPasswordDialog();
                    if (!TextUtils.isEmpty(roomPassword)) {
                        ToastUtil.showToast(getString(R.string.join_password_err));
                    }
                }
            } else if (err.errid == 3203) {
                // Error id 3203 offers a relogin dialog that opens LoginActivity.
                showLoginErrorDialog();
            } else {
                String msg = ErrorMessages.getErrorMessage(err.errid);
                DialogHelper.showAlert(this, getString(R.string.tip_system), msg, R.string.know);
            }
        }
    }

    @Override
    public void onPreJoinRoomResp(PreJoinRoomResp resp) {

    }

    private void showLoginErrorDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        dialog.setTitleRes(R.string.login_title);
        dialog.setMessageRes(R.string.login_error_password);
        dialog.setPositiveButtonRes(R.string.relogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startLogin();
            }
        });
        dialog.show();
    }

    public void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void dismissPasswordDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Shows the dialog unless it is already open, and always clears the pending flag.
     */
    private void showPasswordDialog() {
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
        passwordPending = false;
    }

    private boolean isPasswordDialogShowing() {
        return passwordDialog != null && passwordDialog.isShowing();
    }

    /**
     * A non-empty password is stored and sent in a new join request, and passwordSet lets the
     * following dismiss keep the screen open; an empty entry shows a toast and leaves the dialog
     * open.
     */
    private void initPasswordDialog() {
        passwordDialog = new JoinRoomPasswordPopup(this);
        passwordDialog.setPasswordListener(new JoinRoomPasswordPopup.PasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                if (!TextUtils.isEmpty(password)) {
                    roomPassword = password;
                    JoinRoomHelper.getInstance().requestJoinRoom(team, password);
                    passwordSet = true;
                    dismissPasswordDialog();
                } else {
                    ToastUtil.showToast(R.string.register_error_password_empty);
                }
            }
        });
        passwordDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 未输入密码就关闭时退出房间页
                if (!passwordSet) {
                    finish();
                } else {
                    // Reset so that a later dismiss without a new password closes the screen.
                    passwordSet = false;
                }
            }
        });
        passwordDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the room through the helper.
                JoinRoomHelper.getInstance().exitRoom(roomId);
            }
        });
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            // 网络断开或播放结束时重新拉流
            case -2301:
            case 2006:
                // needPull is set again so that schedulePullVideo accepts this event even after an
                // earlier pull cleared it.
                needPull = true;
                schedulePullVideo();
                break;
            // Event 2004 resets the pull counter and switches the view to video or audio mode.
            case 2004:
                Logger.debug(TAG, "开始播放 PLAY_EVT_PLAY_BEGIN...............");
                bufferCount = 0;
                updatePlayState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    /**
     * Starts true, so a failed response before any toggle reports a follow failure.
     */
    private boolean followAction = true;

    public void toggleFollow(boolean follow) {
        if (AppSession.getInstance().isGuest()) {
            LoginUtils.showLoginPrompt(this, R.string.not_login_tip_follow);
        } else {
            // Remembered so that a failed follow response can say which action failed.
            followAction = follow;
            String title;
            String content;
            // Following is sent at once behind a progress dialog; unfollowing first asks for
            // confirmation, naming the team.
            if (follow) {
                showProgressDialog(getString(R.string.text_show_commit));
                RoomConnection.favoriteRoom(true);
            } else {
                title = getString(R.string.lecturer_unfollow_title);
                content = getString(R.string.lecturer_unfollow_tips, team.getTeamname());
                DialogHelper.showConfirmWithCancel(this, title, content, new Runnable() {
                    @Override
                    public void run() {
                        RoomConnection.favoriteRoom(false);
                    }
                });
            }
        }
    }
/**
 * 行情相关----------------------------
 */
    private TextView stockNameView;
    private TextView stockPriceView;
    private TextView riseValueView;
    private TextView risePercentView;
    /**
     * Index into TrendDataManager.productNames for the quote bar; the picker opens on it and
     * updates it.
     */
    private int stockIndex = 0;
    private DynaData dynaData;
    private int pendingAction = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_trade_detail:
                // The detail button flips the market panel, and onResume re-applies the same flag.
                if (marketFragment!=null) {
                    marketExpanded = !marketExpanded;
                    marketFragment.setContentVisible(marketExpanded);
                }
                break;
            case R.id.tv_trade_stockname: {
                // The picker lists every product name; choosing one updates the label and switches
                // the trend manager to that index.
                ArrayList<String> tags = new ArrayList<>();
                for (String name : TrendDataManager.productNames) {
                    tags.add(name);
                }
                PickerHelper.showOptionsPicker(this,getString(R.string.trade_bottom_menu_title),tags, stockIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int position1, int position2, int position3) {
                        stockIndex=position1;
                        stockNameView.setText(TrendDataManager.productNames[position1]);
                        if (tradeManager != null)
                            tradeManager.switchPage(position1);
                    }
                });
            }
            break;
            case R.id.tv_live_room_trade:
                // Before the main screen opens on tab 2, the entrust tab selection is set to 5
                // unless it is already 1.
                if (EntrustTabs.selectedTab != 1) {
                    EntrustTabs.selectedTab = 5;
                }
                MainActivity.startWithSelect(this, 2);
                break;
        }
    }

    @Override
    public void onTrendUpdated(Vector<TimePoint> points, List<TradeSession> sessions, float high, float low, float average, float preClose, int priceDigits, boolean hasRange) {

    }

    @Override
    public void onMinuteBar(TimePoint points) {

    }

    @Override
    public void onDynaData(DynaData data, byte tag) {
        if (data != null) {
            dynaData = data;
            // Prices arrive as integers scaled by ten to the power of the price digit count. With
            // m_nPriceDigit 2 and m_dwNew 123456, the price is 123456 / 100 = 1234.56, compared
            // with PriceUtil's previous close for the colour, percent and difference.
            float denominator = (float) Math.pow(10, data.getSec_static().m_nPriceDigit);
            NetDll.NetInterface.SEC_STATIC sec_static = data.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = data.getSec_dyna();
            double preClose = PriceUtil.calcPreClose(sec_static, denominator);
            SpannableString priceString = StockColorFormatter.buildColoredDiff((float) sec_dyna.m_dwNew / denominator, preClose, sec_static.m_nPriceDigit, false);
            stockPriceView.setText(priceString);
            StockColorFormatter.setPercentText(this, ((float) sec_dyna.m_dwNew) / denominator, preClose, true, sec_static.m_nPriceDigit, false, risePercentView);
            StockColorFormatter.setDiffText(this, ((float) sec_dyna.m_dwNew) / denominator, preClose, true, sec_static.m_nPriceDigit, false, riseValueView);
        }
    }

    @Override
    public void onRoomNoticeNotify(CommonroomMessage.UserPriority recc) {
            // Action 1 with priority 1 sets a user's roomlevel to 3, which makes isPrivileged
            // true; action 2 with priority 1 sets it back to 0. The chat tab gets the list after
            // any non-null notice.
            if(recc != null){
                Logger.debug(TAG, "UserPriority Userid=" + recc.getUserid() + "action=" + recc.getAction());
                if (recc.getAction() == 1 && recc.getPriority() == 1 && CollectionUtil.isNotEmpty(userList)) {
                    for(int i =0; i< userList.size(); i++){
                        if(userList.get(i).getUserid() == recc.getUserid()){
                            RoomUserInfo info = userList.get(i);
                            info.setRoomlevel(3);
                            userList.set(i,info);
                        }
                    }

                }
                if(recc.getAction() == 2 && recc.getPriority() == 1 && CollectionUtil.isNotEmpty(userList)){
                    for(int i =0; i< userList.size(); i++){
                        if(userList.get(i).getUserid() == recc.getUserid()){
                            RoomUserInfo info = userList.get(i);
                            info.setRoomlevel(0);
                            userList.set(i,info);
                        }
                    }
                }
                if(chatFragment != null){
                    chatFragment.setUserInfos(userList);
                }
            }
    }
}
