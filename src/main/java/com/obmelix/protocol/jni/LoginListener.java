/*
 * Callback contract for login, hall and push results, whose registration setters are on
 * LoginConnection. The request methods there return nothing, and many requests have a matching
 * callback here, such as profile, password, gate-address and extra-info replies. Other callbacks
 * report pushed changes, such as money, config, gift-list or show-function versions and room
 * groups. Implementers must supply every abstract method, while the default ones at the end may be
 * left out.
 */
package com.obmelix.protocol.jni;

import java.util.List;

/**
 * Callbacks of the login, hall and push channels. The methods with an empty body are for
 * listeners that do not handle them.
 */
public interface LoginListener {

	public void onLogonSuccess(LoginMessage.UserLogonSuccess2 successNoty);

	public void onLogonFinished();

	public void onLogonErr(LoginMessage.UserLogonErr2 errorNoty);

	public void onLogonTokenNotify(LoginMessage.SessionTokenResp noty);

	/**
	 * Receives the original request object together with an error id.
	 */
	public void onSetUserProfileResp(int errorId, LoginMessage.SetUserProfileReq reqNoty);

	public void onSetUserPwdResp(LoginMessage.SetUserPwdResp resp);

	public void onQueryRoomGateAddrResp(LoginMessage.QueryRoomGateAddrResp resp);

	public void onGetUserMoreInfResp(LoginMessage.GetUserMoreInfResp resp);

	public void onUserExitMessageResp(LoginMessage.ExitAlertResp resp);

	/**
	 * These version callbacks carry only a version number, not the changed data itself.
	 */
	public void onConfChanged(int version);

	public void onGiftListChanged(int version);

	public void onShowFunctionChanged(int version);

	public void onPrintLog();

	public void onUpdateApp();

	public void onMoneyChanged(long money);

	public void onBayWindow(LoginMessage.BayWindow bayWindow);

	public void onRoomGroupChanged();

	public void onEmailNewMsgNoty(LoginMessage.EmailNewMsgNoty resp);

	public void onBuyPrivateVipResp(LoginMessage.BuyPrivateVipResp resp);

	/**
	 * The purchase and trade-gift replies each have an Err counterpart that takes an ErrCodeResp.
	 */
	public void onBuyPrivateVipErr(LoginMessage.ErrCodeResp resp);

	public void onViewpointTradeGiftResp(CommonroomMessage.ViewpointTradeGiftNoty resp);

	public void onViewpointTradeGiftErr(LoginMessage.ErrCodeResp resp);

	public default void onRoomMicStateListNoty(List<LoginMessage.RoomMicStateRecord> list) {
	}

	public default void onAskQuestionResp(LoginMessage.AskQuestionResp resp) {
	}

	public default void onAskQuestionErr(LoginMessage.ErrCodeResp resp) {
	}

	public default void onMicStateNotify(CommonroomMessage.UserMicState noty) {
	}

	public default void onSendPushTokenResp(LoginMessage.ErrCodeResp resp) {
	}

	public default void onVipZoneNotify(LoginMessage.VipZoneNoty resp) {
	}
}
