/*
 * Runs an in-memory HTTP server on 127.0.0.1. Each context wraps a private method through
 * handler(), which closes the exchange and answers any thrown exception with a 400 JSON body.
 * Logins put a random token into sessions, and usersMe and session() look it up from the
 * X-Access-Token header. Presigned uploads and reads share the presigned map, which maps a
 * signature to a space-separated grant of method, key, expiry in seconds and content type; oss()
 * splits the grant and checks it before storing into objects or reading from them. addPackage,
 * updates and download are synchronized on the server object, and a package added later with the
 * same namespace and bundle identifier replaces the earlier one.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend (the server behind NetworkEnvironment's base URL, setting
 * "beebook.baseUrl"): POST /login/guest, GET /users/me with token checks, POST /webapps/updates
 * (the catalogue of the packages it holds) and GET /packages/&lt;filename&gt; (their zips); POST /sms/send
 * and /login/sms (a code sent to a phone, good once for ten minutes; {@link #lastSmsCode} reads the
 * outbox), POST /login/wechat (a code of WeChat's authorization, {@link #issueWeChatCode}, good once);
 * POST /assets/presign, PUT /oss/&lt;key&gt; (the presigned upload, stored), GET /assets/&lt;key&gt; (public
 * read) and POST /assets/url (the presigned read URL of a private key, GET /oss/&lt;key&gt;). State is
 * kept in memory; tokens expire after {@link #tokenLifetimeMillis} or through {@link #expireTokens}.
 * Errors are bodies {"error": true, "reason", "code"}; an expired token answers 403 with code 4103,
 * a missing or unknown one 401.
 */
public final class BackendServer {
    public static final int EXPIRED_TOKEN = 4103;
    /** The namespace the demo package is published under. */
    public static final String NAMESPACE = "beebook";
    /** The port of the app's default base URL (app.network.DEFAULT_BASE_URL). */
    public static final int DEFAULT_PORT = 8086;
    private static BackendServer shared;

    private final HttpServer server;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<Package> packages = new ArrayList<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> weChatCodes = new ConcurrentHashMap<>();
    private final Map<String, String> usersByLogin = new ConcurrentHashMap<>();
    private final Map<String, String> presigned = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    public volatile long tokenLifetimeMillis = 24 * 3600 * 1000L;

    private static final class Session {
        final String userID;
        volatile long expiresAt;

