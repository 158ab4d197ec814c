/*
 * Static bridge from Java to native room code: listeners are registered as plain Objects, and
 * joining, exiting, chat, gifts, favourites, course purchase and socket dispatch are native calls.
 * Convenience overloads fill a message record and forward it to the matching native overload.
 */
package com.obmelix.protocol.jni;

public class RoomConnection {

	public static native void setRoomJoinListener(Object listener);

	public static native void setRoomListener(Object listener);

	public static native void favoriteRoom(int v);

	/**
	 * Maps true to 1 and false to -1 for the native int overload.
	 */
	public static void favoriteRoom(boolean b) {
		favoriteRoom(b ? 1 : -1);
	}

	public static native void afterJoinRoom();

	public static native void exitRoom(int roomId);

	public static native void sendChatMessage(VideoroomMessage.RoomChatMsg chatMsg);

	public static void sendChatMessage(int toId, int toViplevel, String toAlias, String content) {
		sendMessager(toId, toViplevel, toAlias, content, 0);
	}
	
	public static void sendChatFlower(){
		// Sends content "[$999$]" to id 0 with a null alias, using the same [$id$] wrapping that
		// ChatInputWidget.insertEmoji builds.
		sendMessager(0, 0, null, "[$999$]", 0);
	}
	

	/**
	 * Both callers pass msgtype 0; any other RoomChatMsg fields stay as its constructor leaves
	 * them.
	 */
	private static void sendMessager(int toid, int toviplevel, String toalias, String content,
			int msgtype) {
		VideoroomMessage.RoomChatMsg msg = new VideoroomMessage.RoomChatMsg();
		msg.toid = toid;
		msg.toviplevel = toviplevel;
		msg.toalias = toalias;
		msg.content = content;
		msg.msgtype = msgtype;
		RoomConnection.sendChatMessage(msg);
	}

	public static native void giveGift(CommonroomMessage.TradeGiftRecord giver);

	public static void giveGift(int giftId, int giftNum, int toId, String toAlias) {
		CommonroomMessage.TradeGiftRecord giver = new CommonroomMessage.TradeGiftRecord();
		giver.toid = toId;
		giver.giftid = giftId;
		giver.giftnum = giftNum;
		giver.toalias = toAlias;
		giveGift(giver);
	}

	public native static void close();

	public native static void dispatchSocketMessage(int timeout);

	public native static void buyPtCourseReq(int courseId);
	
	public static native void reportMediaGate(String server, int pubid);
	
	public static native String GetVideoRoomShareUrl();
}
