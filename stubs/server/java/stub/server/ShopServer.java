/*
 * Stand-in for the shop's API server, which can't be had: a small HTTP server on the loopback
 * address that answers the endpoints the app's Retrofit interfaces call, in the JSON shapes of the
 * app's DTOs ({"status", "message", "data"}). Its store is seeded from shop.json and changes as
 * requests come in; every answer is computed from the request and the store. Each area of the app
 * registers its endpoints in a *Routes class beside this one.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {
    /** One request as a route sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;
        public final byte[] raw;
        public final List<String> pathParams = new ArrayList<>();

        Call(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] raw) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
        }

        /** The bytes of the multipart body's part of that name, or an empty array. */
        public byte[] part(String name) {
            String type = String.valueOf(header("content-type"));
            int at = type.indexOf("boundary=");
            if (at < 0) return new byte[0];
            String boundary = "--" + type.substring(at + 9).replace("\"", "");
            // Latin-1 keeps one char a byte, so the offsets found are byte offsets
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("name=\"" + name + "\"");
            if (start < 0) return new byte[0];
            int from = text.indexOf("\r\n\r\n", start) + 4;
            int to = text.indexOf("\r\n" + boundary, from);
            return java.util.Arrays.copyOfRange(raw, from, to);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** "uz" unless the app asked for another language. */
        public String language() {
            String language = header("language");
            return language == null || language.isEmpty() ? "uz" : language;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** What a route answers: an HTTP status and a JSON body, or a file's bytes. */
    public static final class Reply {
        public final int status;
        public final JsonElement body;
        public final byte[] bytes;
        public final String contentType;
        /** Headers sent beside the body (a redirect's Location). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            this.contentType = "application/json; charset=utf-8";
        }

        public Reply(byte[] bytes, String contentType) {
            this.status = 200;
            this.body = null;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    private static final class Entry {
        final String method;
        final Pattern path;
        final Route route;

        Entry(String method, Pattern path, Route route) {
            this.method = method;
            this.path = path;
            this.route = route;
        }
    }

    public static final Gson GSON = new Gson();

    public final Store store;
    /** "METHOD path" of every request, in order. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    private final List<Entry> routes = new ArrayList<>();
    private final HttpServer http;

    private ShopServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        ProfileRoutes.register(this);
        LoginRoutes.register(this);
        CatalogRoutes.register(this);
        ProductRoutes.register(this);
        BasketRoutes.register(this);
        OrderRoutes.register(this);
        NasiyaRoutes.register(this);
        AccountRoutes.register(this);
        LinkRoutes.register(this);
        AddressRoutes.register(this);
        InstallmentCheckoutRoutes.register(this);
        IdentificationRoutes.register(this);
        NewsRoutes.register(this);
        CouponRoutes.register(this);
        ChatRoutes.register(this);
        ElYurtRoutes.register(this);
        PlusRoutes.register(this);
        CheckoutRoutes.register(this);
        IdServiceRoutes.register(this);
        PaymentRoutes.register(this);
    }

    /** Starts a server on the loopback address (port 0: any free port) with a fresh store. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(Store.load(), port);
        server.http.start();
        return server;
    }

    /** The base URL the app's Retrofit client is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a route; path is a regular expression whose groups become pathParams. */
    public void route(String method, String path, Route route) {
        routes.add(new Entry(method, Pattern.compile(path), route));
    }

    /** The envelope the app's WrappedResponse reads. */
    public static Reply ok(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.addProperty("message", "");
        body.add("data", GSON.toJsonTree(data));
        return new Reply(200, body);
    }

    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Call call = new Call(exchange.getRequestMethod(), path, query, headers, body);
            requests.add(call.method + " " + path);
            reply = dispatch(call);
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] out = reply.bytes;
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::add);
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        for (Entry entry : routes) {
            if (!entry.method.equals(call.method)) continue;
            Matcher m = entry.path.matcher(call.path);
            if (!m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) call.pathParams.add(m.group(i));
            synchronized (store) {
                return entry.route.answer(call);
            }
        }
        return error(404, "Not found: " + call.method + " " + call.path);
    }

    /** java stub.server.ShopServer [PORT]: runs the server until the process is stopped. */
    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("shop server stand-in at " + server.url());
        Thread.currentThread().join();
    }

    /** shop.json with the lists and texts of each area's seed file. */
    static JsonObject readSeed() throws IOException {
        JsonObject seed = new JsonObject();
        for (String name : new String[] {"shop", "login", "catalog", "product", "basket", "orders", "profile",
                "installment", "nasiya", "account", "identification", "news", "coupons", "chat", "elyurt", "plus", "addresses",
                "checkout"}) {
            try (InputStream in = ShopServer.class.getResourceAsStream("/" + name + ".json")) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // an object both files hold (the texts under "messages") gets the entries of each
                part.entrySet().forEach(e -> {
                    if (seed.has(e.getKey()) && seed.get(e.getKey()).isJsonObject() && e.getValue().isJsonObject()) {
                        e.getValue().getAsJsonObject().entrySet().forEach(m -> seed.getAsJsonObject(e.getKey()).add(m.getKey(), m.getValue()));
                    } else if (seed.has(e.getKey()) && seed.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) {
                        // a list both files hold gets the elements of each
                        seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        seed.add(e.getKey(), e.getValue());
                    }
                });
            }
        }
        return seed;
    }
}
