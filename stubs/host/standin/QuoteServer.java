// Stand-in for the app's binary quote server (the market-data socket, port 5168, that
// gold/market/netSocket/SocketClient and DllCall talk to): a loopback TCP peer that speaks the
// framed little-endian protocol (12-byte CMDHEAD + packed C structs) on its own, without the app's
// classes. Prices come from a random walk kept as minute, day and tick history; every answer is
// built from that state. Frames are never compressed (attr 0x100/0x200 stay clear).
package standin;

import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.zip.CRC32;

public class QuoteServer {
    static final int SG = 0x4753, PM = 0x4D50, SGE_LIST = 0x70000, INTL_LIST = 0x110000;
    static final int ALIVE = 0x80E8, MARKETBASE = 0x80EA, ZS = 0x80ED, KLINE = 0x80EE, CJMX = 0x80EF,
            TYPELIST = 0x80F0, INTEREST = 0x80F1, FILE = 0x80F5, SECTOR = 0x80FB;
    static final int[] KLINE_MINUTES = {1, 5, 15, 30, 60, 120};   // k-line types 0-5; 7 day, 8 week, 9 month
    static final long PUSH_MS = 2000;

    /** A market and its trading sessions as HHMM pairs (the form the app's time chart parses). */
    static final class Market {
        final int code; final int[][] hhmm; final int s0; final int[] open, end;   // offsets in minutes from s0
        Market(int code, int[][] hhmm) {
            this.code = code; this.hhmm = hhmm; s0 = min(hhmm[0][0]);
            open = new int[hhmm.length]; end = new int[hhmm.length];
            for (int i = 0; i < hhmm.length; i++) {
                int dur = Math.floorMod(min(hhmm[i][1]) - min(hhmm[i][0]), 1440);
                open[i] = Math.floorMod(min(hhmm[i][0]) - s0, 1440); end[i] = open[i] + (dur == 0 ? 1440 : dur);
            }
        }
        static int min(int hhmm) { return hhmm / 100 * 60 + hhmm % 100; }
    }
    /** One bar (minute or trading day); cumVol/cumAmt are the day totals at a minute's close. */
    static final class Bar {
        long start, time, vol, amount, cumVol, cumAmt, inner; int open, high, low, close, oi;
    }
    static final class Tick { long seq, time; int price, vol, oi; boolean buy; }
    static final class Ins {
        final Market m; final String label, name, py; final int digit, base, mult, lot, limit; final double sigma;
        int last, oi = 80000, nowVol; boolean buy;
        Bar day; final List<Bar> days = new ArrayList<>(); final TreeMap<Long, Bar> minutes = new TreeMap<>();
        final ArrayDeque<Tick> ticks = new ArrayDeque<>(); long tickSeq;
        final int[] bidVol = new int[5], askVol = new int[5];
        Ins(Market m, String label, String name, String py, int digit, int base, int mult, int lot, int limit, double sigma) {
            this.m = m; this.label = label; this.name = name; this.py = py; this.digit = digit; this.base = base;
            this.mult = mult; this.lot = lot; this.limit = limit; this.sigma = sigma; last = base;
        }
    }

