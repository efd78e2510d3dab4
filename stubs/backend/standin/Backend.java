/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) answering only the paths the app calls. Every answer is computed from
 * the data file (stubs/backend/data.json unless another is given, read anew at each request) and
 * from what it keeps in memory: the sites registered through it and the SMS codes it issued.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=standin.Backend -Dexec.classpathScope=test
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {
    /** The port that the app's url_root names. */
    public static final int PORT = 18765;
    public static final Path DATA = Paths.get("stubs/backend/data.json");

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Path dataFile;
    private final HttpServer server;
    private final List<Account> registeredSites = new CopyOnWriteArrayList<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    static class Data {
        List<Account> accounts = new ArrayList<>();
        List<Record> records = new ArrayList<>();
        List<Machine> machines = new ArrayList<>();
    }

    /** A person: phone and password, system and userlevel, and the fields of that role. */
    static class Account {
        String phone, password, system, userlevel, username;
        String province, city, district;   // supervise (system 1, level 2 or 3)
        String zjh, js;                    // car owner (system 1, level 6)
        String gdbm;                       // site (system 1, level 7)
    }

    /** A machine's stay at a site; days count back from today, no exit day means still there. */
    static class Record {
        String gdbm, vehicleType, envLabel, inTime, outTime;
        String inDistance, inLatitude, inLongitude, outDistance, outLatitude, outLongitude;
        int inDaysAgo;
        Integer outDaysAgo;

        String entered() {
            return LocalDate.now().minusDays(inDaysAgo) + " " + inTime;
        }

        String exited() {
            return outDaysAgo == null ? "" : LocalDate.now().minusDays(outDaysAgo) + " " + outTime;
        }
    }

    /** A registered machine: its district and emission-stage code. */
    static class Machine {
        String district, pfjd;
    }

    public Backend(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/JzFdlApp/", this::handle);
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new Backend(args.length > 0 ? Paths.get(args[0]) : DATA).start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("application/json")
                ? GSON.fromJson(body, Map.class) : parseForm(body);
        Map<String, Object> reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring("/JzFdlApp/".length()), form, data());
        } catch (RuntimeException e) {
            reply = failure("服务器内部错误：" + e.getMessage());
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Data data() {
        try {
            Data data = GSON.fromJson(Files.readString(dataFile), Data.class);
            data.accounts.addAll(registeredSites);
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> form, Data data) {
        switch (path) {
            case "Cd_sys_usern_dd/ddlogin": {
                Account account = data.accounts.stream().filter(a -> a.phone.equals(form.get("phone")))
                        .findFirst().orElse(null);
                if (account == null) {
                    return failure("账号不存在");
                }
                if (!account.password.equals(form.get("password"))) {
                    return failure("密码错误");
                }
                return success("data", fields("system", account.system, "userlevel", account.userlevel,
                        "phone", account.phone, "password", account.password, "username", account.username));
            }
            case "Cd_sys_usern/JG/login": {
                Account a = login(data, form.get("phone"), form.get("password"), "2", "3");
                return a == null ? failure("监管账号或密码错误") : success("data", fields("username", a.username,
                        "phone", a.phone, "userlevel", a.userlevel, "province", a.province, "city", a.city,
                        "district", a.district));
            }
            case "Mp_dm_beianyh/login": {
                Account a = login(data, form.get("sjh"), form.get("password"), "6");
                return a == null ? failure("车主账号或密码错误")
                        : success("data", fields("zjh", a.zjh, "name", a.username, "js", a.js, "sjh", a.phone));
            }
            case "Cd_user_site/GD/login": {
                Account a = login(data, form.get("phone"), form.get("password"), "7");
                return a == null ? failure("工地账号或密码错误") : success("data", fields("gdbm", a.gdbm));
            }
            case "SMS/ZlwwSMSSendYzm": {
                String phone = form.getOrDefault("telNumber", "");
                if (phone.isEmpty()) {
                    return failure("手机号为空");
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                return success("yzm", code);
            }
            case "Cd_user_site/GD/register":
                return register(data, form);
            case "Cd_data_inout/GD/selectPage":
                return selectPage(data, form);
            case "Cd_data_jxdjxx/JG/jiXieBeiAnTongJi":
                if (data.machines.isEmpty()) {
                    return failure("暂无备案机械");
                }
                return success("list1", counts(data.machines, m -> m.district, "jxdjqx"));
            case "Cd_data_jxdjxx/JG/selectGroupPfjd":
                return success("list", counts(data.machines, m -> m.pfjd, "pfjd"));
            default:
                return failure("无此接口：" + path);
        }
    }

    private static Account login(Data data, String phone, String password, String... levels) {
        return data.accounts.stream().filter(a -> "1".equals(a.system) && List.of(levels).contains(a.userlevel)
                && a.phone.equals(phone) && a.password.equals(password)).findFirst().orElse(null);
    }

    private Map<String, Object> register(Data data, Map<String, String> form) {
        for (String field : List.of("phone", "password", "companyName", "constructionSiteName", "industry",
                "position", "districtCounty", "applicant", "gdbm")) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return failure("注册信息不完整：" + field);
            }
        }
        synchronized (registeredSites) {
            if (data.accounts.stream().anyMatch(a -> a.phone.equals(form.get("phone")))) {
                return failure("该手机号已注册");
            }
            if (data.accounts.stream().anyMatch(a -> form.get("gdbm").equals(a.gdbm))) {
                return failure("该工地编码已注册");
            }
            Account site = new Account();
            site.phone = form.get("phone");
            site.password = form.get("password");
            site.system = "1";
            site.userlevel = "7";
            site.username = form.get("constructionSiteName");
            site.gdbm = form.get("gdbm");
            registeredSites.add(site);
        }
        return success(null, null);
    }

    /**
     * The site's records that entered or left between the two dates (both days included), a page
     * of them, and three counts: entries, exits, and machines at work (entered by the end, not yet
     * left by then).
     */
    private static Map<String, Object> selectPage(Data data, Map<String, String> form) {
        String gdbm = form.getOrDefault("gdbm", "");
        if (data.accounts.stream().noneMatch(a -> gdbm.equals(a.gdbm))) {
            return failure("工地编码不存在");
        }
        String from = form.getOrDefault("timeFront", ""), to = form.getOrDefault("timeAfter", "");
        Predicate<String> inRange = time -> !time.isEmpty() && time.substring(0, 10).compareTo(from) >= 0
                && time.substring(0, 10).compareTo(to) <= 0;
        List<Record> site = data.records.stream().filter(r -> gdbm.equals(r.gdbm)).collect(Collectors.toList());
        List<Record> found = site.stream().filter(r -> inRange.test(r.entered()) || inRange.test(r.exited()))
                .collect(Collectors.toList());
        int pageNum = Integer.parseInt(form.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        List<Map<String, Object>> list = found.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize)
                .map(r -> fields("envLabel", r.envLabel, "inDistance", r.inDistance, "inLatitude", r.inLatitude,
                        "inLongitude", r.inLongitude, "outDistance", r.outDistance, "outLatitude", r.outLatitude,
                        "outLongitude", r.outLongitude, "timeOfEnter", r.entered(), "timeOfExit", r.exited(),
                        "vehicleType", r.vehicleType, "workAreaId", r.gdbm))
                .collect(Collectors.toList());
        Map<String, Object> page = fields("pageNum", pageNum, "pageSize", pageSize,
                "pageCount", (found.size() + pageSize - 1) / pageSize,
                "start", site.stream().filter(r -> inRange.test(r.entered())).count(),
                "wNum", site.stream().filter(r -> inRange.test(r.exited())).count(),
                "areaNum", site.stream().filter(r -> r.entered().substring(0, 10).compareTo(to) <= 0
                        && (r.exited().isEmpty() || r.exited().substring(0, 10).compareTo(to) > 0)).count(),
                "map", fields("list", list));
        return success("data", page);
    }

    private static List<Map<String, Object>> counts(List<Machine> machines,
                                                    java.util.function.Function<Machine, String> key, String name) {
        Map<String, Long> counted = machines.stream()
                .collect(Collectors.groupingBy(key, TreeMap::new, Collectors.counting()));
        return counted.entrySet().stream().map(e -> fields(name, e.getKey(), "count", e.getValue()))
                .collect(Collectors.toList());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> success(String key, Object value) {
        return fields("success", true, "errorMsg", "", "map", key == null ? fields() : fields(key, value));
    }

    private static Map<String, Object> failure(String errorMsg) {
        return fields("success", false, "errorMsg", errorMsg, "map", fields());
    }
}
