/*
 * Keeps accounts, sessions, orders, positions and a flow ledger in memory, and answers each
 * relayed JSON request by its ExchCode through handle, with one synchronized lock guarding all of
 * that shared state. Every request except a type-49 C004 login needs the session ID that login
 * returned, sent with type 50. New orders freeze margin and fee, or closable lots, then match at
 * once against the current quotes read from Backend; marketTick re-matches every pending order
 * before it builds the per-product notify strings. Fills always take the whole remaining volume at
 * the last price, and the query, statement and holding rows are rebuilt from the stored orders,
 * deals and flows.
 */
package com.obmelix.stubs.gateway;

import standin.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the "Guangxi" T+D trade back end behind the native trade relay (our own design):
 * accounts with funds, a bank balance, orders, positions and a flow ledger; answers keyed by
 * ExchCode, computed from that state and the request. Prices are the quote server's last trades of
 * AuT+D, mAuT+D and AgT+D, shared through standin.Backend; pending orders are matched against them
 * on every market tick.
 *
 * Order types: 4041 open long (C405), 4042 open short (C406), 4043 close long (C407), 4044 close
 * short (C408). Order status: o entered, c dealt, d cancelled.
 */
public class TradeEngine {

    public static final String OK = "00000000";
    public static final String NOT_WORKDAY = "请选择交易日";

    /** One product: grams (or kilograms for silver) per lot and margin rate. */
    static class Product {
        final String code, priceKey;
        final BigDecimal unit, marginRate;
        BigDecimal lastSettle;

        Product(String code, String priceKey, int unit, String marginRate) {
            this.code = code;
            this.priceKey = priceKey;
            this.unit = BigDecimal.valueOf(unit);
            this.marginRate = new BigDecimal(marginRate);
        }
    }

    static class Order {
        String no, prod, type, status = "o";
        BigDecimal price, frozen = BigDecimal.ZERO;
        int volume, remain;
        long time, cancelled;
    }

    static class Deal {
        String no, orderNo, prod, type;
        BigDecimal price, money, fee, pnl = BigDecimal.ZERO;
        int volume;
        long time;
    }

    static class Position {
        int longAmt, shortAmt, longFrozen, shortFrozen;
        BigDecimal longAvg = BigDecimal.ZERO, shortAvg = BigDecimal.ZERO;
    }

    /** A change of the funds: 1 transfer in, 2 transfer out, 3 fee, 4 closing profit or loss. */
    static class Flow {
        int kind;
        BigDecimal amount;
        long time;
    }

    public static class Account {
        public String userId, password, fundPassword, acctNo, name, mobile, bankNo;
        BigDecimal balance = BigDecimal.ZERO, bank = BigDecimal.ZERO;
        final List<Order> orders = new ArrayList<>();
        final List<Deal> deals = new ArrayList<>();
        final List<Flow> flows = new ArrayList<>();
        final Map<String, Position> positions = new TreeMap<>();
    }

    private final Backend backend;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private int nextNo = 1;

    public TradeEngine(Backend backend) {
        this.backend = backend;
        products.put("Au(T+D)", new Product("Au(T+D)", "AuT+D", 1000, "0.11"));
        products.put("mAu(T+D)", new Product("mAu(T+D)", "mAuT+D", 100, "0.11"));
        products.put("Ag(T+D)", new Product("Ag(T+D)", "AgT+D", 1, "0.17"));
        for (Product p : products.values()) {
            p.lastSettle = price(p);
        }
        Account a = openAccount("8800000001", "123456", "1080000001", "体验用户", "13800000000");
        a.bank = new BigDecimal("1000000.00");
        transfer(a, true, new BigDecimal("200000.00"));
    }

    /** Opens an account; the login and fund password is the one given (stored as its md5). */
    public synchronized Account openAccount(String userId, String password, String acctNo, String name, String mobile) {
        Account a = new Account();
        a.userId = userId;
        a.password = Backend.md5(password);
        a.fundPassword = a.password;
        a.acctNo = acctNo;
        a.name = name;
        a.mobile = mobile;
        a.bankNo = "6222" + acctNo;
        accounts.put(userId, a);
        return a;
    }

    /** The orders of an account, newest first, each as "type prod volume status" (what the tests check). */
    public synchronized List<String> orders(String userId) {
        List<String> rows = new ArrayList<>();
        for (Order o : accounts.get(userId).orders) {
            rows.add(o.type + " " + o.prod + " " + o.volume + " " + o.status);
        }
        return rows;
    }

    /** Moves an account's orders, deals and flows the given days back (tests date them on the last workday). */
    public synchronized void backdate(String userId, int days) {
        long by = days * 86_400_000L;
        Account a = accounts.get(userId);
        for (Order o : a.orders) {
            o.time -= by;
            o.cancelled = o.cancelled == 0 ? 0 : o.cancelled - by;
        }
        for (Deal d : a.deals) {
            d.time -= by;
        }
        for (Flow f : a.flows) {
            f.time -= by;
        }
    }

    /** The current price of a product: the quote server's last trade, shared through the back end. */
    private BigDecimal price(Product p) {
        return backend.quotes.get(p.priceKey).setScale(2, RoundingMode.HALF_UP);
    }

