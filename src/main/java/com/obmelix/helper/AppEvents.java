/*
 * Defines integer event codes on top of those in BusEvents, plus static helpers that wrap a code
 * and its payload in a BaseEvent and post it to the default greenrobot EventBus. Each new code
 * comes from one nextEventCode() call, made in field declaration order when the class initializes.
 * EVENT_CODE_A and EVENT_COIN_UPDATE reuse inherited codes, so subscribers see them as the same
 * event as GOLD_NEWS_COUNT and EVENT_REFRESH. Subscribers switch on the event code and read the
 * matching field: boolean plus string for flag events, a JSONObject for data events, and an int
 * with an empty string for code events.
 */
package com.obmelix.helper;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.model.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class AppEvents extends BusEvents {

	/**
	 * Reordering these fields changes the order of the nextEventCode() calls and so which code
	 * each field receives.
	 */
	public final static int EVENT_LOGON_DONE = nextEventCode();

	public final static int EVENT_RECONNECT2 = nextEventCode();

	public final static int EVENT_MESSAGE = nextEventCode();

	public final static int EVENT_STATUS_FLAG = nextEventCode();

	public final static int EVENT_NOTICE_FLAG = nextEventCode();

	public static final int EVENT_DATA_B = nextEventCode();

	public static final int EVENT_DATA_A = nextEventCode();

	public static final int EVENT_RESUME = nextEventCode();

	/**
	 * 通用的值
	 */
	public final static int EVENT_CODE_A = GOLD_NEWS_COUNT;

	/**
	 * EVENT_CODE_B and EVENT_CODE_C carry no fixed meaning here; their int payload is supplied by
	 * the caller of postCodeB or postCodeC.
	 */
	public final static int EVENT_CODE_B = nextEventCode();

	public final static int EVENT_CODE_C = nextEventCode();

	public final static int EVENT_CLOSE = nextEventCode();

	/**
	 * 金币余额变化, 与 EVENT_REFRESH 同一事件
	 */
	public static final int EVENT_COIN_UPDATE = EVENT_REFRESH;

	public static final int EVENT_USER_INFO_CHANGED = nextEventCode();

	public static final int EVENT_REFRESH_ACCOUNT = nextEventCode();

	public static final int EVENT_TRADE_UPDATED = nextEventCode();

	public static void postLogonDone() {
		EventBus.getDefault().post(new BaseEvent(EVENT_LOGON_DONE));
	}

	/**
	 * Status and notice events carry the same boolean and text payload, so only the event code
	 * tells them apart.
	 */
	public static void postStatusFlag(boolean flag, String txt) {
		BaseEvent event = new BaseEvent(EVENT_STATUS_FLAG);
		event.setBooleanValue(flag);
		event.setStringValue(txt);
		EventBus.getDefault().post(event);
	}

	public static void postNoticeFlag(boolean flag, String txt) {
		BaseEvent event = new BaseEvent(EVENT_NOTICE_FLAG);
		event.setBooleanValue(flag);
		event.setStringValue(txt);
		EventBus.getDefault().post(event);
	}

	public static void postUserInfoChanged() {
		EventBus.getDefault().post(new BaseEvent(EVENT_USER_INFO_CHANGED));
	}

	public static void postReconnect2() {
		EventBus.getDefault().post(new BaseEvent(EVENT_RECONNECT2));
	}

	public static void postMessage(String txt) {
		BaseEvent event = new BaseEvent(EVENT_MESSAGE);
		event.setStringValue(txt);
		EventBus.getDefault().post(event);
	}

	public static void postDataA(JSONObject data) {
		BaseEvent event = new BaseEvent(EVENT_DATA_A);
		event.setData(data);
		EventBus.getDefault().post(event);
	}

	public static void postResume() {
		EventBus.getDefault().post(new BaseEvent(EVENT_RESUME));
	}

	public static void postDataB(JSONObject data) {
		BaseEvent event = new BaseEvent(EVENT_DATA_B);
		event.setData(data);
		EventBus.getDefault().post(event);
	}

	public static void postCodeA(int code) {
		// The three-argument BaseEvent constructor carries the caller's int with an empty string.
		BaseEvent event = new BaseEvent(EVENT_CODE_A, code, "");
		EventBus.getDefault().post(event);
	}

	public static void postCodeB(int code) {
		BaseEvent event = new BaseEvent(EVENT_CODE_B, code, "");
		EventBus.getDefault().post(event);
	}

	public static void postCodeC(int code) {
		BaseEvent event = new BaseEvent(EVENT_CODE_C, code, "");
		EventBus.getDefault().post(event);
	}

	public static void postConnected() {
		// Connection and call helpers post inherited codes, so they reach the same subscribers as
		// any other poster of those codes.
		EventBus.getDefault().post(new BaseEvent(EVENT_SOCKET_CONNECTED));
	}

	public static void postConnectError(int code, String message) {
		// The error code and message travel in the same int and string slots used by the code
		// events.
		BaseEvent event = new BaseEvent(EVENT_NETWORK_ERROR, code, message);
		EventBus.getDefault().post(event);
	}

	/**
	 * 通话结束, 恢复播放
	 */
	public static void onCallIdle() {
		EventBus.getDefault().post(new BaseEvent(EVENT_START_PLAY));
	}

	public static void notifyStocksChanged(int value) {
		// The caller's value rides in the int slot of an EVENT_OPTIONAL_CHANGED event.
		EventBus.getDefault().post(new BaseEvent(EVENT_OPTIONAL_CHANGED, value, ""));
	}
}