    // SGE: night 20:00-02:30, day 09:00-11:30 and 13:30-15:30. PM runs round the clock (06:00-05:59).
    final Market sg = new Market(SG, new int[][]{{2000, 230}, {900, 1130}, {1330, 1530}});
    final Market pm = new Market(PM, new int[][]{{600, 559}});
    final List<Ins> all = List.of(
            new Ins(sg, "AuT+D", "黄金T+D", "HJTD", 2, 27530, 1000, 2, 7, 0.0004),
            new Ins(sg, "AgT+D", "白银T+D", "BYTD", 2, 385000, 1, 20, 7, 0.0006),
            new Ins(sg, "mAuT+D", "迷你黄金T+D", "MNHJTD", 2, 27540, 100, 3, 7, 0.0004),
            new Ins(sg, "Au99.99", "黄金9999", "HJ9999", 2, 27550, 1000, 1, 7, 0.0004),
            new Ins(sg, "Ag99.99", "白银9999", "BY9999", 0, 3860, 1, 2, 7, 0.0006),
            new Ins(pm, "AU", "伦敦金", "LDJ", 2, 128050, 1, 5, 0, 0.0004),
            new Ins(pm, "AG", "伦敦银", "LDY", 3, 16530, 1, 5, 0, 0.0006));
    final ZoneId zone = ZoneId.systemDefault();
    final Random rnd = new Random();
    private ServerSocket server;
    private ScheduledExecutorService timer;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    /** Where the last prices go as they are traded (the trade engine deals at them); null for none. */
    private final Backend backend;
    /** While true no new trades are made: the prices stand still (a test holds them to compare a fill). */
    public volatile boolean held;

    public QuoteServer() { this(null); }
    public QuoteServer(Backend backend) { this.backend = backend; seed(System.currentTimeMillis() / 1000); }

    /** Binds to 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        timer = Executors.newScheduledThreadPool(1, r -> daemon(r, "standin-quote"));
        timer.scheduleAtFixedRate(this::tickAll, 1, 1, TimeUnit.SECONDS);
        timer.scheduleAtFixedRate(this::pushAll, PUSH_MS, PUSH_MS, TimeUnit.MILLISECONDS);
        ServerSocket ss = server;
        daemon(() -> { try { while (true) { Conn c = new Conn(ss.accept()); conns.add(c); daemon(c, "standin-quote-conn").start(); } } catch (IOException end) { } }, "standin-quote-accept").start();
        return server.getLocalPort();
    }

    private static Thread daemon(Runnable r, String name) { Thread t = new Thread(r, name); t.setDaemon(true); return t; }
    public synchronized void stop() {
        if (timer != null) timer.shutdownNow();
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        for (Conn c : conns) c.close();
        server = null;
    }

    // ---------------- the market: sessions, random walk, history ----------------
    long dayStart(Market m, long t) {
        ZonedDateTime z = Instant.ofEpochSecond(t).atZone(zone);
        ZonedDateTime s = z.toLocalDate().atTime(m.s0 / 60, m.s0 % 60).atZone(zone);
        return (s.toEpochSecond() > t ? s.minusDays(1) : s).toEpochSecond();
    }
    /** The minute stamps of a trading day, as the chart counts them: first session inclusive, later ones without their start. */
    List<Long> stamps(Market m, long ds) {
        List<Long> r = new ArrayList<>();
        for (int i = 0; i < m.open.length; i++)
            for (int k = m.open[i] + (i == 0 ? 0 : 1); k <= m.end[i]; k++) r.add(ds + k * 60L);
        return r;
    }
    boolean isOpen(Market m, long t) {
        long off = t - dayStart(m, t);
        for (int i = 0; i < m.open.length; i++)
            if ((off > m.open[i] * 60L || (i == 0 && off == 0)) && off < m.end[i] * 60L) return true;
        return false;
    }
    long dayEnd(Market m, long ds) { return ds + Arrays.stream(m.end).max().getAsInt() * 60L; }

    /** One step of a walk pulled back to the base price, so that it stays within a few per cent (about 2 % a standard deviation). */
    private int walk(Ins in, double rel) {
        int d = (int) Math.round(rnd.nextGaussian() * rel * in.last + (in.base - in.last) * rel * rel / 0.0008);
        if (d == 0) d = rnd.nextBoolean() ? 1 : -1;
        return in.last = Math.max(in.base / 2, Math.min(in.base * 2, in.last + d));
    }
    private long money(Ins in, long price, long vol) { return (long) (price * in.mult * vol / Math.pow(10, in.digit)); }