    /** Answers one relayed request; type 49 is the login, 50 everything else. */
    public synchronized JSONObject handle(int type, String sessionId, String json) {
        JSONObject req = JSON.parseObject(json);
        String code = req.getString("ExchCode");
        JSONObject rsp = new JSONObject();
        rsp.put("ExchCode", code);
        rsp.put("UserID", req.getString("UserID"));
        rsp.put("acct_no", req.getString("acct_no"));
        try {
            if (type == 49 && "C004".equals(code)) {
                login(req, rsp);
                return ok(rsp, "登录成功");
            }
            Account a = sessionId == null ? null : sessions.get(sessionId);
            if (a == null || type != 50) {
                return fail(rsp, "HJ000001", "会话已失效，请重新登录");
            }
            switch (code == null ? "" : code) {
                case "C005":
                    sessions.remove(sessionId);
                    return ok(rsp, "退出成功");
                case "C204": // oper_flag 1: login (trade) password, 2: fund password
                    boolean fund = req.getIntValue("oper_flag") == 2;
                    if (!(fund ? a.fundPassword : a.password).equalsIgnoreCase(req.getString("old_password"))) {
                        return fail(rsp, "HJ020401", "原密码错误");
                    }
                    if (fund) {
                        a.fundPassword = req.getString("new_password").toLowerCase();
                    } else {
                        a.password = req.getString("new_password").toLowerCase();
                    }
                    return ok(rsp, "密码修改成功");
                case "C703":
                    funds(a, rsp);
                    return ok(rsp, "查询成功");
                case "C301":
                    if (!a.fundPassword.equalsIgnoreCase(req.getString("fund_pwd"))) {
                        return fail(rsp, "HJ030101", "资金密码错误");
                    }
                    transfer(a, req.getIntValue("access_way") == 1, amount(req.getString("exch_bal")));
                    return ok(rsp, "转账成功");
                case "C405":
                    return ok(rsp, "委托成功，委托号" + order(a, req, "4041").no);
                case "C406":
                    return ok(rsp, "委托成功，委托号" + order(a, req, "4042").no);
                case "C407":
                    return ok(rsp, "委托成功，委托号" + order(a, req, "4043").no);
                case "C408":
                    return ok(rsp, "委托成功，委托号" + order(a, req, "4044").no);
                case "C413":
                    cancel(a, req.getString("order_no"));
                    return ok(rsp, "撤单成功");
                case "C705":
                    rsp.put("list_defer_posi_info", positions(a));
                    return ok(rsp, "查询成功");
                case "C803":
                    rsp.put("list", page(orderRows(a), req.getIntValue("h_start_num"), req.getIntValue("h_query_num"), false));
                    return ok(rsp, "查询成功");
                case "C804":
                    rsp.put("list", dealRows(a));
                    return ok(rsp, "查询成功");
                case "C801":
                    rsp.put("list", transferRows(a, today(), today()));
                    return ok(rsp, "查询成功");
                case "C811":
                    rsp.put("list", page(transferRows(a, req.getString("start_date"), yesterday(req.getString("end_date"))),
                            req.getIntValue("h_start_num"), req.getIntValue("h_rsp_num"), true));
                    return ok(rsp, "查询成功");
                case "C806":
                    rsp.put("list", page(flowRows(a, req.getString("start_date"), req.getString("end_date")),
                            req.getIntValue("h_start_num"), req.getIntValue("h_rsp_num"), true));
                    return ok(rsp, "查询成功");
                case "C815":
                    if (!settlement(a, req.getString("exch_date"), rsp)) {
                        return fail(rsp, "HJ081501", NOT_WORKDAY);
                    }
                    return ok(rsp, "查询成功");
                case "C816":
                    if (!monthStatement(a, req.getString("exch_date"), rsp)) {
                        return fail(rsp, "HJ081601", "请选择已开始的月份");
                    }
                    return ok(rsp, "查询成功");
                case "C808":
                    rsp.put("list", holdRows(a, from(req), to(req), req.getString("prod_code")));
                    return ok(rsp, "查询成功");
                case "C809":
                    rsp.put("list", historyOrderRows(a, req));
                    return ok(rsp, "查询成功");
                case "C810":
                    rsp.put("list", historyDealRows(a, req));
                    return ok(rsp, "查询成功");
                default:
                    return fail(rsp, "HJ999999", "不支持的交易请求");
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            return fail(rsp, "HJ999998", e.getMessage());
        }
    }

    private void login(JSONObject req, JSONObject rsp) {
        Account a = accounts.get(req.getString("user_id"));
        if (a == null || !a.password.equalsIgnoreCase(req.getString("password"))) {
            throw new IllegalArgumentException("交易账号或密码错误");
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a);
        rsp.put("session_id", sid);
        rsp.put("acct_no", a.acctNo);
        rsp.put("UserID", a.acctNo);
        rsp.put("mobile_phone", a.mobile);
    }

    // ---------- funds ----------

    private BigDecimal margin(Account a) {
        BigDecimal m = BigDecimal.ZERO;
        for (Map.Entry<String, Position> e : a.positions.entrySet()) {
            Product p = products.get(e.getKey());
            Position pos = e.getValue();
            m = m.add(pos.longAvg.multiply(BigDecimal.valueOf(pos.longAmt)).add(pos.shortAvg.multiply(BigDecimal.valueOf(pos.shortAmt)))
                    .multiply(p.unit).multiply(p.marginRate));
        }
        return m.setScale(2, RoundingMode.HALF_UP);
    }

    private BigDecimal frozen(Account a) {
        BigDecimal f = BigDecimal.ZERO;
        for (Order o : a.orders) {
            if ("o".equals(o.status)) {
                f = f.add(o.frozen);
            }
        }
        return f;
    }

    private BigDecimal floating(Account a) {
        BigDecimal f = BigDecimal.ZERO;
        for (Map.Entry<String, Position> e : a.positions.entrySet()) {
            Product p = products.get(e.getKey());
            Position pos = e.getValue();
            BigDecimal last = price(p);
            f = f.add(last.subtract(pos.longAvg).multiply(BigDecimal.valueOf(pos.longAmt))
                    .add(pos.shortAvg.subtract(last).multiply(BigDecimal.valueOf(pos.shortAmt))).multiply(p.unit));
        }
        return f.setScale(2, RoundingMode.HALF_UP);
    }

    /** Usable: balance less margin and frozen order money, and less a floating loss. */
    private BigDecimal usable(Account a) {
        return a.balance.subtract(margin(a)).subtract(frozen(a)).add(floating(a).min(BigDecimal.ZERO)).setScale(2, RoundingMode.HALF_UP);
    }

    private void funds(Account a, JSONObject rsp) {
        BigDecimal usable = usable(a);
        rsp.put("curr_bal", a.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        rsp.put("curr_can_use", usable.toPlainString());
        rsp.put("curr_can_get", usable.max(BigDecimal.ZERO).toPlainString());
        rsp.put("float_surplus", floating(a).toPlainString());
        rsp.put("posi_margin", margin(a).toPlainString());
        rsp.put("froz_bal", frozen(a).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private void transfer(Account a, boolean in, BigDecimal amount) {
        if (in) {
            if (a.bank.compareTo(amount) < 0) {
                throw new IllegalStateException("银行余额不足");
            }
            a.bank = a.bank.subtract(amount);
            a.balance = a.balance.add(amount);
        } else {
            if (usable(a).compareTo(amount) < 0) {
                throw new IllegalStateException("可取资金不足");
            }
            a.balance = a.balance.subtract(amount);
            a.bank = a.bank.add(amount);
        }
        flow(a, in ? 1 : 2, in ? amount : amount.negate());
    }

    private void flow(Account a, int kind, BigDecimal amount) {
        Flow f = new Flow();
        f.kind = kind;
        f.amount = amount.setScale(2, RoundingMode.HALF_UP);
        f.time = System.currentTimeMillis();
        a.flows.add(0, f);
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() <= 0) {
                throw new IllegalArgumentException("金额错误");
            }
            return v.setScale(2, RoundingMode.HALF_UP);
        } catch (NullPointerException | NumberFormatException e) {
            throw new IllegalArgumentException("金额错误");
        }
    }

    // ---------- orders ----------

    private Order order(Account a, JSONObject req, String type) {
        Product p = products.get(req.getString("prod_code"));
        if (p == null) {
            throw new IllegalArgumentException("合约代码错误");
        }
        BigDecimal price = amount(req.getString("price"));
        int volume;
        try {
            volume = Integer.parseInt(req.getString("volume").trim());
        } catch (NullPointerException | NumberFormatException e) {
            volume = 0;
        }
        if (volume <= 0) {
            throw new IllegalArgumentException("委托数量错误");
        }
        Position pos = a.positions.computeIfAbsent(p.code, k -> new Position());
        Order o = new Order();
        o.no = String.format("%08d", nextNo++);
        o.prod = p.code;
        o.type = type;
        o.price = price;
        o.volume = volume;
        o.remain = volume;
        o.time = System.currentTimeMillis();
        if (type.equals("4041") || type.equals("4042")) {
            BigDecimal money = price.multiply(BigDecimal.valueOf(volume)).multiply(p.unit);
            o.frozen = money.multiply(p.marginRate).add(money.multiply(Backend.FEE_RATE)).setScale(2, RoundingMode.HALF_UP);
            if (usable(a).compareTo(o.frozen) < 0) {
                throw new IllegalStateException("可用资金不足");
            }
        } else if (type.equals("4043")) {
            if (pos.longAmt - pos.longFrozen < volume) {
                throw new IllegalStateException("可平仓数量不足");
            }
            pos.longFrozen += volume;
        } else {
            if (pos.shortAmt - pos.shortFrozen < volume) {
                throw new IllegalStateException("可平仓数量不足");
            }
            pos.shortFrozen += volume;
        }
        a.orders.add(0, o);
        match(a);
        return o;
    }

    private void cancel(Account a, String orderNo) {
        for (Order o : a.orders) {
            if (o.no.equals(orderNo)) {
                if (!"o".equals(o.status)) {
                    throw new IllegalStateException("该委托不可撤销");
                }
                o.status = "d";
                o.cancelled = System.currentTimeMillis();
                release(a, o);
                o.remain = 0;
                return;
            }
        }
        throw new IllegalArgumentException("委托不存在");
    }

    private void release(Account a, Order o) {
        Position pos = a.positions.get(o.prod);
        if (o.type.equals("4043")) {
            pos.longFrozen -= o.remain;
        } else if (o.type.equals("4044")) {
            pos.shortFrozen -= o.remain;
        }
    }

    private static boolean buys(String type) {
        return type.equals("4041") || type.equals("4044");
    }

    /** Deals every entered order whose limit reaches the price: buying at or above it, selling at or below. */
    private void match(Account a) {
        for (Order o : a.orders) {
            if (!"o".equals(o.status)) {
                continue;
            }
            Product p = products.get(o.prod);
            BigDecimal last = price(p);
            if (buys(o.type) ? o.price.compareTo(last) < 0 : o.price.compareTo(last) > 0) {
                continue;
            }
            release(a, o);
            Deal d = new Deal();
            d.no = String.format("D%08d", nextNo++);
            d.orderNo = o.no;
            d.prod = o.prod;
            d.type = o.type;
            d.price = last;
            d.volume = o.remain;
            d.time = System.currentTimeMillis();
            d.money = last.multiply(BigDecimal.valueOf(d.volume)).multiply(p.unit).setScale(2, RoundingMode.HALF_UP);
            d.fee = d.money.multiply(Backend.FEE_RATE).setScale(2, RoundingMode.HALF_UP);
            a.deals.add(0, d);
            o.remain = 0;
            o.status = "c";
            Position pos = a.positions.get(o.prod);
            BigDecimal vol = BigDecimal.valueOf(d.volume);
            switch (o.type) {
                case "4041":
                    pos.longAvg = avg(pos.longAvg, pos.longAmt, last, d.volume);
                    pos.longAmt += d.volume;
                    break;
                case "4042":
                    pos.shortAvg = avg(pos.shortAvg, pos.shortAmt, last, d.volume);
                    pos.shortAmt += d.volume;
                    break;
                case "4043": {
                    BigDecimal pnl = last.subtract(pos.longAvg).multiply(vol).multiply(p.unit);
                    pos.longAmt -= d.volume;
                    pos.longAvg = pos.longAmt == 0 ? BigDecimal.ZERO : pos.longAvg;
                    d.pnl = pnl.setScale(2, RoundingMode.HALF_UP);
                    a.balance = a.balance.add(pnl);
                    flow(a, 4, pnl);
                    break;
                }
                default: {
                    BigDecimal pnl = pos.shortAvg.subtract(last).multiply(vol).multiply(p.unit);
                    pos.shortAmt -= d.volume;
                    pos.shortAvg = pos.shortAmt == 0 ? BigDecimal.ZERO : pos.shortAvg;
                    d.pnl = pnl.setScale(2, RoundingMode.HALF_UP);
                    a.balance = a.balance.add(pnl);
                    flow(a, 4, pnl);
                    break;
                }
            }
            a.balance = a.balance.subtract(d.fee);
            flow(a, 3, d.fee.negate());
        }
    }

    private static BigDecimal avg(BigDecimal oldAvg, int oldVol, BigDecimal price, int vol) {
        return oldAvg.multiply(BigDecimal.valueOf(oldVol)).add(price.multiply(BigDecimal.valueOf(vol)))
                .divide(BigDecimal.valueOf(oldVol + vol), 2, RoundingMode.HALF_UP);
    }

    // ---------- queries ----------

    private JSONArray positions(Account a) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Position> e : a.positions.entrySet()) {
            Position pos = e.getValue();
            if (pos.longAmt == 0 && pos.shortAmt == 0) {
                continue;
            }
            Product p = products.get(e.getKey());
            JSONObject o = new JSONObject();
            o.put("acct_no", a.acctNo);
            o.put("prod_code", p.code);
            o.put("curr_long_amt", pos.longAmt);
            o.put("curr_short_amt", pos.shortAmt);
            o.put("curr_long_can_use", pos.longAmt - pos.longFrozen);
            o.put("curr_short_can_use", pos.shortAmt - pos.shortFrozen);
            o.put("cov_long_froz_amt", String.valueOf(pos.longFrozen));
            o.put("cov_short_froz_amt", String.valueOf(pos.shortFrozen));
            o.put("long_open_avg_price", pos.longAvg.doubleValue());
            o.put("long_posi_avg_price", pos.longAvg.doubleValue());
            o.put("short_open_avg_price", pos.shortAvg.doubleValue());
            o.put("short_posi_avg_price", pos.shortAvg.doubleValue());
            o.put("long_margin", pos.longAvg.multiply(BigDecimal.valueOf(pos.longAmt)).multiply(p.unit).multiply(p.marginRate).setScale(2, RoundingMode.HALF_UP).doubleValue());
            o.put("short_margin", pos.shortAvg.multiply(BigDecimal.valueOf(pos.shortAmt)).multiply(p.unit).multiply(p.marginRate).setScale(2, RoundingMode.HALF_UP).doubleValue());
            o.put("last_settle_price", p.lastSettle.toPlainString());
            list.add(o);
        }
        return list;
    }

