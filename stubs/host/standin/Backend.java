// Stand-in for the state behind the app's back-end servers (api host, team host, CMS host and the
// Pufa spot-gold gateway): a plain thread-safe in-memory model shared by the loopback ApiServer and
// the loopback login/room gateway. Every method works on this state; nothing is canned.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Backend {

    public static class User {
        public int id; public String account, password, nick, phone = "";
        public long coins, credits; public int listenMinutes;
        public final LinkedHashSet<Integer> follows = new LinkedHashSet<>();
        public final List<Footprint> footprints = new ArrayList<>();
        public final List<Ledger> coinLog = new ArrayList<>(), creditLog = new ArrayList<>();
    }
    public static class Ledger { public String name; public long time, amount; }
    public static class Footprint { public int logId, roomId; public long time; }
    public static class Room {
        public int id, groupId, liveType = 1, online, teacherId, onMicUserId, roomType = 1;
        public String name, pic, teacher, password = "", gateAddr = "127.0.0.1:0", subject;
        public boolean live = true;
    }
    public static class Group { public int id, type; public String name; }
    public static class Strategy { public int id, roomId; public String teacher, icon, content, image; public long time; }
    public static class Course { public int roomId; public String subject, teacher; public long time; }
    public static class News { public int id, classId; public String title, cate, abstr, thumb, body; public long time; }
    public static class Gift { public String id, name, desc; public int price; }
    public static class Channel { public String enname, name, show; }
    /** A third-party sign-in (type 1 QQ, 2 Weibo, 3 WeChat) bound to a user, with the token its log-on at the gateway takes. */
    public static class OtherLogin { public int type, userid; public String openid, token; }
    /** Told of each third-party sign-in handed out, so that the login gateway lets it log on. */
    public interface OtherLoginListener { void bind(int userid, String openid, String token, int type); }
    /** One Pufa spot-gold account, keyed by its id number. */
    public static class SpotAccount {
        public String idNo, idName, phone, acctNo, bankId, inviteCode = "", goldTransNo = "";
        public boolean signed, funded;
        public BigDecimal bank = BigDecimal.ZERO, funds = BigDecimal.ZERO;
        public final List<Entrust> entrusts = new ArrayList<>();
        public final List<Deal> deals = new ArrayList<>();
        public final List<Transfer> transfers = new ArrayList<>();
        public final Map<String, Hold> holds = new TreeMap<>();
    }
    public static class Entrust {
        public String no, product, way, openClose, status = ENTRUST_PENDING; public BigDecimal price, frozen = BigDecimal.ZERO;
        public int amount, dealt; public long time;
    }
    public static class Deal { public String no, entrustNo, product, way, openClose; public BigDecimal price, money, charge; public int amount; public long time; }
    public static class Transfer { public BigDecimal amount; public String type, org; public long time; }
    public static class Hold { public int buyVol, saleVol, buyFreeze, saleFreeze; public BigDecimal buyAvg = BigDecimal.ZERO, saleAvg = BigDecimal.ZERO; }

    /** Spot codes: BusinessWay 1 buy / 2 sell, KaratEvenFlag 0 open / 1 close, EntrustStatus 0 pending / 1 dealt / 2 revoked. */
    public static final String BUY = "1", SELL = "2", OPEN = "0", CLOSE = "1";
    public static final String ENTRUST_PENDING = "0", ENTRUST_DEALT = "1", ENTRUST_REVOKED = "2";
    public static final BigDecimal MARGIN_RATE = new BigDecimal("0.10"), FEE_RATE = new BigDecimal("0.0005");
    private static final long SMS_TTL = 10 * 60_000L;
    /** The back ends' own time zone (Beijing time): the app's fragments change the JVM's default one. */
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();      // purpose:target -> {code, expiry}
    private final Set<String> resetAllowed = new HashSet<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Strategy> strategies = new ArrayList<>();
    public final List<Course> courses = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    public final Map<String, String> clientConfig = new LinkedHashMap<>();
    public final Map<String, String> pushBindings = new HashMap<>();
    public final List<Map<String, String>> openingLeads = new ArrayList<>();
    public final Map<String, OtherLogin> otherLogins = new HashMap<>();   // type:openid
    private final Map<String, String> weixinCodes = new HashMap<>();       // code -> openid
    public volatile OtherLoginListener otherLoginListener;
    public final Map<String, SpotAccount> spot = new HashMap<>();
    public final Map<String, BigDecimal> prices = new LinkedHashMap<>();
    /** The quote server's last prices by label (AuT+D ...), as it trades them. */
    public final Map<String, BigDecimal> quotes = new ConcurrentHashMap<>();
    public String serviceTel = "4000000000";
    public int latestVersion = 43, giftVersion = 3;
    private int nextUser = 100001, nextLog = 1, nextNews = 1, nextSeq = 1;
    private byte[] updateApk; private int updateApkVersion;

    public Backend() { seed(); }

    // ---------- users and tokens ----------
    public synchronized User register(String account, String password, String nick) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) throw new IllegalArgumentException("账号或密码不能为空");
        if (findUser(account) != null) throw new IllegalStateException("该账号已注册");
        User u = new User(); u.id = nextUser++; u.account = account; u.password = password;
        u.nick = nick == null || nick.isEmpty() ? account : nick;
        if (account.matches("1\\d{10}")) u.phone = account;
        users.put(u.id, u);
        credit(u, true, 100, "注册赠送");
        return u;
    }
    /** Finds a user by account name or bound phone. */
    public synchronized User findUser(String nameOrPhone) {
        for (User u : users.values()) if (u.account.equals(nameOrPhone) || (!u.phone.isEmpty() && u.phone.equals(nameOrPhone))) return u;
        return null;
    }
    /** Login by name or phone; the password is compared as sent (plain, or md5 of the stored one). Returns null when refused. */
    public synchronized User login(String nameOrPhone, String password) {
        User u = findUser(nameOrPhone);
        if (u == null || password == null) return null;
        return password.equals(u.password) || password.equalsIgnoreCase(md5(u.password)) ? u : null;
    }
    public synchronized String issueToken(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }
    public synchronized User user(int id) { return users.get(id); }
    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }
    public synchronized void dropToken(String token) { tokens.remove(token); }
    public synchronized void setPassword(User u, String pwd) { u.password = pwd; }

    // ---------- third-party sign-in ----------
    /** Signs in a platform identity: its user (made at the first sign-in) and a fresh log-on token, told to the gateway. */
    public OtherLogin otherLogin(int type, String openid, String accessToken) {
        OtherLogin o;
        synchronized (this) {
            if (type < 1 || type > 3 || openid == null || openid.trim().isEmpty() || accessToken == null || accessToken.trim().isEmpty()) {
                throw new IllegalArgumentException("授权失败");
            }
            o = otherLogins.get(type + ":" + openid);
            if (o == null) {
                String platform = new String[]{"QQ", "微博", "微信"}[type - 1];
                User u = register(platform + "_" + openid, UUID.randomUUID().toString(), platform + "用户");
                o = new OtherLogin(); o.type = type; o.userid = u.id; o.openid = openid;
                otherLogins.put(type + ":" + openid, o);
            }
            o.token = UUID.randomUUID().toString().replace("-", "");
        }
        OtherLoginListener l = otherLoginListener;
        if (l != null) l.bind(o.userid, o.openid, o.token, o.type);
        return o;
    }
    /** The one-time code WeChat hands the app for an identity that agreed to sign in. */
    public synchronized String weixinCode(String openid) {
        // A code made here never expires and stays valid until takeWeixinCode removes it, unlike
        // WeChat, whose sign-in codes can be used once and lapse after about five minutes unused.
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        weixinCodes.put(code, openid);
        return code;
    }
    /** The identity behind a WeChat code (null when unknown or used). */
    public synchronized String takeWeixinCode(String code) { return code == null ? null : weixinCodes.remove(code); }
    /** Debits coins (e.g. for a gift); false when the balance is short. */
    public synchronized boolean debitCoins(User u, long amount, String what) {
        if (amount < 0 || u.coins < amount) return false;
        u.coins -= amount; ledger(u.coinLog, what, -amount);
        return true;
    }
    public synchronized void credit(User u, boolean coins, long amount, String what) {
        if (coins) { u.coins += amount; ledger(u.coinLog, what, amount); } else { u.credits += amount; ledger(u.creditLog, what, amount); }
    }
    public synchronized void addListenMinutes(User u, int minutes) {
        u.listenMinutes += minutes; credit(u, false, minutes, "收听直播");
    }
    private void ledger(List<Ledger> log, String what, long amount) {
        Ledger l = new Ledger(); l.name = what; l.amount = amount; l.time = System.currentTimeMillis(); log.add(0, l);
    }

    // ---------- SMS codes ----------
    /** Issues a 6-digit code for purpose:target (e.g. "reg:138..."), logs it and keeps it for 10 minutes. */
    public synchronized String issueSms(String purpose, String target) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        sms.put(purpose + ":" + target, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        System.out.println("[standin sms] " + purpose + " " + target + " code=" + code);
        return code;
    }
    public synchronized String lastSms(String purpose, String target) {
        String[] c = sms.get(purpose + ":" + target);
        return c == null ? null : c[0];
    }
    /** Checks a code; consume=true makes it single-use. */
    public synchronized boolean checkSms(String purpose, String target, String code, boolean consume) {
        String[] c = sms.get(purpose + ":" + target);
        boolean ok = c != null && code != null && c[0].equals(code.trim()) && Long.parseLong(c[1]) > System.currentTimeMillis();
        if (ok && consume) sms.remove(purpose + ":" + target);
        return ok;
    }
    /** The md5 key the callers send: md5 hex of the plain string (with today's or yesterday's date), single or double. */
    public static boolean checkKey(String key, String plainWithoutDate, String datePlaceholder) {
        if (key == null) return false;
        for (int back = 0; back < 2; back++) {
            String d = date(System.currentTimeMillis() - back * 86_400_000L, "yyyyMMdd");
            String once = md5(plainWithoutDate.replace(datePlaceholder, d));
            if (key.equalsIgnoreCase(once) || key.equalsIgnoreCase(md5(once))) return true;
        }
        return false;
    }
    /** A formatter and parser of dates in ZONE. */
    public static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern); f.setTimeZone(ZONE);
        return f;
    }
    /** Formats a time in ZONE. */
    public static String date(long t, String pattern) { return format(pattern).format(new Date(t)); }
    public synchronized void allowReset(String phone, boolean allow) { if (allow) resetAllowed.add(phone); else resetAllowed.remove(phone); }
    public synchronized boolean resetAllowed(String phone) { return resetAllowed.contains(phone); }

    // ---------- rooms, follows, footprints ----------
    public synchronized void follow(User u, int roomId, boolean on) { if (on) u.follows.add(roomId); else u.follows.remove(roomId); }
    public synchronized Footprint visit(User u, int roomId) {
        u.footprints.removeIf(f -> f.roomId == roomId);
        Footprint f = new Footprint(); f.logId = nextLog++; f.roomId = roomId; f.time = System.currentTimeMillis();
        u.footprints.add(0, f);
        return f;
    }
    public synchronized int removeFootprints(User u, Collection<Integer> logIds) {
        int n = u.footprints.size(); u.footprints.removeIf(f -> logIds.contains(f.logId)); return n - u.footprints.size();
    }
    public synchronized void setOnline(int roomId, int online) { Room r = rooms.get(roomId); if (r != null) r.online = online; }

    public synchronized News addNews(int classId, String cate, String title, String abstr, String body) {
        News n = new News(); n.id = nextNews++; n.classId = classId; n.cate = cate; n.title = title; n.abstr = abstr; n.body = body;
        n.thumb = "news_" + n.id + ".png"; n.time = System.currentTimeMillis() - (100 - n.id) * 3_600_000L;
        news.add(0, n);
        return n;
    }

    // ---------- Pufa spot gold ----------
    public synchronized SpotAccount openSpot(String idNo, String idName, String phone, String acctNo, String bankId, String invite) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dX]")) throw new IllegalArgumentException("证件号码格式错误");
        if (spot.containsKey(idNo)) throw new IllegalStateException("该证件已开户");
        if (acctNo == null || acctNo.length() < 12) throw new IllegalArgumentException("银行卡号错误");
        SpotAccount a = new SpotAccount(); a.idNo = idNo; a.idName = idName; a.phone = phone; a.acctNo = acctNo; a.bankId = bankId;
        a.inviteCode = invite == null ? "" : invite;
        spot.put(idNo, a);
        return a;
    }
    public synchronized void sign(SpotAccount a, String mobile) {
        if (a.signed) throw new IllegalStateException("已签约");
        a.signed = true; a.goldTransNo = "GT" + a.idNo.substring(12) + String.format("%04d", nextSeq++);
        if (mobile != null && !mobile.isEmpty()) a.phone = mobile;
    }
    /** Card to bank e-account (recharge). */
    public synchronized void charge(SpotAccount a, BigDecimal amount) {
        positive(amount); a.bank = a.bank.add(amount); a.funded = true;
    }
    public synchronized void withdraw(SpotAccount a, BigDecimal amount) {
        positive(amount); if (a.bank.compareTo(amount) < 0) throw new IllegalStateException("余额不足");
        a.bank = a.bank.subtract(amount);
    }
    /** Bank e-account into the gold account (in=true) or back out. */
    public synchronized void transfer(SpotAccount a, boolean in, BigDecimal amount) {
        positive(amount); requireSigned(a);
        if (in) { if (a.bank.compareTo(amount) < 0) throw new IllegalStateException("银行账户余额不足"); a.bank = a.bank.subtract(amount); a.funds = a.funds.add(amount); }
        else { if (usable(a).compareTo(amount) < 0) throw new IllegalStateException("可转出资金不足"); a.funds = a.funds.subtract(amount); a.bank = a.bank.add(amount); }
        Transfer t = new Transfer(); t.amount = amount; t.type = in ? "1" : "0"; t.org = a.bankId; t.time = System.currentTimeMillis(); // AmountType: 1 in (入金), 0 out (出金)
        a.transfers.add(0, t);
    }
    public synchronized BigDecimal frozen(SpotAccount a) {
        BigDecimal f = BigDecimal.ZERO; for (Entrust e : a.entrusts) if (ENTRUST_PENDING.equals(e.status)) f = f.add(e.frozen); return f;
    }
    public synchronized BigDecimal holdMargin(SpotAccount a) {
        BigDecimal m = BigDecimal.ZERO;
        for (Hold h : a.holds.values()) m = m.add(h.buyAvg.multiply(BigDecimal.valueOf(h.buyVol))).add(h.saleAvg.multiply(BigDecimal.valueOf(h.saleVol)));
        return m.multiply(MARGIN_RATE).setScale(2, RoundingMode.HALF_UP);
    }
    public synchronized BigDecimal floating(SpotAccount a) {
        BigDecimal f = BigDecimal.ZERO;
        for (Map.Entry<String, Hold> e : a.holds.entrySet()) f = f.add(floating(e.getKey(), e.getValue()));
        return f.setScale(2, RoundingMode.HALF_UP);
    }
    public synchronized BigDecimal floating(String product, Hold h) {
        BigDecimal p = prices.get(product);
        return p.subtract(h.buyAvg).multiply(BigDecimal.valueOf(h.buyVol)).add(h.saleAvg.subtract(p).multiply(BigDecimal.valueOf(h.saleVol)));
    }
    public synchronized BigDecimal usable(SpotAccount a) {
        return a.funds.subtract(frozen(a)).subtract(holdMargin(a)).setScale(2, RoundingMode.HALF_UP);
    }
    /**
     * Places an entrust; opening freezes margin and fee, closing freezes hold volume. Matched at once if the price allows.
     */
    public synchronized Entrust entrust(SpotAccount a, String product, String way, String openClose, BigDecimal price, int amount) {
        requireSigned(a);
        if (!prices.containsKey(product)) throw new IllegalArgumentException("合约代码错误");
        if (!BUY.equals(way) && !SELL.equals(way)) throw new IllegalArgumentException("买卖方向错误");
        if (!OPEN.equals(openClose) && !CLOSE.equals(openClose)) throw new IllegalArgumentException("开平仓标志错误");
        positive(price); if (amount <= 0) throw new IllegalArgumentException("委托数量错误");
        Entrust e = new Entrust(); e.no = String.format("%08d", nextSeq++); e.product = product; e.way = way; e.openClose = openClose;
        e.price = price; e.amount = amount; e.time = System.currentTimeMillis();
        Hold h = a.holds.computeIfAbsent(product, k -> new Hold());
        if (OPEN.equals(openClose)) {
            BigDecimal money = price.multiply(BigDecimal.valueOf(amount));
            e.frozen = money.multiply(MARGIN_RATE).add(money.multiply(FEE_RATE)).setScale(2, RoundingMode.HALF_UP);
            if (usable(a).compareTo(e.frozen) < 0) throw new IllegalStateException("可用资金不足");
        } else if (BUY.equals(way)) { // buying closes a short hold
            if (h.saleVol - h.saleFreeze < amount) throw new IllegalStateException("可平仓数量不足");
            h.saleFreeze += amount;
        } else {
            if (h.buyVol - h.buyFreeze < amount) throw new IllegalStateException("可平仓数量不足");
            h.buyFreeze += amount;
        }
        a.entrusts.add(0, e);
        match(a);
        return e;
    }
    public synchronized Entrust revoke(SpotAccount a, String entrustNo) {
        for (Entrust e : a.entrusts) if (e.no.equals(entrustNo)) {
            if (!ENTRUST_PENDING.equals(e.status)) throw new IllegalStateException("该委托不可撤销");
            e.status = ENTRUST_REVOKED; release(a, e);
            return e;
        }
        throw new IllegalArgumentException("委托不存在");
    }
    private void release(SpotAccount a, Entrust e) {
        if (CLOSE.equals(e.openClose)) { Hold h = a.holds.get(e.product); if (BUY.equals(e.way)) h.saleFreeze -= e.amount; else h.buyFreeze -= e.amount; }
    }
    /** Deals every pending entrust whose limit reaches the current price (buy at or above, sell at or below). */
    public synchronized void match(SpotAccount a) {
        for (Entrust e : a.entrusts) {
            if (!ENTRUST_PENDING.equals(e.status)) continue;
            BigDecimal p = prices.get(e.product);
            if (BUY.equals(e.way) ? e.price.compareTo(p) < 0 : e.price.compareTo(p) > 0) continue;
            release(a, e);
            e.status = ENTRUST_DEALT; e.dealt = e.amount;
            Deal d = new Deal(); d.no = String.format("B%08d", nextSeq++); d.entrustNo = e.no; d.product = e.product; d.way = e.way;
            d.openClose = e.openClose; d.price = p; d.amount = e.amount; d.time = System.currentTimeMillis();
            d.money = p.multiply(BigDecimal.valueOf(e.amount)).setScale(2, RoundingMode.HALF_UP);
            d.charge = d.money.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            a.deals.add(0, d);
            Hold h = a.holds.get(e.product);
            BigDecimal vol = BigDecimal.valueOf(e.amount);
            if (OPEN.equals(e.openClose)) {
                if (BUY.equals(e.way)) { h.buyAvg = avg(h.buyAvg, h.buyVol, p, e.amount); h.buyVol += e.amount; }
                else { h.saleAvg = avg(h.saleAvg, h.saleVol, p, e.amount); h.saleVol += e.amount; }
                a.funds = a.funds.subtract(d.charge);
            } else {
                BigDecimal pnl = BUY.equals(e.way) ? h.saleAvg.subtract(p).multiply(vol) : p.subtract(h.buyAvg).multiply(vol);
                if (BUY.equals(e.way)) h.saleVol -= e.amount; else h.buyVol -= e.amount;
                a.funds = a.funds.add(pnl).subtract(d.charge);
            }
        }
    }
    private static BigDecimal avg(BigDecimal oldAvg, int oldVol, BigDecimal p, int vol) {
        return oldAvg.multiply(BigDecimal.valueOf(oldVol)).add(p.multiply(BigDecimal.valueOf(vol))).divide(BigDecimal.valueOf(oldVol + vol), 2, RoundingMode.HALF_UP);
    }
    public synchronized void setPrice(String product, BigDecimal price) { prices.put(product, price); for (SpotAccount a : spot.values()) match(a); }
    /** One random-walk step for every product (the server calls it on a timer). */
    public synchronized void movePrices() {
        for (Map.Entry<String, BigDecimal> e : prices.entrySet()) {
            double step = (ThreadLocalRandom.current().nextDouble() - 0.5) * 0.002;
            e.setValue(e.getValue().multiply(BigDecimal.valueOf(1 + step)).setScale(2, RoundingMode.HALF_UP));
        }
        for (SpotAccount a : spot.values()) match(a);
    }
    private static void positive(BigDecimal v) { if (v == null || v.signum() <= 0) throw new IllegalArgumentException("金额错误"); }
    private static void requireSigned(SpotAccount a) { if (!a.signed) throw new IllegalStateException("账户未签约"); }

    public static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }
    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---------- app update ----------
    /** The apk offered for latestVersion: a plain placeholder zip (a manifest line naming the version and 1 MiB of stored zeros, so it reads about 1.00M). */
    public synchronized byte[] updateApk() {
        if (updateApk != null && updateApkVersion == latestVersion) return updateApk;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
                manifest.setTime(0);
                zip.putNextEntry(manifest);
                zip.write(("<manifest versionCode=\"" + latestVersion + "\"/>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                byte[] filler = new byte[1 << 20];
                CRC32 crc = new CRC32(); crc.update(filler);
                ZipEntry e = new ZipEntry("assets/placeholder.bin");
                e.setTime(0); e.setMethod(ZipEntry.STORED); e.setSize(filler.length); e.setCompressedSize(filler.length); e.setCrc(crc.getValue());
                zip.putNextEntry(e); zip.write(filler); zip.closeEntry();
            }
            updateApk = bytes.toByteArray(); updateApkVersion = latestVersion;
            return updateApk;
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    // ---------- seed data ----------
    private void seed() {
        String[][] g = {{"1", "黄金直播", "1"}, {"2", "白银专区", "1"}, {"3", "客服中心", "2"}};
        for (String[] r : g) { Group x = new Group(); x.id = Integer.parseInt(r[0]); x.name = r[1]; x.type = Integer.parseInt(r[2]); groups.add(x); }
        Object[][] rs = {{10001, 1, "金市早知道", "李明", 20001, ""}, {10002, 1, "黄金夜盘解读", "王磊", 20002, ""},
                {10003, 2, "白银策略室", "张华", 20003, "8888"}, {10000, 3, "在线客服", "客服小金", 20000, ""}};
        for (Object[] r : rs) {
            Room x = new Room(); x.id = (Integer) r[0]; x.groupId = (Integer) r[1]; x.name = (String) r[2]; x.teacher = (String) r[3];
            x.teacherId = (Integer) r[4]; x.onMicUserId = x.teacherId; x.password = (String) r[5]; x.pic = "room_" + x.id + ".png";
            x.online = 50 + (x.id % 7) * 31; x.subject = x.name + "：今日行情分析"; x.live = x.id != 10002;
            rooms.put(x.id, x);
        }
        long now = System.currentTimeMillis();
        String[] views = {"金价短线回踩275支撑，逢低轻仓做多", "美元指数走强，黄金上方压力280", "白银区间震荡，3800附近低吸", "非农前控制仓位，谨慎追高"};
        for (int i = 0; i < views.length; i++) {
            Strategy s = new Strategy(); s.id = i + 1; s.roomId = i < 2 ? 10001 : (i == 2 ? 10003 : 10002); s.teacher = rooms.get(s.roomId).teacher;
            s.content = views[i]; s.icon = "teacher_" + s.roomId + ".png"; s.image = i % 2 == 0 ? "strategy_" + s.id + ".png" : null; s.time = now - (views.length - i) * 3_600_000L;
            strategies.add(s);
        }
        for (Room r : rooms.values()) for (int h : new int[]{9, 14, 20}) {
            Course c = new Course(); c.roomId = r.id; c.teacher = r.teacher; c.subject = r.name + (h < 12 ? " 早盘" : h < 18 ? " 午盘" : " 夜盘");
            Calendar cal = Calendar.getInstance(ZONE); cal.set(Calendar.HOUR_OF_DAY, h); cal.set(Calendar.MINUTE, 0); c.time = cal.getTimeInMillis() / 1000;
            courses.add(c);
        }
        addNews(24, "黄金要闻", "美联储维持利率不变，金价小幅走高", "美联储议息会议后金价上涨0.5%。", "会议声明公布后，现货黄金小幅走高。");
        addNews(25, "白银资讯", "白银库存下降，银价企稳", "交易所白银库存连续三周下降。", "库存下降对银价形成支撑。");
        addNews(26, "市场评论", "避险情绪升温，资金流入黄金ETF", "全球最大黄金ETF持仓增加。", "持仓增加显示长线资金看好金价。");
        addNews(3, "公告", "关于春节期间交易时间调整的公告", "春节期间休市安排。", "春节期间交易所休市，节后首个交易日恢复交易。");
        addNews(18, "头条", "上海金交所发布新一期行情周报", "本周黄金T+D上涨1.2%。", "周报显示成交量较上周放大。");
        addNews(18, "头条", "直播间新增夜盘解读栏目", "每晚八点准时开讲。", "夜盘解读栏目由资深分析师主讲。");
        String[][] gs = {{"1", "鲜花", "送你一朵小红花", "1"}, {"2", "掌声", "精彩分析", "5"}, {"3", "金条", "老师辛苦了", "100"}};
        for (String[] x : gs) { Gift gf = new Gift(); gf.id = x[0]; gf.name = x[1]; gf.desc = x[2]; gf.price = Integer.parseInt(x[3]); gifts.add(gf); }
        String[][] cs = {{"SPDB", "浦发银行", "1"}, {"NBCB", "宁波通商银行", "0"}, {"PAB", "平安银行", "0"}, {"FESSC", "广西金融电子结算中心", "1"}};
        for (String[] x : cs) { Channel c = new Channel(); c.enname = x[0]; c.name = x[1]; c.show = x[2]; channels.add(c); }
        clientConfig.put("openCountInviteCode2", "100,116,120");
        clientConfig.put("openCountInviteCode3", "SPDB:100,116;NBCB:200");
        clientConfig.put("openAccount", "1");
        prices.put("3", new BigDecimal("275.50"));   // Au99.99, yuan/gram
        prices.put("7", new BigDecimal("3850.00"));  // Ag99.99, yuan/kg
        prices.put("9", new BigDecimal("275.30"));   // Au(T+D), yuan/gram
        User demo = register("demo", "123456", "体验用户"); demo.phone = "13800000000"; credit(demo, true, 500, "充值");
    }
}