        Session(String userID, long expiresAt) {
            this.userID = userID;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Package {
        int id;
        String namespace, bundleIdentifier, name, version, filename, checksum;
        byte[] zip;
        long publishedAt;
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login/guest", handler(this::guestLogin));
        server.createContext("/users/me", handler(this::usersMe));
        server.createContext("/webapps/updates", handler(this::updates));
        server.createContext("/packages/", handler(this::download));
        server.createContext("/sms/send", handler(this::smsSend));
        server.createContext("/login/sms", handler(this::smsLogin));
        server.createContext("/login/wechat", handler(this::weChatLogin));
        server.createContext("/assets/presign", handler(this::presign));
        server.createContext("/assets/url", handler(this::privateUrl));
        server.createContext("/assets/", handler(this::publicAsset));
        server.createContext("/oss/", handler(this::oss));
        server.start();
    }

    /** Starts on the port (0: a free one) holding the demo package. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.addPackage(NAMESPACE, "com.zalledex.demo", "Demo", "1.0.0", Map.of(
                "Payload/manifest.json", "{\"bundleIdentifier\":\"com.zalledex.demo\",\"name\":{\"zh\":\"Demo\",\"en\":\"Demo\"},\"version\":\"1.0.0\","
                        + "\"icon\":\"icon.png\",\"description\":{\"zh\":\"\",\"en\":\"A web app from the backend\"}}",
                "Payload/index.html", "<!DOCTYPE html><html><head><title>Demo</title></head><body><h1>Demo</h1></body></html>"));
        return backend;
    }

    /**
     * The backend the app talks to, started once: on the app's default port when it is free, else on
     * a free port, and the app is pointed at it (system property beebook.baseUrl).
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            try {
                shared = start(DEFAULT_PORT);
            } catch (BindException e) {
                shared = start(0);
            }
            System.setProperty("beebook.baseUrl", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every token issued so far expires now. */
    public void expireTokens() {
        for (Session session : sessions.values()) session.expiresAt = 0;
    }

    /** Publishes a package: a zip of the given files, listed in the catalogue with its SHA-256. */
    public synchronized void addPackage(String namespace, String bundleIdentifier, String name, String version, Map<String, String> files) {
        Package p = new Package();
        p.id = packages.size() + 1;
        p.namespace = namespace;
        p.bundleIdentifier = bundleIdentifier;
        p.name = name;
        p.version = version;
        p.filename = bundleIdentifier + "-" + version + ".zip";
        p.zip = zip(files);
        p.checksum = sha256(p.zip);
        p.publishedAt = System.currentTimeMillis() / 1000;
        packages.removeIf(old -> old.bundleIdentifier.equals(bundleIdentifier) && old.namespace.equals(namespace));
        packages.add(p);
    }

    private void guestLogin(HttpExchange exchange) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) { error(exchange, 405, 405, "method not allowed"); return; }
        JSONObject body = new JSONObject(read(exchange));
        JSONObject user = new JSONObject();
        String userID = UUID.randomUUID().toString();
        user.put("userID", userID);
        user.put("memberID", "guest-" + (users.size() + 1));
        user.put("language", body.optString("language", "en"));
        users.put(userID, user);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(userID, System.currentTimeMillis() + tokenLifetimeMillis));
        send(exchange, 200, new JSONObject().put("token", token).put("userInfo", user).toString());
    }

    private void smsSend(HttpExchange exchange) throws Exception {
        String phone = new JSONObject(read(exchange)).getString("phone");
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        smsCodes.put(phone, new String[]{code, Long.toString(System.currentTimeMillis() + 600_000)});
        send(exchange, 200, "{}");
    }

    /** The code last sent to the phone (the SMS outbox), or null. */
    public String lastSmsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    private void smsLogin(HttpExchange exchange) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) { error(exchange, 405, 405, "method not allowed"); return; }
        JSONObject body = new JSONObject(read(exchange));
        String phone = body.getString("phone");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(body.getString("code")) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            error(exchange, 400, 4011, "wrong or expired code"); return;
        }
        smsCodes.remove(phone);
        login(exchange, "phone:" + phone, new JSONObject().put("phone", phone), "en");
    }

    /** WeChat's side of the sign-in: a code the app can trade once for the user of openID. */
    public String issueWeChatCode(String openID) {
        String code = UUID.randomUUID().toString().replace("-", "");
        weChatCodes.put(code, openID);
        return code;
    }

    private void weChatLogin(HttpExchange exchange) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) { error(exchange, 405, 405, "method not allowed"); return; }
        JSONObject body = new JSONObject(read(exchange));
        String openID = weChatCodes.remove(body.getString("code"));
        if (openID == null) { error(exchange, 400, 4012, "invalid wechat code"); return; }
        login(exchange, "wechat:" + openID, new JSONObject().put("wechatOpenID", openID), body.optString("language", "en"));
    }

    /** Finds or makes the user of the login and answers {token, userInfo}. */
    private void login(HttpExchange exchange, String login, JSONObject fields, String language) throws Exception {
        String userID;
        synchronized (usersByLogin) {
            userID = usersByLogin.get(login);
            if (userID == null) {
                userID = UUID.randomUUID().toString();
                users.put(userID, new JSONObject(fields.toString()).put("userID", userID).put("memberID", "member-" + (users.size() + 1)).put("language", language));
                usersByLogin.put(login, userID);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(userID, System.currentTimeMillis() + tokenLifetimeMillis));
        send(exchange, 200, new JSONObject().put("token", token).put("userInfo", users.get(userID)).toString());
    }

    /** The session of the request's X-Access-Token, or null after answering 401/403. */
    private Session session(HttpExchange exchange) throws Exception {
        String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null) { error(exchange, 401, 401, "unauthorized"); return null; }
        if (session.expiresAt <= System.currentTimeMillis()) { error(exchange, 403, EXPIRED_TOKEN, "token expired"); return null; }
        return session;
    }

    /** Each item {key, contentType} gets a URL that takes one PUT of that key within 15 minutes. */
    private void presign(HttpExchange exchange) throws Exception {
        if (session(exchange) == null) return;
        JSONArray items = new JSONArray(read(exchange));
        JSONObject answer = new JSONObject();
        long expiration = System.currentTimeMillis() / 1000 + 900;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String key = item.getString("key");
            String signature = UUID.randomUUID().toString().replace("-", "");
            presigned.put(signature, "PUT " + key + " " + expiration + " " + item.getString("contentType"));
            answer.put(key, new JSONObject().put("method", "PUT").put("url", baseUrl() + "/oss/" + key + "?signature=" + signature)
                    .put("expiration", expiration).put("signedHeaders", new JSONObject().put("Content-Type", item.getString("contentType"))));
        }
        send(exchange, 200, answer.toString());
    }

    /** POST {key}: a presigned GET URL of a stored object, good for 15 minutes. */
    private void privateUrl(HttpExchange exchange) throws Exception {
        if (session(exchange) == null) return;
        String key = new JSONObject(read(exchange)).getString("key");
        if (!objects.containsKey(key)) { error(exchange, 404, 404, "no object " + key); return; }
        String signature = UUID.randomUUID().toString().replace("-", "");
        presigned.put(signature, "GET " + key + " " + (System.currentTimeMillis() / 1000 + 900) + " -");
        send(exchange, 200, new JSONObject().put("url", baseUrl() + "/oss/" + key + "?signature=" + signature).toString());
    }

    /** A presigned PUT stores the body under its key; a presigned GET reads it. */
    private void oss(HttpExchange exchange) throws Exception {
        String key = exchange.getRequestURI().getPath().substring("/oss/".length());
        String query = exchange.getRequestURI().getQuery();
        String grant = query == null || !query.startsWith("signature=") ? null : presigned.get(query.substring("signature=".length()));
        String[] parts = grant == null ? null : grant.split(" ");
        if (parts == null || !parts[0].equals(exchange.getRequestMethod()) || !parts[1].equals(key)
                || Long.parseLong(parts[2]) < System.currentTimeMillis() / 1000) {
            error(exchange, 403, 403, "signature does not match"); return;
        }
        if (parts[0].equals("PUT")) {
            if (!parts[3].equals(exchange.getRequestHeaders().getFirst("Content-Type"))) { error(exchange, 403, 403, "signed header mismatch"); return; }
            objects.put(key, exchange.getRequestBody().readAllBytes());
            objectTypes.put(key, parts[3]);
            presigned.remove(query.substring("signature=".length()));
            send(exchange, 200, "{}");
        } else {
            sendObject(exchange, key);
        }
    }

    /** GET /assets/<key>: an uploaded object, read without signature. */
    private void publicAsset(HttpExchange exchange) throws Exception {
        String key = exchange.getRequestURI().getPath().substring("/assets/".length());
        if (!objects.containsKey(key)) { error(exchange, 404, 404, "no object " + key); return; }
        sendObject(exchange, key);
    }

    private void sendObject(HttpExchange exchange, String key) throws Exception {
        byte[] bytes = objects.get(key);
        exchange.getResponseHeaders().set("Content-Type", objectTypes.get(key));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    /** The bytes stored under key, or null. */
    public byte[] object(String key) {
        return objects.get(key);
    }

    private void usersMe(HttpExchange exchange) throws Exception {
        String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null) { error(exchange, 401, 401, "unauthorized"); return; }
        if (session.expiresAt <= System.currentTimeMillis()) { error(exchange, 403, EXPIRED_TOKEN, "token expired"); return; }
        send(exchange, 200, users.get(session.userID).toString());
    }

    private synchronized void updates(HttpExchange exchange) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) { error(exchange, 405, 405, "method not allowed"); return; }
        JSONObject body = new JSONObject(read(exchange));
        String namespace = body.getString("namespace");
        long lastSyncTime = body.optLong("lastSyncTime", 0);
        JSONArray updates = new JSONArray();
        for (Package p : packages) {
            if (!p.namespace.equals(namespace) || p.publishedAt < lastSyncTime) continue;
            JSONObject name = new JSONObject().put("zh", p.name).put("en", p.name);
            updates.put(new JSONObject().put("id", p.id).put("namespace", p.namespace)
                    .put("bundleIdentifier", p.bundleIdentifier).put("name", name).put("version", p.version)
                    .put("icon", "icon.png").put("description", name).put("filename", p.filename)
                    .put("checksum", p.checksum));
        }
        send(exchange, 200, new JSONObject().put("updates", updates).put("time", System.currentTimeMillis() / 1000).toString());
    }

    private synchronized void download(HttpExchange exchange) throws Exception {
        String filename = exchange.getRequestURI().getPath().substring("/packages/".length());
        for (Package p : packages) {
            if (p.filename.equals(filename)) {
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
                exchange.sendResponseHeaders(200, p.zip.length);
                try (OutputStream out = exchange.getResponseBody()) { out.write(p.zip); }
                return;
            }
        }
        error(exchange, 404, 404, "no package " + filename);
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    /** A request the handler fails on is answered 400. */
    private static HttpHandler handler(Handler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                byte[] bytes = ("{\"error\":true,\"reason\":\"bad request\",\"code\":400}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(400, bytes.length);
                exchange.getResponseBody().write(bytes);
            } finally {
                exchange.close();
            }
        };
    }

    private static String read(HttpExchange exchange) throws Exception {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? "{}" : text;
    }

    private static void error(HttpExchange exchange, int status, int code, String reason) throws Exception {
        send(exchange, status, new JSONObject().put("error", true).put("reason", reason).put("code", code).toString());
    }

    private static void send(HttpExchange exchange, int status, String json) throws Exception {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    private static byte[] zip(Map<String, String> files) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, String> file : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
