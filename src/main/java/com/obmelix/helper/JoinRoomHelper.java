/*
 * Keeps the state of the room being joined and hands room server callbacks on to the current
 * screen. Construction registers this singleton with RoomConnection as both room listener and join
 * listener. requestJoinRoom clears the old state, stores the requested team and sends the request.
 * onJoinRoomResp stores the response only when its room id matches that team. onJoinRoomErr,
 * exitRoom and a kickout of the current user clear that state again. Every callback is passed to
 * the one listener pair set through setListeners, and chat messages are also kept in a capped
 * cache so a screen can rebuild its history.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obmelix.AppSession;
import com.dorvaro.MediaManager;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LiveRoomActivity;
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
import com.obmelix.protocol.jni.CommonroomMessage.UserPriority;
import com.obmelix.protocol.jni.CommonroomMessage.ViewpointTradeGiftNoty;
import com.obmelix.protocol.jni.HttpMessage.Team;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.RoomConnection;
import com.obmelix.protocol.jni.RoomJoinListener;
import com.obmelix.protocol.jni.RoomListener;
import com.obmelix.protocol.jni.VideoroomMessage.BuyPtCourseResp;
import com.obmelix.protocol.jni.VideoroomMessage.ExpertNewViewNoty;
import com.obmelix.protocol.jni.VideoroomMessage.PtCourseNoty;
import com.obmelix.protocol.jni.VideoroomMessage.PtCourseStateNoty;
import com.obmelix.protocol.jni.VideoroomMessage.PushBuyVipNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RobotTeacherIdNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RoomAndSubRoomIdNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RoomChatMsg;
import com.obmelix.protocol.jni.VideoroomMessage.RoomNoticeNoty;
import com.obmelix.protocol.jni.VideoroomMessage.RoomPubMicState;
import com.obmelix.protocol.jni.VideoroomMessage.TeacherGiftListResp;
import com.obmelix.protocol.jni.VideoroomMessage.UserAccountInfo;
import com.obmelix.protocol.jni.VideoroomMessage.UserAliasState;
import com.obmelix.protocol.jni.VideoroomMessage.VipPresenceNoty;
import com.obmelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class JoinRoomHelper implements RoomJoinListener, RoomListener
{
    /**
     * Created on the first getInstance call, which is also when RoomConnection starts sending
     * callbacks here.
     */
    private static JoinRoomHelper instance;

    /**
     * Room requested by requestJoinRoom, set before any response arrives, so getCurrentRoomId
     * reports a requested room rather than a confirmed one.
     */
    private Team team;
    private RoomJoinListener roomJoinListener;
    private RoomListener roomListener;
    /**
     * Non-null means the join succeeded for team's room; isInRoom, isCurrentRoom and the collect
     * flags all read it.
     */
    private JoinRoomResp joinRoomResp;
    /**
     * Video choice for the current room; resetJoinState sets it back to true, and startLiveRoom
     * reuses it only when relaunching the same room.
     */
    private boolean videoEnabled = true;
    // 房间聊天信息缓存
    private ArrayList<RoomChatMsg> chatMessages;

    /**
     * Registers with RoomConnection here, so no room callbacks reach this helper until getInstance
     * has been called once.
     */
    private JoinRoomHelper()
    {
        RoomConnection.setRoomListener(this);
        RoomConnection.setRoomJoinListener(this);
        chatMessages = new ArrayList<RoomChatMsg>();
    }
    /**
     * Re-creates the list if it is null, then appends; the list never holds more than 201
     * messages.
     */
    public void addChatMessage(RoomChatMsg message) {
        if (chatMessages == null) {
            chatMessages = new ArrayList<RoomChatMsg>();
        }
        // Trims only once the list is above 200, so with 201 entries the oldest is removed (200)
        // and the new one added (201); with 200 entries the add simply brings it to 201.
        if (chatMessages.size() > 200) {
            chatMessages.remove(0);
        }
        chatMessages.add(message);
    }

    /**
     * Empties the list in place, so a list obtained earlier from getChatMessages becomes empty
     * too.
     */
    public void clearChatMessages() {
        if (chatMessages != null) {
            chatMessages.clear();
        }
    }
    /**
     * Returns the cache itself, so callers see later additions and any change they make alters the
     * cache.
     */
    public ArrayList<RoomChatMsg> getChatMessages() {
        return chatMessages;
    }
    public static JoinRoomHelper getInstance()
    {
        if (instance == null)
        {
            instance = new JoinRoomHelper();
        }
        return instance;
    }

    /**
     * Replaces both listeners at once; the previous screen's listeners stop getting events.
     */
    public void setListeners(RoomListener roomListener, RoomJoinListener roomJoinListener)
    {
        this.roomJoinListener = roomJoinListener;
        this.roomListener = roomListener;
    }

    /**
     * Clears each listener only if it is the same object as the one currently set, so a screen
     * that has already been replaced cannot remove the newer screen's listeners.
     */
    public void removeListeners(RoomListener roomListener, RoomJoinListener roomJoinListener)
    {
        if (roomListener == this.roomListener) {
        	Logger.d("JoinRoomHelper", "roomListener != this.roomListener ");
            this.roomListener = null;
        }
        if (roomJoinListener == this.roomJoinListener) {
        	Logger.d("JoinRoomHelper", "roomJoinListener != this.roomJoinListener ");
            this.roomJoinListener = null;
        }
    }

    public JoinRoomResp getJoinRoomResp() {
        return this.joinRoomResp;
    }

    /**
     * True only when the stored response is for roomId and its flag is 1; setRoomCollected writes
     * -1 for not collected.
     */
    public boolean isRoomCollected(int roomId) {
        return joinRoomResp != null && joinRoomResp.getVcbid() == roomId && joinRoomResp.getBiscollectroom() == 1;
    }

    /**
     * Has no effect unless a join response for roomId is stored.
     */
    public void setRoomCollected(int roomId, boolean collected) {
        if (joinRoomResp != null && joinRoomResp.getVcbid() == roomId) {
            joinRoomResp.setBiscollectroom(collected ? 1 : -1);
        }
    }

    /**
     * 设置当前房间是否开启视频
     */
    public void setVideoEnabledForRoom(int roomId, boolean videoEnabled) {
        // Has no effect unless the join for roomId has succeeded, so a flag set for another room
        // is dropped.
        if (joinRoomResp != null && joinRoomResp.getVcbid() == roomId) {
            this.videoEnabled = videoEnabled;
        }
    }

    public void requestJoinRoom(Team team, String pwd)
    {
        if (team == null)
        {
            Log.e("JoinRoomHelper", "requestJoinRoom error team is null");
        }
        else
        {
            // Clearing the old response first means the next onJoinRoomResp always counts as a
            // fresh join and clears the chat cache.
            resetJoinState();

            this.team = team;
            LoginConnection.requestJoinRoom(team.getRoomid(), pwd);
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing LiveRoomActivity forward instead of
     * stacking a new one.
     */
    public void startLiveRoom(Context context, Team team) {
        startLiveRoom(context, team, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    public void startLiveRoom(Context context, Team team, int flag)
    {
        if (team == null)
        {
            ToastUtil.showToast(R.string.join_err);
        }
        else
        {
        	Logger.d("JoinRoomHelper", "joinRoom   mVideoEnabled="+videoEnabled);
        	// Local flag shadows the field and defaults to true. Example: stored team is room 5
        	// with video off; launching room 5 passes false, launching room 7 passes true.
        	boolean videoEnabled = true;
            if (this.team != null && this.team.getRoomid() == team.getRoomid()) {
            	videoEnabled = this.videoEnabled;
            	Logger.d("JoinRoomHelper", "set joinRoom mVideoEnabled="+videoEnabled);
            }

			Intent intent = new Intent(context, LiveRoomActivity.class);
            intent.putExtra("team", team);
            intent.putExtra("video_enabled", videoEnabled);
			intent.addFlags(flag);
			context.startActivity(intent);
        }
    }

    /**
     * Clears local state and chat only when roomId is the current room, but sends the exit for any
     * positive roomId. Example: exitRoom(0) with no team matches getCurrentRoomId's 0 and resets
     * state, but sends nothing.
     */
    public void exitRoom(int roomId)
    {
    	Logger.d("JoinRoomHelper", "exitRoom roomId = " + roomId + " || mRoomId = " + getCurrentRoomId());
        if (getCurrentRoomId() == roomId)
        {
            resetJoinState();
            clearChatMessages();
        }

        if (roomId > 0) {
            RoomConnection.exitRoom(roomId);
        }
    }

    /**
     * Keeps the listeners and the chat cache; exitRoom clears the chat separately.
     */
    private void resetJoinState()
    {
        videoEnabled = true;
        joinRoomResp = null;
        team = null;
    }

    @Override
    public void onPreJoinRoomResp(PreJoinRoomResp resp)
    {
        if (roomJoinListener != null)
        {
            roomJoinListener.onPreJoinRoomResp(resp);
        }
    }

    @Override
    public void onJoinRoomResp(JoinRoomResp resp)
    {
    	// Clears the cache when no response is stored or the user id differs. Because
    	// requestJoinRoom nulls the response, this runs on the first response after every new
    	// request.
    	if (joinRoomResp == null || joinRoomResp.userid != resp.userid) {
		    clearChatMessages();
	    }
    	
    	// A response for a room other than the requested one is not stored, but the listener below
    	// still receives it.
    	if (team != null && team.getRoomid() == resp.getVcbid())
    	{
    		joinRoomResp = resp;
    	}

        if (roomJoinListener != null)
        {
            roomJoinListener.onJoinRoomResp(resp);
        }
    }

    @Override
    public void onJoinRoomErr(JoinRoomErr err)
    {
    	// Keeps team so the request is still known; only the success state is dropped.
    	if (team != null && team.getRoomid() == err.getVcbid())
    	{
    		joinRoomResp = null;
    	}
    	
        if (roomJoinListener != null)
        {
            roomJoinListener.onJoinRoomErr(err);
        }
    }
    /**
     * Like most callbacks here, this only forwards to the current room listener and drops the
     * event when none is set.
     */
    @Override
    public void onRoomNoticeNotify(UserPriority noty) {
        if (roomListener != null) {
            roomListener.onRoomNoticeNotify(noty);
        }
    }
    @Override
    public void onGetUserList(List<RoomUserInfo> userList)
    {
        if (userList != null)
        {
            Logger.d("JoinRoomHelper", "onGetUserList---------------" + userList.size());
        }

        if (roomListener != null)
        {
            roomListener.onGetUserList(userList);
        }
    }

    @Override
    public void onUserCome(RoomUserInfo userInfo)
    {
        if (roomListener != null)
        {
            roomListener.onUserCome(userInfo);
        }
    }

    @Override
    public void onUserExit(UserExceptExitRoomInfo_ext userInfo)
    {
        if (roomListener != null)
        {
            roomListener.onUserExit(userInfo);
        }
    }

    // 进入客服房间；已在客服房间时转到所选分组的房间
    public void joinCustomerServiceRoom(int roomId, Context context) {
        // Outside a service room: remember roomId as the selected group and open the room from
        // get10000Room. Inside one: open the selected group's room, or show a toast if no group
        // was chosen (0).
        if (!RoomDataHelper.getInstance().isServiceRoom(roomId)) {
        	//不在房间内
            RoomDataHelper.getInstance().setSelectedGroup(roomId);
            JoinRoomHelper.getInstance().startLiveRoom(context,
                    RoomDataHelper.getInstance().get10000Room(),Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {
        	//在房间内，转到houtai
            int number = RoomDataHelper.getInstance().getSelectedGroup();
            if (number != 0) {
                // If this gives null, startLiveRoom shows the join error toast instead of
                // launching.
                Team team = RoomDataHelper.getInstance().findRoomById(number);
                JoinRoomHelper.getInstance().startLiveRoom(context, team,Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                ToastUtil.showToast("\u4f60\u5df2\u7ecf\u5728\u5ba2\u670d\u623f\u95f4");
            }
        }
    }

    @Override
    public void onKickoutUserNoty(UserKickoutRoomInfo_ext kick)
    {
    	// Acts only when the kick targets this user in the current room; it clears team and
    	// response but keeps the chat cache and video flag.
    	if (team != null && team.getRoomid() == kick.getVcbid() && kick.getToid() == AppSession.getInstance().getUserId()) {
    		joinRoomResp = null;
        	team = null;
            MediaManager.getInstance().replay();
        }
    	
        if (roomListener != null)
        {
            roomListener.onKickoutUserNoty(kick);
        } else if (kick.getToid() == AppSession.getInstance().getUserId()) {
            BusEvents.postStringEvent(ErrorMessages.getKickOutMessage(kick.resonid));
        }
    }

    @Override
    public void onGetRoomPubMicState(List<RoomPubMicState> userList)
    {
        if (roomListener != null)
        {
			roomListener.onGetRoomPubMicState(userList);
        }
    }
    
	// 缓存一份聊天记录
	@Override
	public void onChatNotify(RoomChatMsg msg) {
        Logger.d("JoinRoomHelper", "onChatNotify---------------");
		// Messages with msgtype 1 are forwarded but not cached.
		if (msg.msgtype != 1) {
			addChatMessage(msg);
		}
		if (roomListener != null) {
			roomListener.onChatNotify(msg);
		}
	}

    @Override
    public void onRoomNoticeNotify(RoomNoticeNoty noticeNoty)
    {
        Logger.d("JoinRoomHelper", "onRoomNoticeNotify...................");
        if (roomListener != null)
        {
            roomListener.onRoomNoticeNotify(noticeNoty);
        }
    }

	@Override
	public void onGetMainRoomId(RoomAndSubRoomIdNoty roomAndSubRoomIdNoty) {
        Logger.d("JoinRoomHelper", "onGetMainRoomId...................");
        if (roomListener != null)
        {
            roomListener.onGetMainRoomId(roomAndSubRoomIdNoty);
        }
	}

	@Override
	public void onMicStateNotify(UserMicState micState) {
        if (roomListener != null)
        {
            roomListener.onMicStateNotify(micState);
        }
	}

	@Override
	public void onRobotTeacherIdNoty(List<RobotTeacherIdNoty> noties) {
        if (roomListener != null)
        {
            roomListener.onRobotTeacherIdNoty(noties);
        }
	}

    @Override
    public void onForbidUserChat(ForbidUserChat forbidUserChat) {
        if (roomListener != null) {
            roomListener.onForbidUserChat(forbidUserChat);
        }
    }

    @Override
    public void onReceivedGift(TradeGiftRecord gift) {
        if (roomListener != null) {
            roomListener.onReceivedGift(gift);
        }
    }

    @Override
    public void onGiveGiftError(TradeGiftErr giftErr) {
        if (roomListener != null) {
            roomListener.onGiveGiftError(giftErr);
        }
    }

    @Override
    public void onUserAccountInfoChanged(UserAccountInfo accountInfo) {
        if (roomListener != null) {
            roomListener.onUserAccountInfoChanged(accountInfo);
        }
    }

    @Override
    public void onExpertNewViewNoty(ExpertNewViewNoty noty) {
        if (roomListener != null) {
            roomListener.onExpertNewViewNoty(noty);
        }
    }

    @Override
    public void onFavoriteRoomResp(FavoriteRoomResp resp) {
        if (roomListener != null) {
            roomListener.onFavoriteRoomResp(resp);
        }
    }

    @Override
    public void onViewpointTradeGiftNoty(ViewpointTradeGiftNoty noty) {
        if (roomListener != null) {
            roomListener.onViewpointTradeGiftNoty(noty);
        }
    }

    @Override
    public void onTeacherGiftListResp(List<TeacherGiftListResp> resp) {
        if (roomListener != null) {
            roomListener.onTeacherGiftListResp(resp);
        }
    }

    @Override
    public void onUserAliasNotify(UserAliasState noty) {
        if (roomListener != null) {
            roomListener.onUserAliasNotify(noty);
        }
    }

    @Override
    public void onBuyPtCourseResp(BuyPtCourseResp resp) {
        if (roomListener != null) {
            roomListener.onBuyPtCourseResp(resp);
        }
    }

    @Override
    public void onPtCourseNoty(PtCourseNoty noty) {
        if (roomListener != null) {
            roomListener.onPtCourseNoty(noty);
        }
    }

    @Override
    public void onPtCourseStateNoty(PtCourseStateNoty noty) {
        if (roomListener != null) {
            roomListener.onPtCourseStateNoty(noty);
        }
    }

    @Override
    public void onNonLiveTimeNotify() {
        if (roomListener != null) {
            roomListener.onNonLiveTimeNotify();
        }
    }

    @Override
    public void onVipPresenceNoty(VipPresenceNoty noty) {
        if (roomListener != null) {
            roomListener.onVipPresenceNoty(noty);
        }
    }

    @Override
    public void onBuyVipNoty(PushBuyVipNoty noty) {
        if (roomListener != null) {
            roomListener.onBuyVipNoty(noty);
        }
    }

    /**
     * Returns 0 when no room has been requested.
     */
    public int getCurrentRoomId()
    {
        return team != null ? team.getRoomid() : 0;
    }

    public Team getTeam()
    {
        return team;
    }

    /**
     * Based on the join response, so a requested room that has not been confirmed does not count.
     */
    public boolean isInRoom()
    {
    	return joinRoomResp != null;
    }
    
    public boolean isCurrentRoom(int roomId) {
    	return joinRoomResp != null && joinRoomResp.getVcbid() == roomId;
    }
}
