// Stand-in for the app's backend server: serves the ApiService endpoints from in-memory state on this machine.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

/** HTTP plumbing: request parsing, the table of handlers, the {code, msg, module} envelope the app's BaseModel reads. */
public class BackendServer {
  public interface Handler { Object handle(Req r) throws Exception; }

  /** A non-JSON answer (HTML page, image). */
  static final class Page {
    final String type; final byte[] body;
    Page(String type, byte[] body) { this.type = type; this.body = body; }
  }

  /** Thrown by handlers to answer with an error envelope. */
  static final class Fail extends RuntimeException {
    final String code;
    Fail(String code, String msg) { super(msg); this.code = code; }
  }

  public static final int DEFAULT_PORT = 18080;
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  public final Store store = new Store();
  final Map<String, Handler> table = new TreeMap<>();
  private HttpServer http;
  private ExecutorService pool;

  public BackendServer() {
    AccountApi.register(this);
    CardApi.register(this);
    ObuApi.register(this);
    ServiceApi.register(this);
    InvoiceApi.register(this);
  }

  void on(String path, Handler h) { table.put(path, h); }

  public synchronized BackendServer start(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::serve);
    http.setExecutor(pool = Executors.newFixedThreadPool(4));
    http.start();
    return this;
  }

  public synchronized void stop() {
    if (http == null) return;
    http.stop(0);
    pool.shutdownNow();
    http = null;
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    new BackendServer().start(port);
    System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (login " + Store.SEED_TEL + " / " + Store.SEED_PASSWORD + ")");
  }

  private void serve(HttpExchange ex) throws IOException {
    Object out;
    try {
      Req r = Req.parse(ex);
      Handler h = table.containsKey(r.path) ? table.get(r.path) : table.get(r.path.replaceAll("/.*", "") + "/*");
      if (h == null) { send(ex, 404, "application/json", GSON.toJson(err("ERR_NOT_FOUND", "no such endpoint: " + r.path)).getBytes(StandardCharsets.UTF_8)); return; }
      synchronized (store) { out = h.handle(r); }
    } catch (Fail f) {
      out = err(f.code, f.getMessage());
    } catch (Exception e) {
      out = err("ERR_SYSTEM", String.valueOf(e));
    }
    System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + (out instanceof Map ? ((Map<?, ?>) out).get("code") : "page"));
    if (out instanceof Page) send(ex, 200, ((Page) out).type, ((Page) out).body);
    else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    try (OutputStream os = ex.getResponseBody()) { os.write(body); }
  }

  /* ---- envelope helpers ---- */

  static Rec ok(Object module) { return m("code", "SUCCESS", "msg", "成功", "module", module); }

  static Rec ok() { return ok(null); }

  static Rec err(String code, String msg) { return m("code", code, "msg", msg, "module", null); }

  /** A record list: SUCCESS with the items, or ERR_NOT_FOUND when there are none (the callers treat that as empty). */
  static Rec list(List<?> items) { return items.isEmpty() ? err("ERR_NOT_FOUND", "暂无记录") : ok(items); }

  static Fail fail(String code, String msg) { return new Fail(code, msg); }

  /** A JSON object (record) in the store or an answer. */
  static final class Rec extends LinkedHashMap<String, Object> {
    Rec() {}
    Rec(Map<String, Object> from) { super(from); }
  }

  /** A record from key/value pairs. */
  static Rec m(Object... kv) {
    Rec m = new Rec();
    for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  /** A small HTML page: a heading and a line. */
  static Page html(String title, String line) {
    return new Page("text/html;charset=utf-8", ("<html><meta charset='utf-8'><body><h3>" + title + "</h3><p>" + line + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
  }

  /** A record with the named fields copied from another. */
  static Rec pick(Map<String, ?> from, String... keys) {
    Rec m = new Rec();
    for (String k : keys) m.put(k, from.get(k));
    return m;
  }

  static <T> List<T> rev(List<T> l) { Collections.reverse(l); return l; }

  /** One page of items and the pager the beans read (pageNum, pageSize, sum, totalCount). */
  static Rec paged(List<?> all, int pageNum, int pageSize) {
    int size = pageSize > 0 ? pageSize : 10, num = Math.max(pageNum, 1), from = Math.min((num - 1) * size, all.size());
    return m("page", m("pageNum", num, "pageSize", size, "sum", (all.size() + size - 1) / size, "totalCount", all.size()),
        "record", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
  }

  /* ---- request ---- */

  /** A parsed request: path, query + form + multipart text fields, uploaded file sizes, headers. */
  public static final class Req {
    String path, host;
    final Map<String, String> p = new LinkedHashMap<>(), headers = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    static Req parse(HttpExchange ex) throws IOException {
      Req r = new Req();
      r.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
      ex.getRequestHeaders().forEach((k, v) -> { if (!v.isEmpty()) r.headers.put(k.toLowerCase(), v.get(0)); });
      r.host = r.headers.getOrDefault("host", "127.0.0.1:" + DEFAULT_PORT);
      form(r.p, ex.getRequestURI().getRawQuery());
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      InputStream in = ex.getRequestBody();
      byte[] b = new byte[8192];
      for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
      String type = r.headers.getOrDefault("content-type", "");
      if (type.startsWith("multipart/")) r.multipart(new String(buf.toByteArray(), StandardCharsets.ISO_8859_1), type);
      else form(r.p, new String(buf.toByteArray(), StandardCharsets.UTF_8));
      return r;
    }

    private static void form(Map<String, String> into, String raw) throws IOException {
      if (raw != null) for (String pair : raw.split("&")) {
        int i = pair.indexOf('=');
        if (!pair.isEmpty()) into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
      }
    }

    private void multipart(String all, String type) {
      for (String part : all.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
        int split = part.indexOf("\r\n\r\n");
        Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
        if (!name.find()) continue;
        String content = part.substring(split + 4).replaceAll("\r\n$", "");
        if (part.substring(0, split).contains("filename=")) files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        else p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
      }
    }

    /** A field as text; null when absent. */
    String s(String k) { return p.get(k); }

    /** A field as text, or the default when absent or empty. */
    String s(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }

    /** A field that must be present. */
    String need(String k) {
      String v = p.get(k);
      if (v == null || v.trim().isEmpty()) throw fail("ERR_PARAM", "缺少参数 " + k);
      return v.trim();
    }

    int i(String k, int def) {
      try { return s(k) == null || s(k).isEmpty() ? def : (int) Double.parseDouble(s(k).trim()); }
      catch (NumberFormatException e) { throw fail("ERR_PARAM", "参数 " + k + " 不是数字"); }
    }

    /** The session token, from whichever header carries it (or a cookie / field named token). */
    String token() {
      for (String k : new String[]{"token", "authorization", "accesstoken", "access-token", "x-token", "x-access-token", "x-auth-token", "usertoken"})
        if (headers.get(k) != null && !headers.get(k).isEmpty()) return headers.get(k).replaceFirst("(?i)^bearer\\s+", "");
      Matcher c = Pattern.compile("(?:^|;\\s*)token=([^;]+)").matcher(headers.getOrDefault("cookie", ""));
      return c.find() ? c.group(1) : p.get("token");
    }

    /** The base URL the client used, for links back to this server. */
    String base() { return "http://" + host + "/"; }
  }
}
