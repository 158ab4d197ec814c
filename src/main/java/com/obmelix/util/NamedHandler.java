/*
 * A Handler on a given Looper that carries a name, which toString shows so handlers can be told
 * apart while debugging.
 */
package com.obmelix.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 可以设置名字的Handler，方便调试
 * @see TaskExecutor2
 */
public class NamedHandler extends Handler {

    private String name;

    public NamedHandler(String name, Looper looper) {
        super(looper);
        setName(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "HandlerEx (" + this.name + ") {}";
    }
}
