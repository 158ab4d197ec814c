/*
 * Defines integer event ids for the default greenrobot EventBus, plus static helpers that wrap
 * each post in a BaseEvent. Most ids come from the inherited nextId(). A few reuse another id, so
 * subscribers see each such pair as one event and can tell them apart only by payload. Helpers
 * fill the BaseEvent's boolean, string, int code, message or JSONObject slots, and several simply
 * delegate to another helper.
 */
package com.obmelix.helper;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.model.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class BusEvents extends EventBusHelper {
	public static final int EVENT_LEAVE_ROOM = nextId();
	public static final int EVENT_ENTER_ROOM = nextId();
	public static final int EVENT_ROOM_PASSWORD = nextId();
    public static final int EVENT_PRIMARY_FLAG = nextId();
	public static final int EVENT_SECONDARY_FLAG = nextId();
	public static final int EVENT_ALT_DATA = nextId();
    public static final int EVENT_DATA = nextId();
    public static final int EVENT_ROOM_REFRESH = nextId();
    public static final int EVENT_INT_A = nextId();
    public static final int EVENT_INT_B = nextId();
    public static final int EVENT_INT_C = nextId();
    public static final int EVENT_SLOT_AFTER_INT_C = nextId();
    public static final int EVENT_MIC_ON = nextId();
    public static final int EVENT_SLOT_AFTER_MIC_ON = nextId();
    public static final int EVENT_QUOTE_PAGE_SHOWN = nextId();
    public static final int EVENT_QUOTE_PAGE_HIDDEN = nextId();
    public static final int EVENT_NETWORK_ERROR = nextId();
    /**
     * 登录错误提示, 与 EVENT_LOGIN_ERROR 同一事件
     */
    public static final int EVENT_DIALOG_MESSAGE = EVENT_LOGIN_ERROR;
    public static final int EVENT_REFRESH = nextId();
    /**
     * 金币余额变化, 与 EVENT_REFRESH 同一事件 (postRefresh)
     */
    public static final int EVENT_COIN_CHANGED = EVENT_REFRESH;
    public static final int EVENT_ACCOUNT_CHANGED = nextId();
    /**
     * 交易品种切换, 与 EVENT_INT_B 同一事件, 值为品种
     */
    public static final int EVENT_GOLD_TYPE_CHANGED = EVENT_INT_B;
    public static final int EVENT_OPTIONAL_CHANGED = nextId();
    public static final int EVENT_PUSH_TOKEN = nextId();
    public static final int EVENT_START_PLAY = nextId();
    public static final int EVENT_CLOSE_PROGRESS = nextId();
    public static final int EVENT_CLOSE_LIVE = nextId();
    public static final int EVENT_BALANCE_REFRESH = nextId();
    public static final int EVENT_REFRESH_ASSET = nextId();
    /**
     * 资讯未读数, 值为条数
     */
    public static final int GOLD_NEWS_COUNT = nextId();


    public static void postLeaveRoom() {
		EventBus.getDefault().post(new BaseEvent(EVENT_LEAVE_ROOM));
	}

    /**
     * The flag goes into booleanValue and the name into stringValue, under EVENT_PRIMARY_FLAG.
     */
    public static void postPrimaryFlag(boolean flag, String name) {
        BaseEvent event = new BaseEvent(EVENT_PRIMARY_FLAG);
        event.setBooleanValue(flag);
		event.setStringValue(name);
        EventBus.getDefault().post(event);
	}

    /**
     * 支付结果: 是否成功、错误码和错误信息
     */
    public static void postPrimaryFlag(boolean success, int code, String message) {
        // Unlike the two-argument overload, this posts the inherited PAY_RESULT id, not
        // EVENT_PRIMARY_FLAG, with code and message given to the constructor.
        BaseEvent event = new BaseEvent(PAY_RESULT, code, message);
        event.setBooleanValue(success);
        EventBus.getDefault().post(event);
    }

    public static void postSecondaryFlag(boolean flag, String name) {
        BaseEvent event = new BaseEvent(EVENT_SECONDARY_FLAG);
        event.setBooleanValue(flag);
        event.setStringValue(name);
        EventBus.getDefault().post(event);
	}

    public static void postEnterRoom() {
		EventBus.getDefault().post(new BaseEvent(EVENT_ENTER_ROOM));
	}

    public static void postStringEvent(String msg) {
        // The text travels in stringValue under EVENT_ROOM_PASSWORD.
        BaseEvent event = new BaseEvent(EVENT_ROOM_PASSWORD);
        event.setStringValue(msg);
        EventBus.getDefault().post(event);
	}

    public static void postDataEvent(JSONObject obj) {
        BaseEvent event = new BaseEvent(EVENT_DATA);
        event.setData(obj);
        EventBus.getDefault().post(event);
	}

    public static void postRoomRefresh() {
        EventBus.getDefault().post(new BaseEvent(EVENT_ROOM_REFRESH));
	}

    public static void postAltDataEvent(JSONObject obj) {
        BaseEvent event = new BaseEvent(EVENT_ALT_DATA);
        event.setData(obj);
        EventBus.getDefault().post(event);
	}

    public static void postIntEventA(int a) {
        // The int goes into the constructor's code slot with an empty message; postPageSelected
        // reuses this helper, so page positions arrive as EVENT_INT_A.
        BaseEvent event = new BaseEvent(EVENT_INT_A, a, "");
        EventBus.getDefault().post(event);
	}

    public static void postIntEventB(int a) {
        BaseEvent event = new BaseEvent(EVENT_INT_B, a, "");
        EventBus.getDefault().post(event);
	}

    public static void postIntEventC(int a) {
        BaseEvent event = new BaseEvent(EVENT_INT_C, a, "");
        EventBus.getDefault().post(event);
	}

    public static void postMicOn() {
        EventBus.getDefault().post(new BaseEvent(EVENT_MIC_ON));
	}

    public static void postQuotePageShown() {
        EventBus.getDefault().post(new BaseEvent(EVENT_QUOTE_PAGE_SHOWN));
	}

	public static void postQuotePageHidden() {
		EventBus.getDefault().post(new BaseEvent(EVENT_QUOTE_PAGE_HIDDEN));
	}

	public static void postLogin() {
		EventBus.getDefault().post(new BaseEvent(EVENT_LOGIN_SUCCESS));
	}

	public static void postDialogMessage(int code, String message) {
		// Example: postDialogMessage(2103, text) posts the EVENT_LOGIN_ERROR id with code 2103 and
		// the text as message.
		BaseEvent event = new BaseEvent(EVENT_DIALOG_MESSAGE, code, message);
		event.setMessage(message);
		EventBus.getDefault().post(event);
	}

	public static void postRefresh() {
		EventBus.getDefault().post(new BaseEvent(EVENT_REFRESH));
	}

	public static void postAccountChanged() {
		EventBus.getDefault().post(new BaseEvent(EVENT_ACCOUNT_CHANGED));
	}

	public static void postGoldTypeEvent(int goldType) {
		EventBus.getDefault().post(new BaseEvent(EVENT_GOLD_TYPE_CHANGED, goldType, ""));
	}

	/**
	 * 行情页可见: 行情列表开始刷新
	 */
	public static void postVisible() {
		postQuotePageShown();
	}

	/**
	 * 行情页不可见: 行情列表停止刷新
	 */
	public static void postInvisible() {
		postQuotePageHidden();
	}

	public static void postPageSelected(int position) {
		postIntEventA(position);
	}

	public static void postPushToken(String token) {
		// The token travels in stringValue under its own EVENT_PUSH_TOKEN id.
		BaseEvent event = new BaseEvent(EVENT_PUSH_TOKEN);
		event.setStringValue(token);
		EventBus.getDefault().post(event);
	}
}
