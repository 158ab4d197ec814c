package com.obmelix.helper;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.model.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Ids come from nextId() as the static fields initialize in textual order. Inserting, moving or
 * removing a field can change the values of the fields after it.
 */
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
    /**
     * The two SLOT constants have no post method here, but each still takes an id. Removing one
     * can shift every later value.
     */
    public static final int EVENT_SLOT_AFTER_INT_C = nextId();
    public static final int EVENT_MIC_ON = nextId();
    public static final int EVENT_SLOT_AFTER_MIC_ON = nextId();
    public static final int EVENT_MIC_OFF = nextId();
    public static final int EVENT_MUTE_CHANGED = nextId();


    public static void postLeaveRoom() {
		EventBus.getDefault().post(new BaseEvent(EVENT_LEAVE_ROOM));
	}

    /**
     * The flag and the name travel on one event, so subscribers read both from it.
     */
    public static void postPrimaryFlag(boolean flag, String name) {
        BaseEvent event = new BaseEvent(EVENT_PRIMARY_FLAG);
        event.setBooleanValue(flag);
		event.setStringValue(name);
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

    /**
     * Despite the generic name, this posts under EVENT_ROOM_PASSWORD.
     */
    public static void postStringEvent(String msg) {
        BaseEvent event = new BaseEvent(EVENT_ROOM_PASSWORD);
        event.setStringValue(msg);
        EventBus.getDefault().post(event);
	}

    /**
     * postDataEvent and postAltDataEvent build identical payloads; only the event id tells them
     * apart.
     */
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
        // Int events carry their value with an empty string.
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

    public static void postMicOff() {
        EventBus.getDefault().post(new BaseEvent(EVENT_MIC_OFF));
	}

	public static void postMuteChanged() {
		EventBus.getDefault().post(new BaseEvent(EVENT_MUTE_CHANGED));
	}
}
