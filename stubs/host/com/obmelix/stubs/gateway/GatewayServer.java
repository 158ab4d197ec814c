package com.obmelix.stubs.gateway;

import standin.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the login gateway that the missing native protocol library talks to (our own
 * design, not the real wire format): a loopback TCP server that takes and answers one JSON object
 * a line. Registered users, passwords, coins and session tokens live in the shared
 * standin.Backend (so the HTTP stand-in accepts the tokens handed out here); the gateway keeps
 * the guests and the profile fields the back end has no place for. Every answer is computed from
 * that state and the request.
 *
 * Requests: {"cmd":"login","user","pwd"} (both null = guest), {"cmd":"loginOther","userid","openid",
 * "token","type"}, {"cmd":"token"}, {"cmd":"password","old","new"}, {"cmd":"profile",...},
 * {"cmd":"moreInfo","userid"}. Answers carry "msg": logon, logonErr, token, logonFinished,
 * password, profile, moreInfo.
 */
public class GatewayServer {

    /** Error id for an unknown account, a wrong password or an unknown third-party login. */
    public static final int ERR_BAD_LOGIN = 2106;

    /** What a logged-on client is: a back-end user, or a guest (user == null). */
    static class Profile {
        int userid;
        Backend.User user;
        String guestNick;
        int headid;
        int gender;
        String birthday = "";
        String sign = "";
        String province = "";
        String city = "";
        String openid;
        String otherToken;
        int otherType;

        String nick() {
            return user != null ? user.nick : guestNick;
        }
    }

    private final Backend backend;
    private final ServerSocket server;
    private final Map<Integer, Profile> profiles = new ConcurrentHashMap<>();
    private final AtomicInteger nextGuestId = new AtomicInteger(900000001);
    private final AtomicInteger guestLogins = new AtomicInteger();
    private volatile boolean closed;

    private GatewayServer(Backend backend, ServerSocket server) {
        this.backend = backend;
        this.server = server;
    }