    /** One trade at time t: moves the price and books it into the day, minute and tick history. */
    synchronized void trade(Ins in, long t, double rel, int vol) {
        long ds = dayStart(in.m, t);
        if (in.day == null || in.day.start != ds) {
            if (in.day != null) in.days.add(in.day);
            in.day = new Bar(); in.day.start = ds; in.day.close = in.last;
            in.minutes.headMap(ds - 8 * 86400L).clear();
        }
        int prev = in.last, p = walk(in, rel);
        if (backend != null) backend.quotes.put(in.label, BigDecimal.valueOf(p, in.digit));
        Bar d = in.day;
        if (d.vol == 0) d.open = d.high = d.low = p;
        in.buy = p > prev; in.nowVol = vol;
        in.oi = Math.max(1000, in.oi + (in.buy ? vol / 2 : -vol / 2));
        d.high = Math.max(d.high, p); d.low = Math.min(d.low, p); d.close = p; d.time = t; d.oi = in.oi;
        d.vol += vol; d.amount += money(in, p, vol); if (!in.buy) d.inner += vol;
        long st = (t + 59) / 60 * 60;
        Bar m = in.minutes.get(st);
        if (m == null) { m = new Bar(); m.start = m.time = st; m.open = m.high = m.low = p; in.minutes.put(st, m); }
        m.high = Math.max(m.high, p); m.low = Math.min(m.low, p); m.close = p; m.oi = in.oi;
        m.vol += vol; m.amount += money(in, p, vol); m.cumVol = d.vol; m.cumAmt = d.amount;
        Tick k = new Tick(); k.seq = in.tickSeq++; k.time = t; k.price = p; k.vol = vol; k.oi = in.oi; k.buy = in.buy;
        in.ticks.addLast(k); if (in.ticks.size() > 300) in.ticks.removeFirst();
        for (int i = 0; i < 5; i++) { in.bidVol[i] = 1 + rnd.nextInt(in.lot * 20); in.askVol[i] = 1 + rnd.nextInt(in.lot * 20); }
    }

    /** History: 400 trading days of daily walk, then trading every 15 s of the sessions over the last 5 days up to now. */
    private void seed(long now) {
        for (Ins in : all) {
            ZonedDateTime today = Instant.ofEpochSecond(dayStart(in.m, now)).atZone(zone);
            int perDay = stamps(in.m, today.toEpochSecond()).size();
            for (int k = 400; k > 5; k--) {
                Bar d = new Bar(); d.start = today.minusDays(k).toEpochSecond(); d.time = dayEnd(in.m, d.start);
                d.open = d.high = d.low = walk(in, in.sigma * 3);
                for (int s = 0; s < 20; s++) { int p = walk(in, in.sigma * Math.sqrt(perDay / 20.0)); d.high = Math.max(d.high, p); d.low = Math.min(d.low, p); }
                d.close = in.last; d.vol = (long) (in.lot * 60L * perDay * (0.6 + 0.8 * rnd.nextDouble()));
                d.amount = money(in, (d.open + d.close + d.high + d.low) / 4, d.vol); d.inner = d.vol / 2;
                d.oi = in.oi = Math.max(1000, in.oi + rnd.nextInt(2001) - 1000);
                in.days.add(d);
            }
            long ds;
            for (int k = 5; k >= 0; k--)
                for (long s : stamps(in.m, ds = today.minusDays(k).toEpochSecond()))
                    for (long t = s == ds ? s : s - 45; t <= s && s <= now; t += 15)   // four trades a minute, one at the opening stamp
                        trade(in, t, in.sigma / 2, in.lot * (8 + rnd.nextInt(15)));
        }
    }

    void tickAll() {
        if (held) return;
        long t = System.currentTimeMillis() / 1000;
        for (Ins in : all) if (isOpen(in.m, t)) trade(in, t, in.sigma / Math.sqrt(60), 1 + rnd.nextInt(in.lot * 2));
    }

