/*
 * Every request runs under the object's lock, which the public recording methods also hold. handle
 * reads the body, takes out the params and the token, and passes a Req to route. The first switch
 * in route serves routes open to guests. The second switch is reached only for paths that
 * userRoute names, and it needs a live session or it answers session expired. Catalogue entries
 * are indexed by id at start and read through copies, so computed fields such as sign-ups, fans
 * and likes are added from the in-memory users at answer time. Orders, questions, checks and logs
 * share one id counter, and users have another that starts at 10001.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server (the API behind MTConst.USE_BASE_API, UDS_URL and
 * LVD_URL), which cannot be had. It serves, on 127.0.0.1 only, the routes the app's NetHelper,
 * UserApi and UpgradeApi calls reach: the JSON envelope {"version","action","params"} is routed on
 * the URL path alone, the token comes from ?token= (or a body "token" or a "token" header), and
 * every answer is HTTP 200 with {"code","msg","result"}: 8200 success, 990506 success with no data
 * (empty lists), 990502 session expired, 990600 not paid, 990500 any other failure.
 *
 * The catalogue (scenes, classes, courses, videos, teachers, packages, news, banners, live rooms,
 * tests, client versions) is read from a JSON file at start (stubs/server/catalogue.json, or the
 * system property backend.catalogue). Users, sessions and whatever users write are kept in memory.
 *
 * Not rebuilt: the billing service (purchases happen on the site's H5 pages), the SMS gateway, the
 * H5 quiz and risk-test pages and the teachers' back office. Their effects are reachable only
 * through the public Java methods below, which only tests or examples call: recordPurchase,
 * lastSmsCode, recordTestResult, recordRiskTest, answerQuestion; logs() reads the analytics
 * received. Without a recorded purchase, auth_class and get_video_url answer unpaid for paid lessons.
 *
 * Static files: GET /avatar/{userId} (uploaded avatars) and GET /files/{name} (the APK, video and
 * WeChat QR code files, read from the "files" folder beside the catalogue; 404 when absent).
 */
public class BackendServer {

    static final String OK = "8200";
    static final String EMPTY = "990506";
    static final String EXPIRED = "990502";
    static final String UNPAID = "990600";
    static final String FAIL = "990500";

    private final HttpServer server;
    private final File dir;
    private final JSONObject cat;
    private final Map<Integer, JSONObject> scenes, teachers, classes, courses, videos, packages, news, lives, tests;
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JSONObject> questions = new ArrayList<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private final Map<Integer, JSONObject> playLogs = new HashMap<>();
    private long nextUserId = 10001;
    private int nextId = 1;

    /** One user and everything the user wrote. */
    private static final class User {
        long id;
        String mobile = "", passwd, unionId = "";
        final JSONObject profile = new JSONObject(true);
        byte[] avatar;
        String avatarType;
        int avatarVersion, riskLevel;
        final Set<Integer> classes = new LinkedHashSet<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final Map<Integer, Integer> trends = new HashMap<>();
        final Map<Integer, String> appointments = new LinkedHashMap<>();
        final List<JSONObject> checks = new ArrayList<>();
        final Map<Integer, JSONObject> ratings = new LinkedHashMap<>();
        final Map<Integer, Integer> playRecords = new HashMap<>();
        final List<JSONObject> testRecords = new ArrayList<>();
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> invoices = new ArrayList<>();
    }

    /** One request: path, token and the "params" object (or the raw body of a multipart upload). */
    private static final class Req {
        String path, token, contentType;
        byte[] raw;
        JSONObject p = new JSONObject();
    }

    public BackendServer(int port) throws IOException {
        this(port, new File(System.getProperty("backend.catalogue", "stubs/server/catalogue.json")));
    }

