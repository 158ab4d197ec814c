/*
 * Receives the pre-join response, the join response or a join error for a room.
 */
package com.obmelix.protocol.jni;

public interface RoomJoinListener {

	public void onPreJoinRoomResp(CommonroomMessage.PreJoinRoomResp preJoinRoomResp);

	public void onJoinRoomResp(CommonroomMessage.JoinRoomResp joinRoomResp);

	public void onJoinRoomErr(CommonroomMessage.JoinRoomErr joinRoomErr);
}
