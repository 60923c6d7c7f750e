/*
 * Stand-in for the app's backend (the /dravivia-mobile-api REST server), which cannot be had here.
 * It serves only the endpoints that the app calls, with the request and reply shapes of
 * ApiService.kt and the models, on state seeded from stubs/server/data.json and changed by the
 * requests. Errors come back as the client reads them: the dravivia-code, dravivia-message and
 * trace-id headers, and a 401 for an unknown or expired bearer token.
 * Start it with `new StubServer(port).start()` (port 0 picks a free one) or run its main.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final String API = "/dravivia-mobile-api";
    public static final ObjectMapper JSON = new ObjectMapper();

    /** What a handler receives: the matched path groups, query, headers, body and signed-in user. */
    public static class Request {
        public String method;
        public Matcher path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> form = new HashMap<>();
        public JsonNode body;
        public HttpExchange exchange;
        public ObjectNode user;

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public int intQuery(String name, int fallback) {
            String v = query.get(name);
            return v == null ? fallback : Integer.parseInt(v);
        }
    }

    /** A reply: status, optional JSON body, extra headers. */
    public static class Reply {
        final int status;
        final JsonNode body;
        final Map<String, String> headers = new HashMap<>();

        public Reply(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown by handlers to answer with an error the way the app reads it. */
    public static class ApiError extends RuntimeException {
        final int status;
        final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(API + path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Every request seen, as "METHOD path", for tests that check what reached the server. */
    public final List<String> log = new ArrayList<>();
    /** The query string of each request in log, in the same order ("" for none). */
    public final List<String> queries = new ArrayList<>();
    public final ObjectNode data;

    public StubServer(int port) throws IOException {
        this(port, new File(dataFile()));
    }

    public StubServer(int port, File dataFile) throws IOException {
        data = (ObjectNode) JSON.readTree(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        Endpoints.register(this);
    }

    private static String dataFile() {
        File here = new File("stubs/server/data.json");
        return here.exists() ? here.getPath() : "../stubs/server/data.json";
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds an endpoint; path is a regex under /dravivia-mobile-api; auth asks for a valid bearer. */
    public void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    // ---- tokens -------------------------------------------------------------------------------

    public ObjectNode issueTokens(String userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        long lifetime = data.path("accessTokenSeconds").asLong(3600);
        accessTokens.put(access, new Token(userId, System.currentTimeMillis() + lifetime * 1000));
        refreshTokens.put(refresh, userId);
        ObjectNode reply = JSON.createObjectNode();
        reply.put("access_token", access);
        reply.put("token_type", "bearer");
        reply.put("refresh_token", refresh);
        reply.put("expires_in", lifetime);
        reply.put("scope", "read write");
        reply.put("account_id", userId);
        return reply;
    }

    /** Takes a refresh token once; null when unknown or already used. */
    public String useRefreshToken(String token) {
        return token == null ? null : refreshTokens.remove(token);
    }

    /** Makes every access token issued so far expire now (a test's way to see a 401). */
    public void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.userId, 0));
    }

    /** Ends every session of a user (a deleted account, for one). */
    public void revokeUser(String userId) {
        accessTokens.values().removeIf(t -> t.userId.equals(userId));
        refreshTokens.values().removeIf(u -> u.equals(userId));
    }

    // ---- state helpers ------------------------------------------------------------------------

    public ArrayNode array(String name) {
        return data.withArray(name);
    }

    public ObjectNode user(String id) {
        for (JsonNode u : array("users")) {
            if (u.path("id").asText().equals(id)) return (ObjectNode) u;
        }
        return null;
    }

    public static ObjectNode find(ArrayNode list, String field, String value) {
        for (JsonNode n : list) {
            if (n.path(field).asText().equals(value)) return (ObjectNode) n;
        }
        return null;
    }

    public static Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    public static Reply empty() {
        return new Reply(200, null);
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (ApiError e) {
            reply = new Reply(e.status, null);
            reply.headers.put("dravivia-code", e.code);
            reply.headers.put("dravivia-message", e.getMessage());
            reply.headers.put("trace-id", UUID.randomUUID().toString());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, null);
            reply.headers.put("dravivia-code", "SERVER_ERROR");
            reply.headers.put("dravivia-message", String.valueOf(e.getMessage()));
        }
        byte[] out = reply.body == null ? new byte[0] : JSON.writeValueAsBytes(reply.body);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (reply.body != null) ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        synchronized (log) {
            log.add(ex.getRequestMethod() + " " + path);
            queries.add(Objects.toString(ex.getRequestURI().getRawQuery(), ""));
        }
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
            Request r = new Request();
            r.method = route.method;
            r.path = m;
            r.exchange = ex;
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.form);
            } else if (body.length > 0) {
                r.body = JSON.readTree(body);
            }
            String bearer = r.header("Authorization");
            if (bearer != null && bearer.startsWith("Bearer ")) {
                Token t = accessTokens.get(bearer.substring(7));
                if (t == null || t.expiresAt < System.currentTimeMillis()) {
                    Reply unauthorized = new Reply(401, null);
                    unauthorized.headers.put("WWW-Authenticate",
                            "Bearer error=\"invalid_token\", error_description=\"Access token expired\"");
                    return unauthorized;
                }
                r.user = user(t.userId);
            }
            if (route.auth && r.user == null) {
                throw new ApiError(401, "unauthorized", "Full authentication is required");
            }
            synchronized (this) {
                return route.handler.handle(r);
            }
        }
        throw new ApiError(404, "NOT_FOUND", "No endpoint " + ex.getRequestMethod() + " " + path);
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("stub server at " + server.url());
    }
}
