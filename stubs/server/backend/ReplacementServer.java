/**
 * Stand-in for the app's back end (not served here): a small HTTP server on 127.0.0.1 that answers every
 * endpoint the app calls under /water/, keeps its state in memory, loads its start data from
 * stubs/server/data.json (system property backend.data) and changes that state as the app's calls imply.
 * Every answer is HTTP 200 with {code, msg, message, data} (HTTP 503 for a route a test made unavailable);
 * SMS codes are printed on the console.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ReplacementServer implements HttpHandler {

    /** The exact text both client stacks treat as "signed out". */
    static final String EXPIRED = "Token已经过期!!!";
    /** Lifetime of a token issued at sign-in, in seconds. */
    static final long TOKEN_LIFETIME = 7L * 24 * 3600;
    /** Calls answered without a token. */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList(
            "GET banner/sms", "POST wx/user/stafflogin", "PUT customer/confirm"));
    /** Calls made through EasyHttp: their business refusals use 4002, which that client hands to the caller. */
    static final Set<String> EASY = new HashSet<String>(Arrays.asList(
            "GET water/caliber", "GET wx/user/identity", "GET role/dept_list", "GET water/user/list",
            "POST water/water", "GET water/replace/assignOrder", "POST water/add/img", "GET water/reach",
            "GET water/repair/content", "POST water/repair/result", "PUT water/waterstaff",
            "GET wx/user/allonline", "GET water/warehouse"));
    /** Role number the app stores per identity code (index = number). */
    static final String[] ROLE_CODES = {"", "Dispatcher", "Repairer", "WarehouseKeeper", "Auditor"};
    static final String[] ROLE_NAMES = {"", "调派人员", "维修师傅", "仓库员", "审核员"};
    static final String[] PERMISSIONS = {"Enter_Work_Order", "Distribute_Leaflets"};
    static final String[] PERMISSION_NAMES = {"录入工单", "派单"};
    /** Order-list filter codes of water/staff/problems and the progress values each stands for. */
    static final Map<String, int[]> FILTERS = new HashMap<String, int[]>();

    static {
        FILTERS.put("1", new int[]{1});
        FILTERS.put("2", new int[]{2});
        FILTERS.put("3", new int[]{3, 4, 5, 6, 7, 11, 12, 13, 15, 16, 17});
        FILTERS.put("4", new int[]{9, 10, 14});
        FILTERS.put("5", new int[]{8});
        FILTERS.put("6", new int[]{3, 4, 5, 6, 12, 13, 15});
        FILTERS.put("7", new int[]{7, 16, 17});
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Random random = new Random();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, String> liveCodes = new HashMap<String, String>();
    private final Map<String, String> tokenPhone = new HashMap<String, String>();
    private final Map<String, Long> tokenTime = new HashMap<String, Long>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private JsonObject db;
    private int seq;
    private final AtomicInteger busy = new AtomicInteger();
    /** Routes ("GET water/warehouse") answered with HTTP 503, as a failing network or gateway would. */
    private final Set<String> unavailable = Collections.synchronizedSet(new HashSet<String>());

    private ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        load();
        server.createContext("/water/", this);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the start data loaded. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start: " + e, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort() + "/water/";
    }

    /** How many requests are being answered now, so that a caller can wait for the app's calls to settle. */
    public int busy() {
        return busy.get();
    }

    /** The last SMS code made for this phone (null if none). */
    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Makes calls of the route (e.g. "GET water/warehouse") fail with HTTP 503 until set back. */
    public void setUnavailable(String route, boolean down) {
        if (down) {
            unavailable.add(route);
        } else {
            unavailable.remove(route);
        }
    }

    /** Reloads the start data and forgets codes, issued tokens, uploads and unavailable routes. */
    public synchronized void reset() {
        unavailable.clear();
        lastCodes.clear();
        liveCodes.clear();
        tokenPhone.clear();
        tokenTime.clear();
        files.clear();
        try {
            load();
        } catch (IOException e) {
            throw new IllegalStateException("backend could not reload its data: " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ data

    private void load() throws IOException {
        String path = System.getProperty("backend.data", "stubs/server/data.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        seq = 1000;
        for (JsonObject o : rows("orders")) {
            normalizeOrder(o);
        }
        for (JsonObject l : rows("pileLogs")) {
            normalizeLog(l);
        }
        for (JsonObject m : rows("messages")) {
            if (!m.has("isRead")) {
                m.addProperty("isRead", 0);
            }
            m.addProperty("msgParentType", parentType(n(m, "msgChildType")));
        }
    }

    /** Fills what the app reads but a seed or a new order may leave out. */
    private void normalizeOrder(JsonObject o) {
        for (String k : new String[]{"name", "phone", "userPhone", "addressName", "problem", "remark", "img",
                "staffId", "staffName", "staffPhone", "typeName", "parentName", "busuness", "repairContentName",
                "repairContentChildName", "acceptanceCode", "reportAccountNo", "reportAccountName", "tableNo",
                "houseNo", "auditName", "auditOpinion", "endImg", "results", "assignorName", "acceptancePerson"}) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        for (String k : new String[]{"createTime", "adminTime", "acceptTime", "startDoorTime", "startServerTime",
                "endServerTime", "doorTime", "repairTime", "quitTime"}) {
            if (!o.has(k)) {
                o.addProperty(k, 0);
            }
        }
        defaults(o, "lat", "30.274085");
        defaults(o, "lon", "120.155070");
        defaults(o, "amount", "0");
        defaults(o, "serverPrice", "0");
        defaults(o, "reportType", "2".equals(s(o, "orderType")) ? "1" : "小程序下单");
        if (!o.has("type")) {
            o.addProperty("type", 1);
        }
        if (!o.has("organizeId")) {
            o.addProperty("organizeId", n(db.getAsJsonObject("organization"), "id"));
        }
        JsonObject dept = dept(n(o, "deptId"));
        if (dept != null) {
            defaults(o, "deptName", s(dept, "deptName"));
            defaults(o, "organizeName", s(dept, "deptName"));
        }
        JsonObject st = staffById(s(o, "staffId"));
        if (st != null) {
            o.addProperty("staffName", s(st, "staffName"));
            o.addProperty("staffPhone", s(st, "staffPhone"));
        }
        if (!o.has("waterPay")) {
            JsonObject pay = new JsonObject();
            pay.addProperty("otherAmount", 0.0);
            pay.addProperty("repairAmount", 0.0);
            pay.addProperty("amount", 0.0);
            pay.addProperty("remark", "");
            o.add("waterPay", pay);
        }
        if (!o.has("orderImgs")) {
            o.add("orderImgs", new JsonArray());
        }
        if (!o.has("list")) {
            o.add("list", new JsonArray());
        }
        for (JsonObject l : each(o.getAsJsonArray("list"))) {
            fillLine(l, s(o, "staffId"));
        }
        if (o.getAsJsonArray("list").size() > 0) {
            recalc(o);
        }
        o.addProperty("img", abs(s(o, "img")));
        o.addProperty("endImg", abs(s(o, "endImg")));
        for (JsonObject img : each(o.getAsJsonArray("orderImgs"))) {
            img.addProperty("img", abs(s(img, "img")));
            img.addProperty("orderId", s(o, "id"));
            defaults(img, "remark", "");
            if (!img.has("id")) {
                img.addProperty("id", ++seq);
            }
        }
        JsonElement rr = o.get("repairResults");
        if (rr != null && rr.isJsonObject()) {
            fillResult(rr.getAsJsonObject(), s(o, "id"));
        }
    }

    /** Seed image paths ("files/…", comma-separated) made into URLs on this server. */
    private String abs(String csv) {
        String[] urls = csv.split(",", -1);
        for (int i = 0; i < urls.length; i++) {
            urls[i] = urls[i].startsWith("files/") ? url() + urls[i] : urls[i];
        }
        return String.join(",", urls);
    }

    /** An order material line (stockCode, stockNum) completed from the parts catalogue. */
    private void fillLine(JsonObject l, String staffId) {
        JsonObject part = part(s(l, "stockCode"));
        if (!l.has("id")) {
            l.addProperty("id", ++seq);
        }
        l.addProperty("stockName", s(part, "name"));
        for (String k : new String[]{"price", "timePrice", "img", "model", "brand", "specifications"}) {
            l.add(k, part.get(k));
        }
        l.addProperty("amount", round(d(part, "price") * n(l, "stockNum")));
        defaults(l, "staffId", staffId);
    }

    private void normalizeLog(JsonObject l) {
        l.addProperty("eastateId", s(l, "estateId"));
        l.addProperty("estateName", s(warehouse(s(l, "estateId")), "name"));
        l.addProperty("toEstateName", s(warehouse(s(l, "toEstate")), "name"));
        JsonObject st = staffById(s(l, "staffId"));
        defaults(l, "requestName", st == null ? "" : s(st, "staffName"));
        defaults(l, "orderId", "");
        defaults(l, "auditName", "");
        if (!l.has("pickTime")) {
            l.addProperty("pickTime", 0);
        }
        for (JsonObject it : each(l.getAsJsonArray("list"))) {
            JsonObject part = part(s(it, "identifier"));
            for (String k : new String[]{"name", "model", "specifications", "brand", "price", "img"}) {
                it.add(k, part.get(k));
            }
            if (!it.has("num")) {
                it.addProperty("num", n(it, "otherNum"));
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            serve(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            if (unavailable.contains(r.method + " " + r.route)) {
                status = 503;
                out = new byte[0];
            } else if (r.route.startsWith("files/")) {
                synchronized (this) {
                    out = files.get(r.route.substring(6));
                }
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    type = r.route.endsWith(".png") ? "image/png" : "image/jpeg";
                }
            } else {
                out = answer(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, "服务器内部错误：" + e, null).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private synchronized String answer(Req r) {
        String key = r.method + " " + r.route;
        try {
            String token = r.ex.getRequestHeaders().getFirst("TokenApp");
            if (!OPEN.contains(key) && token != null && !token.isEmpty()) {
                String phone = tokenPhone.get(token);
                if (phone != null && now() - tokenTime.get(token) > TOKEN_LIFETIME) {
                    tokenPhone.remove(token);
                    phone = null;
                }
                for (JsonObject st : rows("staff")) {
                    if (phone == null && token.equals(s(st, "token"))) {
                        phone = s(st, "staffPhone");
                    }
                }
                if (phone == null) {
                    System.out.println("[backend] refused " + key + ": token not valid");
                    return envelope(401, EXPIRED, null);
                }
                r.caller = staffByPhone(phone);
            }
            Object data = dispatch(key, r);
            if (data instanceof String) {
                return envelope(200, (String) data, data);
            }
            return envelope(200, r.msg, data);
        } catch (Fail f) {
            return envelope(f.code != 0 ? f.code : EASY.contains(key) ? 4002 : 500, f.getMessage(), null);
        }
    }

    private String envelope(int code, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.addProperty("message", msg);
        if (data != null) {
            env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return gson.toJson(env);
    }

    private Object dispatch(String key, Req r) {
        if (key.startsWith("GET role/pileLog/")) {
            return pileLog(key.substring("GET role/pileLog/".length()));
        }
        switch (key) {
            // sign-in and profile
            case "GET banner/sms": return sendCode(r);
            case "POST wx/user/stafflogin": return login(r);
            case "GET wx/user/twice/staff": return loginBean(staffByPhoneOrFail(r.s("phone")), null);
            case "GET wx/user/accept": return setOnline(r, true);
            case "GET wx/user/refuse": return setOnline(r, false);
            case "GET wx/user/identity": return identities(r.i("roleId", 0));
            case "GET screen/staff": return staffLocation(r);
            case "POST screen/estate": return estateLocation(r);
            case "GET app/version/update": return version();
            case "GET role/dept_list": return deptList(r);
            // orders
            case "GET water/staff/problems": return orderList(r);
            case "GET water/water": return order(r.s("id"));
            case "GET audit/details": return order(r.s("id"));
            case "POST water/water": return createOrder(r);
            case "PUT water/waterstaff": return dispatchOrder(r);
            case "GET wx/user/allonline": return onlineStaff(r);
            case "GET water/replace/assignOrder": return transfer(r);
            case "PUT water/staffaccept": return accept(r);
            case "PUT water/reject": return reject(r);
            case "GET water/reach": return reach(r);
            case "PUT water/server": return startService(r);
            case "POST water/piles": return plan(r);
            case "PUT water/staff/pilelog/piles": return dropPlan(r);
            case "PUT water/arrive": return fee(r);
            case "PUT customer/confirm": return customerConfirm(r);
            case "PUT water/serverend": return serverEnd(r);
            case "POST water/add/img": return addImg(r);
            case "POST water/repair/result": return repairResult(r);
            case "GET water/user/list": return joinUsers(r);
            case "GET water/caliber": return db.get("calibers");
            case "GET water/repair/content": return db.get("repairContents");
            case "POST upload/upload": return upload(r);
            // audit
            case "GET audit/list": return auditList(r);
            case "PUT audit/dispose": return auditDispose(r);
            case "PUT audit/details": return auditEdit(r);
            case "PUT audit/change/piles": return changePiles(r);
            // stock
            case "GET water/staff/pilelog/piles": return staffStock(r.s("staffId"));
            case "GET water/estate": return warehouses(null);
            case "GET water/estates": return warehouses(Arrays.asList(r.s("ids").split(",")));
            case "GET water/warehouse": return warehouses(Arrays.asList(
                    s(staffByPhoneOrFail(r.s("phone")), "category").split(",")));
            case "GET stockpile/stock": return warehouseStock(r);
            case "GET stockpile/task": return kits(r);
            case "PUT water/stock": return applyParts(r);
            case "POST water/stock": return returnRequest(r);
            case "GET water/things": return myThings(r);
            case "PUT water/things": return pickUp(r);
            case "PUT role/arrive": return takeBack(r);
            case "GET role/pileLogs": return pileLogs(r);
            case "PUT role/warehouse": return acceptReturn(r);
            case "POST role/allocation/audit": return transferDecision(r);
            case "PUT role/allocation/arrive": return transferPickUp(r);
            // messages
            case "GET message/center": return messages(r);
            case "GET message/count": return messageCount(r);
            case "PUT message/readMsg": return readMessages(r);
            default:
                throw new Fail(404, "接口不存在：" + key);
        }
    }

    // ------------------------------------------------------------------ sign-in, profile, identities

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        staffByPhoneOrFail(phone);
        String code = String.valueOf(100000 + random.nextInt(900000));
        lastCodes.put(phone, code);
        liveCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private Object login(Req r) {
        String phone = r.s("staffPhone");
        JsonObject st = staffByPhoneOrFail(phone);
        if (r.s("code").isEmpty() || !r.s("code").equals(liveCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        liveCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenPhone.put(token, phone);
        tokenTime.put(token, now());
        if (r.p("registrationId") != null) {
            st.addProperty("registrationId", r.s("registrationId"));
        }
        r.msg = "登录成功";
        return loginBean(st, token);
    }

    private JsonObject loginBean(JsonObject st, String token) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "staffName", "staffPhone", "staffIcon", "isOnline", "category", "sex",
                "registrationId"}) {
            if (st.has(k)) {
                b.add(k, st.get(k));
            }
        }
        JsonObject org = db.getAsJsonObject("organization");
        b.addProperty("organizeId", s(org, "id"));
        b.addProperty("organizeName", s(org, "deptName"));
        if (token != null) {
            b.addProperty("token", token);
        }
        JsonArray depts = new JsonArray();
        for (JsonObject m : each(st.getAsJsonArray("depts"))) {
            JsonObject d = new JsonObject();
            d.addProperty("deptId", n(m, "deptId"));
            d.addProperty("deptName", s(dept(n(m, "deptId")), "deptName"));
            d.addProperty("roleId", n(m, "roleId"));
            String code = s(m.getAsJsonArray("roles").get(0).getAsJsonObject(), "code");
            d.addProperty("roleCode", code);
            d.addProperty("roleName", ROLE_NAMES[roleNo(code)]);
            depts.add(d);
            if (!b.has("role")) {
                b.addProperty("role", roleNo(code));
            }
        }
        b.add("depts", depts);
        return b;
    }

    private Object setOnline(Req r, boolean online) {
        staffByPhoneOrFail(r.s("phone")).addProperty("isOnline", online);
        return online ? "已开启接单" : "已停止接单";
    }

    private Object identities(int roleId) {
        JsonArray out = new JsonArray();
        for (JsonObject st : rows("staff")) {
            for (JsonObject m : each(st.getAsJsonArray("depts"))) {
                if (n(m, "roleId") != roleId) {
                    continue;
                }
                for (JsonObject role : each(m.getAsJsonArray("roles"))) {
                    JsonObject e = new JsonObject();
                    int no = roleNo(s(role, "code"));
                    e.addProperty("id", no);
                    e.addProperty("name", ROLE_NAMES[no]);
                    e.addProperty("code", ROLE_CODES[no]);
                    JsonArray childs = new JsonArray();
                    JsonArray granted = role.getAsJsonArray("childs");
                    for (int i = 0; i < PERMISSIONS.length; i++) {
                        if (granted != null && granted.contains(new JsonPrimitive(PERMISSIONS[i]))) {
                            JsonObject c = new JsonObject();
                            c.addProperty("id", 11 + i);
                            c.addProperty("name", PERMISSION_NAMES[i]);
                            c.addProperty("code", PERMISSIONS[i]);
                            childs.add(c);
                        }
                    }
                    e.add("childs", childs);
                    out.add(e);
                }
            }
        }
        return out;
    }

    private Object staffLocation(Req r) {
        JsonObject st = staffById(r.s("id"));
        if (st == null) {
            throw new Fail("员工不存在");
        }
        st.addProperty("lat", r.s("lat"));
        st.addProperty("lon", r.s("lon"));
        return "位置已上报";
    }

    private Object estateLocation(Req r) {
        for (JsonObject e : each(r.body.getAsJsonArray("list5"))) {
            JsonObject w = warehouse(s(e, "id"));
            if (w != null) {
                w.addProperty("lat", s(e, "lat"));
                w.addProperty("lon", s(e, "lon"));
            }
        }
        return "位置已上报";
    }

    private Object version() {
        JsonObject v = db.getAsJsonObject("appVersion").deepCopy();
        v.addProperty("downloadUrl", url() + "files/" + s(v, "downloadUrl"));
        return v;
    }

    private Object deptList(Req r) {
        JsonObject org = db.getAsJsonObject("organization");
        JsonObject out = new JsonObject();
        out.add("id", org.get("id"));
        out.add("deptName", org.get("deptName"));
        JsonArray childs = new JsonArray();
        JsonObject st = r.s("phone").isEmpty() ? null : staffByPhoneOrFail(r.s("phone"));
        for (JsonObject d : rows("departments")) {
            boolean mine = st == null;
            if (st != null) {
                for (JsonObject m : each(st.getAsJsonArray("depts"))) {
                    mine |= n(m, "deptId") == n(d, "id");
                }
            }
            if (mine && s(d, "deptName").contains(r.s("deptName"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", s(d, "id"));
                c.addProperty("deptName", s(d, "deptName"));
                childs.add(c);
            }
        }
        out.add("childs", childs);
        return out;
    }

    // ------------------------------------------------------------------ orders

    private Object orderList(Req r) {
        String role = r.s("role");
        int deptId = r.i("deptId", 0);
        int[] progress = FILTERS.get(r.s("progress"));
        if (progress == null && !r.s("progress").isEmpty()) {
            progress = new int[]{r.i("progress", 0)};
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : rows("orders")) {
            if (deptId != 0 && n(o, "deptId") != deptId
                    || "2".equals(role) && !s(o, "staffId").equals(r.s("staffId"))
                    || progress != null && !in(n(o, "progress"), progress)
                    || !matches(o, r.s("message"), "id", "name", "phone", "addressName", "typeName", "busuness",
                    "acceptanceCode", "staffName")) {
                continue;
            }
            found.add(o);
        }
        return page(sorted(found, "createTime"), r.i("page", 1), r.i("size", 10));
    }

    private Object createOrder(Req r) {
        JsonObject dept = dept(r.i("deptId", 0));
        if (dept == null) {
            throw new Fail("请选择处理部门");
        }
        if (r.i("reportType", 0) == 0 || r.s("name").isEmpty() || r.s("busuness").isEmpty()
                || r.s("detailedAddress").isEmpty()) {
            throw new Fail("请填写完整的工单信息");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId("orders"));
        o.addProperty("orderType", "2");
        o.addProperty("progress", 1);
        o.addProperty("type", 1);
        o.addProperty("reportType", String.valueOf(r.i("reportType", 0)));
        o.addProperty("createTime", now());
        o.addProperty("doorTime", seconds(r.s("doorTime")));
        o.addProperty("repairTime", seconds(r.s("repairTime")));
        o.addProperty("deptId", n(dept, "id"));
        for (String k : new String[]{"name", "phone", "lat", "lon", "img", "busuness", "remark", "tableNo",
                "acceptanceCode", "reportAccountNo", "reportAccountName", "detailedAddress"}) {
            if (!r.s(k).isEmpty()) {
                o.addProperty(k, r.s(k));
            }
        }
        o.addProperty("addressName", r.s("detailedAddress"));
        o.addProperty("houseNo", r.s("houseNumber"));
        o.addProperty("typeName", r.s("busuness"));
        o.addProperty("repairContentId", r.i("repairContentId", 0));
        for (JsonObject c : rows("repairContents")) {
            for (JsonObject child : each(c.getAsJsonArray("childs"))) {
                if (s(child, "id").equals(r.s("repairContentId"))) {
                    o.addProperty("repairContentName", s(c, "name"));
                    o.addProperty("parentName", s(c, "name"));
                    o.addProperty("repairContentChildName", s(child, "name"));
                }
            }
        }
        JsonObject assignor = staffByPhone(r.s("assignor"));
        o.addProperty("assignor", r.s("assignor"));
        o.addProperty("assignorName", assignor == null ? "" : s(assignor, "staffName"));
        o.addProperty("assignorTime", now());
        JsonObject entered = staffByPhone(r.s("entered"));
        o.addProperty("entered", r.s("entered"));
        o.addProperty("enteredName", entered == null ? "" : s(entered, "staffName"));
        normalizeOrder(o);
        arr("orders").add(o);
        for (JsonObject d : staffWithRole(n(dept, "id"), "Dispatcher")) {
            notify(d, 1, n(dept, "id"), s(o, "id"), "【新工单】新录入的工单" + s(o, "id") + "待派单");
        }
        r.msg = "录入成功";
        return o;
    }

    private Object dispatchOrder(Req r) {
        JsonObject o = order(r.s("id"));
        if (n(o, "progress") != 1) {
            throw new Fail("该订单已派单");
        }
        JsonObject st = staffById(r.s("staffId"));
        if (st == null) {
            throw new Fail("维修人员不存在");
        }
        JsonObject admin = staffByPhone(r.s("admin"));
        o.addProperty("progress", 2);
        o.addProperty("staffId", s(st, "id"));
        o.addProperty("staffName", s(st, "staffName"));
        o.addProperty("staffPhone", s(st, "staffPhone"));
        o.addProperty("admin", r.s("admin"));
        o.addProperty("adminPhone", r.s("admin"));
        o.addProperty("adminId", admin == null ? "" : s(admin, "id"));
        o.addProperty("adminName", admin == null ? "" : s(admin, "staffName"));
        o.addProperty("adminTime", now());
        notify(st, 2, n(o, "deptId"), s(o, "id"), "【新工单】您有一条新的维修工单待接单");
        return "派单成功";
    }

    private Object onlineStaff(Req r) {
        JsonObject o = order(r.s("id"));
        JsonArray out = new JsonArray();
        for (JsonObject st : staffWithRole(n(o, "deptId"), "Repairer")) {
            if (st.get("isOnline").getAsBoolean() && matches(st, r.s("message"), "staffName", "staffPhone")) {
                JsonObject e = new JsonObject();
                for (String k : new String[]{"id", "staffName", "staffPhone", "staffIcon", "sex"}) {
                    e.add(k, st.get(k));
                }
                out.add(e);
            }
        }
        return out;
    }

    private Object transfer(Req r) {
        JsonObject o = order(r.s("id"));
        JsonObject dept = dept(r.i("deptId", 0));
        if (n(o, "progress") != 1) {
            throw new Fail("该订单已派单，不支持转派");
        }
        if (dept == null || n(dept, "id") == n(o, "deptId")) {
            throw new Fail("请选择其他部门");
        }
        JsonObject by = staffByPhone(r.s("phone"));
        o.addProperty("deptId", n(dept, "id"));
        o.addProperty("deptName", s(dept, "deptName"));
        o.addProperty("organizeName", s(dept, "deptName"));
        o.addProperty("transposition", r.s("phone"));
        o.addProperty("transpositionName", by == null ? "" : s(by, "staffName"));
        o.addProperty("transpositionTime", now());
        for (JsonObject d : staffWithRole(n(dept, "id"), "Dispatcher")) {
            notify(d, 1, n(dept, "id"), s(o, "id"), "【转派工单】工单" + s(o, "id") + "已转派到本部门，请及时派单");
        }
        return "转派成功";
    }

    private Object accept(Req r) {
        JsonObject o = order(r.s("id"));
        if (n(o, "progress") != 2 || !s(o, "staffId").equals(r.s("staffId"))) {
            throw new Fail("该订单已被处理");
        }
        o.addProperty("progress", 3);
        o.addProperty("acceptTime", now());
        return "接单成功";
    }

    private Object reject(Req r) {
        JsonObject o = order(r.s("id"));
        if (n(o, "progress") != 2 || !s(o, "staffId").equals(r.s("staffId"))) {
            throw new Fail("该订单已被处理");
        }
        String name = s(o, "staffName");
        o.addProperty("progress", 1);
        o.addProperty("staffId", "");
        o.addProperty("staffName", "");
        o.addProperty("staffPhone", "");
        o.addProperty("adminTime", 0);
        for (JsonObject d : staffWithRole(n(o, "deptId"), "Dispatcher")) {
            notify(d, 1, n(o, "deptId"), s(o, "id"), "【拒单提醒】" + name + "拒绝了工单" + s(o, "id") + "，请重新派单");
        }
        return "订单已拒绝";
    }

    private Object reach(Req r) {
        JsonObject o = order(r.s("id"));
        if (n(o, "progress") != 3) {
            throw new Fail("当前状态不能确认到达");
        }
        o.addProperty("progress", 7);
        o.addProperty("startDoorTime", now());
        o.addProperty("startServerTime", now());
        return "已到达现场";
    }

    private Object startService(Req r) {
        JsonObject o = order(r.s("id"));
        int p = n(o, "progress");
        if ("2".equals(s(o, "orderType")) ? !in(p, 5, 6, 15) : p != 6) {
            throw new Fail("当前状态不能开始服务");
        }
        o.addProperty("progress", 7);
        o.addProperty("startServerTime", now());
        if (n(o, "startDoorTime") == 0) {
            o.addProperty("startDoorTime", now());
        }
        return "已开始服务";
    }

    /** Repair plan: the parts come out of the repairer's own stock (the earlier plan's parts go back first). */
    private Object plan(Req r) {
        JsonObject o = order(r.s("id"));
        int p = n(o, "progress");
        if (!in(p, 3, 4, 5, 6, 7, 12, 13, 15, 16, 17)) {
            throw new Fail("当前状态不能提交维修方案");
        }
        String staffId = r.s("staffId").isEmpty() ? s(o, "staffId") : r.s("staffId");
        Map<String, Integer> want = items(r.body.getAsJsonArray("list3"), "quantity");
        Map<String, Integer> have = new HashMap<String, Integer>();
        for (JsonObject l : each(o.getAsJsonArray("list"))) {
            if (s(l, "staffId").equals(staffId)) {
                add(have, s(l, "stockCode"), n(l, "stockNum"));
            }
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            if (stock("staffStock", "staffId", staffId, e.getKey()) + get(have, e.getKey()) < e.getValue()) {
                throw new Fail("库存不足：" + s(part(e.getKey()), "name"));
            }
        }
        returnLines(o);
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            moveStock("staffStock", "staffId", staffId, e.getKey(), -e.getValue());
        }
        o.add("list", lines(want, staffId));
        recalc(o);
        o.addProperty("progress", in(p, 7, 16, 17) ? 16 : 13);
        return "方案已提交";
    }

    /** "更换方案": the plan's parts go back to the staff stock and the plan is emptied. */
    private Object dropPlan(Req r) {
        JsonObject o = order(r.s("orderId"));
        if (in(n(o, "progress"), 1, 2, 8, 9, 10, 14)) {
            throw new Fail("当前状态不能更换方案");
        }
        returnLines(o);
        o.add("list", new JsonArray());
        recalc(o);
        return "操作成功";
    }

    private Object fee(Req r) {
        JsonObject o = order(r.s("id"));
        if (in(n(o, "progress"), 1, 2, 8, 9, 10, 14)) {
            throw new Fail("当前状态不能修改费用");
        }
        double fee = r.s("fee").isEmpty() ? 0 : Double.parseDouble(r.s("fee"));
        JsonObject pay = o.getAsJsonObject("waterPay");
        pay.addProperty("repairAmount", round(fee));
        pay.addProperty("remark", r.s("remark"));
        recalc(o);
        int p = n(o, "progress");
        boolean repairOrder = "2".equals(s(o, "orderType"));
        if (p == 13) {
            o.addProperty("progress", repairOrder ? 6 : 5);
        } else if (p == 16) {
            o.addProperty("progress", 17);
        } else if (p == 12 && repairOrder) {
            o.addProperty("progress", 6);
        }
        return "费用已提交";
    }

    /** The customer's side (not this app) confirms the price: 5 -> 6, 17 -> 7. */
    private Object customerConfirm(Req r) {
        JsonObject o = order(r.s("id"));
        int p = n(o, "progress");
        if (p != 5 && p != 17) {
            throw new Fail("当前状态无需客户确认");
        }
        o.addProperty("progress", p == 5 ? 6 : 7);
        return "客户已确认价格";
    }

    private Object serverEnd(Req r) {
        JsonObject o = order(r.s("id"));
        if (n(o, "progress") != 7) {
            throw new Fail("当前状态不能完成服务");
        }
        if (r.s("imgs").isEmpty() || r.s("contents").isEmpty()) {
            throw new Fail("请上传图片并填写服务结果");
        }
        o.addProperty("progress", 9);
        o.addProperty("endServerTime", now());
        o.addProperty("endImg", r.s("imgs"));
        o.addProperty("results", r.s("contents"));
        return "订单已完成";
    }

    private Object addImg(Req r) {
        JsonObject o = order(r.s("orderId"));
        if (r.s("img").isEmpty() || r.i("type", 0) < 1 || r.i("type", 0) > 3) {
            throw new Fail("请上传图片");
        }
        JsonObject img = new JsonObject();
        img.addProperty("id", ++seq);
        img.addProperty("orderId", s(o, "id"));
        img.addProperty("type", r.i("type", 0));
        img.addProperty("img", r.s("img"));
        img.addProperty("remark", r.s("remark"));
        img.addProperty("createTime", now());
        o.getAsJsonArray("orderImgs").add(img);
        return "上传成功";
    }

    private Object repairResult(Req r) {
        JsonObject o = order(r.s("orderId"));
        if (!in(n(o, "progress"), 6, 7, 13, 16, 17)) {
            throw new Fail("当前状态不能提交维修结果");
        }
        JsonObject res = new JsonObject();
        res.addProperty("id", ++seq);
        copyResult(r.q, res);
        fillResult(res, s(o, "id"));
        o.add("repairResults", res);
        o.addProperty("progress", 9);
        o.addProperty("endServerTime", now());
        o.addProperty("auditState", "1");
        o.remove("auditTime");
        for (JsonObject a : staffWithRole(n(o, "deptId"), "Auditor")) {
            notify(a, 4, n(o, "deptId"), s(o, "id"), "【待审核】工单" + s(o, "id") + "已提交维修结果，请审核");
        }
        return "提交成功";
    }

    private void copyResult(Map<String, String> from, JsonObject res) {
        for (String k : new String[]{"caliber", "material", "machine"}) {
            String v = from.get(k);
            res.addProperty(k, v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v));
        }
        for (String k : new String[]{"gateNum", "staffIds", "waterLoss", "waterRange", "reason", "results",
                "remark", "repairStatus"}) {
            res.addProperty(k, from.get(k) == null ? "" : from.get(k));
        }
    }

    /** Names for the dictionary ids and the participants, as the result screens show them. */
    private void fillResult(JsonObject res, String orderId) {
        res.addProperty("orderId", orderId);
        for (String k : new String[]{"caliber", "material"}) {
            String name = "";
            for (JsonObject c : rows("calibers")) {
                if (n(c, "id") == n(res, k)) {
                    name = s(c, "name");
                }
            }
            res.addProperty(k + "Name", name);
        }
        defaults(res, "repairStatus", "");
        JsonArray staffs = new JsonArray();
        for (String id : s(res, "staffIds").split(",")) {
            JsonObject st = staffById(id.trim());
            if (st != null) {
                JsonObject e = new JsonObject();
                e.add("id", st.get("id"));
                e.add("staffName", st.get("staffName"));
                e.add("staffPhone", st.get("staffPhone"));
                staffs.add(e);
            }
        }
        res.add("staffs", staffs);
    }

    private Object joinUsers(Req r) {
        JsonObject o = order(r.s("id"));
        JsonArray out = new JsonArray();
        for (JsonObject st : staffWithRole(n(o, "deptId"), "Repairer")) {
            JsonObject e = new JsonObject();
            for (String k : new String[]{"id", "staffName", "staffPhone", "staffIcon", "sex"}) {
                e.add(k, st.get(k));
            }
            out.add(e);
        }
        return out;
    }

    private Object upload(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new Fail("请选择文件");
        }
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        int at = indexOf(r.raw, sep, 0);
        while (at >= 0) {
            int next = indexOf(r.raw, sep, at + sep.length);
            int head = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(r.raw, at, head - at, StandardCharsets.UTF_8);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String name = headers.substring(fn + 10, headers.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                String stored = (++seq) + "-" + (name.isEmpty() ? "file.jpg" : name);
                files.put(stored, Arrays.copyOfRange(r.raw, head + 4, next - 2));
                urls.add(url() + "files/" + stored);
            }
            at = next;
        }
        if (urls.size() == 0) {
            throw new Fail("请选择文件");
        }
        r.msg = "上传成功";
        return urls;
    }

    // ------------------------------------------------------------------ audit

    private Object auditList(Req r) {
        int deptId = r.i("deptId", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : rows("orders")) {
            JsonElement rr = o.get("repairResults");
            if (rr == null || !rr.isJsonObject() || deptId != 0 && n(o, "deptId") != deptId
                    || !r.s("auditState").isEmpty() && !s(o, "auditState").equals(r.s("auditState"))
                    || !matches(o, r.s("number"), "id", "acceptanceCode", "name", "addressName")) {
                continue;
            }
            found.add(o);
        }
        return page(sorted(found, "endServerTime"), r.i("pageNum", 1), r.i("pageSize", 10));
    }

    private Object auditDispose(Req r) {
        JsonObject o = order(r.s("id"));
        if (!o.has("repairResults") || !"2".equals(r.s("auditState")) && !"3".equals(r.s("auditState"))) {
            throw new Fail("该工单不能审核");
        }
        o.addProperty("auditState", r.s("auditState"));
        o.addProperty("auditId", r.s("auditId"));
        o.addProperty("auditName", r.s("auditName"));
        o.addProperty("auditOpinion", r.s("auditOpinion"));
        o.addProperty("auditTime", now());
        o.addProperty("auditPlatform", "2");
        JsonObject st = staffById(s(o, "staffId"));
        if ("3".equals(r.s("auditState")) && st != null) {
            notify(st, 3, n(o, "deptId"), s(o, "id"), "【审核未通过】工单" + s(o, "id") + "审核未通过："
                    + r.s("auditOpinion"));
        }
        return "审核成功";
    }

    private Object auditEdit(Req r) {
        JsonObject o = order(r.s("id"));
        JsonElement rr = o.get("repairResults");
        JsonObject body = r.body.getAsJsonObject("repairResultBody");
        if (rr == null || !rr.isJsonObject() || body == null) {
            throw new Fail("该工单没有维修结果");
        }
        Map<String, String> from = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                from.put(e.getKey(), e.getValue().getAsString());
            }
        }
        copyResult(from, rr.getAsJsonObject());
        fillResult(rr.getAsJsonObject(), s(o, "id"));
        o.addProperty("updateId", r.s("updateId"));
        o.addProperty("auditPlatform", r.s("auditPlatform"));
        if ("3".equals(r.s("auditPlatform"))) {
            o.addProperty("auditState", "1");
            for (JsonObject a : staffWithRole(n(o, "deptId"), "Auditor")) {
                notify(a, 4, n(o, "deptId"), s(o, "id"), "【待审核】工单" + s(o, "id") + "的维修结果已修改，请重新审核");
            }
        } else if (r.p("auditOpinion") != null) {
            o.addProperty("auditOpinion", r.s("auditOpinion"));
        }
        return "修改成功";
    }

    /** Corrects the materials and the extra fee of an audited order (a record change, no stock moves). */
    private Object changePiles(Req r) {
        JsonObject o = order(r.s("id"));
        o.add("list", lines(items(r.body.getAsJsonArray("list3"), "quantity"), s(o, "staffId")));
        JsonObject pay = r.body.getAsJsonObject("waterPay");
        if (pay != null) {
            String fee = s(pay, "repairAmount");
            o.getAsJsonObject("waterPay").addProperty("repairAmount", fee.isEmpty() ? 0 : round(Double.parseDouble(fee)));
            o.getAsJsonObject("waterPay").addProperty("remark", s(pay, "remark"));
        }
        recalc(o);
        return "修改成功";
    }

    // ------------------------------------------------------------------ warehouses and stock

    private Object warehouses(List<String> ids) {
        JsonArray out = new JsonArray();
        for (JsonObject w : rows("warehouses")) {
            if (ids == null || ids.contains(s(w, "id"))) {
                JsonObject e = new JsonObject();
                e.add("id", w.get("id"));
                e.add("name", w.get("name"));
                out.add(e);
            }
        }
        return out;
    }

    private Object staffStock(String staffId) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows("staffStock")) {
            if (s(row, "staffId").equals(staffId) && n(row, "quantity") > 0) {
                JsonObject b = stockBean(part(s(row, "identifier")), n(row, "quantity"));
                b.addProperty("staffId", staffId);
                out.add(b);
            }
        }
        return out;
    }

    private Object warehouseStock(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows("stock")) {
            JsonObject part = part(s(row, "identifier"));
            if (s(row, "estateId").equals(r.s("estateId"))
                    && matches(part, r.s("name"), "name", "identifier", "model", "brand")) {
                out.add(stockBean(part, n(row, "quantity")));
            }
        }
        return out;
    }

    private Object kits(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject kit : rows("kits")) {
            if (s(kit, "estateId").equals(r.s("estateId")) && s(kit, "name").contains(r.s("name"))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", s(kit, "id"));
                e.add("name", kit.get("name"));
                JsonArray list = new JsonArray();
                for (JsonObject it : each(kit.getAsJsonArray("list"))) {
                    list.add(stockBean(part(s(it, "identifier")), n(it, "quantity")));
                }
                e.add("list", list);
                out.add(e);
            }
        }
        return out;
    }

    /** Parts for an order: reserved from the warehouse at once, a pick-up slip (type 1, status 5) is made. */
    private Object applyParts(Req r) {
        JsonObject o = order(r.s("id"));
        JsonObject w = warehouse(r.s("estateId"));
        Map<String, Integer> want = items(r.body.getAsJsonArray("list"), "quantity");
        if (w == null || want.isEmpty()) {
            throw new Fail("请选择仓库和配件");
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            if (stock("stock", "estateId", s(w, "id"), e.getKey()) < e.getValue()) {
                throw new Fail("仓库库存不足：" + s(part(e.getKey()), "name"));
            }
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            moveStock("stock", "estateId", s(w, "id"), e.getKey(), -e.getValue());
        }
        String staffId = s(o, "staffId").isEmpty() && r.caller != null ? s(r.caller, "id") : s(o, "staffId");
        JsonObject log = newLog(1, 5, s(w, "id"), staffId, s(o, "id"), want);
        o.addProperty("hasStock", r.s("hasStock"));
        o.addProperty("hasStockTime", now());
        for (JsonObject k : keepers(s(w, "id"))) {
            notify(k, 6, n(w, "id"), s(log, "id"), "【领料申请】" + s(log, "requestName") + "为工单" + s(o, "id") + "申请了配件");
        }
        return "申请成功";
    }

    /** Return request: the parts leave the staff stock at once, a return slip (type 3, status 3) is made. */
    private Object returnRequest(Req r) {
        JsonObject w = warehouse(r.s("estateId"));
        String staffId = r.s("staffId");
        Map<String, Integer> want = items(r.body.getAsJsonArray("list2"), "quantity");
        if (w == null || want.isEmpty()) {
            throw new Fail("请选择仓库和退库配件");
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            if (stock("staffStock", "staffId", staffId, e.getKey()) < e.getValue()) {
                throw new Fail("库存不足：" + s(part(e.getKey()), "name"));
            }
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            moveStock("staffStock", "staffId", staffId, e.getKey(), -e.getValue());
        }
        JsonObject log = newLog(3, 3, s(w, "id"), staffId, "", want);
        for (JsonObject k : keepers(s(w, "id"))) {
            notify(k, 5, n(w, "id"), s(log, "id"), "【退库申请】" + s(log, "requestName") + "提交了退库申请，请确认");
        }
        return "退库申请已提交";
    }

    private Object myThings(Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject l : rows("pileLogs")) {
            if (s(l, "staffId").equals(r.s("staffId")) && s(l, "type").equals(r.s("type"))) {
                found.add(l);
            }
        }
        return page(sorted(found, "createTime"), r.i("page", 1), r.i("size", 10));
    }

    private Object pileLog(String id) {
        JsonObject l = find("pileLogs", "id", id);
        if (l == null) {
            throw new Fail("库存订单不存在");
        }
        return l;
    }

    private Object pileLogs(Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String estate = r.s("estateId");
        for (JsonObject l : rows("pileLogs")) {
            if (!s(l, "estateId").equals(estate) && !s(l, "toEstate").equals(estate)
                    || !r.s("type").isEmpty() && !s(l, "type").equals(r.s("type"))
                    || !r.s("status").isEmpty() && !s(l, "status").equals(r.s("status"))
                    || !r.s("toEstate").isEmpty() && !s(l, "toEstate").equals(r.s("toEstate"))
                    || !matches(l, r.s("message"), "id", "requestName", "orderId")) {
                continue;
            }
            found.add(l);
        }
        return page(sorted(found, "createTime"), r.i("page", 1), r.i("size", 10));
    }

    private Object pickUp(Req r) {
        JsonObject l = (JsonObject) pileLog(r.s("id"));
        if (n(l, "status") != 5 || n(l, "type") != 1) {
            throw new Fail("该单据不是待取货状态");
        }
        l.addProperty("status", 6);
        l.addProperty("pickTime", now());
        for (JsonObject it : each(l.getAsJsonArray("list"))) {
            moveStock("staffStock", "staffId", s(l, "staffId"), s(it, "identifier"), n(it, "otherNum"));
            it.addProperty("num", 0);
        }
        return "取货成功";
    }

    private Object takeBack(Req r) {
        JsonObject l = (JsonObject) pileLog(r.s("id"));
        if (n(l, "status") != 11) {
            throw new Fail("该单据不是待领回状态");
        }
        l.addProperty("status", 6);
        l.addProperty("pickTime", now());
        for (JsonObject it : each(l.getAsJsonArray("list"))) {
            moveStock("staffStock", "staffId", s(l, "staffId"), s(it, "identifier"), n(it, "num"));
            it.addProperty("num", 0);
        }
        return "领回成功";
    }

    /** Keeper confirms a return: the counted parts go into the warehouse, the rest back to the staff. */
    private Object acceptReturn(Req r) {
        JsonObject l = (JsonObject) pileLog(r.s("id"));
        if (n(l, "status") != 3) {
            throw new Fail("该单据不是待退库状态");
        }
        Map<String, Integer> got = items(r.body.getAsJsonArray("list4"), "otherNum");
        for (JsonObject it : each(l.getAsJsonArray("list"))) {
            String ident = s(it, "identifier");
            int taken = Math.min(get(got, ident), n(it, "otherNum"));
            got.put(ident, get(got, ident) - taken);
            moveStock("stock", "estateId", s(l, "estateId"), ident, taken);
            moveStock("staffStock", "staffId", s(l, "staffId"), ident, n(it, "otherNum") - taken);
            it.addProperty("num", taken);
        }
        l.addProperty("status", 4);
        l.addProperty("auditName", r.s("name"));
        l.addProperty("auditTime", now());
        return "审核成功";
    }

    private Object transferDecision(Req r) {
        JsonObject l = (JsonObject) pileLog(r.s("id"));
        if (n(l, "status") != 0) {
            throw new Fail("该申请已处理");
        }
        boolean approve = "7".equals(r.s("status"));
        if (!approve && !"8".equals(r.s("status"))) {
            throw new Fail("审核状态错误");
        }
        l.addProperty("status", approve ? (n(l, "type") == 4 ? 5 : 7) : 8);
        l.addProperty("auditName", r.s("name"));
        l.addProperty("auditTime", now());
        for (JsonObject k : keepers(s(l, "estateId"))) {
            notify(k, approve ? 7 : 8, n(l, "estateId"), s(l, "id"), approve
                    ? "【调拨通过】调拨申请" + s(l, "id") + "已通过，请前往取货" : "【调拨拒绝】调拨申请" + s(l, "id") + "已被拒绝");
        }
        return approve ? "已同意调拨" : "已拒绝调拨";
    }

    private Object transferPickUp(Req r) {
        JsonObject l = (JsonObject) pileLog(r.s("id"));
        if (n(l, "status") != 5 || n(l, "type") != 4) {
            throw new Fail("该单据不是待取货状态");
        }
        for (JsonObject it : each(l.getAsJsonArray("list"))) {
            if (stock("stock", "estateId", s(l, "toEstate"), s(it, "identifier")) < n(it, "otherNum")) {
                throw new Fail("调出仓库库存不足：" + s(it, "name"));
            }
        }
        for (JsonObject it : each(l.getAsJsonArray("list"))) {
            moveStock("stock", "estateId", s(l, "toEstate"), s(it, "identifier"), -n(it, "otherNum"));
            moveStock("stock", "estateId", s(l, "estateId"), s(it, "identifier"), n(it, "otherNum"));
            it.addProperty("num", 0);
        }
        l.addProperty("status", 7);
        l.addProperty("pickTime", now());
        return "取货成功";
    }

    private JsonObject newLog(int type, int status, String estateId, String staffId, String orderId,
                              Map<String, Integer> want) {
        JsonObject l = new JsonObject();
        l.addProperty("id", nextId("pileLogs"));
        l.addProperty("type", type);
        l.addProperty("status", status);
        l.addProperty("estateId", Integer.parseInt(estateId));
        l.addProperty("staffId", staffId);
        l.addProperty("orderId", orderId);
        l.addProperty("createTime", now());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            JsonObject it = new JsonObject();
            it.addProperty("identifier", e.getKey());
            it.addProperty("otherNum", e.getValue());
            list.add(it);
        }
        l.add("list", list);
        normalizeLog(l);
        arr("pileLogs").add(l);
        return l;
    }

    private JsonObject stockBean(JsonObject part, int quantity) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "name", "identifier", "model", "specifications", "brand", "unit", "price",
                "timePrice", "img"}) {
            b.add(k, part.get(k));
        }
        b.addProperty("quantity", quantity);
        return b;
    }

    /** Requested counts by part code, merged; unknown parts are refused. */
    private Map<String, Integer> items(JsonArray list, String countKey) {
        Map<String, Integer> want = new LinkedHashMap<String, Integer>();
        for (JsonObject it : each(list)) {
            if (n(it, countKey) > 0) {
                if (find("parts", "identifier", s(it, "identifier")) == null) {
                    throw new Fail("配件不存在：" + s(it, "identifier"));
                }
                add(want, s(it, "identifier"), n(it, countKey));
            }
        }
        return want;
    }

    private JsonArray lines(Map<String, Integer> want, String staffId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            JsonObject l = new JsonObject();
            l.addProperty("stockCode", e.getKey());
            l.addProperty("stockNum", e.getValue());
            fillLine(l, staffId);
            list.add(l);
        }
        return list;
    }

    private void returnLines(JsonObject o) {
        for (JsonObject l : each(o.getAsJsonArray("list"))) {
            moveStock("staffStock", "staffId", s(l, "staffId"), s(l, "stockCode"), n(l, "stockNum"));
        }
    }

    /** Plan total = parts + labour; the bill adds the extra fee. */
    private void recalc(JsonObject o) {
        double parts = 0;
        double labour = 0;
        for (JsonObject l : each(o.getAsJsonArray("list"))) {
            parts += d(l, "price") * n(l, "stockNum");
            labour += d(l, "timePrice") * n(l, "stockNum");
        }
        JsonObject pay = o.getAsJsonObject("waterPay");
        o.addProperty("amount", String.valueOf(round(parts + labour)));
        pay.addProperty("otherAmount", round(labour));
        pay.addProperty("amount", round(parts + labour + d(pay, "repairAmount")));
    }

    private int stock(String table, String ownerKey, String owner, String ident) {
        for (JsonObject row : rows(table)) {
            if (s(row, ownerKey).equals(owner) && s(row, "identifier").equals(ident)) {
                return n(row, "quantity");
            }
        }
        return 0;
    }

    private void moveStock(String table, String ownerKey, String owner, String ident, int delta) {
        if (delta == 0 || owner.isEmpty()) {
            return;
        }
        for (JsonObject row : rows(table)) {
            if (s(row, ownerKey).equals(owner) && s(row, "identifier").equals(ident)) {
                row.addProperty("quantity", n(row, "quantity") + delta);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty(ownerKey, owner);
        row.addProperty("identifier", ident);
        row.addProperty("quantity", delta);
        arr(table).add(row);
    }

    // ------------------------------------------------------------------ messages

    private Object messages(Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject m : rows("messages")) {
            if (s(m, "staffPhone").equals(r.s("staffPhone"))
                    && (r.s("type").isEmpty() || s(m, "msgParentType").equals(r.s("type")))) {
                found.add(m);
            }
        }
        return page(sorted(found, "showTime"), r.i("pageNum", 1), r.i("pageSize", 10));
    }

    private Object messageCount(Req r) {
        int count = 0;
        for (JsonObject m : rows("messages")) {
            if (s(m, "staffPhone").equals(r.s("staffPhone")) && n(m, "isRead") == 0
                    && (r.s("type").isEmpty() || s(m, "msgParentType").equals(r.s("type")))) {
                count++;
            }
        }
        r.msg = "查询成功";
        return count;
    }

    private Object readMessages(Req r) {
        for (JsonObject m : rows("messages")) {
            if (s(m, "staffPhone").equals(r.s("staffPhone"))
                    && (r.s("msgId").isEmpty() || s(m, "id").equals(r.s("msgId")))) {
                m.addProperty("isRead", 1);
            }
        }
        return "已读";
    }

    private void notify(JsonObject to, int child, int deptId, String waterId, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Integer.parseInt(nextId("messages")));
        m.addProperty("staffPhone", s(to, "staffPhone"));
        m.addProperty("waterId", waterId);
        m.addProperty("msgParentType", parentType(child));
        m.addProperty("msgChildType", child);
        m.addProperty("deptId", deptId);
        m.addProperty("isRead", 0);
        m.addProperty("showTime", now());
        m.addProperty("msgContent", content);
        arr("messages").add(m);
    }

    private static int parentType(int child) {
        return child == 1 ? 1 : child <= 3 ? 2 : child == 4 ? 3 : 4;
    }

    // ------------------------------------------------------------------ lookups

    private JsonObject order(String id) {
        JsonObject o = find("orders", "id", id);
        if (o == null) {
            throw new Fail("工单不存在");
        }
        return o;
    }

    private JsonObject staffById(String id) {
        return id == null || id.isEmpty() ? null : find("staff", "id", id);
    }

    private JsonObject staffByPhone(String phone) {
        return find("staff", "staffPhone", phone);
    }

    private JsonObject staffByPhoneOrFail(String phone) {
        JsonObject st = staffByPhone(phone);
        if (st == null) {
            throw new Fail("该手机号未注册");
        }
        return st;
    }

    private JsonObject dept(int id) {
        return find("departments", "id", String.valueOf(id));
    }

    private JsonObject warehouse(String id) {
        return find("warehouses", "id", id);
    }

    private JsonObject part(String identifier) {
        JsonObject p = find("parts", "identifier", identifier);
        return p == null ? new JsonObject() : p;
    }

    private List<JsonObject> staffWithRole(int deptId, String code) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject st : rows("staff")) {
            for (JsonObject m : each(st.getAsJsonArray("depts"))) {
                for (JsonObject role : each(m.getAsJsonArray("roles"))) {
                    if (n(m, "deptId") == deptId && code.equals(s(role, "code")) && !out.contains(st)) {
                        out.add(st);
                    }
                }
            }
        }
        return out;
    }

    private List<JsonObject> keepers(String estateId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject st : rows("staff")) {
            if (Arrays.asList(s(st, "category").split(",")).contains(estateId)) {
                out.add(st);
            }
        }
        return out;
    }

    private static int roleNo(String code) {
        return Math.max(0, Arrays.asList(ROLE_CODES).indexOf(code));
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JsonArray arr(String table) {
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> rows(String table) {
        return each(arr(table));
    }

    private static List<JsonObject> each(JsonArray a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private String nextId(String table) {
        long max = 0;
        for (JsonObject o : rows(table)) {
            max = Math.max(max, Long.parseLong(s(o, "id")));
        }
        return String.valueOf(max + 1);
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, final String timeKey) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(d(b, timeKey), d(a, timeKey));
                return c != 0 ? c : Double.compare(d(b, "id"), d(a, "id"));
            }
        });
        return rows;
    }

    /** A 1-based page in the shape the app reads: records, total, size, current, pages. */
    private static JsonObject page(List<JsonObject> rows, int page, int size) {
        size = size <= 0 ? 10 : size;
        page = Math.max(page, 1);
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            records.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", rows.size());
        p.addProperty("size", size);
        p.addProperty("current", page);
        p.addProperty("pages", (rows.size() + size - 1) / size);
        p.addProperty("searchCount", true);
        return p;
    }

    private static boolean matches(JsonObject o, String text, String... keys) {
        if (text.isEmpty()) {
            return true;
        }
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ small helpers

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int n(JsonObject o, String k) {
        return (int) d(o, k);
    }

    private static int n(Map<String, String> q, String k, int def) {
        String v = q.get(k);
        return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
    }

    private static void defaults(JsonObject o, String k, String v) {
        if (!o.has(k) || o.get(k).isJsonNull()) {
            o.addProperty(k, v);
        }
    }

    private static boolean in(int v, int... set) {
        for (int x : set) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    private static void add(Map<String, Integer> m, String k, int v) {
        m.put(k, get(m, k) + v);
    }

    private static int get(Map<String, Integer> m, String k) {
        Integer v = m.get(k);
        return v == null ? 0 : v;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Client times may come as seconds or milliseconds; stored as seconds. */
    private static long seconds(String v) {
        if (v.trim().isEmpty()) {
            return 0;
        }
        long t = (long) Double.parseDouble(v.trim());
        return t > 100000000000L ? t / 1000 : t;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A business refusal; code 0 = the usual code of the calling client (500 Retrofit, 4002 EasyHttp). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: route under /water/, query and JSON-body values merged by name, the JSON body, raw bytes. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String route;
        final Map<String, String> q = new HashMap<String, String>();
        JsonObject body = new JsonObject();
        byte[] raw;
        JsonObject caller;
        String msg = "操作成功";

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            URI uri = ex.getRequestURI();
            String path = decode(uri.getRawPath()).substring("/water/".length());
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            route = path;
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        q.put(decode(pair), "");
                    }
                }
            }
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int len = in.read(chunk); len > 0; len = in.read(chunk)) {
                buf.write(chunk, 0, len);
            }
            raw = buf.toByteArray();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !q.containsKey(e.getKey())) {
                        q.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }

        /** A parameter, or null when it was not sent. */
        String p(String k) {
            return q.get(k);
        }

        /** A parameter, or "" when it was not sent. */
        String s(String k) {
            String v = q.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            return n(q, k, def);
        }

        private static String decode(String v) throws UnsupportedEncodingException {
            return URLDecoder.decode(v.replace("+", "%2B"), "UTF-8");
        }
    }
}
