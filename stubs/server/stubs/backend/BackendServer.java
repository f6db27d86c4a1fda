// Stand-in for the app's backend server: serves the ApiService endpoints from in-memory state on this machine.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/** HTTP plumbing: request parsing, the table of handlers, the {code, msg, module} envelope. */
public class BackendServer {

    /** One endpoint: computes the envelope (or a raw Page) from the request and the store. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A non-JSON answer (HTML page, image). */
    public static final class Page {
        final String type; final byte[] body;
        Page(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** Thrown by handlers to answer with an error envelope. */
    public static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Handler> table = new TreeMap<>();
    private HttpServer http;

    public BackendServer() {
        AccountApi.register(this);
        CardApi.register(this);
        ObuApi.register(this);
        ServiceApi.register(this);
        InvoiceApi.register(this);
    }

    void on(String path, Handler h) { table.put(path, h); }

    /** The paths this server answers (without leading slash). */
    public Collection<String> paths() { return table.keySet(); }

    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); http = null; }
    }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer().start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/  (seeded login "
                + Store.SEED_TEL + " / " + Store.SEED_PASSWORD + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = Req.parse(ex);
            Handler h = table.containsKey(r.path) ? table.get(r.path) : table.get(r.path.replaceAll("/.*", "") + "/*");
            if (h == null) { send(ex, 404, "application/json", GSON.toJson(err("ERR_NOT_FOUND", "no such endpoint: " + r.path))); return; }
            synchronized (store) { out = h.handle(r); }
        } catch (Fail f) {
            out = err(f.code, f.getMessage());
        } catch (Exception e) {
            out = err("ERR_SYSTEM", String.valueOf(e));
        }
        log(ex, out);
        if (out instanceof Page) send(ex, 200, ((Page) out).type, ((Page) out).body);
        else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out));
    }

    private static void log(HttpExchange ex, Object out) {
        Object code = out instanceof Map ? ((Map<?, ?>) out).get("code") : "page";
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /* ------------------------------ envelope helpers ------------------------------ */

    static Map<String, Object> ok(Object module) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "SUCCESS"); m.put("msg", "成功"); m.put("module", module);
        return m;
    }

    static Map<String, Object> ok() { return ok(null); }

    static Map<String, Object> err(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("msg", msg); m.put("module", null);
        return m;
    }

    /** A record list: SUCCESS with the items, or ERR_NOT_FOUND when there are none (the callers treat that as empty). */
    static Map<String, Object> list(List<?> items) {
        return items.isEmpty() ? err("ERR_NOT_FOUND", "暂无记录") : ok(items);
    }

    static Fail fail(String code, String msg) { return new Fail(code, msg); }

    /** Builds a JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of items plus the pager object the beans read (pageNum, pageSize, sum, totalCount). */
    static Map<String, Object> paged(List<?> all, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10, num = Math.max(pageNum, 1);
        int from = Math.min((num - 1) * size, all.size()), to = Math.min(from + size, all.size());
        int pages = (all.size() + size - 1) / size;
        return m("page", m("pageNum", num, "pageSize", size, "sum", pages, "totalCount", all.size(), "total", all.size(), "pages", pages),
                "record", new ArrayList<>(all.subList(from, to)));
    }

    /* ------------------------------ request ------------------------------ */

    /** A parsed request: path, query + form + multipart + JSON fields, uploaded file sizes, headers. */
    public static final class Req {
        public String method, path, host;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, Integer> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            r.host = r.headers.containsKey("host") ? r.headers.get("host") : "127.0.0.1:" + DEFAULT_PORT;
            form(r.p, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = r.headers.containsKey("content-type") ? r.headers.get("content-type") : "";
            if (type.startsWith("multipart/")) r.multipart(body, type);
            else if (type.contains("json") && body.length > 0) {
                Map<?, ?> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                if (json != null) for (Map.Entry<?, ?> e : json.entrySet())
                    r.p.put(String.valueOf(e.getKey()), e.getValue() == null ? null : json(e.getValue()));
            } else form(r.p, new String(body, StandardCharsets.UTF_8));
            return r;
        }

        private static String json(Object v) {
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v instanceof String ? (String) v : GSON.toJson(v);
        }

        private static void form(Map<String, String> into, String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String type) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) files.put(name.group(1), content.length());
                else p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** A field as text; null when absent. */
        public String s(String k) { return p.get(k); }

        /** A field as text, or the given default when absent or empty. */
        public String s(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }

        /** A field that must be present. */
        public String need(String k) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) throw fail("ERR_PARAM", "缺少参数 " + k);
            return v.trim();
        }

        public int i(String k, int def) {
            String v = p.get(k);
            try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v.trim()); }
            catch (NumberFormatException e) { throw fail("ERR_PARAM", "参数 " + k + " 不是数字"); }
        }

        /** The sender's session token, from whichever header or field carries it. */
        public String token() {
            for (String k : new String[]{"token", "authorization", "accesstoken", "access-token", "x-token", "x-auth-token", "x-access-token", "usertoken", "user-token"}) {
                String v = headers.get(k);
                if (v != null && !v.isEmpty()) return v.replaceFirst("(?i)^bearer\\s+", "");
            }
            String cookie = headers.get("cookie");
            if (cookie != null) for (String c : cookie.split(";\\s*")) if (c.startsWith("token=")) return c.substring(6);
            return p.get("token");
        }

        /** The base URL the client used, for links back to this server. */
        public String base() { return "http://" + host + "/"; }
    }
}
