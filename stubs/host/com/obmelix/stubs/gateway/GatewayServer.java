/*
 * Runs a loopback TCP server on a free port that reads one JSON object per line from each client
 * and answers the same way, with a daemon thread per connection. Lines with ch room or cmd
 * joinRoom go to the room handlers, ch trade to the TradeEngine, and the rest to the login
 * handler, which sets the session id that later commands read. Accounts, coins, rooms and tokens
 * come from the shared Backend, while guests and profile fields stay in the profiles map. A daemon
 * ticker pushes market notifies every MARKET_PERIOD_MS to clients that switched them on.
 */
package com.obmelix.stubs.gateway;

import standin.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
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
 * password, profile, moreInfo, money.
 *
 * Rooms ("ch":"room"): joinRoom {roomid, pwd} (a room with a password in the back end needs it),
 * afterJoin, exitRoom, chat (broadcast to everyone in the room), gift (debits the giver's coins in
 * the back end, then a money answer on the login channel and the gift to the room), favorite
 * (the back end's follows). Answers: preJoin, join, joinErr, userList, micStates, mainRoom,
 * userCome, userExit, chat, gift, giftErr, favorite.
 *
 * Trade ("ch":"trade"): request {type, sid, body} is answered by the TradeEngine (response
 * {body}); market {on} switches the market notifies (market {body}) sent every MARKET_PERIOD_MS.
 *
 * Coins go out as nk in thousandths of a coin, the unit the app divides by 1000.
 */
public class GatewayServer {

    /** Error id for an unknown account, a wrong password or an unknown third-party login. */
    public static final int ERR_BAD_LOGIN = 2106;
    /** Join errors: password needed or wrong, no such room, not logged on. */
    public static final int ERR_ROOM_PASSWORD = 3201;
    public static final int ERR_NO_ROOM = 3202;
    public static final int ERR_ROOM_LOGIN = 3203;
    /** Gift errors: unknown gift or not in the room, coins short. */
    public static final int ERR_GIFT = 201;
    public static final int ERR_GIFT_COINS = 202;
    public static final long MARKET_PERIOD_MS = 2000;
    /** viplevel and roomlevel of a room's teacher (the app treats 3 as privileged). */
    public static final int TEACHER_LEVEL = 3;

    /** One connected client: its writer, who it is logged on as and the room it is in. */
    static class Client {
        final Writer out;
        final int[] session = {0};
        volatile int roomId;
        volatile boolean market;
        volatile long cometime;

        Client(Writer out) {
            this.out = out;
        }

        synchronized void send(JSONObject m) {
            try {
                out.write(m.toJSONString());
                out.write('\n');
                out.flush();
            } catch (IOException e) {
                // client gone; its reader ends the session
            }
        }
    }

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
    private final Set<Client> clients = new CopyOnWriteArraySet<>();
    private final TradeEngine trade;
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "gateway-market");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean closed;

    private GatewayServer(Backend backend, ServerSocket server) {
        this.backend = backend;
        this.server = server;
        this.trade = new TradeEngine(backend);
    }

    /** Starts on 127.0.0.1 and a free port, over the given back-end state. */
    public static GatewayServer start(Backend backend) throws IOException {
        final GatewayServer gw = new GatewayServer(backend, new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        Thread t = new Thread(gw::acceptLoop, "gateway-accept");
        t.setDaemon(true);
        t.start();
        gw.ticker.scheduleAtFixedRate(gw::marketTick, MARKET_PERIOD_MS, MARKET_PERIOD_MS, TimeUnit.MILLISECONDS);
        backend.otherLoginListener = gw::bindOther;
        return gw;
    }

    /** host:port, the form the host setting (ServerHosts.GATEWAY) takes. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public int guestLogins() {
        return guestLogins.get();
    }

    public TradeEngine trade() {
        return trade;
    }

    /** Lets a third-party identity (openid + token of a platform type) log on as a back-end user. */
    public void bindOther(int userid, String openid, String token, int type) {
        Profile p = profile(backend.users.get(userid), userid);
        p.openid = openid;
        p.otherToken = token;
        p.otherType = type;
    }

    /** The room's teacher says something to everyone in the room (to one user when toid is not 0). */
    public void teacherSays(int roomId, int toid, String content) {
        Backend.Room r = backend.rooms.get(roomId);
        JSONObject m = roomMsg("chat");
        m.put("vcbid", roomId);
        m.put("tocbid", roomId);
        m.put("vcbname", r.name);
        m.put("tocbname", r.name);
        m.put("srcid", r.teacherId);
        m.put("srcalias", r.teacher);
        m.put("toid", toid);
        m.put("content", content);
        m.put("textlen", content.length());
        toRoom(roomId, m);
    }

    public void close() throws IOException {
        closed = true;
        ticker.shutdownNow();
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
        Client client = null;
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            client = new Client(out);
            clients.add(client);
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JSONObject req = JSON.parseObject(line);
                String ch = req.getString("ch");
                if ("room".equals(ch)) {
                    room(client, req);
                } else if ("trade".equals(ch)) {
                    trade(client, req);
                } else if ("joinRoom".equals(req.getString("cmd"))) {
                    room(client, req);
                } else {
                    for (JSONObject answer : handle(req, client.session)) {
                        client.send(answer);
                    }
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            if (client != null) {
                clients.remove(client);
                leave(client);
            }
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

    // ---------- rooms ----------

    private void room(Client c, JSONObject req) {
        Profile me = profiles.get(c.session[0]);
        switch (req.getString("cmd")) {
            case "joinRoom":
                join(c, me, req.getIntValue("roomid"), req.getString("pwd"));
                break;
            case "afterJoin":
                if (c.roomId != 0 && c.roomId == req.getIntValue("vcbid")) {
                    c.send(userList(c.roomId));
                    c.send(micStates(c.roomId));
                }
                break;
            case "exitRoom":
                if (c.roomId == req.getIntValue("vcbid")) {
                    leave(c);
                }
                break;
            case "chat":
                if (me != null && c.roomId != 0) {
                    Backend.Room r = backend.rooms.get(c.roomId);
                    JSONObject m = roomMsg("chat");
                    m.put("vcbid", c.roomId);
                    m.put("tocbid", c.roomId);
                    m.put("vcbname", r.name);
                    m.put("tocbname", r.name);
                    m.put("srcid", me.userid);
                    m.put("srcalias", me.nick());
                    m.put("srcviplevel", viplevel(me));
                    m.put("toid", req.getIntValue("toid"));
                    m.put("toalias", req.getString("toalias"));
                    m.put("toviplevel", req.getIntValue("toviplevel"));
                    m.put("msgtype", req.getIntValue("msgtype"));
                    String content = req.getString("content") == null ? "" : req.getString("content");
                    m.put("content", content);
                    m.put("textlen", content.length());
                    toRoom(c.roomId, m);
                }
                break;
            case "gift":
                gift(c, me, req);
                break;
            case "favorite":
                favorite(c, me, req.getIntValue("actionid"));
                break;
            default:
                break;
        }
    }

    private void join(Client c, Profile me, int roomId, String pwd) {
        Backend.Room r;
        boolean followed = false;
        synchronized (backend) {
            r = backend.rooms.get(roomId);
            if (me != null && r != null && me.user != null) {
                followed = me.user.follows.contains(roomId);
            }
        }
        JSONObject pre = roomMsg("preJoin");
        pre.put("userid", c.session[0]);
        pre.put("vcbid", roomId);
        int err = me == null ? ERR_ROOM_LOGIN : r == null ? ERR_NO_ROOM
                : !r.password.isEmpty() && !r.password.equals(pwd) ? ERR_ROOM_PASSWORD : 0;
        pre.put("result", err);
        c.send(pre);
        if (err != 0) {
            JSONObject e = roomMsg("joinErr");
            e.put("userid", c.session[0]);
            e.put("vcbid", roomId);
            e.put("errid", err);
            c.send(e);
            return;
        }
        if (c.roomId != 0 && c.roomId != roomId) {
            leave(c);
        }
        boolean already = c.roomId == roomId;
        c.roomId = roomId;
        if (!already) {
            c.cometime = System.currentTimeMillis() / 1000;
        }
        if (me.user != null) {
            backend.visit(me.user, roomId);
        }
        JSONObject j = roomMsg("join");
        j.put("userid", me.userid);
        j.put("vcbid", roomId);
        j.put("roomtype", r.roomType);
        j.put("busepwd", r.password.isEmpty() ? 0 : 1);
        j.put("bIsCollectRoom", followed ? 1 : -1);
        j.put("groupid", r.groupId);
        j.put("runstate", r.live ? 1 : 0);
        j.put("creatorid", r.teacherId);
        j.put("nk", nk(me.user));
        j.put("cname", r.name);
        j.put("cpwd", "");
        j.put("cmediaaddr", r.gateAddr);
        c.send(j);
        c.send(userList(roomId));
        c.send(micStates(roomId));
        JSONObject main = roomMsg("mainRoom");
        main.put("roomid", roomId);
        main.put("subroomid", 0);
        c.send(main);
        if (!already) {
            JSONObject come = roomMsg("userCome");
            come.putAll(userInfo(c, me));
            toRoomExcept(roomId, c, come);
        }
    }

    /** Leaves the client's room and tells the others there. */
    private void leave(Client c) {
        int roomId = c.roomId;
        if (roomId == 0) {
            return;
        }
        c.roomId = 0;
        String alias = profiles.containsKey(c.session[0]) ? profiles.get(c.session[0]).nick() : "";
        JSONObject exit = roomMsg("userExit");
        exit.put("userid", c.session[0]);
        exit.put("vcbid", roomId);
        exit.put("content", alias);
        exit.put("textlen", alias.length());
        toRoom(roomId, exit);
    }

    private void gift(Client c, Profile me, JSONObject req) {
        Backend.Gift gift = null;
        for (Backend.Gift g : backend.gifts) {
            if (g.id.equals(String.valueOf(req.getIntValue("giftid")))) {
                gift = g;
            }
        }
        int num = req.getIntValue("giftnum");
        if (me == null || c.roomId == 0 || gift == null || num <= 0) {
            c.send(giftErr(ERR_GIFT));
            return;
        }
        if (me.user == null || !backend.debitCoins(me.user, (long) gift.price * num, "赠送" + gift.name)) {
            c.send(giftErr(ERR_GIFT_COINS));
            return;
        }
        JSONObject money = msg("money");
        money.put("nk", nk(me.user));
        c.send(money);
        Backend.Room r = backend.rooms.get(c.roomId);
        JSONObject g = roomMsg("gift");
        g.put("nk", nk(me.user));
        g.put("vcbid", c.roomId);
        g.put("tovcbid", c.roomId);
        g.put("srcvcbname", r.name);
        g.put("tovcbname", r.name);
        g.put("srcid", me.userid);
        g.put("srcalias", me.nick());
        g.put("toid", req.getIntValue("toid"));
        g.put("toalias", req.getString("toalias"));
        g.put("giftid", req.getIntValue("giftid"));
        g.put("giftnum", num);
        g.put("dtime", (int) (System.currentTimeMillis() / 1000));
        g.put("sztext", gift.desc);
        toRoom(c.roomId, g);
    }

    private void favorite(Client c, Profile me, int action) {
        JSONObject f = roomMsg("favorite");
        f.put("vcbid", c.roomId);
        f.put("actionid", action);
        if (me == null || me.user == null || c.roomId == 0 || (action != 1 && action != -1)) {
            f.put("errorid", 1);
        } else {
            backend.follow(me.user, c.roomId, action == 1);
            f.put("errorid", 0);
        }
        c.send(f);
    }

    /**
     * Everyone in the room, the user asked for first (the app reads its own entry from the head),
     * then the room's teacher, flagged on the mic (userstate bit 0) while the room is live.
     */
    private JSONObject userList(int roomId) {
        JSONArray list = new JSONArray();
        for (Client o : clients) {
            Profile p = profiles.get(o.session[0]);
            if (o.roomId == roomId && p != null) {
                list.add(userInfo(o, p));
            }
        }
        Backend.Room r = backend.rooms.get(roomId);
        if (r != null && r.teacherId != 0) {
            JSONObject t = new JSONObject();
            t.put("userid", r.teacherId);
            t.put("vcbid", roomId);
            t.put("viplevel", TEACHER_LEVEL);
            t.put("roomlevel", TEACHER_LEVEL);
            t.put("useralias", r.teacher);
            t.put("userstate", r.live && r.onMicUserId == r.teacherId ? 1 : 0);
            list.add(t);
        }
        JSONObject m = roomMsg("userList");
        m.put("list", list);
        return m;
    }

    private JSONObject micStates(int roomId) {
        Backend.Room r = backend.rooms.get(roomId);
        JSONObject mic = new JSONObject();
        mic.put("micid", 0);
        mic.put("mictimetype", 0);
        mic.put("userid", r.live ? r.onMicUserId : 0);
        mic.put("userlefttime", 0);
        JSONArray list = new JSONArray();
        list.add(mic);
        JSONObject m = roomMsg("micStates");
        m.put("list", list);
        return m;
    }

    /** ticket1num carries the room's online count, as the app reads it. */
    private JSONObject userInfo(Client c, Profile p) {
        JSONObject u = new JSONObject();
        u.put("userid", p.userid);
        u.put("vcbid", c.roomId);
        u.put("viplevel", viplevel(p));
        u.put("useralias", p.nick());
        u.put("headicon", p.headid);
        u.put("cometime", (int) c.cometime);
        Backend.Room r = backend.rooms.get(c.roomId);
        int here = 0;
        for (Client o : clients) {
            if (o.roomId == c.roomId) {
                here++;
            }
        }
        u.put("ticket1num", (r == null ? 0 : r.online) + here);
        return u;
    }

    private void toRoom(int roomId, JSONObject m) {
        toRoomExcept(roomId, null, m);
    }

    private void toRoomExcept(int roomId, Client except, JSONObject m) {
        for (Client o : clients) {
            if (o.roomId == roomId && o != except) {
                o.send(m);
            }
        }
    }

    private static JSONObject giftErr(int errid) {
        JSONObject e = roomMsg("giftErr");
        e.put("nerrid", errid);
        return e;
    }

    private static JSONObject roomMsg(String name) {
        JSONObject o = msg(name);
        o.put("ch", "room");
        return o;
    }

    private static int viplevel(Profile p) {
        return p.user == null ? 1 : 2;
    }

    /** Coins in the app's unit, thousandths. */
    private static long nk(Backend.User u) {
        return u == null ? 0 : u.coins * 1000;
    }

    // ---------- trade ----------

    private void trade(Client c, JSONObject req) {
        if ("market".equals(req.getString("cmd"))) {
            c.market = req.getBooleanValue("on");
        } else if ("request".equals(req.getString("cmd"))) {
            JSONObject m = msg("response");
            m.put("ch", "trade");
            m.put("body", trade.handle(req.getIntValue("type"), req.getString("sid"), req.getString("body")).toJSONString());
            c.send(m);
        }
    }

    private void marketTick() {
        try {
            List<String> notifies = trade.marketTick();
            for (Client c : clients) {
                if (!c.market) {
                    continue;
                }
                for (String n : notifies) {
                    JSONObject m = msg("market");
                    m.put("ch", "trade");
                    m.put("body", n);
                    c.send(m);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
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
        logon.put("nk", nk(p.user));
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
