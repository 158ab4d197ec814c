/*
 * Callbacks for events inside a room: the user list, arrivals and exits, chat, gifts and gift
 * errors, mic state, notices, VIP and course notices, and favourite and course-purchase responses.
 * RoomConnection.setRoomListener takes a plain Object, so the compiler does not check that the
 * registered object implements this interface.
 */
package com.obmelix.protocol.jni;

import java.util.List;

public interface RoomListener {

	/**
	 * List-typed callbacks hand over a whole batch in a single call.
	 */
	public void onGetRoomPubMicState(List<VideoroomMessage.RoomPubMicState> roomPubMicState);
	public void onGetUserList(List<CommonroomMessage.RoomUserInfo> userList);
	public void onForbidUserChat(CommonroomMessage.ForbidUserChat forbidUserChat);
	public void onUserCome(CommonroomMessage.RoomUserInfo user);
	public void onUserExit(CommonroomMessage.UserExceptExitRoomInfo_ext ext);
	public void onUserAccountInfoChanged(VideoroomMessage.UserAccountInfo accountInfo);
	public void onChatNotify(VideoroomMessage.RoomChatMsg roomChatMsg);
	public void onReceivedGift(CommonroomMessage.TradeGiftRecord tradeGift);
	public void onGiveGiftError(CommonroomMessage.TradeGiftErr tradeErr);
	public void onBuyVipNoty(VideoroomMessage.PushBuyVipNoty pushBuyVip);
	public void onMicStateNotify(CommonroomMessage.UserMicState userMicState);
	public void onUserAliasNotify(VideoroomMessage.UserAliasState userAlias);
	/**
	 * Overloaded by onRoomNoticeNotify(RoomNoticeNoty); an implementer must handle both, and Java
	 * picks the overload by the argument's static type.
	 */
	public void onRoomNoticeNotify(CommonroomMessage.UserPriority userPriority);
	/**
	 * Carries no payload; the call itself is the event.
	 */
	public void onNonLiveTimeNotify();
	public void onFavoriteRoomResp(CommonroomMessage.FavoriteRoomResp favoriteRoomResp);
	public void onViewpointTradeGiftNoty(CommonroomMessage.ViewpointTradeGiftNoty viewpointTradeGiftNoty);
	public void onGetMainRoomId(VideoroomMessage.RoomAndSubRoomIdNoty roomId);
	public void onKickoutUserNoty(CommonroomMessage.UserKickoutRoomInfo_ext ext);
    public void onBuyPtCourseResp(VideoroomMessage.BuyPtCourseResp resp);
    public void onRobotTeacherIdNoty(List<VideoroomMessage.RobotTeacherIdNoty> notys);
    public void onPtCourseStateNoty(VideoroomMessage.PtCourseStateNoty noty);
    public void onPtCourseNoty(VideoroomMessage.PtCourseNoty noty);
	public void onTeacherGiftListResp(List<VideoroomMessage.TeacherGiftListResp> list);
	public void onVipPresenceNoty(VideoroomMessage.VipPresenceNoty noty);
	public void onRoomNoticeNotify(VideoroomMessage.RoomNoticeNoty roomNotice);
	public void onExpertNewViewNoty(VideoroomMessage.ExpertNewViewNoty expertNewViewNoty);
}