    Ins find(int market, String label) {
        for (Ins in : all) if (in.m.code == market && in.label.equals(label)) return in;
        for (Ins in : all) if (in.label.equals(label)) return in;   // the app may tag a label with another market
        return null;
    }
    int lastClose(Ins in) { return in.days.isEmpty() ? in.base : in.days.get(in.days.size() - 1).close; }
    int closeBefore(Ins in, int n) { return in.days.size() >= n ? in.days.get(in.days.size() - n).close : lastClose(in); }
    int settle(Ins in, Bar b) { return b.vol == 0 ? b.close : (int) Math.round(b.amount * Math.pow(10, in.digit) / ((double) b.vol * in.mult)); }

    // ---------------- packing (little-endian, packed) ----------------
    static final class W extends ByteArrayOutputStream {
        W b(int v) { write(v); return this; }
        W s(int v) { write(v); write(v >> 8); return this; }
        W i(int v) { s(v); s(v >> 16); return this; }
        byte[] with(byte[] x) { write(x, 0, x.length); return toByteArray(); }
        W str(String v, int size) {   // byte 0 = length, then the bytes, zero-filled
            byte[] x = v.getBytes(StandardCharsets.UTF_8); b(x.length); write(x, 0, x.length);
            for (int k = x.length + 1; k < size; k++) write(0);
            return this;
        }
    }
    static int mword(long v) { int n = 0; while (v > 0x3FFFFFFFL && n < 3) { v >>= 4; n++; } return (n << 30) | (int) Math.min(v, 0x3FFFFFFFL); }

    /** SEC_STATIC, 117 bytes. */
    void secStatic(W w, Ins in) {
        int lc = lastClose(in);
        w.str(in.label, 32).str(in.name, 32).str(in.py, 16).b(5).b(in.digit).s(1).i(0).i(0).i(lc)
                .i(in.limit == 0 ? 0 : lc * (100 + in.limit) / 100).i(in.limit == 0 ? 0 : lc * (100 - in.limit) / 100)
                .b(0).i(closeBefore(in, 7)).i(closeBefore(in, 30)).i(closeBefore(in, 365));
    }
    /** SEC_DYNA, 131 bytes. */
    void secDyna(W w, Ins in) {
        Bar d = in.day; long now = d.time;
        Map.Entry<Long, Bar> ago = in.minutes.floorEntry((now + 59) / 60 * 60 - 300);
        int past = ago == null ? d.open : ago.getValue().close;
        double avgMin = 0; int n = Math.min(5, in.days.size());
        for (int k = 1; k <= n; k++) avgMin += in.days.get(in.days.size() - k).vol;
        avgMin = avgMin / Math.max(1, n) / stamps(in.m, d.start).size();
        long elapsed = Math.max(1, in.minutes.subMap(d.start, true, (now + 59) / 60 * 60, true).size());
        int bid = 0, ask = 0; for (int k = 0; k < 5; k++) { bid += in.bidVol[k]; ask += in.askVol[k]; }
        int bid1 = in.buy ? in.last - 1 : in.last;
        w.i((int) now).i(d.open).i(d.high).i(d.low).i(in.last).i(mword(d.vol)).i(mword(d.amount)).i(mword(d.inner)).i(mword(in.nowVol))
                .s((int) Math.min(32767, avgMin == 0 ? 0 : d.vol * 100.0 / elapsed / avgMin))
                .s((bid - ask) * 10000 / Math.max(1, bid + ask)).s((int) ((in.last - past) * 10000L / Math.max(1, past)));
        for (int k = 0; k < 5; k++) w.i(bid1 - k);
        for (int k = 0; k < 5; k++) w.i(in.bidVol[k]);
        for (int k = 0; k < 5; k++) w.i(bid1 + 1 + k);
        for (int k = 0; k < 5; k++) w.i(in.askVol[k]);
        w.b(0).i(in.oi).i(settle(in, d));
    }
    static void bar(W w, Ins in, Bar b, int settle) {   // KLINE, 36 bytes
        w.i((int) b.time).i(b.open).i(b.high).i(b.low).i(b.close).i(mword(b.vol)).i(mword(b.amount)).i(b.oi).i(settle);
    }

