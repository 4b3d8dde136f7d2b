// Stand-in for the course server (not available): a small working replacement on the JDK HttpServer, data from courses.json, state in memory. Used by tests and the start example.
package com.jalvivan.accountant.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CourseServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static final String LOGIN = "请先登录", NO_RES = "资源不存在";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<JsonObject> nodes = new ArrayList<>(); // level-2 nodes and their level-3 children, data-file order
    private final Map<String, JsonObject> nodeById = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, LinkedHashMap<String, String>> records = new HashMap<>(); // "account kind" -> resId -> detail, oldest first
    private final Map<String, Integer> learned = new HashMap<>(); // "account resId" -> seconds
    private final List<String> received = new ArrayList<>();
    private HttpServer server;

    public CourseServer() {
        try (InputStream in = CourseServer.class.getResourceAsStream("/courses.json")) {
            if (in == null) throw new IllegalStateException("/courses.json is not on the class path");
            data = gson.fromJson(new InputStreamReader(in, UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Level-3 entries are nested under their course and inherit parentId, type, resType and (if absent) the cover.
        for (JsonElement e : data.getAsJsonArray("nodes")) {
            JsonObject course = e.getAsJsonObject();
            JsonArray children = (JsonArray) course.remove("children");
            add(course, 2, str(course, "type"));
            for (JsonElement c : children) {
                JsonObject n = add(c.getAsJsonObject(), 3, str(course, "id"));
                n.addProperty("type", str(course, "type"));
                n.addProperty("resType", num(course, "resType"));
                if (!n.has("coverImgUrl")) n.addProperty("coverImgUrl", str(course, "coverImgUrl"));
            }
        }
        for (JsonElement u : data.getAsJsonArray("users")) users.put(str(u.getAsJsonObject(), "account"), u.getAsJsonObject());
    }

    private JsonObject add(JsonObject n, int level, String parentId) {
        n.addProperty("level", level);
        n.addProperty("parentId", parentId);
        nodes.add(n);
        nodeById.put(str(n, "id"), n);
        return n;
    }

    public synchronized CourseServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { if (server != null) server.stop(0); }

    public synchronized void markPaid(String account) { paid.add(account); }

    public synchronized List<String> received() { return new ArrayList<>(received); }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Object reply;
            synchronized (this) {
                received.add(method + " " + path + ("POST".equals(method) ? " " + body : ""));
                reply = route(method + " " + path, ex.getRequestHeaders().getFirst("token"), parse(body), query(ex.getRequestURI().getRawQuery()));
            }
            if (reply == null) send(ex, 404, JSON, fail("接口不存在").toString());
            else send(ex, 200, reply instanceof String ? HTML : JSON, reply.toString());
        } catch (RuntimeException e) {
            send(ex, 500, JSON, fail(e.toString()).toString());
        }
    }

    private Object route(String route, String token, JsonObject req, Map<String, String> q) {
        JsonObject p = req.has("param") && req.get("param").isJsonObject() ? req.getAsJsonObject("param") : new JsonObject();
        String user = token == null ? null : tokens.get(token);
        switch (route) {
            case "POST course/tree": {
                int resType = num(p, "resType"), level = num(p, "level");
                return list(page(newest(select(n -> (resType == 0 || num(n, "resType") == resType) && (level == 0 || num(n, "level") == level))), req), this::course);
            }
            case "POST course/kcmlTree": {
                List<JsonObject> out = select(n -> num(n, "level") == 2 && str(n, "type").equals(str(p, "type")) && num(n, "resType") == num(p, "resType"));
                out.addAll(childrenOf(out));
                return list(out, this::tree);
            }
            case "POST course/treeList": {
                List<JsonObject> out = select(n -> num(n, "level") == 2 && str(n, "id").equals(str(p, "parentId")));
                out.addAll(childrenOf(out));
                return list(out, this::tree);
            }
            case "GET res/info": {
                JsonObject n = nodeById.get(q.get("resId"));
                if (n == null) return fail(NO_RES);
                String id = str(n, "id");
                boolean forbid = bool(n, "vip") && !member(user);
                JsonObject r = copy(n, "id", "name", "detail", "resContent", "coverImgUrl");
                if (forbid) r.remove("resContent");
                r.addProperty("resStatus", forbid ? "FORBID" : "NORMAL");
                r.addProperty("starTimes", stars(n));
                r.addProperty("starType", user != null && recs(user, "enshrine").containsKey(id) ? 1 : 2);
                r.addProperty("resTime", learned.getOrDefault(user + " " + id, 0));
                return ok("result", r);
            }
            case "POST res/enshrine": case "POST res/learningTime": case "POST res/share": case "POST note/save":
                return userAction(route, user, p);
            case "GET home/banner":
                return ok("list", data.get("banners"));
            case "POST home/professionalEdition":
                return list(page(select(n -> is(n, 2, 0) && bool(n, "trial")), 1, num(req, "pageSize")), this::course);
            case "POST home/videoList":
                return list(page(newest(select(n -> is(n, 2, 0))), req), this::course);
            case "POST home/resList":
                return list(page(newest(select(n -> is(n, 3, 1))), req), this::course);
            case "POST user/login": {
                JsonObject u = users.get(str(req, "account"));
                if (u == null || !str(u, "password").equals(str(req, "password"))) return fail("账号或密码错误");
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, str(u, "account"));
                return ok("result", userInfo(str(u, "account"), newToken));
            }
            case "GET user/info":
                return user == null ? fail(LOGIN) : ok("result", userInfo(user, token));
            case "POST setting/version":
                return ok("result", data.get("version"));
            case "GET vip/plans":
                return ok("list", data.get("plans"));
            case "POST vip/pay":
                return user == null ? fail(LOGIN) : pay(user, token, str(p, "planId"));
            case "GET user/records": {
                if (user == null) return fail(LOGIN);
                List<Map.Entry<String, String>> es = new ArrayList<>(recs(user, q.get("kind")).entrySet()); // kinds: enshrine, learning, note, share
                Collections.reverse(es);
                JsonArray a = new JsonArray();
                for (Map.Entry<String, String> e : es) a.add(recordInfo(nodeById.get(e.getKey()), e.getValue()));
                return ok("list", a);
            }
            case "GET note/get": {
                JsonArray a = new JsonArray();
                String note = user == null ? null : recs(user, "note").get(q.get("resId"));
                if (note != null) a.add(recordInfo(nodeById.get(q.get("resId")), note));
                return ok("list", a);
            }
            default: {
                JsonObject pages = data.getAsJsonObject("pages");
                String name = route.startsWith("GET page/") ? route.substring(9) : "";
                if (!pages.has(name)) return null;
                String title = str(pages.getAsJsonObject(name), "title"), text = str(pages.getAsJsonObject(name), "text");
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
            }
        }
    }

    private JsonObject userAction(String route, String user, JsonObject p) {
        if (user == null) return fail(LOGIN);
        String content = str(p, "content");
        if (route.equals("POST note/save") && content.trim().isEmpty()) return fail("笔记内容不能为空");
        JsonObject n = nodeById.get(str(p, "resId"));
        if (n == null) return fail(NO_RES);
        String id = str(n, "id");
        if (route.equals("POST res/enshrine")) {
            int op = num(p, "isEnshrine");
            if (op == 1) record(user, "enshrine", id, str(n, "detail"));
            else if (op == 2) recs(user, "enshrine").remove(id);
            else return fail("参数错误");
        } else if (route.equals("POST res/learningTime")) {
            learned.put(user + " " + id, num(p, "learnTime"));
            record(user, "learning", id, "学习时长：" + num(p, "learnTime") + "秒");
        } else if (route.equals("POST res/share")) {
            record(user, "share", id, "分享于 " + LocalDateTime.now().format(TIME));
        } else {
            record(user, "note", id, content);
        }
        return ok();
    }

    private JsonObject pay(String user, String token, String planId) {
        JsonObject plan = null;
        for (JsonElement e : data.getAsJsonArray("plans")) if (str(e.getAsJsonObject(), "id").equals(planId)) plan = e.getAsJsonObject();
        if (plan == null) return fail("套餐不存在");
        if (!paid.contains(user)) return fail("支付未完成");
        LocalDateTime now = LocalDateTime.now();
        String type = str(plan, "type");
        LocalDateTime due = type.equals("yjhy") ? now.plusYears(100) : now.plusDays(type.equals("ndhy") ? 365 : 30);
        users.get(user).addProperty("level", str(plan, "name"));
        users.get(user).addProperty("dueTime", due.format(TIME));
        return ok("result", userInfo(user, token));
    }

    private boolean member(String user) {
        JsonObject u = user == null ? null : users.get(user);
        return u != null && !str(u, "level").isEmpty() && !str(u, "dueTime").isEmpty()
                && LocalDateTime.parse(str(u, "dueTime"), TIME).isAfter(LocalDateTime.now());
    }

    private int stars(JsonObject n) {
        int count = num(n, "starTimes");
        for (Map.Entry<String, LinkedHashMap<String, String>> e : records.entrySet()) {
            if (e.getKey().endsWith(" enshrine") && e.getValue().containsKey(str(n, "id"))) count++;
        }
        return count;
    }

    private LinkedHashMap<String, String> recs(String user, String kind) {
        return records.computeIfAbsent(user + " " + kind, k -> new LinkedHashMap<>());
    }

    private void record(String user, String kind, String resId, String detail) {
        recs(user, kind).remove(resId);
        recs(user, kind).put(resId, detail);
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : nodes) if (filter.test(n)) out.add(n);
        return out;
    }

    private List<JsonObject> childrenOf(List<JsonObject> parents) {
        Set<String> ids = new HashSet<>();
        for (JsonObject n : parents) ids.add(str(n, "id"));
        return select(n -> num(n, "level") == 3 && ids.contains(str(n, "parentId")));
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
        return list;
    }

    private static List<JsonObject> page(List<JsonObject> list, JsonObject req) {
        return page(list, num(req, "pageNum"), num(req, "pageSize"));
    }

    private static List<JsonObject> page(List<JsonObject> list, int pageNum, int size) {
        int from = (Math.max(pageNum, 1) - 1) * size;
        if (size <= 0) return list;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonObject course(JsonObject n) {
        JsonObject r = copy(n, "id", "name", "coverImgUrl", "createTime");
        r.addProperty("viewTimes", num(n, "viewTimes"));
        r.addProperty("starTimes", stars(n));
        return r;
    }

    private JsonObject tree(JsonObject n) {
        JsonObject r = copy(n, "id", "parentId", "name");
        r.addProperty("level", num(n, "level"));
        r.addProperty("orderNo", num(n, "orderNo"));
        return r;
    }

    private JsonObject recordInfo(JsonObject n, String detail) {
        List<JsonObject> siblings = select(s -> num(s, "level") == num(n, "level") && str(s, "parentId").equals(str(n, "parentId")));
        siblings.sort(Comparator.comparingInt(s -> num(s, "orderNo")));
        JsonObject r = copy(n, "name", "parentId");
        r.addProperty("resId", str(n, "id"));
        r.addProperty("detail", detail);
        r.addProperty("resType", num(n, "resType"));
        r.addProperty("pos", siblings.indexOf(n));
        return r;
    }

    private JsonObject userInfo(String account, String token) {
        JsonObject r = copy(users.get(account), "account", "nickName", "headImg", "level", "dueTime");
        r.addProperty("token", token);
        r.addProperty("isOpenMember", str(data, "isOpenMember"));
        return r;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, str(from, k));
        return r;
    }

    private static JsonObject ok() { return reply("0", "成功"); }

    private static JsonObject fail(String msg) { return reply("1", msg); }

    private static JsonObject reply(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = ok();
        r.add(key, value);
        return r;
    }

    private static JsonObject list(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject n : items) a.add(view.apply(n));
        return ok("list", a);
    }

    private static boolean is(JsonObject n, int level, int resType) { return num(n, "level") == level && num(n, "resType") == resType; }

    private static boolean has(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull(); }

    private static String str(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsString() : ""; }

    private static int num(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsInt() : 0; }

    private static boolean bool(JsonObject o, String key) { return has(o, key) && o.get(key).getAsBoolean(); }

    private JsonObject parse(String body) {
        JsonObject o = gson.fromJson(body, JsonObject.class); // malformed JSON ends as a 500 reply
        return o == null ? new JsonObject() : o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
