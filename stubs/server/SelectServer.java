/*
 * Small in-memory replacement of the select server: answers every route of unnamed.SelectApi
 * with BaseResponse JSON {code, message, data} (code 0 = ok), seeded from server/seed.json.
 * Face recognition is a stand-in: any non-empty image of the stored tenant passes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String PREFIX = "/select/app/";

    /** 请求：已登录租户（需 token 的路由）、JSON 请求体、查询参数 */
    private static class Req {
        Tenant tenant;
        JsonObject body;
        Map<String, String> query = new HashMap<>();
    }

    private interface Route {
        Object handle(Req req) throws Fail;
    }

    /** 业务失败：code 非 0 */
    private static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Tenant {
        JsonObject info;
        long preStart, preEnd, mainStart, mainEnd;
        boolean checkedIn, makeUp, gaveUp;
        Integer selected;
        String selectTime;
        final List<Integer> preselect = new ArrayList<>();
        final LinkedHashSet<Integer> collects = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final long startTime = System.currentTimeMillis();
    private final List<Tenant> tenants = new ArrayList<>();
    private final Map<Integer, JsonObject> houses = new LinkedHashMap<>();
    private final Map<String, Tenant> tokens = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<String> selectEvents = new ArrayList<>();   // 选房动态，新的在前
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>(); // 不需要 token
    private final long deadline;
    private final long signBefore;

    private SelectServer(int port) throws IOException {
        seed = loadSeed();
        deadline = time(seed.get("deadline").getAsString());
        signBefore = seed.get("signBeforeMinutes").getAsLong() * 60000L;
        for (JsonElement e : seed.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            houses.put(h.get("id").getAsInt(), h);
        }
        for (JsonElement e : seed.getAsJsonArray("tenants")) {
            JsonObject s = e.getAsJsonObject();
            Tenant t = new Tenant();
            t.preStart = time(s.get("preStart").getAsString());
            t.preEnd = time(s.get("preEnd").getAsString());
            t.mainStart = time(s.get("mainStart").getAsString());
            t.mainEnd = time(s.get("mainEnd").getAsString());
            t.checkedIn = flag(s, "checkedIn");
            t.makeUp = flag(s, "makeUp");
            t.gaveUp = flag(s, "gaveUp");
            if (s.has("selectedHouse")) {
                t.selected = s.get("selectedHouse").getAsInt();
                t.selectTime = fmt(t.mainStart);
            }
            if (s.has("preselect")) for (JsonElement id : s.getAsJsonArray("preselect")) t.preselect.add(id.getAsInt());
            if (s.has("collects")) for (JsonElement id : s.getAsJsonArray("collects")) t.collects.add(id.getAsInt());
            // 租户信息（UserEntity.UserInfo 的字段）
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "name", "idcard", "sex", "phone", "order", "type"}) {
                if (s.has(k)) info.add(k, s.get(k));
            }
            info.addProperty("preStartTime", fmt(t.preStart));
            info.addProperty("preEndTime", fmt(t.preEnd));
            info.addProperty("mainStartTime", fmt(t.mainStart));
            info.addProperty("mainEndTime", fmt(t.mainEnd));
            t.info = info;
            tenants.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            for (Tenant t : tenants) {
                if (!m.has("to") || m.get("to").getAsString().equals(idcard(t))) t.messages.add(msg(m));
            }
        }
        initRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static SelectServer start(int port) {
        try {
            return new SelectServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        SelectServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("select server on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    //================ 路由 ================

    private void initRoutes() {
        // 登录前
        openRoutes.put("user/isExist", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("auth_result", find(r.body) != null);
            return data;
        });
        openRoutes.put("user/login", r -> {
            Tenant t = find(r.body);
            if (t == null) throw new Fail(1, "用户不存在，请核对姓名和身份证号");
            faceCheck(r.body);
            String token = UUID.randomUUID().toString();
            tokens.put(token, t);
            JsonObject data = user(t);
            data.addProperty("token", token);
            data.addProperty("auth_result", true);
            return data;
        });
        openRoutes.put("/action/apiv2/banner", r -> page(null, 1, 10, null, null, null));

        // 租户
        routes.put("user/info", this::user);
        routes.put("user/faceAuth", r -> {
            if (find(r.body) != r.tenant) throw new Fail(1, "人脸核验失败：非本人");
            faceCheck(r.body);
            JsonObject data = user(r.tenant);
            data.addProperty("auth_result", true);
            return data;
        });
        routes.put("user/giveUp", r -> {
            Tenant t = r.tenant;
            if (t.selected != null) throw new Fail(1, "您已选房，不能放弃");
            if (!t.gaveUp) {
                t.gaveUp = true;
                t.messages.add(0, personMsg("您已放弃本轮选房资格。"));
            }
            return user(t);
        });
        routes.put("feedback/feedback", r -> {
            String message = str(r.body, "message");
            if (message == null || message.trim().isEmpty()) throw new Fail(1, "请填写反馈内容");
            JsonObject f = r.body.deepCopy();
            f.addProperty("idcard", idcard(r.tenant));
            f.addProperty("createTime", fmt(System.currentTimeMillis()));
            feedbacks.add(f);
            return "反馈成功";
        });

        // 消息、公告
        routes.put("news/myMessage", r -> r.tenant.messages);
        routes.put("news/latestNotice", r -> seed.getAsJsonArray("notices"));
        routes.put("news/selectNews", r -> {
            JsonArray list = new JsonArray();
            for (String title : selectEvents) {
                JsonObject n = new JsonObject();
                n.addProperty("typeDesc", "选房动态");
                n.addProperty("title", title);
                list.add(n);
            }
            list.addAll(seed.getAsJsonArray("selectNews"));
            return list;
        });
        routes.put("ruleConfig/deadline", r -> fmt(deadline));
        for (String doc : new String[]{"rule", "notice", "confirm", "select_living", "give_up_confirm"}) {
            routes.put("urlConfig/" + doc, r -> seed.getAsJsonObject("documents").get(doc).getAsString());
        }
        // 合同：正选开始后（选房前确认）或选房成功后才有
        routes.put("urlConfig/contract", r -> r.tenant.selected == null && System.currentTimeMillis() < r.tenant.mainStart ? null
                : seed.getAsJsonObject("documents").get("contract").getAsString());

        // 状态、时间、顺序号
        routes.put("preSelect/checkStatus", r -> status(r.tenant));
        routes.put("sign/insert", r -> {
            if (!"1".equals(status(r.tenant))) throw new Fail(1, "当前不在签到时间");
            r.tenant.checkedIn = true;
            return "签到成功";
        });
        routes.put("preSelect/getPreTimes", r -> times(r.tenant.preStart, r.tenant.preEnd));
        routes.put("preSelect/getMainTimes", r -> times(r.tenant.mainStart, r.tenant.mainEnd));
        routes.put("preSelect/getSequence", r -> {
            Tenant t = r.tenant;
            int before = 0;   // 排在前面且仍在选房的人数
            for (Tenant o : tenants) {
                if (order(o) < order(t) && o.selected == null && !o.gaveUp) before++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("order", String.valueOf(order(t)));
            data.addProperty("personNum", before);
            data.addProperty("times", Math.max(0, t.mainStart - System.currentTimeMillis()));
            return data;
        });

        // 房源
        routes.put("house/pageHouse", r -> page(r.tenant, intOr(r.body, "pageNo", 1), intOr(r.body, "pageSize", 20),
                str(r.body, "resource"), str(r.body, "type"),
                r.body.has("canSelect") && !r.body.get("canSelect").isJsonNull() ? r.body.get("canSelect").getAsBoolean() : null));
        routes.put("house/resourceList", r -> distinct("resource"));
        routes.put("house/typeList", r -> distinct("type"));
        routes.put("house/myHouse", r -> r.tenant.selected == null ? null : house(r.tenant, r.tenant.selected));
        routes.put("queryAppHousebyHouseId", r -> house(r.tenant, houseId(r.query.get("houseId"))));

        // 预选：最多 5 套，按加入顺序为优先级
        routes.put("preSelect/insert", r -> {
            Tenant t = r.tenant;
            int id = houseId(r.body.get("houseId"));
            if (t.preselect.contains(id)) throw new Fail(1, "该房源已在预选清单中");
            if (t.preselect.size() >= 5) throw new Fail(1, "最多只可以预选5套房源");
            if (!available(id)) throw new Fail(1, "该房源不可选");
            t.preselect.add(id);
            return "预选成功";
        });
        routes.put("preSelect/delete", r -> {
            if (!r.tenant.preselect.remove(Integer.valueOf(houseId(r.body.get("houseId"))))) {
                throw new Fail(1, "该房源不在预选清单中");
            }
            return "已取消预选";
        });
        routes.put("preSelect/preHouseList", r -> houses(r.tenant, r.tenant.preselect));

        // 收藏
        routes.put("collect/add", r -> {
            int id = houseId(r.query.get("houseId"));
            r.tenant.collects.add(id);
            return "收藏成功";
        });
        routes.put("collect/remove", r -> {
            r.tenant.collects.remove(houseId(r.query.get("houseId")));
            return "已取消收藏";
        });
        routes.put("collect/list", r -> houses(r.tenant, r.tenant.collects));

        // 正选
        routes.put("mainSelect/insert", r -> {
            Tenant t = r.tenant;
            int id = houseId(r.body.get("houseId"));
            if (t.gaveUp) throw new Fail(1, "您已放弃本轮选房资格");
            if (t.selected != null) throw new Fail(1, "您已选房成功，不能重复选房");
            if (!available(id)) throw new Fail(1, "该房源已不可选");
            select(t, id);
            return "选房成功";
        });
    }

    /**
     * 选房状态：-1 选房未开始；0 签到未开始；1 人脸核验（签到）；2 查看序号；3 预选；4 补选通知；
     * 5 正选；6 已选房成功；7 已放弃（或未签到 / 正选结束无可选房源）
     */
    private String status(Tenant t) {
        long now = System.currentTimeMillis();
        long signStart = t.preStart - signBefore;
        if (t.gaveUp) return "7";
        if (t.selected != null) return "6";
        if (now < signStart - 24 * 3600000L) return "-1";
        if (now < signStart) return t.makeUp ? "4" : "0";
        if (!t.checkedIn) return now < t.preEnd ? "1" : "7";
        if (now < t.preStart) return "2";
        if (now < t.preEnd) return "3";
        if (now < t.mainEnd) return "5";
        // 正选结束未选房：按优先级自动选第一套仍可选的预选房源
        for (int id : t.preselect) {
            if (available(id)) {
                select(t, id);
                return "6";
            }
        }
        return "7";
    }

    private void select(Tenant t, int id) {
        t.selected = id;
        t.selectTime = fmt(System.currentTimeMillis());
        JsonObject h = houses.get(id);
        t.messages.add(0, personMsg("您已选房成功：" + h.get("address").getAsString()));
        String name = t.info.get("name").getAsString();
        selectEvents.add(0, String.format(Locale.CHINA, "%03d号 %s** 已选房：%s",
                order(t), name.substring(0, 1), h.get("address").getAsString()));
    }

    /** 房源可选：种子标记可选且未被任何租户选定 */
    private boolean available(int id) {
        JsonObject h = houses.get(id);
        if (h == null || !h.get("canSelect").getAsBoolean()) return false;
        for (Tenant t : tenants) {
            if (t.selected != null && t.selected == id) return false;
        }
        return true;
    }

    /** 按给定顺序的多套房源 */
    private JsonArray houses(Tenant t, Iterable<Integer> ids) throws Fail {
        JsonArray list = new JsonArray();
        for (int id : ids) list.add(house(t, id));
        return list;
    }

    /** 单套房源（HouseEntity.HouseInfo），带当前租户的收藏、预选状态和优先级 */
    private JsonObject house(Tenant t, int id) throws Fail {
        JsonObject src = houses.get(id);
        if (src == null) throw new Fail(1, "房源不存在");
        JsonObject h = src.deepCopy();
        h.addProperty("canSelect", available(id));
        int row = t == null ? -1 : t.preselect.indexOf(id);
        h.addProperty("status", row >= 0 ? 1 : 0);
        h.addProperty("rowNum", row + 1);
        h.addProperty("isCollect", t != null && t.collects.contains(id));
        return h;
    }

    /** 分页查询（HouseEntity）：按房源方、房屋类型、是否可选过滤 */
    private JsonObject page(Tenant t, int pageNo, int pageSize, String resource, String type, Boolean canSelect) throws Fail {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject h : houses.values()) {
            int id = h.get("id").getAsInt();
            if (resource != null && !resource.isEmpty() && !resource.equals(h.get("resource").getAsString())) continue;
            if (type != null && !type.isEmpty() && !type.equals(h.get("type").getAsString())) continue;
            if (canSelect != null && canSelect != available(id)) continue;
            ids.add(id);
        }
        pageNo = Math.max(1, pageNo);
        pageSize = Math.max(1, pageSize);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(ids.size(), pageNo * pageSize); i++) {
            list.add(house(t, ids.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalSize", ids.size());
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalPage", (ids.size() + pageSize - 1) / pageSize);
        data.addProperty("pageNo", pageNo);
        data.add("list", list);
        return data;
    }

    private JsonArray distinct(String key) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (JsonObject h : houses.values()) values.add(h.get(key).getAsString());
        JsonArray list = new JsonArray();
        for (String v : values) list.add(v);
        return list;
    }

    /** 剩余毫秒（RespSimpleDataEntity.TimeEntity） */
    private JsonObject times(long start, long end) {
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("startTimes", Math.max(0, start - now));
        data.addProperty("endTimes", Math.max(0, end - now));
        return data;
    }

    private JsonObject user(Req r) {
        return user(r.tenant);
    }

    private JsonObject user(Tenant t) {
        JsonObject data = new JsonObject();
        JsonObject info = t.info.deepCopy();
        info.addProperty("status", Integer.parseInt(status(t)));
        data.add("tenant", info);
        return data;
    }

    /** 按姓名 + 身份证号（大写）查找租户 */
    private Tenant find(JsonObject body) {
        String name = str(body, "user_cn_name");
        String card = str(body, "id_card_no");
        if (name == null || card == null) return null;
        for (Tenant t : tenants) {
            if (name.trim().equals(t.info.get("name").getAsString())
                    && card.trim().toUpperCase(Locale.ROOT).equals(idcard(t))) {
                return t;
            }
        }
        return null;
    }

    /** 人脸比对的替身：有照片即通过 */
    private static void faceCheck(JsonObject body) throws Fail {
        String image = str(body, "image");
        if (image == null || image.isEmpty()) throw new Fail(1, "人脸识别失败，请重新拍照");
    }

    //================ HTTP ================

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> resp = new LinkedHashMap<>();
        try {
            String path = ex.getRequestURI().getPath();
            Route route;
            boolean open = false;
            String key = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            if (openRoutes.containsKey(key)) {
                route = openRoutes.get(key);
                open = true;
            } else {
                route = routes.get(key);
            }
            if (route == null) throw new Fail(404, "接口不存在：" + path);
            Req req = new Req();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            req.body = body.startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) req.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            synchronized (this) {
                if (!open) {
                    req.tenant = tokens.get(ex.getRequestHeaders().getFirst("token"));
                    if (req.tenant == null) throw new Fail(401, "登录已失效，请重新登录");
                }
                Object data = route.handle(req);
                resp.put("code", 0);
                resp.put("message", "success");
                resp.put("data", data);
            }
        } catch (Fail f) {
            resp.put("code", f.code);
            resp.put("message", f.getMessage());
            resp.put("data", null);
        } catch (RuntimeException e) {
            resp.put("code", 500);
            resp.put("message", "请求错误：" + e.getMessage());
            resp.put("data", null);
        }
        byte[] out = GSON.toJson(resp).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    //================ 工具 ================

    private static JsonObject loadSeed() throws IOException {
        InputStream in = SelectServer.class.getResourceAsStream("/server/seed.json");
        byte[] bytes;
        if (in != null) {
            bytes = readAll(in);
        } else {
            bytes = Files.readAllBytes(new File("stubs/server/seed.json").toPath());
        }
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static final Pattern OFFSET = Pattern.compile("([+-])(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?");

    /** 绝对时间 yyyy-MM-dd HH:mm:ss，或相对服务启动时刻的偏移，如 -10m、+2h、+3d1h */
    private long time(String s) {
        Matcher m = OFFSET.matcher(s);
        if (m.matches()) {
            long ms = num(m.group(2)) * 86400000L + num(m.group(3)) * 3600000L + num(m.group(4)) * 60000L;
            return startTime + ("-".equals(m.group(1)) ? -ms : ms);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad time in seed: " + s);
        }
    }

    private static long num(String s) {
        return s == null ? 0 : Long.parseLong(s);
    }

    private static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int intOr(JsonObject o, String key, int def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    private static int houseId(Object value) throws Fail {
        try {
            return value instanceof JsonElement ? ((JsonElement) value).getAsInt() : Integer.parseInt(String.valueOf(value));
        } catch (RuntimeException e) {
            throw new Fail(1, "缺少房源编号");
        }
    }

    private static String idcard(Tenant t) {
        return t.info.get("idcard").getAsString();
    }

    private static int order(Tenant t) {
        return t.info.get("order").getAsInt();
    }

    /** 消息（MsgEntity）：type 1 系统消息，2 个人消息 */
    private static JsonObject msg(JsonObject m) {
        boolean sys = "sys".equals(m.get("type").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("type", sys ? 1 : 2);
        o.addProperty("typeDesc", sys ? "系统消息" : "个人消息");
        o.addProperty("title", m.get("title").getAsString());
        o.addProperty("content", m.get("content").getAsString());
        o.addProperty("createTime", m.get("createTime").getAsString());
        return o;
    }

    private static JsonObject personMsg(String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "person");
        m.addProperty("title", "个人消息");
        m.addProperty("content", content);
        m.addProperty("createTime", fmt(System.currentTimeMillis()));
        return msg(m);
    }
}
