/*
 * Stand-in for the app's backend (the real server can't be had here): a small HTTP server on a
 * free local port, built on the JDK's HttpServer. It answers the app's Retrofit interfaces from the
 * data in stubs/server/data/data.json, which its requests change while it runs.
 * Started by the tests and by the README's start command (AppLauncher).
 */
package cn.dorsavex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Success code of both envelopes (hlbase BaseBean and platform BaseResponse). */
    public static final String OK = "0000";
    /** The account signed in on another device, or the token is unknown: the app goes back to login. */
    public static final String TOKEN_INVALID = "9302";

    /** A refusal that the app shows: becomes the envelope's code and msg. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a handler sees of a request. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> pathVars = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement body = JsonNull.INSTANCE;
        public byte[] raw = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A query, form or path parameter, or a header of the same name. */
        public String param(String name) {
            String v = pathVars.get(name);
            if (v == null) v = params.get(name);
            if (v == null) v = headers.get(name.toLowerCase());
            return v;
        }

        /** A parameter that must be present and not blank. */
        public String require(String name, String message) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError("1001", message);
            return v.trim();
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request r, String[] path) {
            if (!method.equals("*") && !method.equals(r.method)) return false;
            if (path.length != parts.length) return false;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return false;
            }
            r.pathVars.putAll(vars);
            return true;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    public final Store store;
    public final Gson gson = new Gson();
    /** Every request handled, newest last: "METHOD /path". */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.seed(baseUrl());
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Endpoints.register(this);
        PrelessonEndpoints.register(this);
        HolidayEndpoints.register(this);
        ExpandEndpoints.register(this);
        MyEndpoints.register(this);
        ClassRecordEndpoints.register(this);
        ServicesEndpoints.register(this);
        HomeworkEndpoints.register(this);
        PenEndpoints.register(this);
    }

    /** Starts on a free port (0) or the given one, with the seed data. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API host with a trailing slash, as HostConfig.API_HOST holds it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Registers a handler; the pattern is a path without a leading slash, with {name} parts. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+", "/");
        Request r = new Request(ex.getRequestMethod(), path);
        log.add(r.method + " /" + path);
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        r.raw = readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "");
        String text = new String(r.raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text, r.params);
        } else if (type.startsWith("application/json") && !text.trim().isEmpty()) {
            r.body = JsonParser.parseString(text);
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        String[] parts = path.split("/");
        Route route = null;
        for (Route candidate : routes) {
            if (candidate.matches(r, parts)) {
                route = candidate;
                break;
            }
        }
        byte[] file = route == null && "GET".equals(r.method) ? store.file(path) : null;
        if (file != null) {
            // a stored file (uploaded, or seeded under data/files) is answered with its bytes
            String fileType = java.net.URLConnection.guessContentTypeFromName(path);
            ex.getResponseHeaders().set("Content-Type", fileType == null ? "application/octet-stream" : fileType);
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        if (route == null) {
            status = 404;
            envelope.addProperty("code", "404");
            envelope.addProperty("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.handler.handle(r);
                }
                envelope.addProperty("code", OK);
                envelope.addProperty("msg", "成功");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                status = 500;
                envelope.addProperty("code", "500");
                envelope.addProperty("msg", String.valueOf(e));
            }
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Starts the server from the command line: java ... ApiServer [port]. */
    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("api server: " + server.baseUrl());
    }
}
