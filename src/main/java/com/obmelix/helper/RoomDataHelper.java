/*
 * Caches the room list fetched from the server and answers lookups over it. fetchRoomGroups
 * registers a listener and either reports the cached result at once or starts a request, and the
 * state field keeps this instance to one request in flight. The HttpCallBack methods store the
 * result, set the state and notify every registered listener. Lookup methods convert the server's
 * Room999 entries to Team objects on each call, and give null or empty results until a fetch has
 * succeeded. A singleton accessor exists, though the constructor is public.
 */
package com.obmelix.helper;

import com.obmelix.gold.model.RoomGroupModel;
import com.obmelix.gold.model.RoomGroupModel.RoomGroup;
import com.obmelix.gold.model.RoomGroupModel.RoomGroup.Room999;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage.Team;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间数据助手类
 */

public class RoomDataHelper implements HttpCallBack {

	private static RoomDataHelper instance;
	/**
	 * Listeners stay registered after being notified, so each later refresh also reaches them
	 * until removeListener is called. Adding the same listener twice makes it notified twice.
	 */
	private List<RoomDataListener> listeners;

	/**
	 * 0:未请求，1：正在请求，2：已请求，3：请求失败
	 */
	private int state = 0;

	/**
	 * Replaced whole on each successful response; null until the first success, and kept unchanged
	 * after a later failure.
	 */
	private List<RoomGroup> roomGroups;

	public static synchronized RoomDataHelper getInstance() {
		if (instance == null) {
			instance = new RoomDataHelper();
		}
		return instance;
	}

	public RoomDataHelper() {
		listeners = new ArrayList<>();
	}

	/**
	 * Guards state changes and listener registration; the response callbacks update state and walk
	 * the listeners without taking it.
	 */
	private Object lock = new Object();

	/**
	 * 获取房间列表数据
	 * 
	 * @param listener
	 *            房间列表监听器
	 * @return 状态值
	 */
	public int fetchRoomGroups(RoomDataListener listener) {
		// Returns the state after the call. It is 2 if data is cached and the listener was already
		// notified; otherwise it is 1, because a request is running or was just started. From
		// states 0 or 3 a new request is sent.
		synchronized (lock) {
			addListener(listener);
			if (state == 2) {
				notifySuccess(listener);
			} else if (state != 1) {
				state = 1;
				sendRequest();
			}
			return state;
		}
	}

	public int subscribe(RoomDataListener listener) {
		return fetchRoomGroups(listener);
	}

	/**
	 * Fetches again even when data is cached, unless a request is already running; the cached
	 * groups stay readable until the new response replaces them.
	 */
	public void refresh() {
		synchronized (lock) {
			if (state != 1) {
				state = 1;
				sendRequest();
			}
		}
	}

	private void sendRequest() {
		RequestTask.get(ApiUrls.roomListUrl).model(RoomGroupModel.class)
				.tag(this).call(this);
	}

	private void notifySuccess(RoomDataListener listener) {
		if (listener != null) {
			listener.onSuccess();
		}
	}

	private void notifyFailure(RoomDataListener listener, int code,
			String message) {
		if (listener != null) {
			listener.onFailure(code, message);
		}
	}

