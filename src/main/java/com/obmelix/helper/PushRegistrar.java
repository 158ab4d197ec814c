/*
 * Registers with MiPush and binds or unbinds a user id to the push token through the subclass's
 * sendBind and sendUnbind. The token arrives later as an EVENT_PUSH_TOKEN event on EventBus. Bind
 * or unbind calls made before then are only recorded, and the latest one is replayed when the
 * token arrives.
 */
package com.obmelix.helper;

import android.content.Context;

import com.obmelix.model.BaseEvent;
import com.obmelix.util.Logger;
import com.obmelix.util.TaskExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class PushRegistrar {
    protected static final String TAG = PushRegistrar.class.getSimpleName();

    private static PushRegistrar instance;

    private int pushChannel;
    private String regId;
    private int bindAliasId;
    private int unbindAliasId;
    private boolean bindingEnabled;

    private TaskExecutor statsHelper;

    public static PushRegistrar getInstance() {
        // Returns null until a subclass constructor has run; each construction replaces the
        // instance.
        return instance;
    }

    protected PushRegistrar(Context context, String miAppId, String miAppKey) {
        pushChannel = 0;
        regId = null;

        bindAliasId = 0;
        unbindAliasId = 0;

        statsHelper = null;

        // Set before EventBus registration and MiPush setup, so getInstance already returns this
        // object while they run.
        instance = this;

        statsHelper = new TaskExecutor();
        statsHelper.start();

        EventBus.getDefault().register(this);

        initMiPush(context, miAppId, miAppKey);
    }

    private boolean initMiPush(Context context, String miAppId, String miAppKey) {
        pushChannel = 1;

        com.xiaomi.mipush.sdk.MiPushClient.registerPush(context, miAppId, miAppKey);
        return true;
    }

    public abstract void initialize(Context context, String fcmSenderId);

    public void bindToken(int uid) {
        bindAliasId = uid;
        // Example: bindToken(42) before any token sends nothing; when the token event arrives,
        // bindingEnabled is true and sendBind(42, 1, token) runs.
        bindingEnabled = true;

        doBind();
    }

    public void unbindToken(int uid) {
        unbindAliasId = uid;
        bindingEnabled = false;

        doUnbind();
    }

    private synchronized void doBind() {
        if (regId != null) {
            // A uid of 0 is skipped, and 0 is also the initial value, so a token arriving before
            // any bind or unbind sends nothing.
            if (bindAliasId != 0) {
                sendBind(bindAliasId, pushChannel, regId);

                Logger.debug(TAG, "unbind token");
            }
        }
    }

    private synchronized void doUnbind() {
        if (regId != null) {
            if (unbindAliasId != 0) {
                sendUnbind(unbindAliasId, pushChannel, regId);

                Logger.debug(TAG, "unbind token");
            }
        }
    }

    protected abstract void sendBind(int uid, int channel, String token);

    protected abstract void sendUnbind(int uid, int channel, String token);

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event.getEvent() == BusEvents.EVENT_PUSH_TOKEN) {
            regId = event.getStringValue();
            // Only the last mode is replayed: a bind followed by an unbind before the token
            // arrives results in just the unbind.
            if (bindingEnabled) {
                doBind();
            } else {
                doUnbind();
            }
        }
    }

}
