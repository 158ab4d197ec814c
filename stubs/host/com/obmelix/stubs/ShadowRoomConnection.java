package com.obmelix.stubs;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.helper.ServerHosts;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.RoomConnection;
import com.obmelix.protocol.jni.RoomJoinListener;
import com.obmelix.protocol.jni.RoomListener;
import com.obmelix.protocol.jni.VideoroomMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the native protocol library behind RoomConnection. Room requests go over the
 * gateway socket (GatewayLink) on the room channel; the gateway answers the join requested through
 * LoginConnection.requestJoinRoom, keeps who is in which room, broadcasts chat and gifts to the
 * room and debits gift coins. What arrives is queued; the app drains it with
 * dispatchSocketMessage, which calls the RoomJoinListener and RoomListener, on the main thread.
 */
@Implements(RoomConnection.class)
public class ShadowRoomConnection {

    private static Object roomJoinListener;
    private static Object roomListener;
    /** The room last joined, as the gateway answered it. */
    private static volatile int joinedRoomId;

    @Implementation
    protected static void setRoomJoinListener(Object listener) {
        roomJoinListener = listener;
    }

    @Implementation
    protected static void setRoomListener(Object listener) {
        roomListener = listener;
    }

    /** 1 follows the joined room, -1 unfollows it. */
    @Implementation
    protected static void favoriteRoom(int action) {
        JSONObject req = room("favorite");
        req.put("actionid", action);
        req.put("vcbid", joinedRoomId);
        GatewayLink.sendAsync(req);
    }

    /** Asks again for the room's user list and mic states once the room screen is ready. */
    @Implementation
    protected static void afterJoinRoom() {
        JSONObject req = room("afterJoin");
        req.put("vcbid", joinedRoomId);
        GatewayLink.sendAsync(req);
    }

    @Implementation
    protected static void exitRoom(int roomId) {
        JSONObject req = room("exitRoom");
        req.put("vcbid", roomId);
        if (roomId == joinedRoomId) {
            joinedRoomId = 0;
        }
        GatewayLink.sendAsync(req);
    }

    @Implementation
    protected static void sendChatMessage(VideoroomMessage.RoomChatMsg msg) {
        JSONObject req = GatewayLink.fromMessage("chat", msg);
        req.put("ch", GatewayLink.ROOM);
        req.put("vcbid", joinedRoomId);
        GatewayLink.sendAsync(req);
    }

    @Implementation
    protected static void giveGift(CommonroomMessage.TradeGiftRecord gift) {
        JSONObject req = GatewayLink.fromMessage("gift", gift);
        req.put("ch", GatewayLink.ROOM);
        req.put("vcbid", joinedRoomId);
        GatewayLink.sendAsync(req);
    }

    /** Leaves the joined room; the gateway socket stays open for the login channel. */
    @Implementation
    protected static void close() {
        if (joinedRoomId != 0) {
            exitRoom(joinedRoomId);
        }
    }

    @Implementation
    protected static String GetVideoRoomShareUrl() {
        return ServerHosts.getApiHost() + "/share/room/" + joinedRoomId;
    }

    @Implementation
    protected static void dispatchSocketMessage(int count) {
        for (int i = 0; count <= 0 || i < count; i++) {
            JSONObject m = GatewayLink.poll(GatewayLink.ROOM);
            if (m == null) {
                break;
            }
            deliver(m);
        }
    }

    private static void deliver(JSONObject m) {
        Object j = roomJoinListener;
        Object r = roomListener;
        RoomJoinListener join = j instanceof RoomJoinListener ? (RoomJoinListener) j : null;
        RoomListener room = r instanceof RoomListener ? (RoomListener) r : null;
        switch (m.getString("msg")) {
            case "preJoin":
                if (join != null) {
                    join.onPreJoinRoomResp(GatewayLink.toMessage(m, CommonroomMessage.PreJoinRoomResp.class));
                }
                break;
            case "join":
                joinedRoomId = m.getIntValue("vcbid");
                if (join != null) {
                    join.onJoinRoomResp(GatewayLink.toMessage(m, CommonroomMessage.JoinRoomResp.class));
                }
                break;
            case "joinErr":
                if (join != null) {
                    join.onJoinRoomErr(GatewayLink.toMessage(m, CommonroomMessage.JoinRoomErr.class));
                }
                break;
            case "userList":
                if (room != null) {
                    room.onGetUserList(GatewayLink.toMessages(m, "list", CommonroomMessage.RoomUserInfo.class));
                }
                break;
            case "micStates":
                if (room != null) {
                    room.onGetRoomPubMicState(GatewayLink.toMessages(m, "list", VideoroomMessage.RoomPubMicState.class));
                }
                break;
            case "mainRoom":
                if (room != null) {
                    room.onGetMainRoomId(GatewayLink.toMessage(m, VideoroomMessage.RoomAndSubRoomIdNoty.class));
                }
                break;
            case "userCome":
                if (room != null) {
                    room.onUserCome(GatewayLink.toMessage(m, CommonroomMessage.RoomUserInfo.class));
                }
                break;
            case "userExit":
                if (room != null) {
                    room.onUserExit(GatewayLink.toMessage(m, CommonroomMessage.UserExceptExitRoomInfo_ext.class));
                }
                break;
            case "chat":
                if (room != null) {
                    room.onChatNotify(GatewayLink.toMessage(m, VideoroomMessage.RoomChatMsg.class));
                }
                break;
            case "gift":
                if (room != null) {
                    room.onReceivedGift(GatewayLink.toMessage(m, CommonroomMessage.TradeGiftRecord.class));
                }
                break;
            case "giftErr":
                if (room != null) {
                    room.onGiveGiftError(GatewayLink.toMessage(m, CommonroomMessage.TradeGiftErr.class));
                }
                break;
            case "account":
                if (room != null) {
                    room.onUserAccountInfoChanged(GatewayLink.toMessage(m, VideoroomMessage.UserAccountInfo.class));
                }
                break;
            case "favorite":
                if (room != null) {
                    room.onFavoriteRoomResp(GatewayLink.toMessage(m, CommonroomMessage.FavoriteRoomResp.class));
                }
                break;
            default:
                break;
        }
    }

    private static JSONObject room(String cmd) {
        JSONObject req = GatewayLink.cmd(cmd);
        req.put("ch", GatewayLink.ROOM);
        return req;
    }

    /**
     * The listeners stay: they are the app's JoinRoomHelper singleton, which registers them once and
     * outlives a test in the same sandbox.
     */
    @Resetter
    public static void reset() {
        joinedRoomId = 0;
    }
}
