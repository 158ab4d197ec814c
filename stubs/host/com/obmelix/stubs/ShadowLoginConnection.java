/*
 * Turns each login-side call into a JSON command sent on GatewayLink's shared socket, keeping the
 * last login request so onNetworkChanged can resend it once the socket has closed.
 * dispatchSocketMessage drains the login queue; each message's "msg" field selects which
 * LoginListener callback receives it. A count of zero or less drains until the queue is empty, and
 * messages are dropped when the login listener is not a LoginListener.
 */
package com.obmelix.stubs;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.LoginListener;
import com.obmelix.protocol.jni.LoginMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the native protocol library behind LoginConnection. Like the native side it
 * keeps one socket to the gateway (GatewayLink; the host setting's gateway address, see
 * com.obmelix.stubs.gateway.GatewayServer), reads it on its own thread, queues what arrives and
 * tells the ConnectionListener (the login listener, when it is one) on the main looper; the app
 * then drains the login queue with dispatchSocketMessage, which calls the LoginListener.
 */
@Implements(LoginConnection.class)
public class ShadowLoginConnection {

    private static Object loginListener;
    private static Object hallListener;
    private static Object pushListener;
    private static JSONObject lastLogin;

    @Implementation
    protected static void setLoginListener(Object listener) {
        loginListener = listener;
        GatewayLink.connectionListener = listener;
    }

    @Implementation
    protected static void setHallListener(Object listener) {
        hallListener = listener;
    }

    @Implementation
    protected static void setPushListener(Object listener) {
        pushListener = listener;
    }

    @Implementation
    protected static void setProtocolDebugMode(boolean debug) {
    }

    @Implementation
    protected static void setCachePath() {
    }

    @Implementation
    protected static void requestLogin(String username, String password) {
        JSONObject req = cmd("login");
        req.put("user", username);
        req.put("pwd", password);
        lastLogin = req;
        sendAsync(req);
    }

    @Implementation
    protected static void requestLogin(int userid, String openid, String token, int type) {
        JSONObject req = cmd("loginOther");
        req.put("userid", userid);
        req.put("openid", openid);
        req.put("token", token);
        req.put("type", type);
        lastLogin = req;
        sendAsync(req);
    }

    @Implementation
    protected static void close() {
        lastLogin = null;
        GatewayLink.closeSocket();
    }

    @Implementation
    protected static boolean isClosed() {
        return GatewayLink.isClosed();
    }

    /** A lost connection is opened again and the last login is sent again. */
    @Implementation
    protected static void onNetworkChanged() {
        if (isClosed() && lastLogin != null) {
            sendAsync(lastLogin);
        }
    }

    @Implementation
    protected static void changeToken(int userid) {
        JSONObject req = cmd("token");
        req.put("userid", userid);
        sendAsync(req);
    }

    @Implementation
    protected static void changePassword(String oldPassword, String newPassword) {
        JSONObject req = cmd("password");
        req.put("old", oldPassword);
        req.put("new", newPassword);
        sendAsync(req);
    }

    @Implementation
    protected static void setUserInfoReq(LoginMessage.SetUserProfileReq r) {
        JSONObject req = cmd("profile");
        req.put("userid", r.userid);
        req.put("headid", r.headid);
        req.put("ngender", r.ngender);
        req.put("cbirthday", r.cbirthday);
        req.put("cuseralias", r.cuseralias);
        req.put("province", r.province);
        req.put("city", r.city);
        req.put("introducelen", r.introducelen);
        req.put("introduce", r.introduce);
        sendAsync(req);
    }

    @Implementation
    protected static void getUserMoreInfReq(int userid) {
        JSONObject req = cmd("moreInfo");
        req.put("userid", userid);
        sendAsync(req);
    }

    /** The answers (pre-join, join or join error) come on the room channel, to the RoomJoinListener. */
    @Implementation
    protected static void requestJoinRoom(int roomId, String password) {
        JSONObject req = cmd("joinRoom");
        req.put("roomid", roomId);
        req.put("pwd", password);
        sendAsync(req);
    }