    // ---------------- answers ----------------
    synchronized byte[] marketBase() {
        W w = new W();
        for (Market m : List.of(sg, pm)) {
            w.s(m.code).s(Arrays.deepHashCode(m.hhmm)).s(0).b(5).b(1).b(m.hhmm.length);
            for (int[] s : m.hhmm) w.s(s[0]).s(s[1]);
        }
        byte[] body = w.toByteArray();
        return new W().s(Arrays.hashCode(body)).b(2).with(body);
    }

    synchronized byte[] interest(ByteBuffer q) {
        int attr = q.getShort() & 0xFFFF, n = q.get() & 0xFF;
        W rows = new W(); int found = 0;
        for (int k = 0; k < n; k++) {
            int market = q.getShort() & 0xFFFF; byte[] l = new byte[q.get() & 0xFF]; q.get(l);
            Ins in = find(market, new String(l, StandardCharsets.US_ASCII));
            if (in == null || in.day == null) continue;
            rows.b(k); if ((attr & 0x20) != 0) secStatic(rows, in); secDyna(rows, in); found++;
        }
        return new W().s(attr).b(found).with(rows.toByteArray());
    }

    /** A sector's label: the type list's code as "BK" + the hex digits above its low 16 bits (0x70000 is BK0007). */
    static String sectorLabel(int type) { return String.format("BK%04X", type >>> 16); }

    /** TYPELIST, and (sector) the member list of a sector: the same request head followed by the sector's label, the same reply. */
    synchronized byte[] typeList(ByteBuffer q, boolean sector) {
        int type = q.getInt(), pos = q.getShort() & 0xFFFF, attr = q.getShort() & 0xFFFF, num = q.get() & 0xFF, field = q.get(), desc = q.get();
        if (sector) {
            byte[] l = new byte[q.get() & 0xFF]; q.get(l); String label = new String(l, StandardCharsets.US_ASCII);
            type = label.equals(sectorLabel(SGE_LIST)) ? SGE_LIST : label.equals(sectorLabel(INTL_LIST)) ? INTL_LIST : 0;
        }
        List<Ins> list = new ArrayList<>();
        for (Ins in : all) if (in.day != null && (type == SGE_LIST && in.m == sg || type == INTL_LIST && in.m == pm)) list.add(in);
        Function<Ins, Double> key = in -> {
            double lc = lastClose(in);
            switch (field) {
                case 1: return (double) in.last;
                case 2: return in.last - lc;
                case 3: return (double) in.day.vol;
                case 5: return (double) in.day.amount;
                default: return (in.last - lc) / lc;   // 4: rise ratio
            }
        };
        list.sort(Comparator.comparing(key));
        if (desc != 0) Collections.reverse(list);
        int up = 0, down = 0;
        for (Ins in : list) { if (in.last > lastClose(in)) up++; else if (in.last < lastClose(in)) down++; }
        W rows = new W(); int count = 0;
        for (int k = pos; k < list.size() && count < num; k++, count++) {
            Ins in = list.get(k);
            rows.s(in.m.code); if ((attr & 0x20) != 0) secStatic(rows, in); else rows.s(all.indexOf(in));
            secDyna(rows, in);
        }
        return new W().s(list.size()).s(up).s(down).s(pos).s(attr).b(count).with(rows.toByteArray());
    }

