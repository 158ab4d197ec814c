/*
 * Posts app-wide events on the default greenrobot EventBus. Each event is a BaseEvent tagged with
 * an integer id and, for some, a code, message or string value. The ids come from one static
 * counter, so every constant and every id handed out by nextId or nextEventCode is distinct within
 * a run.
 */
package com.obmelix.helper;

import com.obmelix.model.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
	/**
	 * Declared before the constants, so it is 0 when their initializers run in textual order;
	 * EVENT_SOCKET_ERROR becomes 1 and PAY_RESULT 11.
	 */
	private static int EVENT_ID = 0;

	private static int generateEventId() {
		return ++EVENT_ID;
	}

	/**
	 * 子类 (BusEvents/AppEvents) 的事件 id 与本类共用一个计数, 因而互不重复
	 */
	protected static int nextId() {
		// Any id obtained here after this class is initialized continues the same count, so it
		// starts at 12 and never collides with the constants.
		return generateEventId();
	}

	/**
	 * Uses the same counter as nextId; the two names draw from one sequence, not two separate
	 * ones.
	 */
	protected static int nextEventCode() {
		return generateEventId();
	}

	public static final int EVENT_SOCKET_ERROR = generateEventId();
	public static final int EVENT_SOCKET_CONNECTED = generateEventId();
	public static final int EVENT_LOGIN_SUCCESS = generateEventId();
	public static final int EVENT_LOGOUT = generateEventId();
	public static final int EVENT_LOGIN_ERROR = generateEventId();
	public static final int EVENT_DETAIL_CHANGED = generateEventId();
	public static final int EVENT_BALANCE_CHANGED = generateEventId();
	public static final int EVENT_ROOM_FOLLOW_CHANGED = generateEventId();
	public static final int EVENT_ROOM_KICKED = generateEventId();
	public static final int EVENT_WEIXIN_AUTH = generateEventId();
	public static final int PAY_RESULT = generateEventId();

	/**
	 * Carries both the failure code and its text, so receivers get both from one event.
	 */
	public static void postSocketError(int errorCode, String errorMessage) {
		BaseEvent baseEvent = new BaseEvent(EVENT_SOCKET_ERROR);
		baseEvent.setCode(errorCode);
		baseEvent.setMessage(errorMessage);
		EventBus.getDefault().post(baseEvent);

	}

	public static void postSocketConnected() {
		EventBus.getDefault().post(new BaseEvent(EVENT_SOCKET_CONNECTED));
	}

	public static void postLoginSuccessful() {
		EventBus.getDefault().post(new BaseEvent(EVENT_LOGIN_SUCCESS));
	}

	public static void postLogout() {
		EventBus.getDefault().post(new BaseEvent(EVENT_LOGOUT));
	}

	public static void postLoginError(int errorCode, String message) {
		BaseEvent event = new BaseEvent(EVENT_LOGIN_ERROR);
		event.setCode(errorCode);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	public static void postDetailChanged() {
		EventBus.getDefault().post(new BaseEvent(EVENT_DETAIL_CHANGED));
	}

	public static void postBalanceChanged() {
		EventBus.getDefault().post(new BaseEvent(EVENT_BALANCE_CHANGED));
	}

	public static void postRoomFollowChanged() {
		EventBus.getDefault().post(new BaseEvent(EVENT_ROOM_FOLLOW_CHANGED));
	}

	public static void postExitRoomKick(String message) {
		BaseEvent event = new BaseEvent(EVENT_ROOM_KICKED);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	/**
	 * The access code travels in the string-value field, not the message field.
	 */
	public static void postWeiXinAuth(String accessCode) {
		BaseEvent event = new BaseEvent(EVENT_WEIXIN_AUTH);
		event.setStringValue(accessCode);
		EventBus.getDefault().post(event);
	}
}