    @Implementation
    protected static String getErrorMessage(int errCode) {
        return errCode < 0 ? "网络连接失败(" + errCode + ")" : "错误码" + errCode;
    }

    @Implementation
    protected static void dispatchSocketMessage(int count) {
        for (int i = 0; count <= 0 || i < count; i++) {
            JSONObject m = GatewayLink.poll(GatewayLink.LOGIN);
            if (m == null) {
                break;
            }
            if (loginListener instanceof LoginListener) {
                deliver((LoginListener) loginListener, m);
            }
        }
    }

    private static void deliver(LoginListener l, JSONObject m) {
        switch (m.getString("msg")) {
            case "logon": {
                LoginMessage.UserLogonSuccess2 s = new LoginMessage.UserLogonSuccess2();
                s.userid = m.getIntValue("userid");
                s.headid = m.getIntValue("headid");
                s.cuseralias = m.getString("cuseralias");
                s.nk = m.getLongValue("nk");
                s.bBoundTel = m.getIntValue("bboundtel");
                s.ngender = m.getIntValue("ngender");
                s.nloginflag = m.getIntValue("nloginflag");
                s.bloginSource = m.getIntValue("bloginsource");
                s.viplevel = m.getIntValue("viplevel");
                s.province = m.getString("province");
                s.city = m.getString("city");
                l.onLogonSuccess(s);
                break;
            }
            case "logonErr": {
                LoginMessage.UserLogonErr2 e = new LoginMessage.UserLogonErr2();
                e.errid = m.getIntValue("errid");
                l.onLogonErr(e);
                break;
            }
            case "token": {
                LoginMessage.SessionTokenResp t = new LoginMessage.SessionTokenResp();
                t.userid = m.getIntValue("userid");
                t.sessiontoken = m.getString("sessiontoken");
                t.validtime = m.getString("validtime");
                l.onLogonTokenNotify(t);
                break;
            }
            case "logonFinished":
                l.onLogonFinished();
                break;
            case "password": {
                LoginMessage.SetUserPwdResp p = new LoginMessage.SetUserPwdResp();
                p.userid = m.getIntValue("userid");
                p.errorid = m.getIntValue("errorid");
                p.cnewpwd = m.getString("cnewpwd");
                l.onSetUserPwdResp(p);
                break;
            }
            case "profile": {
                LoginMessage.SetUserProfileReq r = new LoginMessage.SetUserProfileReq();
                r.userid = m.getIntValue("userid");
                r.headid = m.getIntValue("headid");
                r.ngender = m.getIntValue("ngender");
                r.cbirthday = m.getString("cbirthday");
                r.cuseralias = m.getString("cuseralias");
                r.province = m.getString("province");
                r.city = m.getString("city");
                r.introducelen = m.getIntValue("introducelen");
                r.introduce = m.getString("introduce");
                l.onSetUserProfileResp(m.getIntValue("errorid"), r);
                break;
            }
            case "moreInfo": {
                LoginMessage.GetUserMoreInfResp i = new LoginMessage.GetUserMoreInfResp();
                i.tel = m.getString("tel");
                i.birth = m.getString("birth");
                i.autograph = m.getString("autograph");
                l.onGetUserMoreInfResp(i);
                break;
            }
            case "money":
                l.onMoneyChanged(m.getLongValue("nk"));
                break;
            default:
                break;
        }
    }

    private static JSONObject cmd(String name) {
        return GatewayLink.cmd(name);
    }

    private static void sendAsync(JSONObject req) {
        GatewayLink.sendAsync(req);
    }

    @Resetter
    public static void reset() {
        lastLogin = null;
        GatewayLink.reset();
        // The listeners are the app's LoginManager, a singleton that outlives a test and sets them once.
        GatewayLink.connectionListener = loginListener;
    }
}