    synchronized byte[] zs(ByteBuffer q) {
        int pos = q.getShort() & 0xFFFF, day = q.get() & 0xFF, attr = q.get(), market = q.getShort() & 0xFFFF;
        byte[] l = new byte[q.get() & 0xFF]; q.get(l);
        Ins in = find(market, new String(l, StandardCharsets.US_ASCII));
        long now = System.currentTimeMillis() / 1000;
        long ds = in == null ? now : Instant.ofEpochSecond(dayStart(in.m, now)).atZone(zone).minusDays(day).toEpochSecond();
        W rows = new W(); int n = 0;
        if (in != null) {
            Map.Entry<Long, Bar> before = in.minutes.lowerEntry(ds);
            int price = before != null ? before.getValue().close : lastClose(in), oi = in.oi; long vol = 0, amt = 0;
            List<Long> st = stamps(in.m, ds);
            for (int k = 0; k < st.size() && st.get(k) < now + 60; k++) {
                Bar m = in.minutes.get(st.get(k));
                if (m != null) { price = m.close; vol = m.cumVol; amt = m.cumAmt; oi = m.oi; }
                if (k >= pos) { rows.i(price).i(mword(vol)).i(mword(amt)).i(oi); n++; }
            }
        }
        return new W().i((int) ds).s(pos).s(n).b(attr).b(1).with(rows.toByteArray());
    }

    synchronized byte[] kline(ByteBuffer q) {
        int type = q.get(), time = q.getInt(), num = q.getInt(), market = q.getShort() & 0xFFFF;
        byte[] l = new byte[q.get() & 0xFF]; q.get(l);
        Ins in = find(market, new String(l, StandardCharsets.US_ASCII));
        List<Bar> bars = new ArrayList<>();
        if (in != null) {
            if (type >= 0 && type < KLINE_MINUTES.length) {
                long span = KLINE_MINUTES[type] * 60L;
                bars = group(in.minutes.values(), b -> { long ds = dayStart(in.m, b.start); return ds + (Math.max(1, b.start - ds) + span - 1) / span * span; });
            } else {
                List<Bar> days = new ArrayList<>(in.days); days.add(in.day);
                if (type == 8) bars = group(days, b -> date(b).with(DayOfWeek.MONDAY).toEpochDay());
                else if (type == 9) bars = group(days, b -> date(b).withDayOfMonth(1).toEpochDay());
                else bars = days;
            }
        }
        List<Bar> pick = new ArrayList<>();
        for (Bar b : bars) if (num < 0 ? (time <= 0 || b.time < time) : b.time > time) pick.add(b);
        pick = num < 0 ? pick.subList(Math.max(0, pick.size() + num), pick.size()) : pick.subList(0, Math.min(num, pick.size()));
        W w = new W().b(type).s(pick.size());
        for (Bar b : pick) bar(w, in, b, settle(in, b));
        return w.toByteArray();
    }
    LocalDate date(Bar b) { return Instant.ofEpochSecond(b.time).atZone(zone).toLocalDate(); }
    static List<Bar> group(Collection<Bar> src, Function<Bar, Long> key) {
        List<Bar> r = new ArrayList<>(); Long cur = null; Bar g = null;
        for (Bar b : src) {
            Long k = key.apply(b);
            if (!k.equals(cur)) { cur = k; g = new Bar(); g.start = b.start; g.open = b.open; g.high = b.high; g.low = b.low; r.add(g); }
            g.high = Math.max(g.high, b.high); g.low = Math.min(g.low, b.low); g.close = b.close; g.time = b.time; g.oi = b.oi;
            g.vol += b.vol; g.amount += b.amount;
        }
        return r;
    }

    synchronized byte[] cjmx(ByteBuffer q) {
        int pos = q.getInt(), num = q.getInt(), market = q.getShort() & 0xFFFF;
        byte[] l = new byte[q.get() & 0xFF]; q.get(l);
        Ins in = find(market, new String(l, StandardCharsets.US_ASCII));
        List<Tick> pick = new ArrayList<>();
        if (in != null) {
            for (Tick t : in.ticks) if (num < 0 ? (pos < 0 || t.seq < pos) : t.seq >= pos) pick.add(t);
            pick = num < 0 ? pick.subList(Math.max(0, pick.size() + num), pick.size()) : pick.subList(0, Math.min(num, pick.size()));
        }
        W w = new W().i(pick.isEmpty() ? pos : (int) pick.get(0).seq).s(pick.size());
        for (Tick t : pick) w.i((int) t.time).i(t.price | (t.buy ? 0x80000000 : 0)).i(t.vol).i(t.oi);   // top bit: buyer-initiated
        return w.toByteArray();
    }

