// A stand-in of the app's backend for local runs and tests: the app's JSON API on 127.0.0.1, state in memory, loaded from data/server.json.
package stub.server;

import com.alibaba.fastjson2.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.*;
import java.util.zip.*;

public final class StubServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Route { Object call(Req r); }
    record Req(String param, Map<String, String> query, JSONObject body, JSONObject user, String token) {
        String str(String key) { return String.valueOf(body.getString(key)); } // "null" when absent
        String q(String key) { return query.get(key); }
    }
    record Raw(String type, byte[] bytes) {}
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }
    static Fail bad(String message) { return new Fail(400, message); }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
    private final File dataDir;
    private final JSONObject db;
    private final String staticBase;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsInbox = new HashMap<>(); // phone -> {code, expiry millis}
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // made at start-up
    private final Random random = new SecureRandom();
    private int seq = 100000;

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the data of dataDir (server.json, packages/, static/). */
    public static StubServer start(int port, File dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new StubServer(port, dataDir);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data")));
        System.out.println("stub server up; ENVIRONMENT_MANAGER_HOST = " + s.host());
        new CountDownLatch(1).await();
    }

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        // server.json is only read. Every later change lives in db in memory and is gone when the
        // process stops, so each start begins again from the file's data.
        db = JSON.parseObject(Files.readString(new File(dataDir, "server.json").toPath()));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        staticBase = "http://127.0.0.1:" + port() + "/static/";
        buildFiles();
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public String host() { return "http://127.0.0.1:" + port() + "/user/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The stand-in phone: the last SMS code sent to this number, or null. */
    public synchronized String smsCode(String phone) { String[] s = smsInbox.get(phone); return s == null ? null : s[0]; }

    /** What the image captcha under this id reads (a test's own look, in place of reading the picture), or null. */
    public synchronized String captchaCode(String uid) { return captchas.get(uid); }

    /** The payment provider's paid notice (a test's own call; nothing else marks an order paid). False unless the order was unpaid. */
    public synchronized boolean markPaid(String outTradeNo) {
        JSONObject o = find("orders", x -> x.getString("outTradeNo").equals(outTradeNo));
        if (o == null || !o.getString("status").equals("UNPAID")) return false;
        o.put("status", "PAID");
        JSONObject u = userById(o.getInteger("userId"));
        if (u == null) return true;
        BigDecimal amount = o.getBigDecimal("amount");
        String target = o.getString("payTarget");
        if (target.equals("BUY_VIP")) {
            JSONObject vip = vip(o.getString("targetId"));
            boolean active = vipActive(u);
            u.put("vipLevel", Math.max(vip.getIntValue("vipLevel"), active ? u.getIntValue("vipLevel") : 0));
            u.put("vipEndTime", (active ? LocalDateTime.parse(u.getString("vipEndTime"), TIME) : LocalDateTime.now()).plusDays(vip.getIntValue("days")).format(TIME));
            bill(u, 1, "CNY", amount, "开通" + vip.getString("vipName"), target);
        } else {
            JSONObject w = wallpaper(o.getString("targetId"));
            if (target.equals("BUY_WALLPAPER")) { if (!owns(u, w)) grant(u, w); }
            else add("cdKeys", J("code", newCode(), "cdKeyType", 1, "createdTime", now(), "status", 1, "wallpaperName", w.get("name"),
                    "wallpaperPreviewImage", w.get("previewImage"), "wallpaperId", w.get("id"), "userId", u.get("id"), "useTime", "", "outTradeNo", outTradeNo));
            bill(u, 1, "CNY", amount, (target.equals("BUY_WALLPAPER") ? "购买壁纸《" : "购买壁纸兑换码《") + w.getString("name") + "》", target);
        }
        JSONObject inviter = userById(u.getInteger("inviteUserId")); // rewards for the buyer's inviter and the inviter's inviter
        for (int level = 1; inviter != null && level <= 2; inviter = userById(inviter.getInteger("inviteUserId")), level++) {
            BigDecimal reward = amount.multiply(db.getJSONArray("inviteRewardRates").getBigDecimal(level - 1)).setScale(2, RoundingMode.DOWN);
            if (reward.signum() <= 0) continue;
            inviter.put("promotionCoinNum", inviter.getBigDecimal("promotionCoinNum").add(reward));
            add("rewards", J("userId", inviter.get("id"), "friendId", u.get("id"), "level", level, "amount", reward, "createdTime", now()));
            bill(inviter, 2, "PROMOTION_COIN", reward, "好友消费奖励", null);
        }
        return true;
    }

    // ---- routes: paths under /user/, as ServiceAPI.kt declares them ----
    private void routes() {
        on("GET", "config/system/*", r -> resolved(db.getJSONObject("config").get(r.param()), "配置不存在"));
        on("GET", "app/versionUpdate", r -> resolved(db.get("versionUpdate"), "无版本信息"));
        on("GET", "vip/config", r -> db.get("vips"));
        on("GET", "wallpaper/category/listAll", r -> db.get("categories"));
        on("POST", "login/weChatLogin", r -> { // the WeChat stand-in's code stands for the user's openId
            String openId = "wx-" + need(r.body(), "code", "授权码为空");
            JSONObject u = find("users", x -> x.getString("openId").equals(openId));
            if (u == null) {
                u = defaults(add("users", J("openId", openId, "createdTime", now())));
                u.put("nickName", "微信用户" + id(u) % 10000);
                JSONObject inviter = userById(r.body().getInteger("inviteUserId"));
                u.put("inviteUserId", inviter == null ? null : id(inviter));
            }
            return login(u);
        });
        on("POST", "login/accountLogin", r -> {
            String account = need(r.body(), "account", "请输入账号"), password = need(r.body(), "password", "请输入密码");
            JSONObject u = find("users", x -> account.equals(x.getString("account")) && password.equals(x.getString("password")));
            if (u == null) throw bad("账号或密码错误");
            return login(u);
        });
        on("GET", "user/getInfo", r -> userView(me(r), r.token()));
        on("POST", "loginOut", r -> { me(r); tokens.remove(r.token()); return null; });
        on("POST", "user/cancel", r -> {
            JSONObject u = me(r);
            if (!u.getString("phone").isEmpty()) checkSms(u.getString("phone"), r.str("code"));
            db.getJSONArray("users").remove(u);
            tokens.values().removeIf(id -> id == id(u));
            return null;
        });
        on("GET", "sms/getImgCaptcha", r -> {
            String uid = need(new JSONObject(r.query()), "imgCaptchaUid", "缺少验证码标识"), code = "";
            for (int i = 0; i < 4; i++) code += "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(random.nextInt(32));
            captchas.put(uid, code);
            int w = num(r.q("width"), 120, 40, 400), h = num(r.q("height"), 48, 20, 200), k = w < 100 ? 3 : 1; // small sizes are dp: drawn 3x
            return new Raw("image/png", png(captcha(code, w * k, h * k)));
        });
        on("POST", "sms/send", r -> {
            String phone = phone(r.body()), expected = captchas.remove(r.str("imgCaptchaUid"));
            if (expected == null || !expected.equalsIgnoreCase(r.str("captcha").trim())) throw bad("图形验证码错误，请刷新后重试");
            String code = String.format("%06d", random.nextInt(1000000));
            smsInbox.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000)});
            // Nothing reaches a phone. The six-digit code is printed to the console and kept in
            // smsInbox with an expiry 300,000 ms (five minutes) ahead, where checkSms and smsCode
            // read it.
            System.out.println("[sms] to " + phone + " (" + r.str("smsType") + "): code " + code);
            return J("state", "SUCCESS");
        });
        on("PUT", "user/bindingPhone", r -> {
            JSONObject u = me(r);
            String phone = phone(r.body());
            checkSms(phone, r.str("code"));
            if (find("users", x -> x.getString("phone").equals(phone) && x != u) != null) throw bad("该手机号已绑定其他账号");
            u.put("phone", phone);
            return "绑定成功";
        });
        on("POST", "user/idCardAuth", r -> {
            JSONObject u = me(r);
            String name = need(r.body(), "realName", "请输入姓名").trim(), idNumber = need(r.body(), "idNumber", "请输入身份证号").trim().toUpperCase();
            if (!idNumberValid(idNumber)) throw bad("身份证号码不正确");
            u.putAll(J("realName", name, "idNumber", idNumber));
            return null;
        });
        on("PUT", "user/updateAliPayAccount", r -> { me(r).put("aliPayAccount", need(r.body(), "aliPayAccount", "请输入支付宝账号").trim()); return null; });

        for (String api : List.of("pageForCategory", "pageForRecommend", "pageForSpecial", "pageForFree"))
            on("GET", "wallpaper/" + api, r -> page(wallpapersOf(api, r.q("categoryId")), r).stream().map(w -> wp(w, r.user())).toList());
        on("GET", "wallpaper/detail/*", r -> wp(wallpaper(r.param()), r.user()));
        on("POST", "wallpaper/like/*", r -> {
            JSONObject u = me(r), w = wallpaper(r.param());
            if (!has("likes", u, w)) {
                add("likes", J("userId", u.get("id"), "wallpaperId", w.get("id"), "createdTime", now()));
                w.put("likeCount", w.getIntValue("likeCount") + 1);
            }
            return "收藏成功";
        });
        on("DELETE", "wallpaper/like/*", r -> {
            JSONObject u = me(r), w = wallpaper(r.param());
            if (db.getJSONArray("likes").removeIf(x -> mine(u, x) && ((JSONObject) x).get("wallpaperId").equals(w.get("id"))))
                w.put("likeCount", Math.max(0, w.getIntValue("likeCount") - 1));
            return "已取消收藏";
        });
        on("GET", "wallpaper/like/pageLike", r -> ownList("likes", r));
        on("GET", "wallpaper/order/pageValidOrder", r -> ownList("owned", r));
        on("GET", "wallpaper/download/pageHistory", r -> ownList("downloads", r));

        on("GET", "asset/getAsset", r -> {
            JSONObject u = me(r);
            return J("userId", u.get("id"), "goldCoinNum", u.get("goldCoinNum"), "experienceCouponNum", u.get("experienceCouponNum"), "promotionCoinNum", u.get("promotionCoinNum"));
        });
        on("GET", "bill/pageForChangeType", r -> {
            Set<String> currencies = new HashSet<>(List.of(String.valueOf(r.q("currencyList")).split(",")));
            return page(newest(mineOf("bills", me(r)).filter(b -> b.getString("changeType").equals(r.q("changeType")) && currencies.contains(b.getString("currency")))), r);
        });
        on("GET", "bill/pageForBuyWallpaper", r -> page(newest(mineOf("bills", me(r)).filter(b -> String.valueOf(b.get("payTarget")).startsWith("BUY_WALLPAPER"))), r));
        on("POST", "asset/unifiedPay", r -> { // pays from the user's own balance only
            JSONObject u = me(r);
            String type = r.str("userAssetPayType");
            if (!"BUY_WALLPAPER".equals(r.str("payTarget"))) throw bad("不支持的购买项目");
            if (!type.equals("GOLD_COIN") && !type.equals("EXPERIENCE_COUPON")) throw bad("不支持的支付方式");
            JSONObject w = onSale(r.str("targetId"), u);
            boolean coin = type.equals("GOLD_COIN");
            BigDecimal price = coin ? w.getBigDecimal("goldCoinPrice") : BigDecimal.ONE;
            if (price.signum() <= 0) throw bad("该壁纸不支持金币购买");
            String field = coin ? "goldCoinNum" : "experienceCouponNum";
            if (u.getBigDecimal(field).compareTo(price) < 0) throw bad(coin ? "金币余额不足" : "体验券不足");
            u.put(field, u.getBigDecimal(field).subtract(price));
            bill(u, 1, coin ? "GOLD" : "EXPERIENCE_COUPON", price, "购买壁纸《" + w.getString("name") + "》", "BUY_WALLPAPER");
            grant(u, w);
            return null;
        });
        on("POST", "pay/order/unifiedPay", r -> { // makes an unpaid order; only markPaid pays it
            JSONObject u = me(r);
            String type = r.str("tripartiteTradeType").replace("GIFT_WECHAT", "WECHAT_PAY").replace("GIFT_ALI_PAY", "ALI_PAY");
            if (!type.equals("WECHAT_PAY") && !type.equals("ALI_PAY")) throw bad("不支持的支付方式");
            if (!config("TripartiteTradeSwitchConfig").getBooleanValue(type.equals("WECHAT_PAY") ? "payWeChatPaySwitch" : "payAliPaySwitch")) throw bad("支付方式暂未开通");
            String target = r.str("payTarget"), targetId = r.str("targetId");
            if (!List.of("BUY_VIP", "BUY_WALLPAPER", "BUY_WALLPAPER_CD_KEY").contains(target)) throw bad("不支持的购买项目");
            JSONObject item = target.equals("BUY_VIP") ? vip(targetId) : onSale(targetId, target.equals("BUY_WALLPAPER") ? u : null);
            BigDecimal amount = item.getBigDecimal("price");
            if (amount.signum() <= 0) throw bad("该壁纸不支持现金购买");
            String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", random.nextInt(1000000));
            add("orders", J("outTradeNo", no, "userId", u.get("id"), "tripartiteTradeType", type, "payTarget", target, "targetId", targetId,
                    "amount", amount, "status", "UNPAID", "createdTime", now()));
            // The trade info is built here without any call to WeChat Pay or Alipay. The ids and
            // nonce come from the random source, and the Alipay string names app_id=stub. The
            // WeChat sign is the upper-case MD5 of the JSON of the other three fields, because it
            // is computed before sign is added.
            JSONObject trade = type.equals("ALI_PAY") ? J("orderStr", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + amount.toPlainString())
                    : J("prepayId", "wx" + hex(8), "nonceStr", hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            if (type.equals("WECHAT_PAY")) trade.put("sign", md5(trade.toJSONString()).toUpperCase());
            return J("outTradeNo", no, "tripartiteTradeType", type, "webPay", false, "tradeInfo", trade);
        });

        on("GET", "wallpaper/cdKey/getByOutTradeNo", r -> {
            JSONObject u = me(r);
            String no = r.q("outTradeNo");
            if (find("orders", x -> mine(u, x) && x.getString("outTradeNo").equals(no)) == null) throw new Fail(404, "订单不存在");
            return find("cdKeys", k -> k.getString("outTradeNo").equals(no)); // null until the order is paid
        });
        on("POST", "wallpaper/cdKey/use", r -> {
            JSONObject u = me(r);
            String code = need(r.body(), "code", "请输入兑换码").trim();
            JSONObject k = find("cdKeys", x -> x.getString("code").equalsIgnoreCase(code));
            if (k == null) throw bad("兑换码不存在");
            if (k.getIntValue("status") != 1) throw bad("兑换码已被使用");
            JSONObject w = wallpaper(k.getString("wallpaperId"));
            boolean owned = owns(u, w);
            if (owned && !r.body().getBooleanValue("isForce")) throw bad("您已拥有该壁纸");
            k.putAll(J("status", 2, "useUserId", u.get("id"), "useTime", now()));
            if (!owned) grant(u, w);
            return J("success", true, "wallpaperId", w.get("id"), "previewImage", w.get("previewImage"));
        });
        on("GET", "wallpaper/cdKey/pageForPurchaser", r -> page(newest(mineOf("cdKeys", me(r))), r));
        on("GET", "wallpaper/cdKey/pageForUser", r -> { Object id = me(r).get("id"); return page(newest(stream("cdKeys").filter(k -> id.equals(k.get("useUserId")))), r); });

        on("POST", "withdraw/order/withdraw", r -> {
            JSONObject u = me(r), limits = config("WithdrawConfig");
            if (u.getString("realName").isEmpty() || u.getString("idNumber").isEmpty()) throw bad("请先完成实名认证");
            String type = r.str("tradeType");
            boolean wechat = type.equals("WECHAT_PAY");
            if (!wechat && !type.equals("ALI_PAY")) throw bad("不支持的提现方式");
            if (!config("TripartiteTradeSwitchConfig").getBooleanValue(wechat ? "withdrawWeChatPaySwitch" : "withdrawAliPaySwitch")) throw bad("提现服务暂未开通");
            if (u.getString(wechat ? "openId" : "aliPayAccount").isEmpty()) throw bad(wechat ? "请使用微信登录后提现" : "请先绑定支付宝账号");
            BigDecimal money = r.body().getBigDecimal("money");
            String max = limits.getString(wechat ? "weChatPayMaxMoney" : "aLiPayMaxMoney");
            if (money == null || money.signum() <= 0) throw bad("请输入大于0的金额");
            if (money.compareTo(limits.getBigDecimal("minMoney")) < 0) throw bad("最小提现金额是" + limits.getString("minMoney"));
            if (money.compareTo(new BigDecimal(max)) > 0) throw bad((wechat ? "微信" : "支付宝") + "提现额不能超过" + max);
            if (u.getBigDecimal("promotionCoinNum").compareTo(money) < 0) throw bad("推广币余额不足");
            u.put("promotionCoinNum", u.getBigDecimal("promotionCoinNum").subtract(money));
            // The coins leave the balance at once, but the record stays at 审核中: nothing here pays
            // the money out or changes its status.
            add("withdraws", J("userId", u.get("id"), "tradeType", type, "money", money.toPlainString(), "createdTime", now(), "statusRemark", "审核中"));
            bill(u, 1, "PROMOTION_COIN", money, wechat ? "微信提现" : "支付宝提现", null);
            return null;
        });
        on("GET", "withdraw/order/pageOrder", r -> page(newest(mineOf("withdraws", me(r))), r));

        on("GET", "invite/relation/pageFriend", r -> {
            JSONObject u = me(r);
            int level = "2".equals(r.q("friendType")) ? 2 : 1;
            return page(friends(u, level).stream().map(f -> {
                List<JSONObject> got = mineOf("rewards", u).filter(x -> x.get("friendId").equals(f.get("id"))).toList();
                return J("id", f.get("id"), "userId", u.get("id"), "friendId", f.get("id"), "friendType", level, "friendNickName", f.get("nickName"),
                        "friendAvatar", f.get("avatar"), "createdTime", f.get("createdTime"), "currentDay", LocalDate.now().toString(),
                        "todayReward", sum(got.stream().filter(StubServer::today)), "totalReward", sum(got.stream()));
            }).toList(), r);
        });
        on("GET", "invite/reward/getMyRewardStatistics", r -> {
            JSONObject u = me(r), o = J("userId", u.get("id"));
            for (int level = 1; level <= 2; level++) {
                int l = level;
                String n = level == 1 ? "One" : "Two";
                List<JSONObject> f = friends(u, level), got = mineOf("rewards", u).filter(x -> x.getIntValue("level") == l).toList();
                o.putAll(J("total" + n + "Invite", f.size(), "today" + n + "Invite", f.stream().filter(StubServer::today).count(),
                        "total" + n + "Reward", sum(got.stream()), "today" + n + "Reward", sum(got.stream().filter(StubServer::today))));
            }
            return o;
        });
        on("GET", "sdk/sbz/getSdkCode", r -> {
            JSONObject u = me(r);
            u.putIfAbsent("sbzCode", "SBZ" + hex(6).toUpperCase());
            return J("code", u.get("sbzCode"));
        });
        on("GET", "list.json", r -> new Raw("application/json", JSON.toJSONBytes(stream("wallpapers").map(w -> wp(w, null)).toList())));
    }

    // ---- HTTP ----
    private void on(String method, String path, Route route) { routes.put(method + " " + path, route); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), token = ex.getRequestHeaders().getFirst("token"), method = ex.getRequestMethod(), param = null;
            if (path.startsWith("/static/")) { serveStatic(ex, path.substring(8), token); return; }
            if (path.equals("/list.json")) path = "/user/list.json";
            if (!path.startsWith("/user/")) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            path = path.substring(6);
            Map<String, String> query = new HashMap<>();
            for (String kv : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
                if (kv.indexOf('=') > 0) query.put(decode(kv.substring(0, kv.indexOf('='))), decode(kv.substring(kv.indexOf('=') + 1)).trim());
            Route route = routes.get(method + " " + path);
            if (route == null && path.lastIndexOf('/') > 0) {
                route = routes.get(method + " " + path.substring(0, path.lastIndexOf('/')) + "/*");
                param = decode(path.substring(path.lastIndexOf('/') + 1));
            }
            Object out;
            if (route == null) out = J("code", 404, "message", "接口不存在: " + method + " " + path, "data", null);
            else try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject body = text.isBlank() ? null : JSON.parseObject(text);
                synchronized (this) {
                    Integer id = token == null ? null : tokens.get(token);
                    Object data = route.call(new Req(param, query, body == null ? new JSONObject() : body, userById(id), token));
                    out = data instanceof Raw ? data : J("code", 200, "message", "success", "data", data);
                }
            } catch (Fail f) {
                out = J("code", f.code, "message", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = J("code", e instanceof JSONException ? 400 : 500, "message", "请求错误: " + e.getMessage(), "data", null);
            }
            if (out instanceof Raw raw) send(ex, 200, raw.type(), raw.bytes());
            else send(ex, route == null ? 404 : 200, "application/json;charset=UTF-8", JSON.toJSONBytes(out, JSONWriter.Feature.WriteMapNullValue));
        }
    }

    private void serveStatic(HttpExchange ex, String rel, String token) throws IOException {
        File root = new File(dataDir, "static"), f = new File(root, rel);
        if (f.isDirectory()) f = new File(f, "index.html");
        byte[] bytes = files.get(rel);
        if (bytes == null && f.getCanonicalPath().startsWith(root.getCanonicalPath()) && f.isFile()) bytes = Files.readAllBytes(f.toPath());
        if (bytes == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        if (rel.startsWith("wallpapers/") && token != null) synchronized (this) { // a signed-in package download goes into the history
            JSONObject u = userById(tokens.get(token));
            String id = rel.substring(11).replace(".zip", "");
            if (u != null) {
                db.getJSONArray("downloads").removeIf(x -> mine(u, x) && ((JSONObject) x).get("wallpaperId").equals(id));
                add("downloads", J("userId", u.get("id"), "wallpaperId", id, "createdTime", now()));
            }
        }
        send(ex, 200, rel.endsWith(".png") ? "image/png" : rel.endsWith(".zip") ? "application/zip" : "text/html;charset=UTF-8", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // ---- users ----
    private JSONObject me(Req r) {
        if (r.user() == null) throw new Fail(401, "登录已失效，请重新登录");
        return r.user();
    }

    private JSONObject login(JSONObject u) {
        String token = hex(16);
        tokens.put(token, id(u));
        return userView(u, token);
    }

    private JSONObject defaults(JSONObject u) {
        for (String k : List.of("openId", "nickName", "phone", "vipEndTime", "aliPayAccount", "realName", "idNumber")) u.putIfAbsent(k, "");
        for (String k : List.of("goldCoinNum", "experienceCouponNum", "promotionCoinNum")) u.put(k, Objects.requireNonNullElse(u.getBigDecimal(k), BigDecimal.ZERO));
        u.putIfAbsent("avatar", staticBase + "avatar/default.png");
        u.putIfAbsent("vipLevel", 0);
        return u;
    }

    private JSONObject userView(JSONObject u, String token) {
        JSONObject o = J("token", token, "vipLevel", vipActive(u) ? u.getIntValue("vipLevel") : 0);
        for (String k : List.of("id", "nickName", "avatar", "phone", "vipEndTime", "aliPayAccount", "openId", "realName", "idNumber", "inviteUserId", "createdTime")) o.put(k, u.get(k));
        return o;
    }

    private JSONObject userById(Integer id) { return id == null ? null : find("users", u -> id(u) == id); }
    private static int id(JSONObject o) { return o.getIntValue("id"); }

    private static boolean vipActive(JSONObject u) {
        return u.getIntValue("vipLevel") > 0 && !u.getString("vipEndTime").isEmpty() && LocalDateTime.parse(u.getString("vipEndTime"), TIME).isAfter(LocalDateTime.now());
    }

    private List<JSONObject> friends(JSONObject u, int level) {
        Set<Object> ids = Set.of(u.get("id"));
        for (int i = 0; i < level; i++) {
            Set<Object> parents = ids;
            ids = stream("users").filter(x -> x.get("inviteUserId") != null && parents.contains(x.get("inviteUserId"))).map(x -> x.get("id")).collect(Collectors.toSet());
        }
        Set<Object> found = ids;
        return stream("users").filter(x -> found.contains(x.get("id"))).toList();
    }

    private static String phone(JSONObject body) {
        String phone = String.valueOf(body.getString("phone")).trim();
        if (!phone.matches("1[3-9]\\d{9}")) throw bad("请输入正确的手机号");
        return phone;
    }

    private void checkSms(String phone, String code) {
        String[] sent = smsInbox.get(phone);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(String.valueOf(code).trim())) throw bad("短信验证码错误或已过期");
        smsInbox.remove(phone);
    }

    static boolean idNumberValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == id.charAt(17);
    }

    // ---- wallpapers ----
    private JSONObject wallpaper(String id) {
        JSONObject w = find("wallpapers", x -> x.getString("id").equals(id));
        if (w == null) throw new Fail(404, "壁纸不存在");
        return w;
    }

    private JSONObject onSale(String id, JSONObject buyer) {
        JSONObject w = wallpaper(id);
        if (w.getIntValue("status") == 2) throw bad("该壁纸已下架");
        if (free(w)) throw bad("免费壁纸无需购买");
        if (buyer != null && owns(buyer, w)) throw bad("您已拥有该壁纸");
        return w;
    }

    private JSONObject vip(String id) {
        JSONObject v = find("vips", x -> x.getString("id").equals(id));
        if (v == null) throw new Fail(404, "会员套餐不存在");
        return v;
    }

    private static boolean free(JSONObject w) { return w.getBigDecimal("price").signum() == 0 && w.getBigDecimal("goldCoinPrice").signum() == 0; }
    private boolean owns(JSONObject u, JSONObject w) { return has("owned", u, w); }
    private boolean has(String list, JSONObject u, JSONObject w) { return mineOf(list, u).anyMatch(x -> x.get("wallpaperId").equals(w.get("id"))); }
    private void grant(JSONObject u, JSONObject w) { add("owned", J("userId", u.get("id"), "wallpaperId", w.get("id"), "createdTime", now())); }

    /** A wallpaper as this user sees it: liked, bought, and usable (owned, free, or during the user's VIP time, which it then expires with). */
    private JSONObject wp(JSONObject w, JSONObject u) {
        JSONObject o = new JSONObject(w);
        o.remove("package");
        boolean owned = u != null && owns(u, w), vip = u != null && vipActive(u);
        return o.fluentPut("isLike", u != null && has("likes", u, w)).fluentPut("isBuy", owned).fluentPut("isPermitUse", owned || free(w) || vip)
                .fluentPut("invalidTime", owned || free(w) || !vip ? null : u.get("vipEndTime"));
    }

    /** Wallpapers on sale for a category list: pageForCategory takes the category's own subtree, the others filter its parent's. */
    private List<JSONObject> wallpapersOf(String api, String categoryId) {
        List<JSONObject> all = new ArrayList<>();
        for (Object top : db.getJSONArray("categories")) {
            all.add((JSONObject) top);
            ((JSONObject) top).getJSONArray("items").forEach(c -> all.add((JSONObject) c));
        }
        JSONObject cat = all.stream().filter(c -> c.getString("id").equals(categoryId)).findFirst().orElseThrow(() -> new Fail(404, "分类不存在"));
        int scope = api.equals("pageForCategory") ? id(cat) : cat.getIntValue("parentId");
        Set<Integer> ids = all.stream().filter(c -> id(c) == scope || c.getIntValue("parentId") == scope).map(StubServer::id).collect(Collectors.toSet());
        Predicate<JSONObject> kind = switch (api) {
            case "pageForRecommend" -> w -> w.getBooleanValue("isRecommend");
            case "pageForSpecial" -> w -> w.getBooleanValue("isSpeciality");
            case "pageForFree" -> StubServer::free;
            default -> w -> true;
        };
        return stream("wallpapers").filter(w -> w.getIntValue("status") != 2 && ids.contains(w.getInteger("categoryId")) && kind.test(w)).toList();
    }

    private List<JSONObject> ownList(String list, Req r) {
        JSONObject u = me(r);
        return page(newest(mineOf(list, u)), r).stream().map(x -> wp(wallpaper(x.getString("wallpaperId")), u)).toList();
    }

    // ---- data helpers ----
    static JSONObject J(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private JSONObject config(String type) { return db.getJSONObject("config").getJSONObject(type); }
    private Stream<JSONObject> stream(String list) { return db.getJSONArray(list).stream().map(o -> (JSONObject) o); }
    private Stream<JSONObject> mineOf(String list, JSONObject u) { return stream(list).filter(x -> mine(u, x)); }
    private static boolean mine(JSONObject u, Object x) { return u.get("id").equals(((JSONObject) x).get("userId")); }
    private JSONObject find(String list, Predicate<JSONObject> p) { return stream(list).filter(p).findFirst().orElse(null); }

    private JSONObject add(String list, JSONObject o) {
        o.putIfAbsent("id", ++seq);
        db.getJSONArray(list).add(o);
        return o;
    }

    private void bill(JSONObject u, int changeType, String currency, BigDecimal amount, String title, String payTarget) {
        add("bills", unit(J("userId", u.get("id"), "changeType", changeType, "currency", currency, "amount", amount, "title", title, "createdTime", now(), "payTarget", payTarget)));
    }

    private static JSONObject unit(JSONObject b) {
        return b.fluentPut("currencyUnitName", switch (b.getString("currency")) { case "CNY" -> "元"; case "GOLD" -> "金币"; case "PROMOTION_COIN" -> "推广币"; default -> "张"; });
    }

    private static List<JSONObject> newest(Stream<JSONObject> s) { // later entries first, then by time
        List<JSONObject> l = new ArrayList<>(s.toList());
        Collections.reverse(l);
        l.sort(Comparator.comparing((JSONObject x) -> x.getString("createdTime")).reversed());
        return l;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = num(r.q("size"), 10, 1, 1000), from = (num(r.q("current"), 1, 1, 100000) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int num(String s, int def, int min, int max) {
        try { return Math.min(max, Math.max(min, Integer.parseInt(s.trim()))); } catch (RuntimeException e) { return def; }
    }

    private static BigDecimal sum(Stream<JSONObject> s) { return s.map(x -> x.getBigDecimal("amount")).reduce(BigDecimal.ZERO, BigDecimal::add); }
    private static boolean today(JSONObject x) { return x.getString("createdTime").startsWith(LocalDate.now().toString()); }
    private static String now() { return LocalDateTime.now().format(TIME); }
    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String need(JSONObject body, String key, String message) {
        String v = body.getString(key);
        if (v == null || v.isBlank()) throw bad(message);
        return v;
    }

    private Object resolved(Object template, String missing) {
        if (template == null) throw new Fail(404, missing);
        return JSON.parse(JSON.toJSONString(template).replace("{static}", staticBase));
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private String newCode() {
        String code = hex(6).toUpperCase();
        return find("cdKeys", k -> k.getString("code").equals(code)) == null ? code : newCode();
    }

    static String md5(Object data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data instanceof byte[] b ? b : data.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files made at start-up: previews, and packages in the engine's format (zip, ResManifest.json at its root, layer files beside it) ----
    private void buildFiles() throws IOException {
        db.getJSONArray("users").forEach(u -> defaults((JSONObject) u));
        db.getJSONArray("bills").forEach(b -> unit((JSONObject) b));
        files.put("avatar/default.png", png(picture("avatar", 96, 96, true)));
        JSONArray wallpapers = db.getJSONArray("wallpapers");
        for (int i = 0; i < wallpapers.size(); i++) {
            JSONObject w = wallpapers.getJSONObject(i);
            String id = w.getString("id");
            File pkg = new File(dataDir, "packages/" + w.getString("package"));
            JSONObject manifest = JSON.parseObject(Files.readString(new File(pkg, "ResManifest.json").toPath()));
            JSONObject defaults = J("status", 1, "likeCount", 0, "isRecommend", false, "isSpeciality", false, "wallpaperDesc", "",
                    "wallpaperType", manifest.get("wallpaperType"), "createdTime", LocalDate.of(2024, 6, 30).minusDays(i).atTime(10, 0).format(TIME));
            defaults.putAll(w);
            w.putAll(defaults);
            manifest.putAll(J("name", w.get("name"), "wallpaperType", w.get("wallpaperType")));
            Set<String> images = new TreeSet<>(); // every .png a layer names: its fileName, or a value of its param or its filter's param
            for (Object l : manifest.getJSONArray("res")) {
                JSONObject layer = (JSONObject) l, filter = layer.getJSONObject("filter");
                List<Object> values = new ArrayList<>(List.of(String.valueOf(layer.get("fileName"))));
                if (layer.getJSONObject("param") != null) values.addAll(layer.getJSONObject("param").values());
                if (filter != null && filter.getJSONObject("param") != null) values.addAll(filter.getJSONObject("param").values());
                values.stream().filter(v -> v instanceof String s && s.endsWith(".png")).forEach(v -> images.add((String) v));
            }
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                put(out, "ResManifest.json", JSON.toJSONBytes(manifest, JSONWriter.Feature.PrettyFormat));
                for (String name : images) { // a file in the package folder, else a picture made for this wallpaper
                    File f = new File(pkg, name);
                    // A layer image that is missing from the package folder is replaced by a
                    // picture drawn from the wallpaper id and the file name. The picture is opaque
                    // when the name starts with bg. This way the zip holds every .png that the
                    // manifest names.
                    put(out, name, f.isFile() ? Files.readAllBytes(f.toPath()) : png(picture(id + name, 360, 640, name.startsWith("bg"))));
                }
            }
            files.put("wallpapers/" + id + ".zip", zip.toByteArray());
            // The preview is a picture drawn at 180x320 from the seed id + bg.png. It is not a
            // render of the package's layers.
            files.put("preview/" + id + ".png", png(picture(id + "bg.png", 180, 320, true)));
            w.putAll(J("previewImage", "preview/" + id + ".png", "resDownloadUrl", "wallpapers/" + id + ".zip", "fileName", id + ".zip", "fileMd5", md5(zip.toByteArray())));
        }
    }

    private static void put(ZipOutputStream out, String name, byte[] bytes) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1704067200000L); // fixed, so a package keeps its MD5 across restarts
        out.putNextEntry(entry);
        out.write(bytes);
    }

    static BufferedImage picture(String seed, int w, int h, boolean opaque) {
        // Seeding from the string's hash makes the same seed draw the same shapes and colours on
        // every start. Together with the fixed entry time in put, this lets a package keep its MD5
        // across restarts.
        Random rnd = new Random(seed.hashCode());
        BufferedImage img = new BufferedImage(w, h, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (opaque) {
            g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(rnd.nextFloat(), .55f, .95f), 0, h, Color.getHSBColor(rnd.nextFloat(), .7f, .3f)));
            g.fillRect(0, 0, w, h);
        }
        for (int i = 0; i < 10; i++) {
            g.setColor(new Color(Color.HSBtoRGB(rnd.nextFloat(), .5f, 1f) & 0xFFFFFF | (50 + rnd.nextInt(120)) << 24, true));
            int r = w / 16 + rnd.nextInt(w / 5);
            g.fillOval(rnd.nextInt(w) - r, rnd.nextInt(h) - r, 2 * r, 2 * r);
        }
        g.dispose();
        return img;
    }

    private BufferedImage captcha(String code, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(h * 2 / 3, w * 2 / 7)));
        for (int i = 0; i < code.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.setColor(Color.getHSBColor(random.nextFloat(), .8f, .5f));
            c.translate(w * (i + 0.15) / code.length(), h * 0.72);
            c.rotate((random.nextDouble() - 0.5) * 0.5);
            c.drawString(String.valueOf(code.charAt(i)), 0, 0);
            c.dispose();
        }
        g.dispose();
        return img;
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }
}
