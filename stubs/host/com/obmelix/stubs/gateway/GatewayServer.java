package com.obmelix.stubs.gateway;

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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the login gateway that the missing native protocol library talks to (our own
 * design, not the real wire format): a loopback TCP server that takes and answers one JSON object
 * a line. It keeps the users (registered and guests), their profiles and coins, and the session
 * tokens it hands out; every answer is computed from that state and the request.
 *
 * Requests: {"cmd":"login","user","pwd"} (both null = guest), {"cmd":"loginOther","userid","openid",
 * "token","type"}, {"cmd":"token"}, {"cmd":"password","old","new"}, {"cmd":"profile",...},
 * {"cmd":"moreInfo","userid"}. Answers carry "msg": logon, logonErr, token, logonFinished,
 * password, profile, moreInfo.
 */
public class GatewayServer {

    /** Error id for an unknown account, a wrong password or a stale third-party token. */
    public static final int ERR_BAD_LOGIN = 2106;

    public static class User {
        public int userid;
        public String account;
        public String password;
        public String nick;
        public int headid;
        public int gender;
        public long coin;
        public int viplevel;
        public String birthday = "";
        public String sign = "";
        public String province = "";
        public String city = "";
        public String tel = "";
        public String openid;
        public String otherToken;
        public int otherType;
    }

    private final ServerSocket server;
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> accounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(100001);
    private final AtomicInteger nextGuestId = new AtomicInteger(900000001);
    private final AtomicInteger guestLogins = new AtomicInteger();
    private volatile boolean closed;

    private GatewayServer(ServerSocket server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 and a free port. */
    public static GatewayServer start() throws IOException {
        final GatewayServer gw = new GatewayServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        Thread t = new Thread(gw::acceptLoop, "gateway-accept");
        t.setDaemon(true);
        t.start();
        return gw;
    }

    /** host:port, the form the host setting takes. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public int guestLogins() {
        return guestLogins.get();
    }

    public synchronized int addUser(String account, String password, String nick) {
        User u = new User();
        u.userid = nextUserId.getAndIncrement();
        u.account = account;
        u.password = password;
        u.nick = nick;
        u.viplevel = 2;
        u.tel = account;
        users.put(u.userid, u);
        accounts.put(account, u.userid);
        return u.userid;
    }

    public User user(int userid) {
        return users.get(userid);
    }

    /** The user a session token was issued to, or null (for the HTTP stand-in's token checks). */
    public User userForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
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
        User me = users.get(session[0]);
        switch (cmd == null ? "" : cmd) {
            case "login": {
                String account = req.getString("user");
                String pwd = req.getString("pwd");
                User u;
                if (account == null && pwd == null) {
                    u = newGuest();
                } else {
                    Integer id = account == null ? null : accounts.get(account);
                    u = id == null ? null : users.get(id);
                    if (u == null || !u.password.equals(pwd)) {
                        return new JSONObject[]{logonErr(ERR_BAD_LOGIN)};
                    }
                }
                return loggedOn(u, session);
            }
            case "loginOther": {
                User u = users.get(req.getIntValue("userid"));
                if (u == null || u.openid == null || !u.openid.equals(req.getString("openid"))
                        || !String.valueOf(u.otherToken).equals(req.getString("token"))
                        || u.otherType != req.getIntValue("type")) {
                    return new JSONObject[]{logonErr(ERR_BAD_LOGIN)};
                }
                return loggedOn(u, session);
            }
            case "token":
                if (me == null) {
                    return new JSONObject[]{logonErr(ERR_BAD_LOGIN)};
                }
                return new JSONObject[]{token(me)};
            case "password": {
                JSONObject a = msg("password");
                a.put("userid", session[0]);
                if (me != null && me.password != null && me.password.equals(req.getString("old"))) {
                    me.password = req.getString("new");
                    a.put("errorid", 0);
                    a.put("cnewpwd", me.password);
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
                if (me != null && me.userid == req.getIntValue("userid")) {
                    me.headid = req.getIntValue("headid");
                    me.gender = req.getIntValue("ngender");
                    me.birthday = req.getString("cbirthday");
                    me.nick = req.getString("cuseralias");
                    me.province = req.getString("province");
                    me.city = req.getString("city");
                    me.sign = req.getString("introduce");
                    a.put("errorid", 0);
                } else {
                    a.put("errorid", 1);
                }
                return new JSONObject[]{a};
            }
            case "moreInfo": {
                User u = users.get(req.getIntValue("userid"));
                JSONObject a = msg("moreInfo");
                a.put("userid", req.getIntValue("userid"));
                a.put("tel", u == null ? "" : u.tel);
                a.put("birth", u == null ? "" : u.birthday);
                a.put("autograph", u == null ? "" : u.sign);
                return new JSONObject[]{a};
            }
            default:
                return new JSONObject[0];
        }
    }

    private User newGuest() {
        User u = new User();
        u.userid = nextGuestId.getAndIncrement();
        u.nick = "游客" + u.userid;
        u.viplevel = 1;
        users.put(u.userid, u);
        guestLogins.incrementAndGet();
        return u;
    }

    private JSONObject[] loggedOn(User u, int[] session) {
        session[0] = u.userid;
        JSONObject logon = msg("logon");
        logon.put("userid", u.userid);
        logon.put("headid", u.headid);
        logon.put("cuseralias", u.nick);
        logon.put("nk", u.coin);
        logon.put("bboundtel", u.tel != null && !u.tel.isEmpty() ? 1 : 0);
        logon.put("ngender", u.gender);
        logon.put("nloginflag", u.account != null ? 1 : (u.openid != null ? 2 : 0));
        logon.put("bloginsource", u.otherType);
        logon.put("viplevel", u.viplevel);
        logon.put("province", u.province);
        logon.put("city", u.city);
        return new JSONObject[]{logon, token(u), msg("logonFinished")};
    }

    private JSONObject token(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userid);
        JSONObject t = msg("token");
        t.put("userid", u.userid);
        t.put("sessiontoken", token);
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