    private static String[] row(int size) {
        String[] r = new String[size];
        java.util.Arrays.fill(r, "");
        return r;
    }

    /** Today's orders: 1 order no, 4 type, 6 product, 7 price, 8 volume, 9 volume left, 18 status, 22 HHmmss. */
    private List<String[]> orderRows(Account a) {
        List<String[]> rows = new ArrayList<>();
        String today = today();
        for (Order o : a.orders) {
            if (!day(o.time).equals(today)) {
                continue;
            }
            String[] r = row(23);
            r[0] = today;
            r[1] = o.no;
            r[2] = a.acctNo;
            r[4] = o.type;
            r[6] = o.prod;
            r[7] = o.price.toPlainString();
            r[8] = String.valueOf(o.volume);
            r[9] = String.valueOf(o.remain);
            r[18] = o.status;
            r[22] = Backend.date(o.time, "HHmmss");
            rows.add(r);
        }
        return rows;
    }

    /** Today's deals: 1 deal no, 2 order no, 5 type, 7 HHmmss, 8 product, 9 volume, 10 money, 14 price. */
    private List<String[]> dealRows(Account a) {
        List<String[]> rows = new ArrayList<>();
        String today = today();
        for (Deal d : a.deals) {
            if (!day(d.time).equals(today)) {
                continue;
            }
            String[] r = row(16);
            r[0] = today;
            r[1] = d.no;
            r[2] = d.orderNo;
            r[3] = a.acctNo;
            r[5] = d.type;
            r[7] = Backend.date(d.time, "HHmmss");
            r[8] = d.prod;
            r[9] = String.valueOf(d.volume);
            r[10] = d.money.toPlainString();
            r[14] = d.price.toPlainString();
            r[15] = d.fee.toPlainString();
            rows.add(r);
        }
        return rows;
    }