    /** Starts on 127.0.0.1 and a free port, over the given back-end state. */
    public static GatewayServer start(Backend backend) throws IOException {
        final GatewayServer gw = new GatewayServer(backend, new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        Thread t = new Thread(gw::acceptLoop, "gateway-accept");
        t.setDaemon(true);
        t.start();
        return gw;
    }

    /** host:port, the form the host setting (ServerHosts.GATEWAY) takes. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public int guestLogins() {
        return guestLogins.get();
    }

    /** Lets a third-party identity (openid + token of a platform type) log on as a back-end user. */
    public void bindOther(int userid, String openid, String token, int type) {
        Profile p = profile(backend.users.get(userid), userid);
        p.openid = openid;
        p.otherToken = token;
        p.otherType = type;
    }

    public void close() throws IOException {
        closed = true;
        server.close();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "gateway-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        int[] session = {0};
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                for (JSONObject answer : handle(JSON.parseObject(line), session)) {
                    out.write(answer.toJSONString());
                    out.write('\n');
                }
                out.flush();
            }
        } catch (IOException e) {
            // client gone
        }
    }

    private JSONObject[] handle(JSONObject req, int[] session) {
        String cmd = req.getString("cmd");
        Profile me = profiles.get(session[0]);
        switch (cmd == null ? "" : cmd) {
            case "login": {
                String account = req.getString("user");
                String pwd = req.getString("pwd");
                if (account == null && pwd == null) {
                    return loggedOn(newGuest(), 0, session);
                }
                Backend.User u = account == null ? null : backend.login(account, pwd);
                if (u == null) {
                    return new JSONObject[]{logonErr(ERR_BAD_LOGIN)};
                }
                return loggedOn(profile(u, u.id), 1, session);
            }
            case "loginOther": {
                Profile p = profiles.get(req.getIntValue("userid"));
                if (p == null || p.user == null || p.openid == null || !p.openid.equals(req.getString("openid"))
                        || !p.otherToken.equals(req.getString("token")) || p.otherType != req.getIntValue("type")) {
                    return new JSONObject[]{logonErr(ERR_BAD_LOGIN)};
                }
                return loggedOn(p, 2, session);
            }
            case "token":
                if (me == null) {
                    return new JSONObject[]{logonErr(ERR_BAD_LOGIN)};
                }
                return new JSONObject[]{token(me)};
            case "password": {
                JSONObject a = msg("password");
                a.put("userid", session[0]);
                if (me != null && me.user != null && backend.login(me.user.account, req.getString("old")) != null) {
                    backend.setPassword(me.user, req.getString("new"));
                    a.put("errorid", 0);
                    a.put("cnewpwd", req.getString("new"));
                } else {
                    a.put("errorid", 1);
                }
                return new JSONObject[]{a};
            }
            case "profile": {
                JSONObject a = msg("profile");
                a.putAll(req);
                a.remove("cmd");
                a.put("msg", "profile");
                if (me != null && me.user != null && me.userid == req.getIntValue("userid")) {
                    me.headid = req.getIntValue("headid");
                    me.gender = req.getIntValue("ngender");
                    me.birthday = req.getString("cbirthday");
                    me.province = req.getString("province");
                    me.city = req.getString("city");
                    me.sign = req.getString("introduce");
                    me.user.nick = req.getString("cuseralias");
                    a.put("errorid", 0);
                } else {
                    a.put("errorid", 1);
                }
                return new JSONObject[]{a};
            }
            case "moreInfo": {
                Profile p = profiles.get(req.getIntValue("userid"));
                JSONObject a = msg("moreInfo");
                a.put("userid", req.getIntValue("userid"));
                a.put("tel", p == null || p.user == null ? "" : p.user.phone);
                a.put("birth", p == null ? "" : p.birthday);
                a.put("autograph", p == null ? "" : p.sign);
                return new JSONObject[]{a};
            }
            default:
                return new JSONObject[0];
        }
    }

    private Profile profile(Backend.User u, int userid) {
        Profile p = profiles.computeIfAbsent(userid, id -> new Profile());
        p.userid = userid;
        p.user = u;
        return p;
    }

    private Profile newGuest() {
        Profile p = profile(null, nextGuestId.getAndIncrement());
        p.guestNick = "游客" + p.userid;
        guestLogins.incrementAndGet();
        return p;
    }

    /** loginFlag: 0 guest, 1 account and password, 2 third party. */
    private JSONObject[] loggedOn(Profile p, int loginFlag, int[] session) {
        session[0] = p.userid;
        JSONObject logon = msg("logon");
        logon.put("userid", p.userid);
        logon.put("headid", p.headid);
        logon.put("cuseralias", p.nick());
        logon.put("nk", p.user == null ? 0 : p.user.coins);
        logon.put("bboundtel", p.user != null && !p.user.phone.isEmpty() ? 1 : 0);
        logon.put("ngender", p.gender);
        logon.put("nloginflag", loginFlag);
        logon.put("bloginsource", loginFlag == 2 ? p.otherType : 0);
        // viplevel 1 marks a guest in the app (Account.isGuest)
        logon.put("viplevel", p.user == null ? 1 : 2);
        logon.put("province", p.province);
        logon.put("city", p.city);
        return new JSONObject[]{logon, token(p), msg("logonFinished")};
    }

    private JSONObject token(Profile p) {
        JSONObject t = msg("token");
        t.put("userid", p.userid);
        t.put("sessiontoken", backend.issueToken(p.userid));
        t.put("validtime", String.valueOf(System.currentTimeMillis() / 1000 + 24 * 3600));
        return t;
    }

    private static JSONObject logonErr(int errid) {
        JSONObject e = msg("logonErr");
        e.put("errid", errid);
        return e;
    }

    private static JSONObject msg(String name) {
        JSONObject o = new JSONObject();
        o.put("msg", name);
        return o;
    }
}
