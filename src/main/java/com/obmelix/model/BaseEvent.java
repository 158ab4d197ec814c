/*
 * Mutable event payload. The id is fixed at construction, while code, message and the typed value
 * slots can be set afterwards, and a receiver reads whichever slots its event id uses. Slots never
 * set keep Java defaults: 0, null or false.
 */
package com.obmelix.model;

/**
 * EventBus 事件: event 为事件 id (见 BusEvents/AppEvents/EventBusHelper), 其余字段为随事件携带的值
 */
public class BaseEvent {

    /**
     * Has no setter, so the id cannot change after construction.
     */
    private int event;
    private int code;
    private String message;
    private int intValue;
    private String stringValue;
    private boolean booleanValue;
    /**
     * Untyped, so a receiver must cast it to the type its event id implies.
     */
    private Object data;

    public BaseEvent(int event) {
        this.event = event;
    }

    /**
     * Shortcut for events that carry one number and one string; code, message, flag and data stay
     * at their defaults.
     */
    public BaseEvent(int event, int intValue, String stringValue) {
        this.event = event;
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    public int getEvent() {
        return event;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
