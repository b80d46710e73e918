// Stand-in for the app's backend (it can't be had here): one in-memory server on 127.0.0.1 that
// serves every path the app's Retrofit interfaces call. Not the real service.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The server and its router; handlers live in AccountApi, CatalogApi and OrderApi. */
public final class BackendStub {

    /** Who may call a route: anyone, any issued token (guest or customer), or a customer token. */
    enum Access { PUBLIC, TOKEN, CUSTOMER }

    interface Handler { Object handle(Req r); }

    private record Route(String method, String[] pattern, Access access, Handler handler) {}

    /** A failed call: status, error code and message, sent as the body HttpErrorParser reads. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One parsed request. */
    static final class Req {
        String method, path;
        String[] parts;
        List<String> vars = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        Store.Session session;

        int var(int i) {
            try {
                return Integer.parseInt(vars.get(i));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "N001", "Not found.");
            }
        }
        String q(String key) { return query.get(key); }
        String f(String key) { return form.get(key); }
        Store.Customer customer() { return session.customer; }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer server;
    /** Daemon workers, so a test JVM can end while a stand-in still runs. */
    private final ExecutorService workers = Executors.newFixedThreadPool(4, job -> {
        Thread t = new Thread(job, "backend-stub");
        t.setDaemon(true);
        return t;
    });

    private BackendStub(HttpServer server) {
        this.server = server;
        this.store = new Store(url());
        AccountApi.register(this, store);
        CatalogApi.register(this, store);
        OrderApi.register(this, store);
    }

    public static BackendStub start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendStub stub = new BackendStub(http);
            http.createContext("/", stub::serve);
            http.setExecutor(stub.workers);
            http.start();
            System.out.println("Backend stand-in listening on " + stub.url());
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    /** The settings the stand-in serves (seed.json's "settings"), for a test to change. */
    public com.google.gson.JsonObject settings() { return store.seed.getAsJsonObject("settings"); }
    /** A merchant the stand-in serves (seed.json's "merchants" entry), for a test to change. */
    public com.google.gson.JsonObject merchant(int id) { return store.merchants.get(id); }
    /** The webhook posts received so far (hook name and body), oldest first. */
    public java.util.List<com.google.gson.JsonObject> webhooks() { return store.inbox; }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    void on(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, path.substring(1).split("/"), access, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            Req r = parse(ex);
            Route route = match(r);
            if (route == null) throw new ApiError(404, "N001", "No route for " + r.method + " " + r.path);
            synchronized (store) {
                // The seed's maintenance mode answers every call with 503, as the backend does
                // while it is down for maintenance.
                if (Json.bool(settings().getAsJsonObject("maintenance"), "mode", false)) {
                    throw new ApiError(503, "M001", "We are doing some maintenance. Please come back later.");
                }
                r.session = store.session(ex.getRequestHeaders().getFirst("X-TAPIDEE-TOKEN"));
                if (route.access != Access.PUBLIC && r.session == null) {
                    throw new ApiError(401, "C002", "Your session has expired. Please log in again.");
                }
                if (route.access == Access.CUSTOMER && r.session.customer == null) {
                    throw new ApiError(401, "C001", "Please log in first.");
                }
                body = route.handler.handle(r);
            }
        } catch (ApiError e) {
            status = e.status;
            // HttpErrorParser lets "messages" replace "error_code": the logout codes go alone
            boolean logout = e.code.equals("C002") || e.code.equals("C003");
            body = logout ? Json.obj("error_code", e.code) : Json.obj("error_code", e.code, "messages", Json.arr(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Json.obj("error_code", "S001", "messages", Json.arr("Server error: " + e));
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (body instanceof byte[] raw) {
            bytes = raw;
            type = "image/png";
        } else {
            bytes = String.valueOf(body instanceof String s ? new JsonPrimitive(s) : body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route match(Req r) {
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.pattern.length != r.parts.length) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < route.pattern.length && ok; i++) {
                if (route.pattern[i].equals("*")) vars.add(r.parts[i]);
                else ok = route.pattern[i].equals(r.parts[i]);
            }
            if (ok) {
                r.vars = vars;
                return route;
            }
        }
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+$", "");
        r.parts = r.path.substring(1).split("/");
        decodeInto(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(text, r.form);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (!text.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "B001", "The request body is not valid JSON.");
            }
        }
        return r;
    }

    private static void decodeInto(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // keys[]=a&keys[]=b keeps every value, comma-joined
            into.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    /** Reads text parts into form and file parts into files (enough for PATCH profile/update). */
    private static void multipart(byte[] raw, String boundary, Req r) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                r.files.put(name, bytes);
            } else {
                r.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