	/**
	 * Not synchronized itself; fetchRoomGroups calls it while holding lock.
	 */
	public void addListener(RoomDataListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(RoomDataListener listener) {
		synchronized (lock) {
			listeners.remove(listener);
		}
	}

	/**
	 * 获取类型为1的群组列表
	 * 
	 * @return 群组列表
	 */
	public List<RoomGroup> getNormalGroups() {
		// Returns null, not an empty list, when no data is loaded or no group has type 1.
		List<RoomGroup> temp = null;
		if (roomGroups != null) {
			for (RoomGroup group : roomGroups) {
				if (group.getNgrouptype() == 1) {
					if (temp == null) {
						temp = new ArrayList<>();
					}
					temp.add(group);
				}
			}
		}
		return temp;
	}

	public List<RoomGroup> getPrimaryGroups() {
		return getNormalGroups();
	}

	public List<Team> getSecondaryTeams() {
		return getGroupTypeTwoRooms();
	}

	/**
	 * 获取第一个类型为2的群组的房间列表
	 * 
	 * @return 房间列表
	 */
	public List<Team> getGroupTypeTwoRooms() {
		// Only the first group of type 2 is used; returns null when there is none or no data.
		if (roomGroups != null) {
			for (RoomGroup group : roomGroups) {
				if (group.getNgrouptype() == 2) {
					return toTeams(group.getList());
				}
			}
		}
		return null;
	}

	/**
	 * 客服房
	 */
	public Team get10000Room() {
		Team team = null;
		if (roomGroups != null) {
			for (RoomGroup group : roomGroups) {
				// The break leaves only the inner loop, so the scan goes on over later groups, and
				// a room 10000 found in a later group replaces an earlier match.
				List<Team> teams = toTeams(group.getList());
				if (teams != null) {
					for (Team t : teams) {
						Logger.debug("RoomDataHelper",
								"get10000ServiceRoom  roomId=" + t.getRoomid());
						if (t.getRoomid() == 10000) {
							team = t;
							break;
						}
					}
				}
			}
		}
		return team;
	}

	public Team getServiceTeam() {
		return get10000Room();
	}

	public Team findRoomById(int roomId) {
		if (roomGroups == null)
			return null;
		for (RoomGroup roomGroup : roomGroups) {
			List<Team> teams = toTeams(roomGroup.getList());
			// Returns the first room with the given id, in group order.
			if (CollectionUtil.isEmpty(teams))
				continue;
			for (Team team : teams) {
				Logger.debug(getClass().getSimpleName(), "getRoomid="
						+ team.getRoomid() + "   roomId=" + roomId);
				if (team.getRoomid() == roomId)
					return team;
			}
		}
		return null;
	}

	/**
	 * 查询房间
	 * 
	 * @param input
	 *            房间号或房间名
	 * @return 房间列表
	 */
	public List<Team> searchTeams(String input) {
		return searchRooms(input);
	}

	public List<Team> searchRooms(String input) {
		List<Team> teams = new ArrayList<>();
		try {
			if (roomGroups != null) {
				for (RoomGroup roomGroup : roomGroups) {
					List<Room999> list = roomGroup.getList();
					if (CollectionUtil.isEmpty(list))
						continue;
					for (Room999 room999 : list) {
						if (room999 == null)
							continue;

						// Matches exactly on the room number as text or on the room name; for
						// example, input "10000" matches a room whose nvcbid is 10000. A room with
						// a null name and a non-matching number throws NullPointerException, and
						// the catch below returns whatever was found so far.
						boolean isFound = String.valueOf(room999.getNvcbid())
								.equals(input)
								|| room999.getCname().equals(input);
						if (isFound) {
							boolean exist = false;
							// Skips a room id already added, so the same room listed under two
							// groups appears once.
							for (Team team : teams) {
								if (team == null)
									continue;
								if (team.getRoomid() == room999.getNvcbid()) {
									exist = true;
									break;
								}
							}
							if (!exist) {
								teams.add(toTeam(room999));
							}
						}
					}
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return teams;
	}

	/**
	 * Returns null for a null list. Null entries become null Teams, so the output list has the
	 * same size as the input.
	 */
	public List<Team> toTeams(List<Room999> list) {
		if (list != null) {
			List<Team> teams = new ArrayList<>();
			for (Room999 room999 : list) {
				teams.add(toTeam(room999));
			}
			return teams;
		}
		return null;
	}

	public Team toTeam(Room999 room999) {
		Team team = null;
		if (room999 != null) {
			team = new Team();
			// nvcbid becomes the room id and ngroupid the team id; every lookup by room id relies
			// on this mapping.
			team.setRoomid(room999.getNvcbid());
			team.setLocked(room999.getNusepwd());
			team.setTeamid(room999.getNgroupid());
			team.setTeamicon(room999.getCroompic());
			team.setTeamname(room999.getCname());
			team.setOnlineusercount(room999.getNcount());
			team.setAlias(room999.getCalias());
			team.setOnmic_userid(room999.getOnmic_userid());
		}
		return team;
	}

	@Override
	public void requestSuccess(String type, BaseModel model) {
		// State is set before notifying, so a listener that calls fetchRoomGroups from onSuccess
		// is answered from the cache instead of sending another request.
		state = 2;
		roomGroups = ((RoomGroupModel) model).getData();
		for (RoomDataListener listener : listeners) {
			notifySuccess(listener);
		}
	}

	@Override
	public void requestException(String type, int status, BaseModel model) {
		state = 3;
		for (RoomDataListener listener : listeners) {
			// model.getMsg() supplies the server's message text for the failure.
			notifyFailure(listener, status, model.getMsg());
		}
	}

	@Override
	public void requestError(String type, int status) {
		state = 3;
		for (RoomDataListener listener : listeners) {
			// Transport errors report a fixed network-error message in place of server text.
			notifyFailure(listener, status, "网络连接错误");
		}
	}

	public interface RoomDataListener {

		void onSuccess();

		void onFailure(int code, String message);

	}

	/**
	 * 房间列表回调: 失败时回调 onError
	 */
	public interface RoomListCallback extends RoomDataListener {

		/**
		 * Lets callers implement onError instead; the default onFailure forwards to it, so
		 * overriding onFailure bypasses onError.
		 */
		void onError(int code, String message);

		@Override
		default void onFailure(int code, String message) {
			onError(code, message);
		}
	}

	public boolean isServiceRoom(int roomId) {
		// 10000 is the same room id that get10000Room searches for.
		return roomId == 10000;
	}

	private int selectedGroup;

	public int getSelectedGroup() {
		return selectedGroup;
	}

	/**
	 * 非 0 表示从客服房间可回到所选分组的房间
	 */
	public int getMode() {
		// Reads the same field as getSelectedGroup, which is 0 until setSelectedGroup is called.
		return selectedGroup;
	}

	public void setSelectedGroup(int selectedGroup) {
		this.selectedGroup = selectedGroup;
	}

}
