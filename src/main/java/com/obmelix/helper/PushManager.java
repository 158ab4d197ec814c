/*
 * Handles push registration and incoming push messages, and turns room notifications into opening
 * the live room screen. A single instance is created lazily and set up through PushBase with the
 * application and the push app keys. The bind and unbind hooks send the device's push token to the
 * binding endpoint, differing only in the action value, and only log the outcome. Incoming
 * messages are parsed as JSON. A msgtype of 1 becomes a Team that is opened either as a new task
 * or through JoinRoomHelper, depending on whether the app is in the background.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.Intent;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage.Team;
import com.obmelix.util.ActivityUtils;
import com.obmelix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager extends PushBase {

	protected static PushManager instance;

	/**
	 * Double-checked locking: the unlocked check skips synchronization once the instance exists,
	 * and the second check inside the lock stops two threads that both saw null from each creating
	 * an instance.
	 */
	public static PushManager getInstance() {
		if (instance == null) {
			synchronized (PushManager.class) {
				if (instance == null) {
					instance = new PushManager();
				}
			}
		}
		return instance;
	}

	private PushManager() {
		// Passes the application object rather than an activity, so the instance is not tied to
		// any screen.
		super(JJCJApplication.getInstance(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY");
	}

	@Override
	protected void bindPushToken(int userId, int userType, String token) {
		// Registers the token with action=1; the empty uuid, client=1 and pushtype=1 are fixed
		// values. Outcomes are only logged, so a failed binding is not retried here.
		RequestTask.get(ApiUrls.getBindingUrl()).params("userid", userId)
				.params("uuid", "").params("action", 1).params("client", 1)
				.params("pushtype", 1).params("pushtoken", token)
				.model(BaseModel.class).call(new HttpCallBack() {

					@Override
					public void requestSuccess(String type, BaseModel model) {
						Logger.debug(TAG, "bindToken requestSuccess " + model);
					}

					@Override
					public void requestException(String type, int status,
							BaseModel model) {
						Logger.debug(TAG, "bindToken requestException " + model);
					}

					@Override
					public void requestError(String type, int status) {
						Logger.debug(TAG, "bindToken requestError ");
					}
				});
	}

	@Override
	protected void unbindPushToken(int userId, int userType, String token) {
		// Same request as bindPushToken but with action=0; the log text still says bindToken.
		RequestTask.get(ApiUrls.getBindingUrl()).params("userid", userId)
				.params("uuid", "").params("action", 0).params("client", 1)
				.params("pushtype", 1).params("pushtoken", token)
				.model(BaseModel.class).call(new HttpCallBack() {

					@Override
					public void requestSuccess(String type, BaseModel model) {
						Logger.debug(TAG, "bindToken requestSuccess " + model);
					}

					@Override
					public void requestException(String type, int status,
							BaseModel model) {
						Logger.debug(TAG, "bindToken requestException " + model);
					}

					@Override
					public void requestError(String type, int status) {
						Logger.debug(TAG, "bindToken requestError ");
					}
				});
	}

	@Override
	public void handlePushMessage(Context context, String message) {
		try {
			// Malformed JSON or a missing msgtype throws JSONException, which is logged, and the
			// message is dropped. Types other than 1 are ignored.
			JSONObject json = new JSONObject(message);
			int type = json.getInt("msgtype");
			if (type == 1) {
				openRoom(context, parseTeam(json));

			}

		} catch (JSONException e) {
			Logger.error(TAG, e.getMessage());
		}
	}

	private Team parseTeam(JSONObject json) {
		// Returns null when any of the five keys is missing or has the wrong type, because the
		// exception is caught before the Team is built. room_name fills both the alias and the
		// team name.
		Team team = null;
		try {
			String alias = json.getString("room_name");
			String icon = json.getString("team_icon");
			int num = json.getInt("online_num");
			int roomId = json.getInt("roomid");
			int id = json.getInt("team_id");

			team = new Team();
			team.setAlias(alias);
			team.setOnlineusercount(num);
			team.setRoomid(roomId);
			team.setTeamid(id);
			team.setTeamname(alias);
			team.setTeamicon(icon);

		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
		return team;
	}

	private void openRoom(Context context, Team team) {
		if (team != null) {
			// In the background the activity is started directly. FLAG_ACTIVITY_NEW_TASK lets it
			// start from a non-Activity context, and CLEAR_TOP reuses an existing LiveRoomActivity
			// by removing the screens above it.
			if (JJCJApplication.getInstance().isBackground()) {
				Intent intent = new Intent(context, LiveRoomActivity.class);
				intent.putExtra("team", team);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {

				// In the foreground, a push for the room already joined does nothing while
				// LiveRoomActivity is running, so the room is not re-entered. Otherwise the room
				// opens through JoinRoomHelper, which also gets REORDER_TO_FRONT.
				if (JoinRoomHelper.getInstance().getCurrentRoomId() == team
						.getRoomid()
						&& ActivityUtils.isActivityRunning(context,
								LiveRoomActivity.class.getSimpleName())) {
					return;
				}

				JoinRoomHelper.getInstance().startLiveRoom(context, team,
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			}
		}
	}
}
