/*
 * Common base for parsed responses. Its fields are public, so they can be read or written directly
 * as well as through the accessors.
 */
package com.obmelix.model;

import java.io.Serializable;

/**
 * 接口返回数据的基类: code 为 0 或 status 为 "succeed" 表示成功, msg/info 为提示信息, task 为发起请求时附带的任务对象
 */
public class BaseModel implements Serializable {

    public int code;
    public String msg;
    public String status;
    public String info;
    /**
     * transient keeps the task out of Java serialization, so a deserialized model has a null task.
     */
    public transient Object task;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
