/*
 * Stand-in for the developer, merchant, application and shop servers the app talks to. Those
 * servers are not available here, so this one program answers their calls from data.json, which
 * sits beside it. It uses plain JDK 17 only (com.sun.net.httpserver); JSON is read and written by
 * the small Json helper at the bottom of this file.
 *
 * Start:  java stubs/server/StubServer.java PORT [DATA]   (PORT 0 takes a free port; the first
 *         stdout line is "PORT <n>"; DATA defaults to stubs/server/data.json)
 * Tests:  StubServer server = StubServer.start(0); ... StubServer.stop();
 *
 * One server, one path prefix per API (N = the port):
 *   developer API    http://localhost:N/developer/   oauth/token, v1/developers/me
 *   merchant API     http://localhost:N/merchant/    oauth/token, v1/me
 *   application API  http://localhost:N/             /v1/applications (the app's path is absolute)
 *   shop API         http://localhost:N/shop/        endpoints.rapid of every application:
 *                    POST {"c":..,"p":..} runs the command, other POSTs are stored as log events
 *                    (application/octet-stream) or files (application/gzip), GET gives the page.
 *   received so far  GET http://localhost:N/shop/status (also /status)
 *   for tests        /shop/echo, /shop/redirect/<code>[?to=path], /shop/fail/<n>/...
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Object> data;
    /** token -> "developer:<email>" or "merchant:<email>" */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> files = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, AtomicInteger> failCounters = new ConcurrentHashMap<>();
    private final AtomicInteger sessions = new AtomicInteger();

    private StubServer(int port, Path dataFile) throws IOException {
        this.data = Json.object(Json.parse(Files.readString(dataFile, StandardCharsets.UTF_8)));
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        // Runs until the process is ended.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer(port, args.length > 1 ? Paths.get(args[1]) : findData());
        running = server;
        System.out.println("PORT " + server.port());
        System.out.println("developer   " + server.developerUrl());
        System.out.println("merchant    " + server.merchantUrl());
        System.out.println("application " + server.applicationUrl());
        System.out.println("shop        " + server.shopUrl());
        System.out.flush();
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stop();
        }
    }

    /** Starts the one server of this JVM (stopping an earlier one) on port, 0 for a free port. */
    public static synchronized StubServer start(int port) throws IOException {
        stop();
        running = new StubServer(port, findData());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The data file: system property stub.data, else stubs/server/data.json from here upwards. */
    static Path findData() throws IOException {
        String property = System.getProperty("stub.data");
        if (property != null) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IOException("stubs/server/data.json not found; set -Dstub.data=<file>");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public String developerUrl() {
        return baseUrl() + "developer/";
    }

    public String merchantUrl() {
        return baseUrl() + "merchant/";
    }

    public String applicationUrl() {
        return baseUrl();
    }

    public String shopUrl() {
        return baseUrl() + "shop/";
    }

    /** Points the app's settings (di/*UrlFactory) at this server. */
    public StubServer applyAppProperties() {
        System.setProperty("uta.developerUrl", developerUrl());
        System.setProperty("uta.merchantUrl", merchantUrl());
        System.setProperty("uta.applicationUrl", applicationUrl());
        return this;
    }

    /** Forgets every issued token, so a stored refresh token is refused (HTTP 400) afterwards. */
    public void revokeTokens() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Forgets what the shop API received. */
    public void clearReceived() {
        commands.clear();
        logs.clear();
        files.clear();
        failCounters.clear();
    }

    /** What the shop API received: the body of GET /shop/status. */
    public Map<String, Object> status() {
        Map<String, Object> counts = new LinkedHashMap<>();
        Map<String, Object> status = new LinkedHashMap<>();
        synchronized (commands) {
            counts.put("commands", commands.size());
            status.put("commands", new ArrayList<>(commands));
        }
        synchronized (logs) {
            counts.put("logs", logs.size());
            status.put("logs", new ArrayList<>(logs));
        }
        synchronized (files) {
            counts.put("files", files.size());
            status.put("files", new ArrayList<>(files));
        }
        status.put("counts", counts);
        return status;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/developer/")) {
                developer(exchange, path.substring("/developer/".length()));
            } else if (path.startsWith("/merchant/")) {
                merchant(exchange, path.substring("/merchant/".length()));
            } else if (path.equals("/v1/applications")) {
                requireMethod(exchange, "GET");
                applications(exchange);
            } else if (path.equals("/shop") || path.startsWith("/shop/")) {
                shop(exchange, path.length() > 6 ? path.substring(6) : "");
            } else if (path.equals("/status")) {
                sendJson(exchange, 200, status());
            } else {
                throw new HttpError(404, "not_found", "No such path: " + path);
            }
        } catch (HttpError e) {
            sendJson(exchange, e.code, error(e.error, e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error("server_error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void developer(HttpExchange exchange, String sub) throws IOException {
        if (sub.equals("oauth/token")) {
            requireMethod(exchange, "POST");
            token(exchange, "developer", Json.list(data.get("developers")));
        } else if (sub.equals("v1/developers/me")) {
            requireMethod(exchange, "GET");
            sendJson(exchange, 200, developerProfile(user(exchange, "developer")));
        } else {
            throw new HttpError(404, "not_found", "No such developer path: " + sub);
        }
    }

    private void merchant(HttpExchange exchange, String sub) throws IOException {
        if (sub.equals("oauth/token")) {
            requireMethod(exchange, "POST");
            token(exchange, "merchant", Json.list(data.get("merchants")));
        } else if (sub.equals("v1/me")) {
            requireMethod(exchange, "GET");
            sendJson(exchange, 200, merchantProfile(user(exchange, "merchant")));
        } else {
            throw new HttpError(404, "not_found", "No such merchant path: " + sub);
        }
    }

    // ---------------------------------------------------------------- OAuth

    private void token(HttpExchange exchange, String realm, List<Object> users) throws IOException {
        checkClient(exchange.getRequestHeaders().getFirst("Authorization"));
        Map<String, String> form = parseQuery(new String(readBody(exchange), StandardCharsets.UTF_8));
        String grant = form.getOrDefault("grant_type", "");
        String userKey;
        String refreshToken;
        if (grant.equals("password")) {
            Map<String, Object> user = findUser(users, form.get("username"));
            if (user == null || !String.valueOf(user.get("password")).equals(form.get("password"))) {
                throw new HttpError(400, "invalid_grant", "Bad credentials");
            }
            userKey = realm + ":" + user.get("email");
            refreshToken = realm + "-refresh-" + UUID.randomUUID();
            refreshTokens.put(refreshToken, userKey);
        } else if (grant.equals("refresh_token")) {
            refreshToken = form.get("refresh_token");
            userKey = refreshToken == null ? null : refreshTokens.get(refreshToken);
            if (userKey == null || !userKey.startsWith(realm + ":")) {
                throw new HttpError(400, "invalid_grant", "Invalid refresh token");
            }
            // The refresh token stays valid: the app keeps sending the one it stored.
        } else {
            throw new HttpError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String accessToken = realm + "-access-" + UUID.randomUUID();
        accessTokens.put(accessToken, userKey);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", accessToken);
        body.put("token_type", "bearer");
        Object lifetime = data.get("tokenLifetimeSeconds");
        body.put("expires_in", lifetime instanceof Number ? ((Number) lifetime).longValue() : 3600L);
        body.put("refresh_token", refreshToken);
        // The token response goes out without the Cache-Control: no-store header that OAuth 2.0
        // requires on responses holding tokens.
        sendJson(exchange, 200, body);
    }

    /** The Basic header carries "id:secret", Base64 in the URL-safe or the standard alphabet. */
    private void checkClient(String header) {
        Map<String, Object> client = Json.object(data.get("client"));
        // The decoded header is compared with id:secret as they stand, whereas OAuth 2.0
        // form-encodes the client id and secret before Base64, so the two differ when either holds
        // a character that form encoding changes.
        String expected = client.get("id") + ":" + client.get("secret");
        String decoded = null;
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            String encoded = header.substring(6).trim();
            try {
                // Trying the URL-safe alphabet first goes beyond HTTP Basic, which uses the
                // standard Base64 alphabet only.
                decoded = new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                try {
                    decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    decoded = null;
                }
            }
        }
        if (!expected.equals(decoded)) {
            // This 401 carries only the JSON body, unlike OAuth 2.0, which requires a
            // WWW-Authenticate header on it when the client authenticated through the
            // Authorization header.
            throw new HttpError(401, "invalid_client", "Client authentication failed");
        }
    }

    private static Map<String, Object> findUser(List<Object> users, String email) {
        for (Object o : users) {
            Map<String, Object> user = Json.object(o);
            if (email != null && email.trim().equalsIgnoreCase(String.valueOf(user.get("email")))) {
                return user;
            }
        }
        return null;
    }

    /** The user the Bearer token was issued to, in the given realm ("developer"/"merchant"). */
    private Map<String, Object> user(HttpExchange exchange, String realm) {
        String userKey = bearerUser(exchange);
        if (userKey == null || !userKey.startsWith(realm + ":")) {
            // This 401 carries the JSON error body but no WWW-Authenticate: Bearer challenge,
            // which the Bearer token standard requires when a protected resource refuses a
            // request.
            throw new HttpError(401, "invalid_token", "Missing or unknown access token");
        }
        Map<String, Object> user = findUser(Json.list(data.get(realm + "s")), userKey.substring(realm.length() + 1));
        if (user == null) {
            throw new HttpError(401, "invalid_token", "Unknown user");
        }
        return user;
    }

    private String bearerUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        return accessTokens.get(header.substring(7).trim());
    }

    // ---------------------------------------------------------------- profiles

    private Map<String, Object> developerProfile(Map<String, Object> developer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", developer.get("id"));
        body.put("email", developer.get("email"));
        body.put("firstname", developer.get("firstname"));
        body.put("surname", developer.get("surname"));
        body.put("validated", Boolean.TRUE.equals(developer.get("validated")));
        putIfPresent(body, "avatar", developer.get("avatar"));
        List<Object> organizations = new ArrayList<>();
        for (Object id : Json.list(developer.get("organizations"))) {
            Map<String, Object> organization = byId("organizations", String.valueOf(id));
            if (organization != null) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", organization.get("id"));
                entry.put("name", organization.get("name"));
                organizations.add(entry);
            }
        }
        body.put("organizations", organizations);
        return body;
    }

    private Map<String, Object> merchantProfile(Map<String, Object> merchant) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("email", merchant.get("email"));
        body.put("firstname", merchant.get("firstname"));
        body.put("surname", merchant.get("lastname"));
        body.put("lastname", merchant.get("lastname"));
        body.put("customerNumber", merchant.get("customerNumber"));
        body.put("language", merchant.get("language"));
        putIfPresent(body, "avatar", merchant.get("avatar"));
        return body;
    }

    /** The entry of the data's list under listKey whose id is id, or null. */
    private Map<String, Object> byId(String listKey, String id) {
        for (Object o : Json.list(data.get(listKey))) {
            if (id != null && id.equals(String.valueOf(Json.object(o).get("id")))) {
                return Json.object(o);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- applications

    private void applications(HttpExchange exchange) throws IOException {
        String userKey = bearerUser(exchange);
        if (userKey == null) {
            throw new HttpError(401, "invalid_token", "Missing or unknown access token");
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        List<String> allowed = new ArrayList<>();
        String requested;
        if (query.containsKey("organizations")) {
            requested = query.get("organizations");
            Map<String, Object> developer = user(exchange, "developer");
            for (Object id : Json.list(developer.get("organizations"))) {
                allowed.add(String.valueOf(id));
            }
        } else if (query.containsKey("merchants")) {
            requested = query.get("merchants");
            Map<String, Object> merchant = user(exchange, "merchant");
            allowed.add(String.valueOf(merchant.get("customerNumber")));
        } else {
            throw new HttpError(400, "invalid_request", "Give organizations or merchants");
        }
        List<String> owners = new ArrayList<>();
        for (String id : requested.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (!allowed.contains(id.trim())) {
                throw new HttpError(403, "forbidden", "Not yours: " + id.trim());
            }
            owners.add(id.trim());
        }
        List<Object> result = new ArrayList<>();
        for (Object o : Json.list(data.get("applications"))) {
            Map<String, Object> app = Json.object(o);
            if (owners.contains(String.valueOf(app.get("owner")))) {
                result.add(applicationJson(exchange, app));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("applications", result);
        sendJson(exchange, 200, body);
    }

    /** The fields of model.Application; the shop URLs point back at this server. */
    private Map<String, Object> applicationJson(HttpExchange exchange, Map<String, Object> app) {
        String base = requestBase(exchange);
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("id", String.valueOf(app.get("owner")));
        Map<String, Object> endpoints = new LinkedHashMap<>();
        endpoints.put("rapid", base + "shop/");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", app.get("id"));
        body.put("name", app.get("name"));
        body.put("owner", owner);
        body.put("url", base + "shop/?appIdentifier=" + app.get("id"));
        body.put("stage", app.get("stage"));
        body.put("deploymentStatus", app.get("deploymentStatus"));
        body.put("redirect", Boolean.TRUE.equals(app.get("redirect")));
        putIfPresent(body, "iconUrl", app.get("iconUrl"));
        body.put("endpoints", endpoints);
        return body;
    }


    // ---------------------------------------------------------------- shop API

    private void shop(HttpExchange exchange, String sub) throws IOException {
        String method = exchange.getRequestMethod();
        if (sub.equals("status")) {
            sendJson(exchange, 200, status());
        } else if (sub.equals("echo")) {
            echo(exchange);
        } else if (sub.startsWith("redirect/")) {
            int code = Integer.parseInt(sub.split("/")[1]);
            String to = parseQuery(exchange.getRequestURI().getRawQuery()).getOrDefault("to", "");
            exchange.getResponseHeaders().add("Location", requestBase(exchange) + "shop/" + to);
            readBody(exchange);
            send(exchange, code, "text/plain", new byte[0]);
        } else if (sub.startsWith("fail/")) {
            String[] parts = sub.split("/", 3);
            int failures = Integer.parseInt(parts[1]);
            AtomicInteger counter = failCounters.computeIfAbsent(sub, k -> new AtomicInteger());
            if (counter.incrementAndGet() <= failures) {
                readBody(exchange);
                throw new HttpError(503, "unavailable", "Failure " + counter.get() + " of " + failures);
            }
            shop(exchange, parts.length > 2 ? parts[2] : "");
        } else if (method.equals("POST")) {
            receive(exchange, sub);
        } else if (method.equals("GET")) {
            page(exchange);
        } else {
            // The 405 goes out without the Allow header that HTTP requires on that status.
            throw new HttpError(405, "method_not_allowed", method + " not allowed here");
        }
    }

    /** A POST: a command JSON is run; gzip bodies are files; anything else is a log event. */
    private void receive(HttpExchange exchange, String sub) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        byte[] body = readBody(exchange);
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("path", exchange.getRequestURI().getPath());
        record.put("params", params);
        record.put("contentType", type);
        if (sub.equals("file") || type.startsWith("application/gzip")) {
            record.put("size", body.length);
            record.put("gzip", body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b);
            files.add(record);
            sendJson(exchange, 200, stored("file", files.size()));
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        Object json = null;
        if (!sub.equals("log") && !type.startsWith("application/octet-stream")) {
            try {
                json = Json.parse(text);
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
        if (json instanceof Map && ((Map<?, ?>) json).get("c") instanceof String) {
            command(exchange, Json.object(json));
        } else {
            record.put("payload", text);
            logs.add(record);
            sendJson(exchange, 200, stored("log", logs.size()));
        }
    }

    private void command(HttpExchange exchange, Map<String, Object> command) throws IOException {
        String name = (String) command.get("c");
        Map<String, Object> p = command.get("p") instanceof Map ? Json.object(command.get("p")) : new LinkedHashMap<>();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("c", name);
        record.put("p", p);
        Map<String, Object> headers = new LinkedHashMap<>();
        for (String header : new String[]{"sg-application-id", "sg-device-id", "sg-api-codebase", "user-agent"}) {
            putIfPresent(headers, header, exchange.getRequestHeaders().getFirst(header));
        }
        record.put("headers", headers);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("c", name);
        int code;
        if (!name.equals("appStart")) {
            code = 400;
            answer.put("success", false);
            answer.put("error", error("unknownCommand", "Unknown command: " + name).get("error"));
        } else {
            String appIdentifier = p.get("appIdentifier") == null ? null : String.valueOf(p.get("appIdentifier"));
            Map<String, Object> app = byId("applications", appIdentifier);
            if (app == null) {
                code = 400;
                answer.put("success", false);
                answer.put("error", error("unknownApplication", "Unknown appIdentifier: " + appIdentifier).get("error"));
            } else {
                code = 200;
                answer.put("success", true);
                answer.put("p", appStartAnswer(exchange, app, p));
            }
        }
        record.put("status", code);
        commands.add(record);
        sendJson(exchange, code, answer);
    }

    private Map<String, Object> appStartAnswer(HttpExchange exchange, Map<String, Object> app, Map<String, Object> p) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("appIdentifier", app.get("id"));
        answer.put("name", app.get("name"));
        answer.put("stage", app.get("stage"));
        answer.put("owner", String.valueOf(app.get("owner")));
        answer.put("url", requestBase(exchange) + "shop/?appIdentifier=" + app.get("id"));
        answer.put("sessionId", "session-" + sessions.incrementAndGet());
        answer.put("appVersion", p.get("appVersion"));
        answer.put("codebase", p.get("codebase"));
        Map<String, Object> device = p.get("device") instanceof Map ? Json.object(p.get("device")) : new LinkedHashMap<>();
        answer.put("cameras", Json.list(device.get("cameras")).size());
        Map<String, Object> launchOptions = p.get("launchOptions") instanceof Map ? Json.object(p.get("launchOptions")) : null;
        Map<String, Object> theme = new LinkedHashMap<>();
        if (launchOptions != null && launchOptions.get("theme") instanceof Map) {
            theme.putAll(Json.object(launchOptions.get("theme")));
        }
        theme.putIfAbsent("id", "default");
        answer.put("theme", theme);
        return answer;
    }

    private void page(HttpExchange exchange) throws IOException {
        String id = parseQuery(exchange.getRequestURI().getRawQuery()).get("appIdentifier");
        Map<String, Object> app = byId("applications", id);
        String title = app == null ? "Stand-in shop" : Json.escapeHtml(String.valueOf(app.get("name")));
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n<p>Shop page of the stand-in server. Applications known: "
                + Json.list(data.get("applications")).size() + ".</p></body></html>\n";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the request as JSON; ?setCookie=name=value sets that cookie. */
    private void echo(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, Object> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("method", exchange.getRequestMethod());
        body.put("path", exchange.getRequestURI().getPath());
        body.put("query", query);
        body.put("headers", headers);
        body.put("body", new String(readBody(exchange), StandardCharsets.UTF_8));
        if (query.containsKey("setCookie")) {
            exchange.getResponseHeaders().add("Set-Cookie", query.get("setCookie") + "; Path=/");
        }
        sendJson(exchange, 200, body);
    }

    // ---------------------------------------------------------------- helpers

    /** This server's root as the client reached it, e.g. http://localhost:8080/. */
    private String requestBase(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
    }

    private static Map<String, Object> stored(String kind, int count) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put("stored", kind);
        body.put("count", count);
        return body;
    }

    /** OAuth errors as OAuth has them, others as {"error":{"code","message"}}. */
    private static Map<String, Object> error(String error, String description) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (error.equals("invalid_grant") || error.equals("invalid_client") || error.equals("unsupported_grant_type")) {
            body.put("error", error);
            body.put("error_description", description);
        } else {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("code", error);
            detail.put("message", description);
            body.put("error", detail);
        }
        return body;
    }

    private static void putIfPresent(Map<String, Object> map, String key, Object value) {
        if (value != null && !String.valueOf(value).isEmpty()) {
            map.put(key, value);
        }
    }

    private static void requireMethod(HttpExchange exchange, String method) {
        if (!exchange.getRequestMethod().equals(method)) {
            // As in shop, the 405 has no Allow header listing the accepted method, which HTTP
            // requires.
            throw new HttpError(405, "method_not_allowed", "Use " + method);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void sendJson(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String error;

        HttpError(int code, String error, String message) {
            super(message);
            this.code = code;
            this.error = error;
        }
    }

    /** Minimal JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) {
                throw json.fail("trailing text");
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(Object o) {
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object o) {
            return o instanceof List ? (List<Object>) o : new ArrayList<>();
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw fail("unexpected end");
            }
            char c = s.charAt(i);
            switch (c) {
                case '{':
                    return readObject();
                case '[':
                    return readArray();
                case '"':
                    return readString();
                case 't':
                    return literal("true", Boolean.TRUE);
                case 'f':
                    return literal("false", Boolean.FALSE);
                case 'n':
                    return literal("null", null);
                default:
                    return readNumber();
            }
        }

        private Map<String, Object> readObject() {
            Map<String, Object> map = new LinkedHashMap<>();
            i++;
            space();
            if (peek() == '}') {
                i++;
                return map;
            }
            while (true) {
                space();
                if (peek() != '"') {
                    throw fail("key expected");
                }
                String key = readString();
                space();
                expect(':');
                map.put(key, value());
                space();
                if (peek() == ',') {
                    i++;
                } else {
                    expect('}');
                    return map;
                }
            }
        }

        private List<Object> readArray() {
            List<Object> list = new ArrayList<>();
            i++;
            space();
            if (peek() == ']') {
                i++;
                return list;
            }
            while (true) {
                list.add(value());
                space();
                if (peek() == ',') {
                    i++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }

        private String readString() {
            StringBuilder sb = new StringBuilder();
            i++;
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    // Any other escaped character is taken literally, so "\q" gives q, where JSON
                    // allows only its listed escapes; raw control characters inside a string are
                    // accepted too.
                    default: sb.append(e);
                }
            }
            throw fail("unterminated string");
        }

        private Object readNumber() {
            int start = i;
            // The scan is looser than JSON: a leading plus or leading zeros pass, so "+5" and
            // "007" both become 5 and 7, while a lone "-" fails in Long.parseLong with
            // NumberFormatException.
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw fail("value expected");
            }
            if (n.indexOf('.') < 0 && n.indexOf('e') < 0 && n.indexOf('E') < 0) {
                return Long.parseLong(n);
            }
            return Double.parseDouble(n);
        }

        private Object literal(String word, Object value) {
            if (!s.startsWith(word, i)) {
                throw fail(word + " expected");
            }
            i += word.length();
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private char peek() {
            return i < s.length() ? s.charAt(i) : '\0';
        }

        private void expect(char c) {
            if (peek() != c) {
                throw fail("'" + c + "' expected");
            }
            i++;
        }

        private IllegalArgumentException fail(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    writeString(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List<?>) o) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(item, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                // A Double that is NaN or infinite is written as NaN or Infinity, which is not
                // valid JSON.
                sb.append(o);
            } else {
                writeString(String.valueOf(o), sb);
            }
        }

        private static void writeString(String v, StringBuilder sb) {
            sb.append('"');
            for (char c : v.toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }

        static String escapeHtml(String v) {
            return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
