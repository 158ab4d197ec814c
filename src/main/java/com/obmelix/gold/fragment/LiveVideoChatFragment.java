/*
 * Runs the chat panel of a live video room: a ListView of at most 200 chat messages, gift banners,
 * a gift popup, a service popup, a mic user list popup and a floating action menu. Callers push
 * data in through setChatMessages, addChatMessage, setMicStates and setUserInfos, and receive user
 * actions through the chat, room and mic listeners they set. Touch and scroll callbacks keep
 * autoScroll and the list's transcript mode up to date, and these decide whether a refresh jumps
 * to the newest message. Bus events on the main thread refresh the coin balance and the follow
 * icon.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenratra.library.util.DensityUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.OpenAccountActivity;
import com.obmelix.gold.activity.RechargeActivity2;
import com.obmelix.gold.adapter.ChatMessageAdapter;
import com.obmelix.helper.AmountFormatter;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.AppPrefs;
import com.obmelix.helper.GiftBannerLayout;
import com.obmelix.helper.GiftHelper;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.VideoroomMessage;
import com.obmelix.view.GiftWidget;
import com.obmelix.view.popup.GiftPopup;
import com.obmelix.view.popup.LiveBackPopup;
import com.obmelix.view.popup.UserListPopup;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own touch and scroll listener for chatList, so both callbacks can share the
 * autoScroll flag.
 */
public class LiveVideoChatFragment extends ProgressFragment implements View.OnTouchListener, AbsListView.OnScrollListener {

    //聊天容器
    private ListView chatList;
    private LinearLayout giftBannerContent;

    @Bind(R.id.btn_live_chat_activity)//消息
    FloatingActionButton mBtnLiveChatMessage;
    @Bind(R.id.btn_live_chat_service)//客服
    FloatingActionButton mBtnLiveChatService;
    @Bind(R.id.btn_live_chat_account)//开户
    FloatingActionButton mBtnLiveChatAccount;

    @Bind(R.id.btn_live_chat_follow)//关注
    FloatingActionButton mBtnLiveChatFollow;

    @Bind(R.id.btn_live_chat_present)//送礼
    FloatingActionButton mBtnLiveChatPresent;
    private ChatMessageAdapter chatAdapter;

    private GiftPopup giftPanel;
    private LiveBackPopup servicePopup;
    private LiveChatListener chatListener;
    private LiveRoomActivity.RoomActionListener roomListener;
    private UserListPopup.OnUserClickListener micListener;

    @Bind(R.id.fab_live_chat)
    FloatingActionsMenu mFabLiveChat;

    private GiftBannerLayout giftBanner;

    private UserListPopup micPanel;
    /**
     * Held as given by setMicStates; the mic panel reads it when the panel is created and on each
     * setUserInfos.
     */
    private List<VideoroomMessage.RoomPubMicState> micStates;
    private CommonroomMessage.JoinRoomResp joinRoomResp;

    private int roomId;
    /**
     * Never holds more than 200 entries; addChatMessage drops the oldest entry before it adds a
     * new one to a full list.
     */
    private ArrayList<VideoroomMessage.RoomChatMsg> chatMessages = new ArrayList<>();
    /**
     * Set when a refresh is requested while the fragment is not attached.
     */
    private boolean pendingRefresh = false;
    /**
     * False while a finger is on the list or the list is being dragged or flung; when true, a
     * refresh posts a jump to the last message.
     */
    private boolean autoScroll = true;

    /**
     * Filled only by setUserInfos, which ignores empty lists, so it keeps the last non-empty list
     * received.
     */
    private List<CommonroomMessage.RoomUserInfo> userInfos = new ArrayList<>();

    public static LiveVideoChatFragment newInstance(int roomId) {

        Bundle args = new Bundle();
        // Read back in initData; if the fragment is built without these arguments, roomId stays 0.
        args.putInt("roomId", roomId);
        LiveVideoChatFragment fragment = new LiveVideoChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_chat_view;
    }

    /**
     * 送礼物
     */
    public interface LiveChatListener {
        /**
         * Called with the gift and count chosen in the gift panel, which is dismissed right after.
         */
        void onGiftSend(int giftId, int count);

        /**
         * Called by the present button; the fragment does not open its gift panel here, so the
         * listener decides what happens.
         */
        void onPresentClick();
    }

    /**
     * set listener
     *
     * @param listener
     */
    public void setChatListener(LiveChatListener listener) {
        this.chatListener = listener;
    }

    public void setRoomListener(LiveRoomActivity.RoomActionListener roomListener) {
        this.roomListener = roomListener;
    }

    public void setMicListener(UserListPopup.OnUserClickListener micListener) {
        this.micListener = micListener;
    }