    /** Transfers of the days from..to (yyyyMMdd): 4 1 in / 2 out, 5 signed amount, 7 1 = done, 14 time. */
    private List<String[]> transferRows(Account a, String from, String to) {
        List<String[]> rows = new ArrayList<>();
        for (Flow f : a.flows) {
            String d = day(f.time);
            if ((f.kind != 1 && f.kind != 2) || d.compareTo(from) < 0 || d.compareTo(to) > 0) {
                continue;
            }
            String[] r = row(15);
            r[0] = d;
            r[4] = String.valueOf(f.kind);
            r[5] = f.amount.toPlainString();
            r[7] = "1";
            r[14] = Backend.date(f.time, "yyyy-MM-dd HH:mm:ss");
            rows.add(r);
        }
        return rows;
    }

    /** One row a day with flows, newest first: 1 yyyyMMdd, 19 net change, 20 money in, 21 money out. */
    private List<String[]> flowRows(Account a, String from, String to) {
        TreeMap<String, BigDecimal[]> days = new TreeMap<>();
        for (Flow f : a.flows) {
            String d = day(f.time);
            if (d.compareTo(from) < 0 || d.compareTo(to) > 0) {
                continue;
            }
            BigDecimal[] sums = days.computeIfAbsent(d, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            if (f.amount.signum() >= 0) {
                sums[0] = sums[0].add(f.amount);
            } else {
                sums[1] = sums[1].add(f.amount);
            }
        }
        List<String[]> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : days.descendingMap().entrySet()) {
            String[] r = row(22);
            r[1] = e.getKey();
            r[2] = a.acctNo;
            r[19] = e.getValue()[0].add(e.getValue()[1]).toPlainString();
            r[20] = e.getValue()[0].toPlainString();
            r[21] = e.getValue()[1].toPlainString();
            rows.add(r);
        }
        return rows;
    }