    public BackendServer(int port, File catalogue) throws IOException {
        dir = catalogue.getAbsoluteFile().getParentFile();
        cat = JSON.parseObject(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8),
                Feature.OrderedField);
        scenes = index("scenes", "id");
        teachers = index("teachers", "id");
        classes = index("classes", "id");
        courses = index("courses", "id");
        videos = index("videos", "id");
        packages = index("packages", "id");
        news = index("news", "id");
        lives = index("lives", "id");
        tests = index("tests", "test_id");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                ex.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
            } finally {
                ex.close();
            }
        });
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18089);
        BackendServer s = new BackendServer(port);
        s.start();
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bound port (the real one when 0 was asked for). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Where GET /files/{name} serves a file of the "files" folder. */
    private String fileUrl(String name) {
        return baseUrl() + "/files/" + name;
    }

    /** The code texted last to this phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Records a purchase made on the H5 pages: the class becomes the user's, with a paid order. Returns the order sn. */
    public synchronized String recordPurchase(long userId, int classId) {
        User u = users.get(userId);
        JSONObject c = classes.get(classId);
        if (u == null || c == null) {
            throw new IllegalArgumentException("unknown user or class");
        }
        u.classes.add(classId);
        int pid = packageOf(classId);
        JSONObject pkg = packages.get(pid);
        int id = nextId++;
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("sn", "SN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("package_id", pid);
        o.put("package_name", pkg != null ? pkg.getString("name") : c.getString("name"));
        o.put("money", pkg != null ? pkg.getFloatValue("money") : c.getFloatValue("money"));
        o.put("pay_type", 5);
        o.put("pay_status", "1");
        o.put("ctime", now());
        o.put("agreement_sn", "AG" + id);
        o.put("agreement_version", "1.0");
        o.put("receiptStatus", 0);
        o.put("receipt", "");
        u.orders.add(o);
        return o.getString("sn");
    }

    /** Records a quiz taken on the H5 test page. */
    public synchronized void recordTestResult(long userId, int testId, int score) {
        User u = users.get(userId);
        if (u == null || !tests.containsKey(testId)) {
            throw new IllegalArgumentException("unknown user or test");
        }
        JSONObject r = new JSONObject(true);
        r.put("id", nextId++);
        r.put("test_id", testId);
        r.put("score", score);
        r.put("ctime", now());
        u.testRecords.add(r);
    }

    /** Records the risk test taken on the H5 page; level 1 and up. */
    public synchronized void recordRiskTest(long userId, int level) {
        User u = users.get(userId);
        if (u == null || level < 1) {
            throw new IllegalArgumentException("unknown user or level");
        }
        u.riskLevel = level;
    }

    /** The page, click and play logs received so far, oldest first (copies), for tests to read. */
    public synchronized List<JSONObject> logs() {
        return copies(logs);
    }

    /** The invoice requests a user sent, oldest first (copies), for tests to read. */
    public synchronized List<JSONObject> invoices(long userId) {
        return copies(users.get(userId).invoices);
    }

    /** A teacher's answer to a question, given in the back office. */
    public synchronized void answerQuestion(int questionId, String answer) {
        for (JSONObject q : questions) {
            if (q.getIntValue("id") == questionId) {
                q.put("answer", answer);
                q.put("utime", now());
                q.put("status", 1);
                return;
            }
        }
        throw new IllegalArgumentException("unknown question");
    }

    /* ------------------------------------------------------------------ HTTP */

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            serveFile(ex, path);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_BAD_METHOD, -1);
            return;
        }
        Req r = new Req();
        r.path = path;
        r.raw = readAll(ex.getRequestBody());
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.token = query(ex.getRequestURI().getRawQuery(), "token");
        JSONObject reply;
        try {
            if (!r.contentType.startsWith("multipart/") && r.raw.length > 0) {
                JSONObject body = JSON.parseObject(new String(r.raw, StandardCharsets.UTF_8));
                if (body != null) {
                    if (body.getJSONObject("params") != null) {
                        r.p = body.getJSONObject("params");
                    }
                    if (isEmpty(r.token)) {
                        r.token = body.getString("token");
                    }
                }
            }
            if (isEmpty(r.token)) {
                r.token = ex.getRequestHeaders().getFirst("token");
            }
            reply = route(r);
        } catch (JSONException | NumberFormatException | ClassCastException e) {
            reply = fail("参数错误");
        }
        if (reply == null) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            return;
        }
        byte[] out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        Matcher m = Pattern.compile("/avatar/(\\d+)").matcher(path);
        if (m.matches()) {
            User u = users.get(Long.parseLong(m.group(1)));
            if (u != null && u.avatar != null) {
                data = u.avatar;
                type = u.avatarType;
            }
        } else if (path.matches("/files/[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
            File f = new File(new File(dir, "files"), path.substring(7));
            if (f.isFile()) {
                data = Files.readAllBytes(f.toPath());
                type = f.getName().endsWith(".apk") ? "application/vnd.android.package-archive"
                        : f.getName().endsWith(".mp4") ? "video/mp4"
                        : f.getName().endsWith(".png") ? "image/png" : type;
            }
        }
        if (data == null) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private JSONObject route(Req r) {
        JSONObject p = r.p;
        Long uid = r.token == null ? null : tokens.get(r.token);
        User u = uid == null ? null : users.get(uid);
        switch (r.path) {
            // users and sessions
            case "/user/send_code.uds": return sendCode(p);
            case "/user/check_code.uds":
                return codeOk(p.getString("login_id"), p.getString("code")) ? ok("") : fail("验证码错误");
            case "/user/user_register.uds": return register(p);
            case "/user/checkin.uds": return checkin(p);
            case "/user/checkin_by_code.uds": return checkinByCode(p);
            case "/user/wechat_login.uds": return wechatLogin(p);
            case "/user/find_passwd.uds": return findPasswd(p);
            case "/user/get_user_detailinfo.uds": {
                User o = users.get(p.getLong("user_id"));
                if (o == null) return fail("用户不存在");
                JSONObject j = new JSONObject(true);
                j.put("user_id", o.id);
                j.put("nickname", o.profile.getString("nickname"));
                j.put("avatar_path", o.profile.getString("avatar_path"));
                return ok(j);
            }
            // catalogue
            case "/sd/get_ad.sdlvd": return getAd(p);
            case "/sd/get_scene.sdlvd": {
                List<JSONObject> l = copies(scenes.values());
                sort(l, "sort", false);
                return list(page(l, p));
            }
            case "/sd/get_class.sdlvd": return getClass(p);
            case "/sd/get_class_course.sdlvd": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : courses.values()) {
                    if (c.getIntValue("class_id") == p.getIntValue("class_id")) l.add(copy(c));
                }
                return list(page(l, p));
            }
            case "/sd/get_course_video.sdlvd": return getCourseVideo(p, u);
            case "/sd/get_teacher.sdlvd": return getTeacher(p);
            case "/sd/get_package.sducs": return getPackage(p);
            case "/sd/get_video_package.sducs": return getVideoPackage(p);
            case "/sd/get_info.sdlvd": return getInfo(p);
            case "/sd/get_info_comment.sdlvd": return getInfoComment(p);
            case "/sd/get_live.sdlvd": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject v : lives.values()) {
                    if ((p.getInteger("status") == null || v.getIntValue("status") == p.getIntValue("status"))
                            && (p.getInteger("live_id") == null || v.getIntValue("id") == p.getIntValue("live_id"))) {
                        l.add(copy(v));
                    }
                }
                return list(page(l, p));
            }
            case "/sd/get_class_live.sdlvd": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject v : lives.values()) {
                    if (v.getIntValue("classId") == p.getIntValue("class_id")) l.add(copy(v));
                }
                return list(l);
            }
            case "/sd/get_video_url.sdlvd": return getVideoUrl(p, u);
            case "/sd/get_client_version.sdlvd": {
                for (Object o : cat.getJSONArray("versions")) {
                    JSONObject v = (JSONObject) o;
                    if (v.getIntValue("client_type") == p.getIntValue("client_type")) {
                        JSONObject j = new JSONObject(true);
                        j.put("version", v.getString("version"));
                        j.put("description", v.getString("description"));
                        j.put("is_upgrade", v.getIntValue("is_upgrade"));
                        j.put("url", fileUrl(v.getString("apk")));
                        return ok(j);
                    }
                }
                return empty();
            }
            case "/sd/get_class_test_topic.sdlvd": {
                // A lesson's quizzes by video_id; a class-level test (no video_id) by its live room.
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : tests.values()) {
                    if ((p.getInteger("video_id") != null && t.getIntValue("video_id") == p.getIntValue("video_id"))
                            || (p.getIntValue("live_id") != 0 && t.getIntValue("video_id") == 0
                            && t.getIntValue("live_id") == p.getIntValue("live_id"))) {
                        l.add(copy(t));
                    }
                }
                return list(l);
            }
            // logs (guests too)
            case "/sd/add_page_log.dcs":
            case "/sd/add_click_log.dcs": {
                log(r.path.contains("page") ? "page" : "click", p, u);
                return ok("");
            }
            case "/sd/add_play_log.dcs": {
                JSONObject pl = playLogs.get(p.getInteger("play_log_id"));
                if (pl == null || pl.getIntValue("content_id") != p.getIntValue("content_id")) {
                    pl = log("play", p, u);
                    playLogs.put(pl.getIntValue("id"), pl);
                }
                pl.put("count", pl.getIntValue("count") + 1);
                pl.put("utime", now());
                JSONObject j = new JSONObject();
                j.put("play_log_id", pl.getIntValue("id"));
                return ok(j);
            }
            default:
                break;
        }
        if (!userRoute(r.path)) {
            return null;
        }
        if (u == null) {
            return reply(EXPIRED, isEmpty(r.token) ? "请先登录" : "您的账号已在其他地方登录，请重新登录", "");
        }
        switch (r.path) {
            case "/user/get_auth.uds": {
                JSONObject j = new JSONObject(true);
                j.put("user_id", u.id);
                j.put("login_id", u.mobile);
                j.put("mobile", u.mobile);
                j.put("union_id", u.unionId);
                return ok(j);
            }
            case "/user/bind_user_phone.uds": return bindPhone(p, u);
            case "/user/bind_user_wechat.uds": {
                String code = p.getString("code");
                if (isEmpty(code)) return fail("授权失败");
                User o = byUnion(code);
                if (o != null && o != u) return fail("该微信已绑定其他账号");
                u.unionId = code;
                u.profile.put("weixin", code);
                return ok("");
            }
            case "/sd/get_my_profile.sduds": return ok(profile(u));
            case "/sd/modify_user_profile.sduds": return modifyProfile(p, u);
            case "/sd/upload_avatar.sduds": return uploadAvatar(r, u);
            case "/sd/auth_class.sducs": {
                if (!classes.containsKey(p.getIntValue("class_id"))) return fail("班级不存在");
                JSONObject j = new JSONObject();
                j.put("auth_result", u.classes.contains(p.getIntValue("class_id")) ? 1 : 0);
                return ok(j);
            }
            case "/sd/get_user_class.sduds": return getUserClass(p, u);
            case "/sd/get_user_appointment.sduds": {
                List<JSONObject> l = new ArrayList<>();
                for (Map.Entry<Integer, String> e : u.appointments.entrySet()) {
                    JSONObject j = new JSONObject(true);
                    j.put("video_id", e.getKey());
                    j.put("ctime", e.getValue());
                    l.add(j);
                }
                return list(l);
            }
            case "/sd/add_user_appointment.sduds": {
                int vid = p.getIntValue("video_id");
                if (!videos.containsKey(vid)) return fail("课程不存在");
                if (u.appointments.containsKey(vid)) return fail("您已预约过该课程");
                u.appointments.put(vid, now());
                return ok("");
            }
            case "/sd/follow_teacher.sduds": {
                int tid = p.getIntValue("teacher_id");
                if (!teachers.containsKey(tid)) return fail("老师不存在");
                if (p.getIntValue("is_follow") == 1) u.follows.add(tid);
                else u.follows.remove(tid);
                return ok("");
            }
            case "/sd/get_user_follow.sduds": {
                List<JSONObject> l = new ArrayList<>();
                for (int tid : u.follows) {
                    JSONObject j = new JSONObject(true);
                    j.put("id", tid);
                    j.put("name", teachers.get(tid).getString("name"));
                    l.add(j);
                }
                return list(l);
            }
            case "/sd/update_user_info_trend.sduds": {
                int iid = p.getIntValue("info_id"), trend = p.getIntValue("trend");
                if (!news.containsKey(iid)) return fail("资讯不存在");
                if (trend != 1 && trend != 2) return fail("参数错误");
                if (p.getIntValue("opt") == 0) u.trends.put(iid, trend);
                else if (Integer.valueOf(trend).equals(u.trends.get(iid))) u.trends.remove(iid);
                JSONObject v = infoView(news.get(iid)), j = new JSONObject(true);
                j.put("id", iid);
                j.put("good", v.get("good"));
                j.put("bad", v.get("bad"));
                return ok(j);
            }
            case "/sd/get_question.sduds": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject q : questions) {
                    if (q.getLongValue("user_id") == u.id && q.getIntValue("class_id") == p.getIntValue("class_id")
                            && q.getIntValue("status") == p.getIntValue("status")) {
                        l.add(copy(q));
                    }
                }
                Collections.reverse(l);
                return list(l);
            }
            case "/sd/add_user_question.sduds": return addQuestion(p, u);
            case "/sd/add_user_value.sduds": return addValue(p, u);
            case "/sd/check_user_value.sduds": {
                JSONObject v = u.ratings.get(p.getIntValue("video_id"));
                return v == null ? fail("未评价") : ok(copy(v));
            }
            case "/sd/get_user_check_record.sduds": return list(copies(u.checks));
            case "/sd/check_user_record.sduds": {
                for (JSONObject c : u.checks) {
                    if (c.getIntValue("content_id") == p.getIntValue("content_id")
                            && c.getIntValue("content_type") == p.getIntValue("content_type")) {
                        JSONObject j = new JSONObject();
                        j.put("check_type", c.getIntValue("check_type"));
                        return ok(j);
                    }
                }
                return empty();
            }
            case "/sd/add_user_check_record.sduds": return addCheck(p, u);
            case "/sd/get_user_topic_record.sduds": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : u.testRecords) {
                    if (t.getIntValue("test_id") == p.getIntValue("test_id")) l.add(copy(t));
                }
                return list(l);
            }
            case "/sd/get_user_risk.sduds": {
                JSONObject j = new JSONObject(true);
                j.put("is_test", u.riskLevel > 0 ? 1 : 0);
                j.put("risk_level", u.riskLevel);
                return ok(j);
            }
            case "/sd/get_user_buy_record.sduds": {
                List<JSONObject> l = copies(u.orders);
                Collections.reverse(l);
                return list(page(l, p));
            }
            case "/sd/request_receipt.sducs": return requestReceipt(p, u);
            case "/sd/add_user_play_record.sduds": {
                int vid = p.getIntValue("video_id");
                if (!videos.containsKey(vid)) return fail("课程不存在");
                u.playRecords.put(vid, Math.max(0, p.getIntValue("stime")));
                return ok("");
            }
            case "/sd/get_user_play_record_info.sduds": {
                Integer st = u.playRecords.get(p.getIntValue("video_id"));
                if (st == null) return empty();
                JSONObject j = new JSONObject(true);
                j.put("video_id", p.getIntValue("video_id"));
                j.put("stime", st);
                return ok(j);
            }
            default:
                return null;
        }
    }

    private static boolean userRoute(String path) {
        return path.matches("/user/(get_auth|bind_user_phone|bind_user_wechat)\\.uds")
                || path.matches("/sd/(get_my_profile|modify_user_profile|upload_avatar|get_user_class"
                + "|get_user_appointment|add_user_appointment|follow_teacher|get_user_follow|update_user_info_trend"
                + "|get_question|add_user_question|add_user_value|check_user_value|get_user_check_record"
                + "|check_user_record|add_user_check_record|get_user_topic_record|get_user_risk|get_user_buy_record"
                + "|add_user_play_record|get_user_play_record_info)\\.sduds")
                || path.equals("/sd/auth_class.sducs") || path.equals("/sd/request_receipt.sducs");
    }

    /* ------------------------------------------------------------------ users */

    private JSONObject sendCode(JSONObject p) {
        String phone = p.getString("login_id");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok("");
    }

    private JSONObject register(JSONObject p) {
        String phone = p.getString("login_id");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (isEmpty(p.getString("passwd"))) return fail("请输入密码");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        if (!codeOk(phone, p.getString("code"))) return fail("验证码错误");
        smsCodes.remove(phone);
        User u = newUser(phone, "");
        u.passwd = p.getString("passwd");
        return login(u, true);
    }

    private JSONObject checkin(JSONObject p) {
        User u = byPhone(p.getString("login_id"));
        if (u == null) return fail("该手机号未注册");
        if (u.passwd == null || !u.passwd.equals(p.getString("passwd"))) return fail("账号或密码错误");
        return login(u, false);
    }

    private JSONObject checkinByCode(JSONObject p) {
        String phone = p.getString("login_id");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (!codeOk(phone, p.getString("code"))) return fail("验证码错误");
        smsCodes.remove(phone);
        User u = byPhone(phone);
        boolean isNew = u == null;
        return login(isNew ? newUser(phone, "") : u, isNew);
    }

    /** WeChat cannot be asked here: the auth code stands for the WeChat identity (the union id), as the app itself assumes. */
    private JSONObject wechatLogin(JSONObject p) {
        String code = p.getString("code"), union = p.getString("union_id");
        if (!isEmpty(code)) {
            User u = byUnion(code);
            boolean isNew = u == null;
            return login(isNew ? newUser("", code) : u, isNew);
        }
        if (!isEmpty(union)) {
            User u = byUnion(union);
            return u == null ? fail("微信账号未登录过，请重新授权") : login(u, false);
        }
        return fail("授权失败");
    }

    private JSONObject findPasswd(JSONObject p) {
        String phone = p.getString("login_id");
        User u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (isEmpty(p.getString("new_passwd"))) return fail("请输入新密码");
        if (!codeOk(phone, p.getString("code"))) return fail("验证码错误");
        smsCodes.remove(phone);
        u.passwd = p.getString("new_passwd");
        tokens.values().removeIf(id -> id == u.id);
        return ok("");
    }

    private JSONObject bindPhone(JSONObject p, User u) {
        String phone = p.getString("login_id");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (!codeOk(phone, p.getString("code"))) return fail("验证码错误");
        User o = byPhone(phone);
        if (o != null && o != u) return fail("该手机号已绑定其他账号");
        smsCodes.remove(phone);
        u.mobile = phone;
        u.profile.put("mobile", phone);
        return ok(profile(u));
    }

    private JSONObject modifyProfile(JSONObject p, User u) {
        if (p.containsKey("nickname") && isEmpty(p.getString("nickname").trim())) return fail("昵称不能为空");
        if (p.containsKey("gender") && !p.getString("gender").matches("[01]")) return fail("性别不正确");
        for (String k : new String[]{"age", "education", "monthly_income"}) {
            if (p.containsKey(k) && p.getIntValue(k) < 0) return fail("参数错误");
        }
        for (String k : new String[]{"nickname", "qq", "email", "realname", "location", "job"}) {
            if (p.containsKey(k)) u.profile.put(k, p.getString(k));
        }
        for (String k : new String[]{"gender", "age", "education", "monthly_income"}) {
            if (p.containsKey(k)) u.profile.put(k, p.getIntValue(k));
        }
        return ok("");
    }

    private JSONObject uploadAvatar(Req r, User u) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!m.find()) return fail("请选择图片");
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[r.raw.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(r.raw, 0, body, 2, r.raw.length);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int start = at + delim.length, next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            if (headers.matches("(?is).*name=\"img\".*") && next > head + 4) {
                u.avatar = Arrays.copyOfRange(body, head + 4, next);
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                u.avatarType = t.find() ? t.group(1).trim() : "application/octet-stream";
                String url = baseUrl() + "/avatar/" + u.id + "?v=" + (++u.avatarVersion);
                u.profile.put("avatar_path", url);
                return ok(url);
            }
            at = next;
        }
        return fail("请选择图片");
    }

    private User newUser(String phone, String union) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = phone;
        u.unionId = union;
        String[] keys = {"nickname", "avatar_path", "mobile", "realname", "location", "job", "qq", "email",
                "weixin", "manager_weixin", "discounts_key"};
        for (String k : keys) u.profile.put(k, "");
        u.profile.put("gender", -1);
        u.profile.put("age", 0);
        u.profile.put("education", 0);
        u.profile.put("monthly_income", 0);
        u.profile.put("nickname", phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "微信用户");
        u.profile.put("mobile", phone);
        u.profile.put("weixin", union);
        u.profile.put("manager_weixin", fileUrl(cat.getString("managerWeixin")));
        users.put(u.id, u);
        return u;
    }

    /** A new session; the user's earlier sessions end (they then read "logged in elsewhere"). */
    private JSONObject login(User u, boolean isNew) {
        tokens.values().removeIf(id -> id == u.id);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JSONObject o = profile(u);
        o.put("token", token);
        o.put("union_id", u.unionId);
        o.put("user_type_id", 1);
        o.put("room_id", 0);
        o.put("skin", 0);
        o.put("is_new_user", isNew ? 1 : 0);
        return ok(o);
    }

    private JSONObject profile(User u) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.id);
        o.putAll(u.profile);
        return o;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (!isEmpty(phone) && phone.equals(u.mobile)) return u;
        return null;
    }

    private User byUnion(String union) {
        for (User u : users.values()) if (!isEmpty(union) && union.equals(u.unionId)) return u;
        return null;
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /* ------------------------------------------------------------------ catalogue */

    private JSONObject getAd(JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : cat.getJSONArray("banners")) {
            JSONObject b = copy((JSONObject) o);
            if (p.getString("position") == null || p.getString("position").equals(b.getString("position"))) {
                b.put("pic_path", b.getString("pic"));
                l.add(b);
            }
        }
        sort(l, "sort", false);
        return list(page(l, p));
    }

    private JSONObject getClass(JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        Integer id = p.getInteger("class_id");
        if (id != null) {
            JSONObject c = classes.get(id);
            if (c != null && !(p.getIntValue("show_status") == 1 && c.getIntValue("status") == 0)) l.add(classView(c));
            return list(l);
        }
        for (JSONObject c : classes.values()) {
            if (c.getIntValue("status") != 0 && match(p, "teacher_id", c, "teacherId") && match(p, "level", c, "level")
                    && match(p, "status", c, "status") && match(p, "scene_id", c, "sceneId")) {
                l.add(classView(c));
            }
        }
        String by = isEmpty(p.getString("sort_by")) ? "ctime" : p.getString("sort_by");
        sort(l, camel(by), !"asc".equalsIgnoreCase(p.getString("sort_type")));
        return list(page(l, p));
    }

    private JSONObject getCourseVideo(JSONObject p, User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : videos.values()) {
            if (v.getIntValue("course_id") == p.getIntValue("course_id")) l.add(videoView(v, u));
        }
        sort(l, "play_time", p.getIntValue("sort") == 1);
        return list(page(l, p));
    }

    private JSONObject getTeacher(JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        int type = p.getInteger("type") == null ? 3 : p.getIntValue("type");
        for (JSONObject t : teachers.values()) {
            if ((type == 3 || t.getIntValue("type") == type) && match(p, "teacher_id", t, "id")) {
                JSONObject o = copy(t);
                o.put("fansCount", t.getIntValue("fansCount") + count(x -> x.follows.contains(t.getIntValue("id"))));
                l.add(o);
            }
        }
        return list(page(l, p));
    }

    private JSONObject getPackage(JSONObject p) {
        if (p.getInteger("package_id") != null) {
            JSONObject k = packages.get(p.getIntValue("package_id"));
            return k == null ? empty() : ok(packageView(k));
        }
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject k : packages.values()) l.add(packageView(k));
        String[] keys = {"ctime", "ctime", "money", "allSignCount"};
        int by = p.getIntValue("sort_by");
        sort(l, keys[by >= 0 && by < keys.length ? by : 0], p.getIntValue("sort_type") == 1);
        return list(page(l, p));
    }

    private JSONObject getVideoPackage(JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        for (String s : String.valueOf(p.getString("video_ids")).split(",")) {
            JSONObject v = s.trim().matches("\\d+") ? videos.get(Integer.parseInt(s.trim())) : null;
            if (v == null) continue;
            for (JSONObject k : packages.values()) {
                if (k.getJSONArray("classIds").contains(classOf(v))) {
                    JSONObject j = new JSONObject(true);
                    j.put("id", k.getIntValue("id"));
                    j.put("video_id", v.getIntValue("id"));
                    j.put("name", k.getString("name"));
                    l.add(j);
                }
            }
        }
        return list(l);
    }

    private JSONObject getInfo(JSONObject p) {
        Set<Integer> follow = null;
        if (p.containsKey("follow")) {
            follow = new HashSet<>();
            for (String s : p.getString("follow").split(",")) {
                if (s.trim().matches("\\d+")) follow.add(Integer.parseInt(s.trim()));
            }
        }
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : news.values()) {
            if (match(p, "type", n, "type") && (p.getIntValue("teacher_id") <= 0 || match(p, "teacher_id", n, "teacherId"))
                    && (follow == null || follow.contains(n.getIntValue("teacherId")))) {
                l.add(infoView(n));
            }
        }
        sort(l, "ntime", true);
        if (p.getIntValue("type") == 1) sort(l, "sort", true);
        if (p.getIntValue("type") == 2 && p.getIntValue("sort") == 1) sort(l, "viewCount", true);
        return list(page(l, p));
    }

    private JSONObject getInfoComment(JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : cat.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("content_type") == p.getIntValue("content_type")
                    && c.getIntValue("content_id") == p.getIntValue("content_id")) {
                l.add(copy(c));
            }
        }
        if (p.getIntValue("content_type") == 0) {
            for (User u : users.values()) {
                for (JSONObject v : u.ratings.values()) {
                    if (v.getIntValue("class_id") != p.getIntValue("content_id")) continue;
                    JSONObject j = new JSONObject(true);
                    j.put("name", u.profile.getString("nickname"));
                    j.put("comment", "");
                    j.put("ctime", v.getString("ctime"));
                    j.put("avatarPath", u.profile.getString("avatar_path"));
                    j.put("star", (v.getIntValue("content_star") + v.getIntValue("teacher_star")) / 2f);
                    l.add(j);
                }
            }
        }
        sort(l, "ctime", true);
        return list(page(l, p));
    }

    /** Lesson files are for buyers, unless the lesson is free; a class's intro file is for all. */
    private JSONObject getVideoUrl(JSONObject p, User u) {
        String file = p.getString("file_id");
        boolean known = false, open = false;
        for (JSONObject c : classes.values()) {
            if (!isEmpty(file) && file.equals(c.getString("fileId"))) known = open = true;
        }
        for (JSONObject v : videos.values()) {
            if (!isEmpty(file) && file.equals(v.getString("file_id"))) {
                known = true;
                open |= v.getBooleanValue("free") || owns(u, classOf(v));
            }
        }
        if (!known) return fail("该视频不存在");
        if (!open) return reply(UNPAID, "购买课程后才能观看", "");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : cat.getJSONArray("renditions")) {
            JSONObject d = (JSONObject) o, j = new JSONObject(true);
            j.put("definition", d.getIntValue("definition"));
            j.put("vheight", d.getIntValue("vheight"));
            j.put("url", fileUrl(file + "_" + d.getString("name") + ".mp4"));
            l.add(j);
        }
        return list(l);
    }

    /* ------------------------------------------------------------------ what users write */

    private JSONObject getUserClass(JSONObject p, User u) {
        List<JSONObject> l = new ArrayList<>();
        for (int id : u.classes) {
            JSONObject c = classes.get(id);
            int st = c.getIntValue("status");
            if (p.getInteger("status") == null ? st != 3 : st == p.getIntValue("status")) {
                JSONObject o = new JSONObject(true);
                for (Map.Entry<String, Object> e : classView(c).entrySet()) o.put(snake(e.getKey()), e.getValue());
                o.put("adviser_name", c.getString("advisterName"));
                int total = 0, seen = 0;
                for (JSONObject v : videos.values()) {
                    if (classOf(v) == id) {
                        total++;
                        if (u.playRecords.containsKey(v.getIntValue("id"))) seen++;
                    }
                }
                o.put("video_count", total);
                o.put("process", total == 0 ? 0 : seen * 100 / total);
                l.add(o);
            }
        }
        // My Study sends "from" as a page number counted from 1.
        Integer from = p.getInteger("from"), size = p.getInteger("size");
        if (from != null && size != null && size > 0) {
            JSONObject q = new JSONObject();
            q.put("from", Math.max(0, from - 1) * size);
            q.put("size", size);
            return list(page(l, q));
        }
        return list(l);
    }

    private JSONObject addQuestion(JSONObject p, User u) {
        JSONObject c = classes.get(p.getIntValue("class_id"));
        if (c == null) return fail("班级不存在");
        if (isEmpty(p.getString("question")) || p.getString("question").trim().isEmpty()) return fail("请输入问题");
        if (!owns(u, c.getIntValue("id"))) return reply(UNPAID, "报名后才能提问", "");
        JSONObject q = new JSONObject(true);
        q.put("id", nextId++);
        q.put("user_id", u.id);
        q.put("class_id", c.getIntValue("id"));
        q.put("teacher_id", p.getInteger("teacher_id") == null ? c.getIntValue("teacherId") : p.getIntValue("teacher_id"));
        q.put("question", p.getString("question").trim());
        q.put("answer", "");
        q.put("status", 0);
        q.put("ctime", now());
        q.put("utime", now());
        questions.add(q);
        return ok("");
    }

    private JSONObject addValue(JSONObject p, User u) {
        JSONObject v = videos.get(p.getIntValue("video_id"));
        if (v == null || classOf(v) != p.getIntValue("class_id")) return fail("课程不存在");
        int cs = p.getIntValue("content_star"), ts = p.getIntValue("teacher_star");
        if (cs < 1 || cs > 5 || ts < 1 || ts > 5) return fail("请评分");
        if (!owns(u, classOf(v))) return reply(UNPAID, "报名后才能评价", "");
        if (u.ratings.containsKey(v.getIntValue("id"))) return fail("您已评价过该课程");
        JSONObject j = new JSONObject(true);
        j.put("class_id", classOf(v));
        j.put("video_id", v.getIntValue("id"));
        j.put("content_star", cs);
        j.put("teacher_star", ts);
        j.put("phone", p.getString("phone") == null ? "" : p.getString("phone"));
        j.put("suggest", p.getString("suggest") == null ? "" : p.getString("suggest"));
        j.put("ctime", now());
        u.ratings.put(v.getIntValue("id"), j);
        return ok("");
    }

    /** content_type 0: a live room id; 1: a lesson (video) id. check_type 0 clock-in, 1 sign-in, 2 make-up. */
    private JSONObject addCheck(JSONObject p, User u) {
        int type = p.getIntValue("content_type"), id = p.getIntValue("content_id"), check = p.getIntValue("check_type");
        JSONObject live = type == 0 ? lives.get(id) : null, video = type == 1 ? videos.get(id) : null;
        if (live == null && video == null) return fail("打卡内容不存在");
        if (check < 0 || check > 2) return fail("参数错误");
        int cls = live != null ? live.getIntValue("classId") : classOf(video);
        if (!owns(u, cls) && (video == null || !video.getBooleanValue("free"))) return reply(UNPAID, "报名后才能打卡", "");
        for (JSONObject c : u.checks) {
            if (c.getIntValue("content_id") == id && c.getIntValue("content_type") == type) return fail("您已打过卡了");
        }
        JSONObject j = new JSONObject(true);
        j.put("id", nextId++);
        j.put("content_id", id);
        j.put("content_type", type);
        j.put("check_type", check);
        j.put("ctime", now());
        u.checks.add(j);
        return ok("");
    }

    private JSONObject requestReceipt(JSONObject p, User u) {
        JSONObject order = null;
        for (JSONObject o : u.orders) if (o.getString("sn").equals(p.getString("sn"))) order = o;
        if (order == null) return fail("订单不存在");
        if (!"1".equals(order.getString("pay_status"))) return fail("订单未支付");
        if (order.getIntValue("receiptStatus") != 0) return fail("该订单已申请过发票");
        if (isEmpty(p.getString("invoice_title"))) return fail("请填写发票抬头");
        if (p.getIntValue("is_company") == 1 && isEmpty(p.getString("tax_id"))) return fail("请填写税号");
        if (p.getIntValue("invoice_type") != 1 && p.getIntValue("invoice_type") != 2) return fail("请选择发票类型");
        JSONObject inv = copy(p);
        inv.put("detail", JSON.parse(p.getString("detail") == null ? "[]" : p.getString("detail")));
        inv.put("ctime", now());
        u.invoices.add(inv);
        order.put("receiptStatus", 1);
        order.put("receipt", p.getString("invoice_title"));
        return ok("");
    }

    private JSONObject log(String kind, JSONObject p, User u) {
        JSONObject j = copy(p);
        j.put("id", nextId++);
        j.put("kind", kind);
        if (u != null) j.put("user_id", u.id);
        j.put("ctime", now());
        logs.add(j);
        return j;
    }

    /* ------------------------------------------------------------------ views */

    private JSONObject classView(JSONObject c) {
        JSONObject o = copy(c);
        int id = c.getIntValue("id");
        JSONObject t = teachers.get(c.getIntValue("teacherId")), s = scenes.get(c.getIntValue("sceneId"));
        o.put("teacherName", t == null ? "" : t.getString("name"));
        o.put("teacherAvatarPath", t == null ? "" : t.getString("avatarPath"));
        o.put("sceneName", s == null ? "" : s.getString("name"));
        int courseCount = 0, current = 0;
        for (JSONObject k : courses.values()) if (k.getIntValue("class_id") == id) courseCount++;
        for (JSONObject v : videos.values()) {
            if (classOf(v) != id) continue;
            current = v.getIntValue("id");
            if (v.getIntValue("status") != 2) break;
        }
        o.put("courseCount", courseCount);
        o.put("videoId", current);
        int sign = c.getIntValue("signCount") + count(u -> u.classes.contains(id));
        o.put("signCount", sign);
        o.put("remindCount", Math.max(0, c.getIntValue("availableCount") - sign));
        o.put("packageId", packageOf(id));
        o.put("advisterWx", fileUrl(c.getString("advisterWx")));
        return o;
    }

    private JSONObject videoView(JSONObject v, User u) {
        JSONObject o = copy(v);
        o.put("class_id", classOf(v));
        o.put("systime", now());
        o.put("auth_state", owns(u, classOf(v)));
        return o;
    }

    private JSONObject packageView(JSONObject k) {
        JSONObject o = copy(k);
        int id = k.getIntValue("id");
        int sold = 0;
        for (User u : users.values()) for (JSONObject x : u.orders) if (x.getIntValue("package_id") == id) sold++;
        int sign = k.getIntValue("allSignCount") + sold;
        o.put("allSignCount", sign);
        o.put("remindCount", Math.max(0, k.getIntValue("availableCount") - sign));
        o.put("full", k.getIntValue("availableCount") > 0 && sign >= k.getIntValue("availableCount"));
        return o;
    }

    private JSONObject infoView(JSONObject n) {
        JSONObject o = copy(n);
        int id = n.getIntValue("id");
        o.put("good", n.getIntValue("good") + count(u -> Integer.valueOf(2).equals(u.trends.get(id))));
        o.put("bad", n.getIntValue("bad") + count(u -> Integer.valueOf(1).equals(u.trends.get(id))));
        JSONObject t = teachers.get(n.getIntValue("teacherId"));
        o.put("teacherName", t == null ? "" : t.getString("name"));
        o.put("avatarPath", t == null ? "" : t.getString("avatarPath"));
        return o;
    }

    private int classOf(JSONObject video) {
        JSONObject c = courses.get(video.getIntValue("course_id"));
        return c == null ? 0 : c.getIntValue("class_id");
    }

    private int packageOf(int classId) {
        for (JSONObject k : packages.values()) if (k.getJSONArray("classIds").contains(classId)) return k.getIntValue("id");
        return 0;
    }

    private static boolean owns(User u, int classId) {
        return u != null && u.classes.contains(classId);
    }

    private int count(java.util.function.Predicate<User> f) {
        int n = 0;
        for (User u : users.values()) if (f.test(u)) n++;
        return n;
    }

    /* ------------------------------------------------------------------ helpers */

    private static JSONObject reply(String code, String msg, Object result) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("result", result);
        return o;
    }

    private static JSONObject ok(Object result) {
        return reply(OK, "ok", result);
    }

    private static JSONObject empty() {
        return reply(EMPTY, "暂无数据", "");
    }

    private static JSONObject fail(String msg) {
        return reply(FAIL, msg, "");
    }

    /** A list answer: a JSON array of objects, or "no data" when empty (an empty array would not read as a list). */
    private static JSONObject list(List<JSONObject> l) {
        return l.isEmpty() ? empty() : ok(new JSONArray(new ArrayList<Object>(l)));
    }

    private static List<JSONObject> page(List<JSONObject> l, JSONObject p) {
        Integer from = p.getInteger("from"), size = p.getInteger("size");
        int f = Math.min(l.size(), from == null ? 0 : Math.max(0, from));
        int e = size == null || size <= 0 ? l.size() : Math.min(l.size(), f + size);
        return new ArrayList<>(l.subList(f, e));
    }

    private static void sort(List<JSONObject> l, String key, boolean desc) {
        Comparator<JSONObject> c = (a, b) -> {
            Object x = a.get(key), y = b.get(key);
            if (x instanceof Number && y instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return String.valueOf(x == null ? "" : x).compareTo(String.valueOf(y == null ? "" : y));
        };
        l.sort(desc ? c.reversed() : c);
    }

    /** A filter given in the request (a negative value means "all") must equal the item's field. */
    private static boolean match(JSONObject p, String key, JSONObject item, String field) {
        Integer v = p.getInteger(key);
        return v == null || v < 0 || item.getIntValue(field) == v;
    }

    private Map<Integer, JSONObject> index(String name, String key) {
        Map<Integer, JSONObject> m = new LinkedHashMap<>();
        for (Object o : cat.getJSONArray(name)) m.put(((JSONObject) o).getIntValue(key), (JSONObject) o);
        return m;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    private static List<JSONObject> copies(Iterable<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (Iterator<JSONObject> it = l.iterator(); it.hasNext(); ) out.add(copy(it.next()));
        return out;
    }

    private static String snake(String k) {
        return k.replaceAll("([A-Z])", "_$1").toLowerCase();
    }

    private static String camel(String k) {
        Matcher m = Pattern.compile("_([a-z])").matcher(k);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, m.group(1).toUpperCase());
        return m.appendTail(sb).toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String query(String raw, String key) throws IOException {
        if (raw == null) return null;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(key)) return URLDecoder.decode(kv.substring(i + 1), "UTF-8");
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