    @Override
    protected void initView() {
        //初始化界面
        chatList = (ListView) $(R.id.lv_live_chat);
        giftBannerContent = (LinearLayout) $(R.id.room_gift_banner_content);
        giftBanner = new GiftBannerLayout(getActivity(), giftBannerContent);
        // Scroll state changes arrive here, and touches are registered in initData; both feed
        // autoScroll.
        chatList.setOnScrollListener(this);
        // Starts pinned to the bottom; onScrollStateChanged turns this off when the user stops
        // away from the last row.
        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
        }
        // Only the followed icon is set here; when the room is not followed, the layout's own icon
        // stays until an enter-room event sets one.
        if (JoinRoomHelper.getInstance().isRoomCollected(roomId)) {
            //已经关注
            mBtnLiveChatFollow.setIcon(R.drawable.live_room_follow_s);
        }
        chatList.setOnTouchListener(this);
        // Needs chatList from initView; messages stored before this point are put into the list
        // here.
        refreshChatList();
        updateServiceButton();
    }

    /**
     * A coin update touches only a gift panel that has already been built. The join answer and
     * each follow answer (and an unfollow from the subscription grid) re-read the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event.getEvent() == AppEvents.EVENT_COIN_UPDATE) {
            if (giftPanel != null) {
                giftPanel.setBalance(formatCoinBalance());
            }
        } else if (event.getEvent() == AppEvents.EVENT_ENTER_ROOM) {
            // The bound field is null after unbind, so an event that arrives after the views are
            // released is ignored.
            if (mBtnLiveChatFollow != null){
                if (JoinRoomHelper.getInstance().isRoomCollected(roomId)) {
                    //已经关注
                    mBtnLiveChatFollow.setIcon(R.drawable.live_room_follow_s);
                } else {
                    mBtnLiveChatFollow.setIcon(R.drawable.selector_follow);
                }
            }

        }
    }

    public void showGiftBanner(String giftTitle, String giftImg, String user,
                               String userImg) {
        // Skipped while the fragment is not attached, so such banners are dropped rather than
        // queued.
        if (isAdded()) {
            giftBanner.showGift(giftTitle, giftImg, user, userImg);
        }
    }

    public void setChatMessages(ArrayList<VideoroomMessage.RoomChatMsg> messages) {
        // A null or empty list is ignored and the current messages are kept.
        if (messages != null && messages.size() > 0) {
            chatMessages.clear();
            chatMessages.addAll(messages);
            refreshChatList();
        }
    }

    public void addChatMessage(VideoroomMessage.RoomChatMsg message) {
        if (chatMessages == null) {
            chatMessages = new ArrayList<>();
        }
        // Example: with 200 stored, the entry at index 0 is removed and the new one appended,
        // which leaves 200.
        if (chatMessages.size() >= 200) {
            chatMessages.remove(0);
        }
        chatMessages.add(message);
        refreshChatList();
    }

    private void refreshChatList() {
        if (!isAdded()) {
            pendingRefresh = true;
        } else {
            pendingRefresh = false;
            // The first refresh while attached creates the adapter over chatMessages and sets it
            // on the list; later refreshes only notify it.
            if (chatAdapter == null) {
                chatAdapter = new ChatMessageAdapter(getActivity(), 0, chatMessages);
                chatAdapter.setOnUserClickListener(new ChatMessageAdapter.UserClickListener() {
                    @Override
                    public void onUserClick(int uid, int identity, String nick) {
                        if (roomListener != null) {
                            roomListener.onReply(uid, identity, nick);
                        }
                    }
                });
                chatList.setAdapter(chatAdapter);
            } else {
                chatAdapter.notifyDataSetChanged();
                if (autoScroll) {
                    // Posted so it runs after the list has handled the data change; setting the
                    // adapter again and selecting size minus one moves the view to the newest
                    // message, for example row 199 when 200 are stored.
                    chatList.post(new Runnable() {
                        @Override
                        public void run() {
                            chatList.setAdapter(chatAdapter);
                            chatList.setSelection(chatMessages.size() - 1);
                        }
                    });
                }
            }
        }
    }


    public void showGiftPanel() {
        // Built once; the gift list is loaded only at this point, while the balance is set again
        // on every show.
        if (giftPanel == null) {
            giftPanel = new GiftPopup(getActivity());
            giftPanel.setGifts(GiftHelper.getInstance().getGifts());
            giftPanel.setOnGiftGiveClickListener(new GiftWidget.OnGiftGiveClickListener() {
                @Override
                public void onGiveGift(int giftId, int count) {
                    chatListener.onGiftSend(giftId, count);
                    giftPanel.dismiss();
                }

                @Override
                public void onRecharge() {
                    RechargeActivity2.start(parentActivity);
                }
            });
        }
        // Re-read on every show because coins may have changed since the panel was built;
        // EVENT_COIN_UPDATE also updates it between shows.
        giftPanel.setBalance(formatCoinBalance());
        giftPanel.show();
    }

    private void showServicePopup() {
        float targetWidth = 250.0F;
        float targetHeight = 110.0F;
        // The 250 by 110 dp size is converted to pixels for the current screen density.
        int width = DensityUtil.dip2px(getContext(), targetWidth);
        int height = DensityUtil.dip2px(getContext(), targetHeight);
        // showBelow anchors the popup to the service button only when the popup is first built;
        // every call then ends with show.
        if (servicePopup == null) {
            servicePopup = new LiveBackPopup(getActivity(), width, height, 5);
            servicePopup.showBelow(mBtnLiveChatService);
        }

        servicePopup.show();
    }


    @Override
    public void onScrollStateChanged(AbsListView l, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Example: with 50 rows, a last visible position of 49 keeps always-scroll on;
                // stopping at row 30 turns it off, so new messages do not pull the list down.
                if (l.getLastVisiblePosition() == l.getCount() - 1) {
                    chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                } else {
                    chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                }
                // autoScroll returns to true on every idle state whatever the position; only the
                // transcript mode above depends on where the list stopped.
                autoScroll = true;
                break;
            case SCROLL_STATE_FLING:
                autoScroll = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                autoScroll = false;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down blocks the posted jump while a finger is on the list; up allows it again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                autoScroll = true;
                break;
        }
        // Returning false leaves the event to the ListView, so scrolling and item taps still work.
        return false;
    }

    @OnClick({R.id.btn_live_chat_activity, R.id.btn_live_chat_service, R.id.btn_live_chat_account, R.id.btn_live_chat_present, R.id.btn_live_chat_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_live_chat_activity:
                //活动
                MainActivity.startWithSelect(getActivity(),3);
                break;
            case R.id.btn_live_chat_service:
                //客服
                JoinRoomHelper.getInstance().joinCustomerServiceRoom(roomId, parentActivity);
                break;
            case R.id.btn_live_chat_account:
                //开户
                OpenAccountActivity.start(getContext());
                break;
            case R.id.btn_live_chat_present:
                //送礼
                if (chatListener != null) {
                    chatListener.onPresentClick();
                }
                break;
            case R.id.btn_live_chat_follow:
                //关注
                if (roomListener != null) {
                    //关注
                    roomListener.onFollow(!JoinRoomHelper.getInstance().isRoomCollected(roomId));
                }
                break;
        }
    }

    private String formatCoinBalance() {
        // Above 10000 coins the amount goes through AmountFormatter; up to and including 10000 it
        // fills the coin-unit string, so 10000 uses the string and 10000.5 uses the formatter.
        return LoginManager.getInstance().getCoin().doubleValue() > 10000
                ? AmountFormatter.formatAmount(LoginManager.getInstance().getCoin())
                : String.format(getString(R.string.user_text_coin_unit), LoginManager.getInstance().getCoin());
    }

    private void updateServiceButton() {
        int serviceStatus = RoomDataHelper.getInstance().getMode();
        // Only a service room with a nonzero mode gets the live icon; a service room with mode 0
        // and every other room get the service icon.
        if (RoomDataHelper.getInstance().isServiceRoom(roomId) && serviceStatus != 0) {
            // The popup appears the first time this condition holds, and the preference is then
            // cleared so later visits skip it.
            if (AppPrefs.getInstance().isLiveServiceFirst()) {
                showServicePopup();
                AppPrefs.getInstance().setLiveServiceFirst(false);
            }
            mBtnLiveChatService.setIcon(R.drawable.selector_room_live);
        } else if (RoomDataHelper.getInstance().isServiceRoom(roomId) && serviceStatus == 0) {
            mBtnLiveChatService.setIcon(R.drawable.selector_room_service);
        } else {
            mBtnLiveChatService.setIcon(R.drawable.selector_room_service);
        }
    }

    public void setMicStates(List<VideoroomMessage.RoomPubMicState> micStates) {
        // Only stored; a mic panel that already exists does not see it until setUserInfos runs.
        this.micStates = micStates;
    }

    public void showMicPanel() {
        if (micPanel == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full width and half the screen height, for example 960 pixels on a display 1920
            // pixels tall.
            micPanel = new UserListPopup(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels / 2);
            // Users, mic states and join data are handed over only at creation; after that the
            // panel is updated through updateMicState in setUserInfos.
            micPanel.setUsers(getActivity(), userInfos, micStates, joinRoomResp);
            micPanel.setUserClickListener(micListener);
        }
        // Avoids calling show again on a panel that is already on screen.
        if (!micPanel.isShowing()) {
            micPanel.show();
        }
    }


    public void setUserInfos(List<CommonroomMessage.RoomUserInfo> userInfos) {

        // An empty list is ignored, so the stored users stay as they were.
        if (userInfos.size() == 0) {
            return;
        }

        this.userInfos.clear();
        this.userInfos.addAll(userInfos);

        // Only a panel that already exists is updated; before showMicPanel builds one, the copy in
        // userInfos is what the panel will start with.
        if (micPanel != null) {
            //更新list
            micPanel.updateMicState(micStates, joinRoomResp);
        }

    }
}