    private static String from(JSONObject req) {
        String d = req.getString("start_date");
        return d == null || d.isEmpty() ? "00000000" : d;
    }

    private static String to(JSONObject req) {
        String d = req.getString("end_date");
        return d == null || d.isEmpty() ? "99999999" : d;
    }

    /** Whether an order type passes the query's product, exch_type and offset_flag (0 open, 1 close, 2 forced) filters. */
    private static boolean matches(JSONObject req, String prod, String type) {
        String p = req.getString("prod_code"), t = req.getString("exch_type"), o = req.getString("offset_flag");
        return (p == null || p.isEmpty() || p.equals(prod)) && (t == null || t.isEmpty() || t.equals(type))
                && (o == null || o.isEmpty() || o.equals(offset(type)));
    }

    private static String offset(String type) {
        return type.equals("4041") || type.equals("4042") ? "0" : "1";
    }

    private static String hms(long time) {
        return Backend.date(time, "HHmmss");
    }

    /**
     * Orders of the days from..to (C809): 0 account, 1 yyyyMMdd, 2 order no, 3 client serial, 4 local
     * order no, 5 type, 6 market, 7 product, 8 price, 9 volume, 10 volume left, 11 offset flag, 12 delivery
     * flag, 13 b/s, 14 money, 15 frozen margin, 16 fee, 17 cover type, 18 deal no, 19 status, 20 cancel flag
     * (1 not cancelled, 3 cancelled), 21 channel, 22 HHmmss, 23 cancel channel, 24 cancel HHmmss, 25 message.
     */
    private List<String[]> historyOrderRows(Account a, JSONObject req) {
        List<String[]> rows = new ArrayList<>();
        String from = from(req), to = to(req);
        for (Order o : a.orders) {
            String d = day(o.time);
            if (d.compareTo(from) < 0 || d.compareTo(to) > 0 || !matches(req, o.prod, o.type)) {
                continue;
            }
            Deal deal = null;
            for (Deal x : a.deals) {
                if (x.orderNo.equals(o.no)) {
                    deal = x;
                }
            }
            boolean cancelled = "d".equals(o.status);
            String[] r = row(26);
            r[0] = a.acctNo;
            r[1] = d;
            r[2] = o.no;
            r[3] = o.no;
            r[4] = o.no;
            r[5] = o.type;
            r[6] = "02";
            r[7] = o.prod;
            r[8] = o.price.toPlainString();
            r[9] = String.valueOf(o.volume);
            r[10] = String.valueOf(o.remain);
            r[11] = offset(o.type);
            r[12] = "0";
            r[13] = buys(o.type) ? "b" : "s";
            r[14] = o.price.multiply(BigDecimal.valueOf(o.volume)).multiply(products.get(o.prod).unit).setScale(2, RoundingMode.HALF_UP).toPlainString();
            r[15] = o.frozen.toPlainString();
            r[16] = deal == null ? "0.00" : deal.fee.toPlainString();
            r[17] = offset(o.type).equals("1") ? "1" : "";
            r[18] = deal == null ? "" : deal.no;
            r[19] = o.status;
            r[20] = cancelled ? "3" : "1";
            r[21] = "80";
            r[22] = hms(o.time);
            r[23] = cancelled ? "80" : "";
            r[24] = cancelled ? hms(o.cancelled) : "";
            r[25] = cancelled ? "撤单成功" : "委托成功";
            rows.add(r);
        }
        return rows;
    }

