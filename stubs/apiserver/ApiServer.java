/*
 * Stand-in for the app's API server, which cannot be had. A small HTTP server (JDK com.sun.net.httpserver,
 * 127.0.0.1) that answers every method the app sends: POST, form field "param" = the request as JSON (its
 * "methodName" picks the call, "token" the saler), answer {code, msg, data, version, timestamp}; dates are whole
 * seconds, money is a string. It works on data kept in memory, seeded from /apiserver/seed.json, and serves plain
 * one-colour PNG placeholders for the image URLs it hands out (/img/<name>.png).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class ApiServer {
    /** A seeded saler's phone (nickname 王小丽, id 1) for tests. */
    public static final String SALER_PHONE = "13800000001";
    private static final int FAIL = 1, TOKEN_EXPIRED = 10001;
    private static final List<String> DATE_KEYS = Arrays.asList("create_at", "settle_date", "task_time", "follow_time", "schedule_date");
    private static final String[] MODES = {"", "电话", "面谈", "微信"};

    private final HttpServer http;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject seed;
    private final List<JsonObject> salers, origins, customers, tasks, orders, caregivers;
    private long nextId = 1000;

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        salers = list("salers");
        origins = list("origins");
        customers = list("customers");
        tasks = list("tasks");
        orders = list("orders");
        caregivers = list("caregivers");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized String codeFor(String phone) {
        return lastCodes.get(phone);
    }

    /** Issues a token for a seeded saler, as a successful SmsCheckSaler does. */
    public synchronized String tokenFor(String phone) {
        return issue(salerByPhone(phone)).get("token").getAsString();
    }

    public synchronized long salerIdFor(String phone) {
        return n(salerByPhone(phone), "id");
    }

    public void stop() {
        http.stop(0);
    }

    // ---- seed: records are the JSON objects themselves; relative dates ("-3 14:30" = 3 days ago at 14:30) become seconds
    private List<JsonObject> list(String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            for (String k : DATE_KEYS) if (o.has(k)) o.addProperty(k, seconds(o.get(k).getAsString()));
            rows.add(o);
        }
        return rows;
    }

    private static long seconds(String relative) {
        String[] p = relative.split(" ");
        LocalTime time = p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.MIDNIGHT;
        return LocalDate.now().plusDays(Long.parseLong(p[0])).atTime(time).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- HTTP
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            String name = path.substring(5).replace(".png", "");
            if (!name.matches("[\\w-]+")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            body = image(name);
            type = "image/png";
        } else {
            String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (ex.getRequestURI().getRawQuery() != null) form = ex.getRequestURI().getRawQuery() + "&" + form;
            String param = null;
            for (String pair : form.split("&")) {
                if (pair.startsWith("param=")) param = URLDecoder.decode(pair.substring(6), "UTF-8");
            }
            body = answer(param).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, png = out.toByteArray());
        }
        return png;
    }

    private String img(String name) {
        return name == null ? null : url() + "/img/" + name + ".png";
    }

    // ---- envelope; "data" is always present (the app reads it even for errors)
    synchronized String answer(String param) {
        JsonObject env = new JsonObject();
        JsonElement data = new JsonObject();
        int code = 0;
        String msg = "success";
        try {
            if (param == null) throw new Fail(FAIL, "缺少参数 param");
            JsonObject req = JsonParser.parseString(param).getAsJsonObject();
            data = call(s(req, "methodName"), req);
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            code = FAIL;
            msg = "请求有误：" + e;
        }
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data);
        env.addProperty("version", "1.1.0");
        env.addProperty("timestamp", Instant.now().getEpochSecond());
        return env.toString();
    }

    private JsonObject call(String method, JsonObject req) {
        if ("SmsLoginSaler".equals(method)) return sendCode(req);
        if ("SmsCheckSaler".equals(method)) return checkCode(req);
        Long salerId = tokens.get(s(req, "token"));
        if (salerId == null) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        long my = byId(salers, salerId, "销售").get("id").getAsLong();
        JsonObject c;
        JsonObject t;
        switch (String.valueOf(method)) {
            case "CustomerList":
                int condition = (int) n(req, "condition");
                return page(req, customers, cu -> n(cu, "owner_id") == my
                                && (condition == -1 || n(cu, "condition") == condition)
                                && (!has(req, "type") || n(cu, "type") == n(req, "type"))
                                && (!has(req, "level") || n(cu, "level") == n(req, "level"))
                                && (!has(req, "settle_date") || day(n(cu, "settle_date")).equals(day(n(req, "settle_date")))),
                        newestFirst(), this::customerItem);
            case "CoustomerSearch":
                String keyword = String.valueOf(s(req, "keyword")).trim();
                return page(req, customers, cu -> !keyword.isEmpty() && (s(cu, "phone").contains(keyword) || s(cu, "username").contains(keyword)),
                        newestFirst(), this::customerItem);
            case "ReceiveCoustomer":
                c = byId(customers, n(req, "experience_id"), "客户");
                if (n(c, "owner_id") == my) throw new Fail(FAIL, "该客户已是您的客户");
                if (n(c, "owner_id") != 0) throw new Fail(FAIL, "该客户已被其他销售跟进");
                c.addProperty("owner_id", my);
                return new JsonObject();
            case "CreateCustomerCheck":
                checkNewPhone(s(req, "phone"));
                return new JsonObject();
            case "CreateCustomer":
                checkNewPhone(s(req, "phone"));
                if (has(req, "origin_id")) byId(origins, n(req, "origin_id"), "来源");
                c = new JsonObject();
                c.addProperty("id", ++nextId);
                c.addProperty("photo", "c" + nextId);
                c.addProperty("reg_status", 0);
                c.addProperty("condition", 0);
                c.addProperty("level", 0);
                c.addProperty("type", n(req, "origin_id"));
                c.addProperty("owner_id", my);
                c.addProperty("create_at", Instant.now().getEpochSecond());
                c.addProperty("settle_date", n(req, "settle_date"));
                for (String k : new String[]{"phone", "username", "address", "hospital", "family_name", "family_phone", "remark"})
                    c.addProperty(k, has(req, k) ? s(req, k) : "");
                customers.add(c);
                return idOf(c);
            case "CustomerInfo":
                c = byId(customers, n(req, "experience_id"), "客户");
                JsonObject detail = pick(c, "id", "username", "phone", "hospital", "settle_date", "type", "address", "family_name",
                        "family_phone", "remark", "level", "owner_id", "condition");
                detail.addProperty("status", n(c, "reg_status"));
                detail.addProperty("service_name", s(c, "service"));
                if (n(c, "owner_id") != 0) detail.addProperty("ower_name", s(byId(salers, n(c, "owner_id"), "销售"), "title"));
                return detail;
            case "CustomerInfoUpdate":
                c = mine(req, my);
                if (has(req, "type")) byId(origins, n(req, "type"), "来源");
                for (String k : new String[]{"username", "settle_date", "type", "address", "hospital", "family_name", "family_phone", "remark"})
                    if (has(req, k)) c.add(k, req.get(k));
                return new JsonObject();
            case "CustomerChangeCondition":
                c = mine(req, my);
                if (n(req, "condition") < 0 || n(req, "condition") > 5) throw new Fail(FAIL, "客户状态不正确");
                c.addProperty("condition", n(req, "condition"));
                return new JsonObject();
            case "ReleaseFollow":
                mine(req, my).addProperty("owner_id", 0);
                return new JsonObject();
            case "TaskList":
                long status = n(req, "status");
                Comparator<JsonObject> byTime = Comparator.comparingLong(x -> n(x, "task_time"));
                return page(req, tasks, x -> n(x, "admin_id") == my && n(x, "status") == status,
                        status == 0 ? byTime : byTime.reversed(), x -> {
                            JsonObject item = pick(x, "id", "advert_experience_id", "admin_id", "title", "status", "task_time", "remark", "create_at");
                            JsonObject cu = byId(customers, n(x, "advert_experience_id"), "客户");
                            item.addProperty("username", s(cu, "username"));
                            item.addProperty("phone", s(cu, "phone"));
                            return item;
                        });
            case "TaskInfo":
                t = byId(tasks, n(req, "task_id"), "任务");
                if (n(t, "admin_id") != my) throw new Fail(FAIL, "任务不存在");
                JsonObject info = taskRow(t);
                info.addProperty("mode", MODES[(int) n(t, "mode")]);
                return info;
            case "TaskRemark":
                long customerId = byId(customers, n(req, "experience_id"), "客户").get("id").getAsLong();
                JsonArray rows = new JsonArray();
                tasks.stream().filter(x -> n(x, "advert_experience_id") == customerId).sorted(newestFirst()).forEach(x -> rows.add(taskRow(x)));
                JsonObject remarks = new JsonObject();
                remarks.add("taskdata", rows);
                return remarks;
            case "TaskCreate":
                byId(customers, n(req, "experience_id"), "客户");
                if (s(req, "title") == null || s(req, "title").isEmpty()) throw new Fail(FAIL, "请选择任务名称");
                if (!has(req, "task_time")) throw new Fail(FAIL, "请选择任务时间");
                t = pick(req, "title", "task_time", "remark");
                t.addProperty("id", ++nextId);
                t.addProperty("advert_experience_id", n(req, "experience_id"));
                t.addProperty("admin_id", my);
                t.addProperty("status", 0);
                t.addProperty("create_at", Instant.now().getEpochSecond());
                tasks.add(t);
                return idOf(t);
            case "TaskRemarkCreate":
                t = byId(tasks, n(req, "task_id"), "任务");
                if (n(t, "admin_id") != my) throw new Fail(FAIL, "任务不存在");
                if (n(req, "mode") < 1 || n(req, "mode") >= MODES.length) throw new Fail(FAIL, "请选择跟进方式");
                for (String k : new String[]{"mode", "content", "location"}) if (has(req, k)) t.add(k, req.get(k));
                t.addProperty("follow_time", Instant.now().getEpochSecond());
                t.addProperty("status", 1);
                return new JsonObject();
            case "CoustomerOrderList":
                return page(req, orders, o -> has(req, "experience_id") ? n(o, "customer") == n(req, "experience_id") : n(o, "saler") == my,
                        newestFirst(), o -> {
                            JsonObject item = pick(o, "id", "title", "process", "schedule_date", "total_money", "pay_money");
                            JsonObject cu = byId(customers, n(o, "customer"), "客户");
                            item.addProperty("phone", s(cu, "phone"));
                            item.addProperty("salername", salerName(n(o, "saler")));
                            item.addProperty("belong", salerName(n(cu, "owner_id")));
                            item.add("caregiver", caregiver(o, "image"));
                            return item;
                        });
            case "OrderIndex":
                return page(req, orders, o -> n(o, "saler") == my, newestFirst(), o -> {
                    JsonObject item = pick(o, "id", "order_no", "title", "service_item", "province", "city", "area", "address",
                            "total_money", "pay_money", "coupon_momey", "process", "product_days", "schedule_date", "create_at",
                            "remark", "caregiver_id");
                    JsonObject cu = byId(customers, n(o, "customer"), "客户");
                    item.addProperty("status", n(o, "process"));
                    item.addProperty("user_id", n(cu, "id"));
                    for (String k : new String[]{"username", "c_name"}) item.addProperty(k, s(cu, "username"));
                    for (String k : new String[]{"phone", "c_phone"}) item.addProperty(k, s(cu, "phone"));
                    item.addProperty("saleruser", salerName(n(o, "saler")));
                    item.addProperty("belonguser", salerName(n(cu, "owner_id")));
                    item.add("caregiver", caregiver(o, "icon"));
                    JsonArray steps = new JsonArray();
                    for (JsonElement e : o.getAsJsonArray("steps")) {
                        JsonObject step = new JsonObject();
                        step.add("process_type", e.getAsJsonArray().get(0));
                        step.add("notes", e.getAsJsonArray().get(1));
                        steps.add(step);
                    }
                    item.add("order_process", steps);
                    return item;
                });
            case "AdvertOrigin":
                JsonObject originData = new JsonObject();
                originData.add("advert_origin_data", seed.get("origins"));
                return originData;
            case "TaskSelectOptions":
                JsonArray options = new JsonArray();
                JsonArray names = seed.getAsJsonArray("task_options");
                for (int i = 0; i < names.size(); i++) {
                    JsonObject pair = new JsonObject();
                    pair.addProperty("first", i + 1);
                    pair.add("second", names.get(i));
                    options.add(pair);
                }
                JsonObject taskOptions = new JsonObject();
                taskOptions.add("task_options", options);
                return taskOptions;
            default:
                throw new Fail(FAIL, "未知的方法：" + method);
        }
    }

    // ---- login
    private JsonObject sendCode(JsonObject req) {
        String mobile = s(req, "mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) throw new Fail(FAIL, "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[apiserver] SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private JsonObject checkCode(JsonObject req) {
        String mobile = s(req, "mobile");
        JsonObject saler = salerByPhone(mobile);
        if (s(req, "code") == null || !s(req, "code").equals(codes.get(mobile))) throw new Fail(FAIL, "验证码错误");
        codes.remove(mobile);
        return issue(saler);
    }

    private JsonObject salerByPhone(String mobile) {
        return salers.stream().filter(x -> s(x, "mobile").equals(mobile)).findFirst().orElseThrow(() -> new Fail(FAIL, "该账号不存在"));
    }

    private JsonObject issue(JsonObject saler) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, n(saler, "id"));
        JsonObject info = pick(saler, "id", "mobile", "title");
        info.addProperty("icon", img(s(saler, "icon")));
        info.addProperty("token", token);
        return info;
    }

    // ---- rows
    private JsonObject customerItem(JsonObject c) {
        JsonObject item = pick(c, "id", "phone", "username", "reg_status", "condition", "create_at", "settle_date");
        item.addProperty("headphoto", img(s(c, "photo")));
        List<JsonObject> own = tasks.stream().filter(x -> n(x, "advert_experience_id") == n(c, "id")).sorted(newestFirst()).collect(Collectors.toList());
        item.addProperty("follow_count", own.stream().filter(x -> n(x, "status") == 1).count());
        if (!own.isEmpty()) item.add("follow_task_info", pick(own.get(0), "title", "status", "create_at"));
        item.addProperty("if_can_receive", n(c, "owner_id") == 0 ? 1 : 0);
        return item;
    }

    private JsonObject taskRow(JsonObject t) {
        JsonObject row = pick(t, "id", "admin_id", "advert_experience_id", "status", "title", "task_time", "create_at", "remark",
                "mode", "content", "location", "follow_time");
        for (String k : new String[]{"content", "location"}) if (!row.has(k)) row.addProperty(k, "");
        row.addProperty("saler_name", salerName(n(t, "admin_id")));
        row.addProperty("phone", s(byId(customers, n(t, "advert_experience_id"), "客户"), "phone"));
        return row;
    }

    private JsonObject caregiver(JsonObject order, String imageKey) {
        JsonObject g = byId(caregivers, n(order, "caregiver_id"), "服务人员");
        JsonObject out = pick(g, "name", "level", "is_credit");
        out.addProperty(imageKey, img(s(g, "icon")));
        return out;
    }

    private String salerName(long id) {
        return salers.stream().filter(x -> n(x, "id") == id).map(x -> s(x, "title")).findFirst().orElse(null);
    }

    private JsonObject mine(JsonObject req, long my) {
        JsonObject c = byId(customers, n(req, "experience_id"), "客户");
        if (n(c, "owner_id") != my) throw new Fail(FAIL, "该客户不是您的客户");
        return c;
    }

    private void checkNewPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new Fail(FAIL, "手机号码格式不正确");
        if (customers.stream().anyMatch(x -> phone.equals(s(x, "phone")))) throw new Fail(FAIL, "该手机号已录入");
    }

    private static JsonObject page(JsonObject req, List<JsonObject> all, Predicate<JsonObject> filter,
                                   Comparator<JsonObject> order, Function<JsonObject, JsonObject> row) {
        List<JsonObject> hits = all.stream().filter(filter).sorted(order).collect(Collectors.toList());
        int size = has(req, "size") && n(req, "size") > 0 ? (int) n(req, "size") : 15;
        int page = Math.max(1, (int) n(req, "page"));
        JsonArray data = new JsonArray();
        hits.stream().skip((long) (page - 1) * size).limit(size).forEach(x -> data.add(row.apply(x)));
        JsonObject out = new JsonObject();
        out.addProperty("total", hits.size());
        out.addProperty("page", page);
        out.addProperty("size", size);
        out.add("data", data);
        return out;
    }

    // ---- JSON helpers
    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject x) -> n(x, "create_at")).thenComparingLong(x -> n(x, "id")).reversed();
    }

    private static JsonObject byId(List<JsonObject> rows, long id, String what) {
        return rows.stream().filter(x -> n(x, "id") == id).findFirst().orElseThrow(() -> new Fail(FAIL, what + "不存在"));
    }

    private static JsonObject idOf(JsonObject o) {
        return pick(o, "id");
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (has(src, k)) out.add(k, src.get(k));
        return out;
    }

    private static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    private static String s(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    private static long n(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsLong() : 0;
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