    /** classdictm.xml: the class dictionary of the two lists this server serves. */
    synchronized byte[] classDict() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classdict>\n");
        for (Object[] c : new Object[][]{{SGE_LIST, "上海黄金", sg}, {INTL_LIST, "国际贵金属", pm}}) {
            x.append(String.format("  <class id=\"0x%X\" name=\"%s\">%n", c[0], c[1]));
            for (Ins in : all) if (in.m == c[2])
                x.append(String.format("    <sec market=\"%s\" label=\"%s\" name=\"%s\" digit=\"%d\"/>%n",
                        in.m == sg ? "SG" : "PM", in.label, in.name, in.digit));
            x.append("  </class>\n");
        }
        return x.append("</classdict>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---------------- connections ----------------
    final class Conn implements Runnable {
        final Socket s; final Map<Integer, byte[]> subs = new ConcurrentHashMap<>(); volatile long lastWrite = System.currentTimeMillis();
        Conn(Socket s) { this.s = s; }

        public void run() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()))) {
                byte[] h = new byte[12];
                while (true) {
                    in.readFully(h);
                    ByteBuffer hb = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
                    int cmd = hb.getShort() & 0xFFFF, attr = hb.getShort() & 0xFFFF, len = hb.getInt(), exp = hb.getInt();
                    if (len < 0 || len > 1 << 20) break;
                    byte[] body = new byte[len]; in.readFully(body);
                    handle(cmd, attr, exp, body);
                }
            } catch (IOException | RuntimeException end) {
                // the peer left or sent a frame we cannot read
            } finally { close(); }
        }

        void handle(int cmd, int attr, int exp, byte[] body) throws IOException {
            ByteBuffer q = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
            switch (cmd) {
                case ALIVE: send(ALIVE, exp, new byte[0]); break;
                case FILE: {
                    q.getInt(); q.getInt(); byte[] name = new byte[q.get() & 0xFF]; q.get(name);
                    if (!"classdictm.xml".equals(new String(name, StandardCharsets.US_ASCII))) break;
                    byte[] f = classDict(); CRC32 crc = new CRC32(); crc.update(f);
                    send(FILE, exp, new W().i((int) crc.getValue()).i(1).with(f));
                    break;
                }
                case MARKETBASE: send(MARKETBASE, exp, marketBase()); break;
                case INTEREST: subs.put(exp, body); send(INTEREST, exp, interest(q)); break;
                case TYPELIST: send(TYPELIST, exp, typeList(q, false)); break;
                case SECTOR: send(SECTOR, exp, typeList(q, true)); break;
                case ZS: send(ZS, exp, zs(q)); break;
                case KLINE: send(KLINE, exp, kline(q)); break;
                case CJMX: send(CJMX, exp, cjmx(q)); break;
                default: break;   // commands the app's screens do not use get no answer
            }
        }

        synchronized void send(int cmd, int exp, byte[] body) throws IOException {
            s.getOutputStream().write(new W().s(cmd).s(0).i(body.length).i(exp).with(body));
            s.getOutputStream().flush();
            lastWrite = System.currentTimeMillis();
        }

        /** Re-sends every subscription; an idle link gets an empty ALIVE so the client's 10 s read timeout never fires. */
        void push() {
            try {
                for (Map.Entry<Integer, byte[]> e : subs.entrySet())
                    send(INTEREST, e.getKey(), interest(ByteBuffer.wrap(e.getValue()).order(ByteOrder.LITTLE_ENDIAN)));
                if (System.currentTimeMillis() - lastWrite >= PUSH_MS) send(ALIVE, 0, new byte[0]);
            } catch (IOException e) { close(); }
        }

        void close() { conns.remove(this); try { s.close(); } catch (IOException ignored) { } }
    }

    void pushAll() { for (Conn c : conns) c.push(); }
}
