// Stand-in for the app's HTTP back ends on one loopback server: the api host (api.php, mobile.php,
// pc.php), the team host (index.php?m=Api&c=Gift|ClientConfig, /Uploads/Picture/), the CMS host
// (ashx/Interface.ashx, /upload/) and the Pufa spot-gold gateway (*.action / *.info, IASPDB
// envelope). Routes are told apart by path; every answer is computed from the request and Backend.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Serves the app's requests from one loopback HTTP server: start binds it and schedules
 * Backend.movePrices every five seconds. For each request, handle parses the query, a form or JSON
 * body and any s= path pairs into one Req, and routeKey maps the path to a key in the routes
 * table. The handler's result is sent back as a picture or APK when it is a byte array, as HTML
 * when it is a string starting with "<", and as JSON otherwise. A Fail becomes a failure JSON with
 * status 200, while any other runtime error gives status 500. All handlers share one Backend, and
 * many of them lock on it, while spot routes also wrap their answers in an IASPDB envelope
 * carrying an MD5 signature.
 */
public class ApiServer {

    /** One parsed request: query, ThinkPHP-style s= path pairs, form fields and a JSON body, merged into params. */
    static class Req {
        String method, path, base, body = "", bareQuery; JSONObject json; final Map<String, String> p = new HashMap<>();
        String p(String k) { String v = p.get(k); if (v == null && json != null) v = json.getString(k); return v == null ? "" : v; }
        int i(String k) { try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return 0; } }
    }
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private final Backend b;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private HttpServer server;
    private ScheduledExecutorService ticker;

    public ApiServer() { this(new Backend()); }
    public ApiServer(Backend backend) { b = backend; routes(); }
    public Backend backend() { return b; }

    /** Binds to 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(ApiServer::daemon));
        server.start();
        ticker = Executors.newSingleThreadScheduledExecutor(ApiServer::daemon);
        ticker.scheduleAtFixedRate(b::movePrices, 5, 5, TimeUnit.SECONDS);
        return server.getAddress().getPort();
    }
    private static Thread daemon(Runnable r) { Thread t = new Thread(r, "standin-api"); t.setDaemon(true); return t; }
    public synchronized void stop() {
        if (ticker != null) ticker.shutdownNow();
        if (server != null) server.stop(0);
        server = null;
    }

    // ---------------- plumbing ----------------
    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            String key = routeKey(r);
            Function<Req, Object> f = key == null ? null : routes.get(key);
            if (f == null) { status = 404; out = page("未找到", "没有这个页面: " + r.path); }
            else out = f.apply(r);
        } catch (Fail e) {
            out = fail(e.getMessage());
        } catch (RuntimeException e) {
            status = 500; out = "{\"message\":\"inner error\"}";
        }
        byte[] bytes; String type;
        if (out instanceof byte[]) { bytes = (byte[]) out; String uri = ex.getRequestURI().toString();
            type = uri.endsWith(".apk") ? "application/vnd.android.package-archive" : uri.endsWith(".gif") ? "image/gif" : "image/png"; }
        else if (out instanceof String && ((String) out).startsWith("<")) { bytes = ((String) out).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8"; }
        else { bytes = (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        java.net.URI u = ex.getRequestURI();   // "//Uploads/x" (host + "/Uploads/...") parses as an authority
        String raw = (u.getScheme() == null && u.getRawAuthority() != null ? "/" + u.getRawAuthority() : "") + (u.getRawPath() == null ? "" : u.getRawPath());
        r.path = ("/" + raw).replaceAll("/{2,}", "/");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        form(r, ex.getRequestURI().getRawQuery(), true);
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String t = r.body.trim();
        if (t.startsWith("{")) { try { r.json = JSON.parseObject(t); } catch (RuntimeException ignored) { } }
        else if (!t.isEmpty()) form(r, t, false);
        String s = r.p.get("s");   // api.php?s=Controller/action/key/value/...
        if (s != null) {
            List<String> seg = Arrays.stream(s.split("/")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
            for (int i = 2; i + 1 < seg.size(); i += 2) r.p.putIfAbsent(seg.get(i), seg.get(i + 1));
            r.p.put("_route", seg.size() >= 2 ? (seg.get(0) + "/" + seg.get(1)).toLowerCase() : "");
        }
        return r;
    }
    private static void form(Req r, String q, boolean query) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            if (e < 0) { if (query && r.bareQuery == null) r.bareQuery = dec(kv); continue; }
            r.p.put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
        }
    }
    private static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

    private static String routeKey(Req r) {
        String path = r.path, file = path.substring(path.lastIndexOf('/') + 1);
        if (file.equals("api.php")) return "api:" + r.p.getOrDefault("_route", "");
        if (file.equals("mobile.php") || file.equals("pc.php") || path.startsWith("/page") || path.startsWith("/news/")) return "page";
        if (file.equalsIgnoreCase("Interface.ashx")) return "cms:" + (r.p.containsKey("type") ? r.p.get("type") : r.p.getOrDefault("Type", "")).toLowerCase();
        if (path.startsWith("/Uploads/Picture/") || path.startsWith("/upload/")) return "image";
        if (path.startsWith("/download/") && file.endsWith(".apk")) return "apk";
        if ("Api".equals(r.p.get("m"))) return "team:" + r.p.getOrDefault("c", "").toLowerCase();
        if (file.endsWith(".action") || file.endsWith(".info")) return "spot:" + file.toLowerCase();
        return null;
    }

    private static JSONObject ok(Object data) { JSONObject o = new JSONObject(true); o.put("code", 0); o.put("status", "succeed"); o.put("msg", "ok"); if (data != null) o.put("data", data); return o; }
    private static JSONObject fail(String m) { JSONObject o = new JSONObject(true); o.put("code", 1); o.put("status", "fail"); o.put("msg", m); o.put("info", m); return o; }
    private static JSONObject st(int status, String info) { JSONObject o = new JSONObject(true); o.put("status", status); o.put("info", info); return o; }
    private static JSONObject obj(Object... kv) { JSONObject o = new JSONObject(true); for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]); return o; }
    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }
    private static String date(long t, String f) { return Backend.date(t, f); }

    private Backend.User me(Req r) {
        String token = r.p("token").isEmpty() ? r.p("code") : r.p("token");
        Backend.User u = b.userByToken(token);
        if (u == null || (r.i("userid") != 0 && r.i("userid") != u.id)) throw new Fail("请先登录");
        return u;
    }
    private Backend.User byId(Req r) {
        Backend.User u = b.user(r.i("userid"));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }
    private static String phone(Req r, String k) { String p = r.p(k).trim(); if (!p.matches("1\\d{10}")) throw new Fail("手机号码格式错误"); return p; }

    // ---------------- routing table ----------------
    private void routes() {
        // rooms
        routes.put("api:room/mobileroomlist", r -> { synchronized (b) {
            JSONArray gs = new JSONArray();
            for (Backend.Group g : b.groups) {
                JSONArray list = new JSONArray();
                for (Backend.Room x : b.rooms.values()) if (x.groupId == g.id) list.add(obj("cname", x.name, "croompic", r.base + "/upload/" + x.pic, "livetype", x.liveType,
                        "ncount", x.online, "teacherid", x.teacherId, "calias", x.teacher, "nusepwd", x.password.isEmpty() ? 0 : 1, "ngroupid", x.groupId,
                        "nvcbid", x.id, "onmic_userid", x.live ? x.onMicUserId : 0, "roomtype", x.roomType));
                gs.add(obj("nid", String.valueOf(g.id), "cname", g.name, "ngrouptype", g.type, "list", list));
            }
            return ok(gs); } });
        routes.put("api:strategy/getstrategylist", r -> { synchronized (b) {
            int start = r.i("start"), count = r.i("count") <= 0 ? 20 : r.i("count"); boolean desc = !"0".equals(r.p("dir"));
            return ok(b.strategies.stream().filter(s -> s.roomId == r.i("room_id"))
                    .filter(s -> start <= 0 || (desc ? s.id < start : s.id > start))
                    .sorted((x, y) -> desc ? y.id - x.id : x.id - y.id).limit(count)
                    .map(s -> obj("strategy_id", s.id, "teacher", s.teacher, "timestamp", s.time / 1000, "icon", r.base + "/upload/" + s.icon, "content", s.content,
                            "imagedata", s.image == null ? null : obj("url_original", r.base + "/upload/" + s.image, "url_thumbnail", r.base + "/upload/" + s.image,
                                    "original_with", 64, "original_high", 64, "thumbnail_with", 64, "thumbnail_high", 64)))
                    .collect(Collectors.toList())); } });
        routes.put("api:syllabus/getsyllabusforapp", r -> { synchronized (b) {
            return ok(b.courses.stream().filter(c -> c.roomId == r.i("room_id")).sorted(Comparator.comparingLong(c -> c.time))
                    .map(c -> obj("subject", c.subject, "teacher", c.teacher, "timestamp", c.time)).collect(Collectors.toList())); } });
        routes.put("api:officialwebsite/getdatabytype", r -> { synchronized (b) {
            if (r.i("type") != 1) return ok(new JSONArray());
            return ok(b.rooms.values().stream().filter(x -> b.groups.stream().anyMatch(g -> g.id == x.groupId && g.type == 1))
                    .sorted((x, y) -> y.online - x.online)
                    .map(x -> obj("roomId", String.valueOf(x.id), "roomName", x.name, "roomNum", String.valueOf(x.online), "roomPic", r.base + "/upload/" + x.pic,
                            "isLive", x.live ? 1 : 0, "if_lock", x.password.isEmpty() ? 0 : 1, "subject", x.subject, "teacher", x.teacher,
                            "teacherid", x.teacherId, "timestamp", System.currentTimeMillis() / 1000)).collect(Collectors.toList())); } });
        routes.put("api:user/getmyattention", r -> { synchronized (b) {
            Backend.User u = me(r);
            return ok(u.follows.stream().map(b.rooms::get).filter(Objects::nonNull).map(x -> obj("nvcbid", String.valueOf(x.id), "cname", x.name,
                    "ncount", String.valueOf(x.online), "croompic", r.base + "/upload/" + x.pic, "onmic_userid", x.live ? x.onMicUserId : 0,
                    "teacherid", String.valueOf(x.teacherId), "password", x.password.isEmpty() ? "0" : "1")).collect(Collectors.toList())); } });
        routes.put("api:user/mobilegetmyfootprint", r -> { synchronized (b) {
            Backend.User u = me(r);
            JSONArray a = new JSONArray();
            for (Backend.Footprint f : u.footprints) { Backend.Room x = b.rooms.get(f.roomId); if (x == null) continue;
                a.add(obj("cgateaddr", x.gateAddr, "cname", x.name, "croompic", r.base + "/upload/" + x.pic, "livetype", "" + x.liveType, "ncount", "" + x.online,
                        "nlogid", "" + f.logId, "ntype", "" + x.roomType, "nusepwd", x.password.isEmpty() ? "0" : "1", "nvcbid", "" + x.id, "onmic_userid", "" + (x.live ? x.onMicUserId : 0))); }
            return ok(a); } });
        routes.put("api:user/delmyattention", r -> { synchronized (b) {
            Backend.User u = me(r);
            for (String id : r.p("nvcbids").split(",")) { int n = Integer.parseInt(id.trim()); if (!u.follows.contains(n)) throw new Fail("未关注该房间"); b.follow(u, n, false); }
            return ok(null); } });
        routes.put("api:user/delmyfootprint", r -> {
            Backend.User u = me(r);
            Set<Integer> ids = Arrays.stream(r.p("nlogids").split(",")).map(String::trim).filter(s -> s.matches("\\d+")).map(Integer::valueOf).collect(Collectors.toSet());
            if (b.removeFootprints(u, ids) == 0) throw new Fail("足迹不存在");
            return ok(null); });
        // coins (gold log) and points (integral log): cpi_type 1 income, 0 expense, absent all
        routes.put("api:user/getgoldlog", r -> log(r, true));
        routes.put("api:user/getintegrallog", r -> log(r, false));
        routes.put("api:gloableinfo/getserviceinfo", r -> ok(obj("service_tel", b.serviceTel)));
        routes.put("api:clientstatistics/binding", r -> { synchronized (b) {
            if (r.p("uuid").isEmpty()) throw new Fail("缺少设备标识");
            if (r.i("action") == 1) b.pushBindings.put(r.p("uuid"), r.p("userid") + "|" + r.p("pushtype") + "|" + r.p("pushtoken"));
            else if (b.pushBindings.remove(r.p("uuid")) == null) throw new Fail("设备未绑定");
            return ok(null); } });
        Function<Req, Object> channels = r -> { synchronized (b) {
            return ok(b.channels.stream().map(c -> obj("enname", c.enname, "name", c.name, "is_show", c.show)).collect(Collectors.toList())); } };
        routes.put("api:accountchannel/showlist", channels);
        routes.put("api:accountchannel/showtransactionlist", channels);
        routes.put("api:version/androidupdate", r -> { synchronized (b) {
            if (r.i("ver") >= b.latestVersion || r.i("repair") == 1) return obj("update", false);
            byte[] apk = b.updateApk();
            return obj("update", true, "path", r.base + "/download/update-" + b.latestVersion + ".apk", "force", false, "version", String.valueOf(b.latestVersion),
                    "log", "问题修复", "md5", Backend.md5(apk), "size", String.valueOf(apk.length)); } });
        routes.put("apk", r -> { synchronized (b) {
            return r.path.equals("/download/update-" + b.latestVersion + ".apk") ? b.updateApk() : page("未找到", "没有这个版本: " + r.path); } });
        // SMS codes and accounts (status 0 = OK, else info)
        routes.put("api:message/getregmsgcode", r -> {
            String p = phone(r, "pnum");
            if (!Backend.checkKey(r.p("key"), "action=reg&account=" + p + "&date=@", "@")) return st(2, "校验失败");
            if (b.findUser(p) != null) return st(3, "该手机号已注册");
            b.issueSms("reg", p); return st(0, "验证码已发送"); });
        routes.put("api:message/getfindpasswordmsgcode", r -> {
            String p = r.p("pnum").trim();
            if (!Backend.checkKey(r.p("key"), "action=find&account=" + p + "&date=@", "@")) return st(2, "校验失败");
            Backend.User u = b.findUser(p);
            if (u == null || u.phone.isEmpty()) return st(3, "该账号未绑定手机");
            b.issueSms("find", p); return st(0, "验证码已发送"); });
        routes.put("api:message/getmsgcode", r -> {
            int action = r.i("action");
            if (action == 4) {
                Backend.User u = b.user(r.i("userid"));
                if (!Backend.checkKey(r.p("key"), "action=4&date=@&userid=" + r.i("userid"), "@")) return st(2, "校验失败");
                if (u == null || u.phone.isEmpty()) return st(3, "该用户未绑定手机");
                b.issueSms("4", String.valueOf(u.id)); return st(0, "验证码已发送");
            }
            if (action != 3 && action != 5) return st(1, "参数错误");
            String p = phone(r, "pnum");
            if (!Backend.checkKey(r.p("key"), "action=" + action + "&date=@&pnum=" + p, "@")) return st(2, "校验失败");
            Backend.User owner = b.findUser(p);
            if (action == 3 && owner != null) return st(3, "该手机号已被绑定");
            if (action == 5 && (owner == null || !p.equals(owner.phone))) return st(3, "该手机号未绑定");
            b.issueSms(String.valueOf(action), p); return st(0, "验证码已发送"); });
        routes.put("api:message/getcode", r -> { b.issueSms("2", phone(r, "pnum")); return st(0, "验证码已发送"); });
        routes.put("api:verify/checkcodepf", r -> obj("data", b.checkSms("2", r.p("phoneNo").trim(), r.p("code"), true) ? "ok" : "error"));
        routes.put("api:message/checkphonecode", r -> {
            Backend.User u = byId(r);
            if (!b.checkSms("4", String.valueOf(u.id), r.p("code"), true)) return st(4, "验证码错误");
            b.allowReset("chg:" + u.id, true); return st(0, "验证成功"); });
        routes.put("api:user/bindphone", r -> { synchronized (b) {
            Backend.User u = byId(r); String p = phone(r, "pnum"); int action = r.i("action");
            // a first bind proves the phone by its code alone (BoundPhoneActivity sends no password); a QQ, WeChat or
            // Weibo account, which never set a password, sets the one it sends
            boolean first = action == 3 && u.phone.isEmpty();
            boolean other = first && !r.p("pwd").isEmpty() && b.otherLogins.values().stream().anyMatch(o -> o.userid == u.id);
            if (!first && b.login(u.account, r.p("pwd")) != u) return st(5, "密码错误");
            if (!b.checkSms(String.valueOf(action), p, r.p("code"), false)) return st(4, "验证码错误");
            if (action == 3) {
                if (b.findUser(p) != null) return st(3, "该手机号已被绑定");
                if (!u.phone.isEmpty() && !b.resetAllowed("chg:" + u.id)) return st(6, "请先验证原手机");
                u.phone = p; b.allowReset("chg:" + u.id, false);
                if (other) b.setPassword(u, r.p("pwd"));
            } else if (action == 5) {
                if (!p.equals(u.phone)) return st(3, "该手机号未绑定");
                u.phone = "";
            } else return st(1, "参数错误");
            b.checkSms(String.valueOf(action), p, r.p("code"), true);
            return st(0, action == 3 ? "绑定成功" : "解绑成功"); } });
        routes.put("api:user/registermulti", r -> {
            String account = r.p("account").trim();
            if (!Backend.checkKey(r.p("key"), "action=reg&account=" + account + "&date=@", "@")) return st(2, "校验失败");
            if (account.matches("1\\d{10}") && !b.checkSms("reg", account, r.p("vcode"), false)) return st(4, "验证码错误");   // a user name registers without a code
            try { Backend.User u = b.register(account, r.p("pwd"), r.p("calias")); b.checkSms("reg", account, r.p("vcode"), true);
                JSONObject o = st(0, "注册成功"); o.put("userid", u.id); return o;
            } catch (IllegalArgumentException | IllegalStateException e) { return st(3, e.getMessage()); } });
        routes.put("api:verify/mobilefindpasswordchecksms", r -> {
            String p = r.p("phone").trim();
            if (!b.checkSms("find", p, r.p("code"), true)) return st(4, "验证码错误");
            b.allowReset(p, true); return st(0, "验证成功"); });
        routes.put("api:verify/mobilefindpassword", r -> {
            String p = r.p("phone").trim(); Backend.User u = b.findUser(p);
            if (!b.resetAllowed(p) || u == null) return st(4, "请先验证手机");
            if (r.p("password").isEmpty()) return st(1, "密码不能为空");
            b.setPassword(u, r.p("password")); b.allowReset(p, false); return st(0, "密码已重置"); });
        // third-party sign-in: the platform identity (openid + access token, or a WeChat code) becomes a user and a log-on token
        routes.put("api:user/vailuserbyqq", r -> other(1, r.p("openid"), r.p("token")));
        routes.put("api:user/vailuserbyweibo", r -> other(2, r.p("openid"), r.p("token")));
        routes.put("api:user/loginfromweixin", r -> { String openid = b.takeWeixinCode(r.p("code"));
            return openid == null ? st(7, "微信授权码无效") : other(3, openid, r.p("code")); });
        // team host
        routes.put("team:gift", r -> { synchronized (b) {
            return obj("ver", b.giftVersion, "gift", b.gifts.stream().map(g -> obj("gid", g.id, "name", g.name, "desc", g.desc, "price", String.valueOf(g.price),
                    "gif", "gift_" + g.id + ".gif", "pic", "gift_" + g.id + ".png")).collect(Collectors.toList())); } });
        routes.put("team:clientconfig", r -> { synchronized (b) {
            String name = r.p("parameterName"); String v = b.clientConfig.get(name);
            return v == null ? fail("没有该配置项") : obj(name, v); } });
        // CMS
        Function<Req, Object> newsList = r -> { synchronized (b) {
            Set<String> classes = new HashSet<>(Arrays.asList(r.p("ClassId").split(",")));
            List<Backend.News> all = b.news.stream().filter(n -> classes.contains(String.valueOf(n.classId))).collect(Collectors.toList());
            int size = r.i("pagesize") > 0 ? r.i("pagesize") : 10, index = Math.max(1, r.i("pageindex"));
            JSONObject o = obj("status", "succeed", "code", 0, "data", obj("Total", String.valueOf(all.size())));
            o.put("obj", all.stream().skip((long) (index - 1) * size).limit(size).map(n -> obj("Id", n.id, "Title", n.title, "CreateTime", date(n.time, "yyyy-MM-dd HH:mm:ss"),
                    "CateName", n.cate, "NewsUrl", r.base + "/news/" + n.id + ".html", "Abstract", n.abstr, "ThumbnailImg", n.thumb, "TwoThumbnailImg", n.thumb,
                    "AppThumbnailImg", n.thumb, "Status", 1)).collect(Collectors.toList()));
            return o; } };
        routes.put("cms:newslist", newsList);
        routes.put("cms:topnewslist", newsList);
        routes.put("cms:insertopeninguser", r -> { synchronized (b) {
            if (r.p("UserName").trim().isEmpty()) throw new Fail("请填写姓名");
            Map<String, String> lead = new HashMap<>();
            for (String k : new String[]{"UserName", "InvitationCode", "Tel", "QQ", "IsNot", "SoureType", "registersoure"}) lead.put(k, r.p(k));
            phone(r, "Tel"); b.openingLeads.add(lead);
            return obj("status", "succeed", "code", 0, "obj", obj("gupiaourl", r.base + "/page?open=stock&tel=" + r.p("Tel"), "goldeurl", r.base + "/page?open=gold&tel=" + r.p("Tel"))); } });
        // pages and pictures
        routes.put("page", r -> { synchronized (b) {
            if (r.path.startsWith("/news/")) { Backend.News n = b.news.stream().filter(x -> r.path.equals("/news/" + x.id + ".html")).findFirst().orElse(null);
                return n == null ? page("未找到", "资讯不存在") : page(n.title, n.body); }
            String s = r.p("s"), what = s.contains("appysxy") ? "隐私保护政策" : s.contains("appyhxy") ? "用户协议" : s.contains("mall") ? "积分商城"
                    : s.contains("pay") ? "充值" : s.contains("Draw") ? "抽奖" : "页面";
            return page(what, r.path + (s.isEmpty() ? "" : "?s=" + s) + (r.bareQuery == null ? "" : " " + r.bareQuery)); } });
        routes.put("image", r -> picture(r.path));
        // Pufa spot gold
        spotRoutes();
    }

    private JSONObject other(int type, String openid, String accessToken) {
        try { Backend.OtherLogin o = b.otherLogin(type, openid, accessToken);
            JSONObject a = st(0, "登录成功"); a.putAll(obj("userid", o.userid, "type", o.type, "token", o.token, "openid", o.openid)); return a;
        } catch (IllegalArgumentException | IllegalStateException e) { return st(7, e.getMessage()); }
    }

    private Object log(Req r, boolean coins) { synchronized (b) {
        Backend.User u = me(r);
        List<Backend.Ledger> all = (coins ? u.coinLog : u.creditLog).stream()
                .filter(l -> r.p("cpi_type").isEmpty() || (r.i("cpi_type") == 1) == (l.amount >= 0)).collect(Collectors.toList());
        int per = r.i("perpage") > 0 ? r.i("perpage") : 10, page = Math.max(1, r.i("page"));
        return ok(obj("total", coins ? u.coins : u.credits, "total_listen_time", String.valueOf(u.listenMinutes),
                "_list", all.stream().skip((long) (page - 1) * per).limit(per).map(l -> obj("name", l.name, "date_time", date(l.time, "yyyy-MM-dd HH:mm"),
                        "integral", (l.amount >= 0 ? "+" : "") + l.amount)).collect(Collectors.toList()), "_page", obj("page", page))); } }

    private static byte[] picture(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC0A000 ^ (name.hashCode() & 0x3F3F3F))); g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE); g.fillOval(16, 16, 32, 32); g.dispose();
        try { ByteArrayOutputStream o = new ByteArrayOutputStream(); ImageIO.write(img, name.endsWith(".gif") ? "gif" : "png", o); return o.toByteArray(); }
        catch (IOException e) { throw new IllegalStateException(e); }
    }

    // ---------------- Pufa spot gold ----------------
    private static final String OK = "AAAAAAA";

    private JSONObject env(String code, String msg, JSONObject body) {
        JSONObject head = obj("returnCode", code, "returnMsg", msg, "timeStamp", date(System.currentTimeMillis(), "yyyyMMddHHmmss"), "transId", UUID.randomUUID().toString().substring(0, 8));
        JSONObject plain = obj("HEAD", head, "BODY", body == null ? new JSONObject() : body);
        return obj("IASPDB", obj("SIGNATURE", Backend.md5(plain.toJSONString()), "PLAIN", plain));
    }
    private String idno(Req r) { String id = r.p.containsKey("idno") ? r.p.get("idno") : r.bareQuery; return id == null ? "" : id.trim().toUpperCase(); }
    private static BigDecimal money(String s) { try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { throw new IllegalArgumentException("金额错误"); } }
    private static String num(BigDecimal v) { return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }

    /** A spot route: strict JSON body, an existing account (by idno), Backend errors as a failed envelope. */
    private void spot(String file, java.util.function.BiFunction<Req, Backend.SpotAccount, JSONObject> f) {
        routes.put("spot:" + file.toLowerCase(), r -> {
            if (r.json == null) return "{\"message\":\"inner error\"}";
            synchronized (b) {
                Backend.SpotAccount a = b.spot.get(idno(r));
                if (a == null) return env("EUS0001", "客户信息不存在", null);
                b.match(a);
                try { return env(OK, "交易成功", f.apply(r, a)); }
                catch (IllegalArgumentException | IllegalStateException e) { return env("EGG0002", e.getMessage(), null); }
            } });
    }
    private JSONObject result(Req r, String what, Backend.SpotAccount a) { return obj("url", r.base + "/page?spot=" + what + "&idno=" + a.idNo); }
    private static List<JSONObject> pageOf(Req r, List<JSONObject> rows, JSONObject body) {
        int begin = Math.max(1, r.i("BeginNumber")), n = r.i("QueryNumber") > 0 ? r.i("QueryNumber") : 20;
        body.put("TotalNumber", String.valueOf(rows.size()));
        return rows.stream().skip(begin - 1).limit(n).collect(Collectors.toList());
    }
    private static boolean inDates(Req r, long t) {
        String d = date(t, "yyyyMMdd"), from = r.p("BeginDate").replaceAll("\\D", ""), to = r.p("EndDate").replaceAll("\\D", "");
        return (from.length() < 8 || d.compareTo(from.substring(0, 8)) >= 0) && (to.length() < 8 || d.compareTo(to.substring(0, 8)) <= 0);
    }
    private static JSONObject who(Backend.SpotAccount a) { return obj("AcctNo", a.acctNo, "Customer_CN", a.idName, "CustomerFacType", "1"); }

    private void spotRoutes() {
        routes.put("spot:kaihu.info", r -> { synchronized (b) {
            Backend.SpotAccount a = b.spot.get(idno(r));
            if (r.json == null || a == null || !a.phone.equals(r.p("userid").trim())) return "{\"message\":\"inner error\"}";
            return obj("userId", a.phone, "acctNo", a.acctNo, "idNo", a.idNo, "idName", a.idName, "idType", "1", "inviteCode", a.inviteCode,
                    "status", a.signed ? "02" : a.funded ? "01" : "00", "transId", UUID.randomUUID().toString().substring(0, 8)); } });
        routes.put("spot:kaihu.action", r -> {
            if (r.json == null) return "{\"message\":\"inner error\"}";
            try { Backend.SpotAccount a = b.openSpot(r.p("idNo").trim().toUpperCase(), r.p("idName"), r.p("userId"), r.p("acctNo"), r.p("bankId"), r.p("inviteCode"));
                return env(OK, "开户成功", result(r, "open", a));
            } catch (IllegalArgumentException | IllegalStateException e) { return env("EGG0001", e.getMessage(), null); } });
        spot("yuechaxun.action", (r, a) -> obj("accountBalance", a.bank.doubleValue(), "accountStatus", "0", "accountOpenBankCode", a.bankId,
                "webAccount", "E" + a.acctNo.substring(a.acctNo.length() - 8), "bindAccountNo", a.acctNo));
        spot("chongzhi.action", (r, a) -> { BigDecimal m = money(r.p("amount")); b.charge(a, m);
            return obj("amount", num(m), "status", "1".equals(r.p("ctype")) ? "01" : OK); });
        spot("churujin.action", (r, a) -> { boolean out = "1".equals(r.p("TranAbbr")); // TranAbbr 0 in, 1 out
            b.transfer(a, !out, money(r.json.containsKey("TransferAmount") ? r.p("TransferAmount") : r.p("amount"))); return result(r, out ? "out" : "in", a); });
        spot("tixian.action", (r, a) -> { b.withdraw(a, money(r.p("amount"))); return result(r, "withdraw", a); });
        spot("kaxiugai.action", (r, a) -> result(r, "card", a));
        spot("qianyue.action", (r, a) -> { b.sign(a, r.p("MobileNo")); return result(r, "sign", a); });
        routes.put("spot:qianyue.info", r -> { synchronized (b) {
            Backend.SpotAccount a = b.spot.get(idno(r));
            if (r.json == null) return "{\"message\":\"inner error\"}";
            if (a == null || !a.signed) return obj("returnCode", "EGG0003", "returnMsg", "未签约", "status", "0");
            return obj("returnCode", OK, "returnMsg", "查询成功", "status", "1", "GoldTransNo", a.goldTransNo, "MobileNo", a.phone, "Customer_CN", a.idName,
                    "IdType", "1", "IdCardNo", a.idNo, "TransDate", date(System.currentTimeMillis(), "yyyyMMdd"), "TranAbbr", "2"); } });
        spot("SpotQueryAmount.action", (r, a) -> { JSONObject o = who(a); BigDecimal usable = b.usable(a);
            o.put("UsableBalance", num(usable)); o.put("AllowTransAmount", num(usable.max(BigDecimal.ZERO))); o.put("RemainBalance", num(a.funds));
            o.put("Floating", num(b.floating(a))); o.put("HoldCautionMoney", num(b.holdMargin(a))); o.put("OpenCautionMoney", num(b.frozen(a)));
            o.put("StorageCautionMoney", "0.00"); o.put("RemainCautionMoney", num(b.holdMargin(a))); o.put("CongealAmount", num(b.frozen(a))); o.put("CongealSaleMoney", "0.00");
            return o; });
        spot("SpotGoldEntrust.action", (r, a) -> { int amount; try { amount = Integer.parseInt(r.p("EntrustAmount").trim()); } catch (NumberFormatException e) { throw new IllegalArgumentException("委托数量错误"); }
            Backend.Entrust e = b.entrust(a, r.p("AgreementNo"), r.p("BusinessWay"), r.p("KaratEvenFlag"), money(r.p("EntrustPrice")), amount);
            JSONObject o = who(a); o.putAll(obj("AgreementNo", e.product, "EntrustPrice", num(e.price), "EntrustAmount", "" + e.amount, "BusinessWay", e.way,
                    "KaratEvenFlag", e.openClose, "EntrustType", "1", "TransDate", date(e.time, "yyyyMMdd"), "ReserveField1", e.no)); return o; });
        spot("SpotRevokeEntrust.action", (r, a) -> { Backend.Entrust e = b.revoke(a, r.p("EntrustNo").trim());
            return obj("EntrustNo", e.no, "TransDate", date(System.currentTimeMillis(), "yyyyMMdd")); });
        spot("SpotQueryEntrust.action", (r, a) -> { JSONObject o = who(a);
            o.put("LoopResult", pageOf(r, a.entrusts.stream().filter(e -> inDates(r, e.time))
                    .filter(e -> r.p("EntrustNo").isEmpty() || e.no.equals(r.p("EntrustNo"))).filter(e -> r.p("AgreementNo").isEmpty() || e.product.equals(r.p("AgreementNo")))
                    .filter(e -> r.p("BusinessWay").isEmpty() || e.way.equals(r.p("BusinessWay"))).filter(e -> r.p("KaratEvenFlag").isEmpty() || e.openClose.equals(r.p("KaratEvenFlag")))
                    .map(e -> obj("EntrustNo", e.no, "EntrustDate", date(e.time, "yyyyMMdd"), "EntrustTime", date(e.time, "HHmmss"), "EntrustPrice", num(e.price),
                            "EntrustAmount", "" + e.amount, "BargainAmount", "" + e.dealt, "NoBargainAmount", "" + (Backend.ENTRUST_PENDING.equals(e.status) ? e.amount - e.dealt : 0),
                            "EntrustStatus", e.status, "AgreementNo", e.product, "BusinessWay", e.way, "KaratEvenFlag", e.openClose, "EntrustType", "1",
                            "NaturalDte", date(e.time, "yyyyMMdd"), "OccursTime", date(e.time, "HHmmss"), "StrongEvenFlag", "0", "StrongNumber", "0"))
                    .collect(Collectors.toList()), o)); return o; });
        spot("SpotQueryDeal.action", (r, a) -> { JSONObject o = who(a);
            o.put("LoopResult", pageOf(r, a.deals.stream().filter(d -> inDates(r, d.time)).filter(d -> r.p("EntrustNo").isEmpty() || d.entrustNo.equals(r.p("EntrustNo")))
                    .filter(d -> r.p("AgreementNo").isEmpty() || d.product.equals(r.p("AgreementNo")))
                    .map(d -> obj("BargainNo", d.no, "BargainPrice", num(d.price), "BargainAmount", "" + d.amount, "BargainMoney", num(d.money), "BargainWeight", "" + d.amount,
                            "BargainDate", date(d.time, "yyyyMMdd"), "BargainTime", date(d.time, "HHmmss"), "EntrustNo", d.entrustNo, "Charge", num(d.charge),
                            "AgreementNo", d.product, "BusinessWay", d.way, "KaratEvenFlag", d.openClose, "EntrustType", "1", "NaturalDte", date(d.time, "yyyyMMdd"),
                            "StrongEvenFlag", "0", "StrongNumber", "0")).collect(Collectors.toList()), o)); return o; });
        spot("SpotQueryGoldHold.action", (r, a) -> { JSONObject o = who(a); JSONArray rows = new JSONArray();
            a.holds.forEach((p, h) -> { if (h.buyVol + h.saleVol > 0) rows.add(obj("AgreementNo", p, "BuyHoldVolume", "" + h.buyVol, "SaleHoldVolume", "" + h.saleVol,
                    "BuyEvenPrice", num(h.buyAvg), "SaleEvenPrice", num(h.saleAvg), "BuyHoldFreeze", "" + h.buyFreeze, "SaleHoldFreeze", "" + h.saleFreeze,
                    "FloatingPrice", num(b.floating(p, h)))); });
            o.put("LoopResult", rows); return o; });
        java.util.function.BiFunction<Req, Backend.SpotAccount, JSONObject> history = (r, a) -> { JSONObject o = who(a);
            o.put("LoopResult", pageOf(r, a.transfers.stream().filter(t -> inDates(r, t.time)).map(t -> obj("TransDate", date(t.time, "yyyyMMdd"), "TransTime", date(t.time, "HHmmss"),
                    "TransAmount", num(t.amount), "AmountType", t.type, "DealOrg", t.org, "TellerId", "", "TellerNo", "")).collect(Collectors.toList()), o)); return o; };
        spot("SpotQueryEntryHistory.action", history);
        spot("SpotQueryAmountHistory.action", history);
    }
}
