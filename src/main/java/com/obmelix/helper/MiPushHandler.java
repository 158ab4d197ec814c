/*
 * Handles push registration and incoming push payloads. A single instance, built on PushRegistrar
 * with the application context, is created lazily by doBind. sendBind and sendUnbind send the same
 * GET request to the binding URL, differing only in action 1 versus 0, and only log the outcome.
 * initialize parses a JSON message; when msgtype is 1 it builds a Team from the room fields and
 * opens the live room unless that same room is already on screen.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.Intent;

import com.dorvaro.BaseApplication;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.ActivityUtils;
import com.obmelix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushHandler extends PushRegistrar {
    protected static MiPushHandler instance;

    /**
     * Double-checked creation; every call returns the one shared handler.
     */
    public static MiPushHandler doBind() {
        if (instance == null) {
            synchronized (MiPushHandler.class) {
                if (instance == null) {
                    instance = new MiPushHandler();
                }
            }
        }
        return instance;
    }

    private MiPushHandler() {
        // Always built on the application context, never a caller's activity.
        super(BaseApplication.getInstance(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY");
    }

    @Override
    protected void sendBind(int userid, int pushtype, String pushid) {
        // action 1 marks a bind; pushtoken carries the pushid given by the caller.
        RequestTask.get(ApiUrls.getBindingUrl()).params("userid", userid).params("uuid", "").params("action", 1)
                .params("client", 1).params("pushtype", 1).params("pushtoken", pushid)
                .model(BaseModel.class).call(new HttpCallBack() {
            // All three callbacks only log; nothing is retried or stored, so a failed bind leaves
            // the server unaware of this token.
            @Override
            public void requestSuccess(String ret, BaseModel bean) {
                Logger.warn(PushRegistrar.TAG, "bindToken requestSuccess " + bean);
            }

            @Override
            public void requestException(String ret, int retCode, BaseModel bean) {
                Logger.warn(PushRegistrar.TAG, "bindToken requestException " + bean);
            }

            @Override
            public void requestError(String ret, int retCode) {
                Logger.warn(PushRegistrar.TAG, "bindToken requestError ");
            }
        });
    }

    @Override
    protected void sendUnbind(int userid, int pushtype, String pushid) {
        // Identical request to sendBind except action 0, which marks an unbind.
        RequestTask.get(ApiUrls.getBindingUrl()).params("userid", userid).params("uuid", "").params("action", 0)
                .params("client", 1).params("pushtype", 1).params("pushtoken", pushid)
                .model(BaseModel.class).call(new HttpCallBack() {
            @Override
            public void requestSuccess(String ret, BaseModel bean) {
                Logger.warn(PushRegistrar.TAG, "bindToken requestSuccess " + bean);
            }

            @Override
            public void requestException(String ret, int retCode, BaseModel bean) {
                Logger.warn(PushRegistrar.TAG, "bindToken requestException " + bean);
            }

            @Override
            public void requestError(String ret, int retCode) {
                Logger.warn(PushRegistrar.TAG, "bindToken requestError ");
            }
        });
    }

    @Override
    public void initialize(Context activity, String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int msgType = jsonObject.getInt("msgtype");
            if (msgType == 1) {
                openLiveRoom(activity, parseTeam(jsonObject));
            }
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * The team is only constructed after all five fields have been read, so any missing or
     * mistyped field leaves it null, and openLiveRoom then does nothing.
     */
    private HttpMessage.Team parseTeam(JSONObject jsonObject) {
        HttpMessage.Team team = null;
        try {
            String teamName = jsonObject.getString("room_name");
            String icon = jsonObject.getString("team_icon");
            int onlineNum = jsonObject.getInt("online_num");
            int roomid = jsonObject.getInt("roomid");
            int teamId = jsonObject.getInt("team_id");
            team = new HttpMessage.Team();
            // room_name fills both the alias and the team name.
            team.setAlias(teamName);
            team.setOnlineusercount(onlineNum);
            team.setRoomid(roomid);
            team.setTeamid(teamId);
            team.setTeamname(teamName);
            team.setTeamicon(icon);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return team;
    }

    /**
     * Skips opening only when the push names the room already current in JoinRoomHelper and
     * LiveRoomActivity is running. Example: current room 42 with the activity running, push roomid
     * 42 gives no action, while roomid 43 opens it.
     */
    private void openLiveRoom(Context activity, HttpMessage.Team team) {
        if (team != null) {
            if (BaseApplication.getInstance().isInitialized()) {//app已经启动
                if (team.getRoomid() != JoinRoomHelper.getInstance().getCurrentRoomId()
                        || !ActivityUtils.isActivityRunning(activity, LiveRoomActivity.class.getSimpleName())) {
                    Intent intent = new Intent(activity, LiveRoomActivity.class);
                    intent.putExtra("team", team);
                    // NEW_TASK is required because the context may not be an activity; CLEAR_TOP
                    // drops screens above an existing LiveRoomActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            } else {
                if (team.getRoomid() != JoinRoomHelper.getInstance().getCurrentRoomId()
                        || !ActivityUtils.isActivityRunning(activity, LiveRoomActivity.class.getSimpleName())) {
                    // Before the app is initialized, startup is handed to JoinRoomHelper, with
                    // REORDER_TO_FRONT added to the same flags.
                    JoinRoomHelper.getInstance().startLiveRoom(activity, team, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
            }
        }
    }
}