    /**
     * Deals of the days from..to (C810): 0 account, 1 deal no, 2 order no, 3 local order no, 4 market, 5
     * type, 6 yyyyMMdd, 7 HHmmss, 8 product, 9 price, 10 volume, 11 b/s, 12 offset flag, 13 delivery flag, 14
     * money, 15 buy fee, 16 sell fee, 17 buy margin, 18 sell margin, 19 closing profit, 20 channel.
     */
    private List<String[]> historyDealRows(Account a, JSONObject req) {
        List<String[]> rows = new ArrayList<>();
        String from = from(req), to = to(req);
        for (Deal d : a.deals) {
            String day = day(d.time);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0 || !matches(req, d.prod, d.type)) {
                continue;
            }
            boolean buy = buys(d.type);
            String margin = offset(d.type).equals("0")
                    ? d.money.multiply(products.get(d.prod).marginRate).setScale(2, RoundingMode.HALF_UP).toPlainString() : "0.00";
            String[] r = row(21);
            r[0] = a.acctNo;
            r[1] = d.no;
            r[2] = d.orderNo;
            r[3] = d.orderNo;
            r[4] = "02";
            r[5] = d.type;
            r[6] = day;
            r[7] = hms(d.time);
            r[8] = d.prod;
            r[9] = d.price.toPlainString();
            r[10] = String.valueOf(d.volume);
            r[11] = buy ? "b" : "s";
            r[12] = offset(d.type);
            r[13] = "0";
            r[14] = d.money.toPlainString();
            r[15] = buy ? d.fee.toPlainString() : "0.00";
            r[16] = buy ? "0.00" : d.fee.toPlainString();
            r[17] = buy ? margin : "0.00";
            r[18] = buy ? "0.00" : margin;
            r[19] = d.pnl.toPlainString();
            r[20] = "80";
            rows.add(r);
        }
        return rows;
    }

    /**
     * Holdings at the end of each weekday from..to (C808), replayed from the deals, one row a product
     * held or traded: 0 account, 1 yyyyMMdd, 2 product, 3/4 long/short of the day before, 5/6 long/short,
     * 7/8 usable, 9/10 opened, 11 long cover frozen, 12 long covered, 13 short cover frozen, 14 short covered,
     * 15-20 delivery and neutral amounts (none), 21/22 long/short open average, 23/24 long/short average.
     */
    private List<String[]> holdRows(Account a, String from, String to, String prod) {
        List<String[]> rows = new ArrayList<>();
        if (a.deals.isEmpty()) {
            return rows;
        }
        List<Deal> deals = new ArrayList<>(a.deals);
        java.util.Collections.reverse(deals);
        String last = to.compareTo(today()) > 0 ? today() : to;
        Map<String, Position> held = new TreeMap<>();
        Calendar c = Calendar.getInstance(Backend.ZONE);
        try {
            c.setTime(Backend.format("yyyyMMdd").parse(day(deals.get(0).time)));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        int next = 0;
        for (String d = day(c.getTimeInMillis()); d.compareTo(last) <= 0; c.add(Calendar.DATE, 1), d = day(c.getTimeInMillis())) {
            Map<String, int[]> before = new TreeMap<>(), moved = new TreeMap<>();
            for (Map.Entry<String, Position> e : held.entrySet()) {
                before.put(e.getKey(), new int[]{e.getValue().longAmt, e.getValue().shortAmt});
            }
            for (; next < deals.size() && day(deals.get(next).time).equals(d); next++) {
                Deal x = deals.get(next);
                Position p = held.computeIfAbsent(x.prod, k -> new Position());
                int[] m = moved.computeIfAbsent(x.prod, k -> new int[4]);
                switch (x.type) {
                    case "4041":
                        p.longAvg = avg(p.longAvg, p.longAmt, x.price, x.volume);
                        p.longAmt += x.volume;
                        m[0] += x.volume;
                        break;
                    case "4042":
                        p.shortAvg = avg(p.shortAvg, p.shortAmt, x.price, x.volume);
                        p.shortAmt += x.volume;
                        m[1] += x.volume;
                        break;
                    case "4043":
                        p.longAmt -= x.volume;
                        p.longAvg = p.longAmt == 0 ? BigDecimal.ZERO : p.longAvg;
                        m[2] += x.volume;
                        break;
                    default:
                        p.shortAmt -= x.volume;
                        p.shortAvg = p.shortAmt == 0 ? BigDecimal.ZERO : p.shortAvg;
                        m[3] += x.volume;
                        break;
                }
            }
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (d.compareTo(from) < 0 || dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
                continue;
            }
            for (Map.Entry<String, Position> e : held.entrySet()) {
                Position p = e.getValue();
                int[] b = before.getOrDefault(e.getKey(), new int[2]), m = moved.getOrDefault(e.getKey(), new int[4]);
                if ((prod != null && !prod.isEmpty() && !prod.equals(e.getKey()))
                        || (p.longAmt == 0 && p.shortAmt == 0 && b[0] == 0 && b[1] == 0 && !moved.containsKey(e.getKey()))) {
                    continue;
                }
                Position live = d.equals(today()) ? a.positions.get(e.getKey()) : null;
                int longFrozen = live == null ? 0 : live.longFrozen, shortFrozen = live == null ? 0 : live.shortFrozen;
                String[] r = row(25);
                r[0] = a.acctNo;
                r[1] = d;
                r[2] = e.getKey();
                r[3] = String.valueOf(b[0]);
                r[4] = String.valueOf(b[1]);
                r[5] = String.valueOf(p.longAmt);
                r[6] = String.valueOf(p.shortAmt);
                r[7] = String.valueOf(p.longAmt - longFrozen);
                r[8] = String.valueOf(p.shortAmt - shortFrozen);
                r[9] = String.valueOf(m[0]);
                r[10] = String.valueOf(m[1]);
                r[11] = String.valueOf(longFrozen);
                r[12] = String.valueOf(m[2]);
                r[13] = String.valueOf(shortFrozen);
                r[14] = String.valueOf(m[3]);
                for (int i = 15; i <= 20; i++) {
                    r[i] = "0";
                }
                r[21] = p.longAvg.toPlainString();
                r[22] = p.shortAvg.toPlainString();
                r[23] = p.longAvg.toPlainString();
                r[24] = p.shortAvg.toPlainString();
                rows.add(r);
            }
        }
        return rows;
    }

    /**
     * Page of rows; start is the 1-based first row (byPage false) or the 1-based page number
     * (byPage true); size 0 means all.
     */
    private static List<String[]> page(List<String[]> rows, int start, int size, boolean byPage) {
        if (size <= 0) {
            return rows;
        }
        int from = Math.max(0, byPage ? (Math.max(start, 1) - 1) * size : start - 1);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /**
     * Statement of a trading day (not a weekend, not in the future): list_01 the account, list_02
     * the funds at the end of that day, list_03 the day's flows and deals.
     */
    private boolean settlement(Account a, String date, JSONObject rsp) {
        Calendar c = Calendar.getInstance(Backend.ZONE);
        try {
            c.setTime(Backend.format("yyyyMMdd").parse(date));
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("日期格式错误");
        }
        int dow = c.get(Calendar.DAY_OF_WEEK);
        if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY || date.compareTo(today()) > 0) {
            return false;
        }
        statement(a, date, date, rsp);
        return true;
    }

    /** Statement of a month (yyyyMM, not in the future): the same three lists over the month's days. */
    private boolean monthStatement(Account a, String month, JSONObject rsp) {
        if (month == null || !month.matches("\\d{6}")) {
            throw new IllegalArgumentException("日期格式错误");
        }
        if (month.compareTo(today().substring(0, 6)) > 0) {
            return false;
        }
        statement(a, month + "01", month + "31", rsp);
        return true;
    }

    /**
     * list_01 the account with its risk degree (margin over the end funds), list_02 the funds at the end of the days
     * from..to, list_03 their flows and deals: 1 transfers in, 2 transfers out, 3 buy and 4 sell amounts, 5 closing
     * profit, 6 fees, 7-20 deliveries, storage, premiums and penalties (not modelled: 0.00), 21 closing profit less
     * fees, 22 the net change of the funds.
     */
    private void statement(Account a, String from, String to, JSONObject rsp) {
        BigDecimal after = BigDecimal.ZERO, during = BigDecimal.ZERO, buy = new BigDecimal("0.00"), sell = buy;
        BigDecimal[] kinds = {null, buy, buy, buy, buy}; // by flow kind
        for (Flow f : a.flows) {
            String d = day(f.time);
            if (d.compareTo(to) > 0) {
                after = after.add(f.amount);
            } else if (d.compareTo(from) >= 0) {
                during = during.add(f.amount);
                kinds[f.kind] = kinds[f.kind].add(f.amount);
            }
        }
        for (Deal x : a.deals) {
            String d = day(x.time);
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                if (buys(x.type)) {
                    buy = buy.add(x.money);
                } else {
                    sell = sell.add(x.money);
                }
            }
        }
        String date = from.equals(to) ? from : from.substring(0, 6);
        BigDecimal end = a.balance.subtract(after);
        BigDecimal margin = to.compareTo(today()) >= 0 ? margin(a) : BigDecimal.ZERO;
        BigDecimal risk = end.signum() > 0 ? margin.multiply(BigDecimal.valueOf(100)).divide(end, 2, RoundingMode.HALF_UP) : new BigDecimal("0.00");
        JSONArray l1 = new JSONArray();
        l1.add(new JSONArray(java.util.Arrays.asList(date, a.bankNo, a.acctNo, a.name, "", risk.toPlainString() + "%", "", a.acctNo)));
        JSONArray l2 = new JSONArray();
        l2.add(new JSONArray(java.util.Arrays.asList(date, end.subtract(during).toPlainString(), end.toPlainString(),
                end.subtract(margin).toPlainString(), margin.toPlainString(), "", margin.toPlainString(), "0.00", "0.00",
                "0.00", "0.00", "0.00", "0.00", "0.00", "0.00")));
        JSONArray l3 = new JSONArray();
        List<Object> flows = new ArrayList<>(java.util.Arrays.asList(date, kinds[1].toPlainString(), kinds[2].negate().toPlainString(),
                buy.toPlainString(), sell.toPlainString(), kinds[4].toPlainString(), kinds[3].negate().toPlainString()));
        for (int i = 7; i <= 20; i++) {
            flows.add("0.00");
        }
        flows.add(kinds[4].add(kinds[3]).toPlainString());
        flows.add(during.toPlainString());
        l3.add(new JSONArray(flows));
        rsp.put("list_01", l1);
        rsp.put("list_02", l2);
        rsp.put("list_03", l3);
    }

    // ---------- market ----------

    /**
     * One market notify per product, "key=value#..." as the app parses it; pending orders are
     * matched against the same prices first.
     */
    public synchronized List<String> marketTick() {
        for (Account a : accounts.values()) {
            match(a);
        }
        List<String> out = new ArrayList<>();
        for (Product p : products.values()) {
            BigDecimal last = price(p);
            BigDecimal tick = p.code.startsWith("Ag") ? BigDecimal.ONE : new BigDecimal("0.01");
            BigDecimal upDown = last.subtract(p.lastSettle);
            StringBuilder sb = new StringBuilder();
            sb.append("instID=").append(p.code);
            sb.append("#last=").append(last.toPlainString());
            sb.append("#upDown=").append(upDown.toPlainString());
            sb.append("#upDownRate=").append(upDown.multiply(BigDecimal.valueOf(100)).divide(p.lastSettle, 2, RoundingMode.HALF_UP).toPlainString());
            sb.append("#lowLimit=").append(p.lastSettle.multiply(new BigDecimal("0.93")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            sb.append("#highLimit=").append(p.lastSettle.multiply(new BigDecimal("1.07")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            TreeMap<BigDecimal, Integer> asks = new TreeMap<>(), bids = new TreeMap<>(java.util.Collections.reverseOrder());
            for (Account a : accounts.values()) {
                for (Order o : a.orders) {
                    if ("o".equals(o.status) && o.prod.equals(p.code)) {
                        (buys(o.type) ? bids : asks).merge(o.price, o.remain, Integer::sum);
                    }
                }
            }
            appendDepth(sb, "ask", "askLot", asks, last, tick);
            appendDepth(sb, "bid", "bidLot", bids, last, tick.negate());
            out.add(sb.toString());
        }
        return out;
    }

    /**
     * Three depth levels from the entered orders (best first); missing levels are the price
     * stepped by one tick further out, with no lots.
     */
    private static void appendDepth(StringBuilder sb, String priceKey, String lotKey, TreeMap<BigDecimal, Integer> book,
                                    BigDecimal last, BigDecimal tick) {
        List<Map.Entry<BigDecimal, Integer>> levels = new ArrayList<>(book.entrySet());
        BigDecimal price = last;
        for (int i = 1; i <= 3; i++) {
            int lots = 0;
            if (i <= levels.size()) {
                price = levels.get(i - 1).getKey();
                lots = levels.get(i - 1).getValue();
            } else {
                price = price.add(tick);
            }
            sb.append('#').append(priceKey).append(i).append('=').append(price.toPlainString());
            sb.append('#').append(lotKey).append(i).append('=').append(lots);
        }
    }

    // ---------- helpers ----------

    private static String day(long time) {
        return Backend.date(time, "yyyyMMdd");
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    /** The day before an end date (yyyyMMdd), so that history stops before today's list (C801). */
    private static String yesterday(String end) {
        String last = end == null || end.compareTo(today()) >= 0 ? today() : end;
        try {
            Calendar c = Calendar.getInstance(Backend.ZONE);
            c.setTime(Backend.format("yyyyMMdd").parse(last));
            if (last.equals(today())) {
                c.add(Calendar.DATE, -1);
            }
            return Backend.date(c.getTimeInMillis(), "yyyyMMdd");
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误");
        }
    }

    private static JSONObject ok(JSONObject rsp, String msg) {
        rsp.put("RspCode", OK);
        rsp.put("RspMsg", msg);
        return rsp;
    }

    private static JSONObject fail(JSONObject rsp, String code, String msg) {
        rsp.put("RspCode", code);
        rsp.put("RspMsg", msg);
        return rsp;
    }
}
