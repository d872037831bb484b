// Stand-in for the app's remote servers (more-apps list, status-video API, hot keywords, feedback)
// and a source of test media; a separate program for runs on this machine, not part of the app.
// Run from the project root: java stubs/server/StubServer.java [port [data dir]]
// (port 8089 and stubs/server/data by default; it listens on 127.0.0.1 only).
// Answers are computed from the data files in the data dir; see README.md, "Stand-in server".

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static Path data;
    static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    static final SecureRandom random = new SecureRandom();
    static final AtomicInteger feedbackCount = new AtomicInteger();
    static final Path feedbackFile = Path.of(System.getProperty("java.io.tmpdir"), "stub-server-feedback.tsv");

    interface Endpoint {
        void handle(HttpExchange ex, Map<String, String> params) throws IOException;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        if (!Files.isDirectory(data)) {
            throw new IOException("no data dir " + data + " (run from the project root or pass it)");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route(server, "/console/api/api.php", "POST", StubServer::moreApps);
        route(server, "/status/status", "GET", StubServer::status);
        route(server, "/status/token", "GET", StubServer::token);
        route(server, "/status/categories", "GET", StubServer::categories);
        route(server, "/status/videos", "GET", StubServer::videos);
        route(server, "/api/keywords", "POST", StubServer::keywords);
        route(server, "/feedbackurl", "POST", StubServer::feedback);
        route(server, "/media/", "GET", StubServer::file);
        route(server, "/page.html", "GET", StubServer::file);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ serving " + data);
        System.out.println("Feedback is appended to " + feedbackFile);
    }

    /** Binds a path (a prefix when it ends in '/', exact otherwise) to one method (GET also allows HEAD). */
    static void route(HttpServer server, String path, String method, Endpoint endpoint) {
        server.createContext(path, ex -> {
            int code = 500;
            try {
                String got = ex.getRequestMethod();
                Map<String, String> params = new HashMap<>();
                if (!path.endsWith("/") && !ex.getRequestURI().getPath().equals(path)) {
                    sendJson(ex, 404, error("not found"));
                } else if (!got.equals(method) && !(method.equals("GET") && got.equals("HEAD"))) {
                    ex.getResponseHeaders().set("Allow", method.equals("GET") ? "GET, HEAD" : method);
                    sendJson(ex, 405, error("method not allowed"));
                } else {
                    parseForm(ex.getRequestURI().getRawQuery(), params);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                    }
                    endpoint.handle(ex, params);
                }
                code = ex.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
                sendJson(ex, 500, error(String.valueOf(e)));
            } finally {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
                ex.close();
            }
        });
    }

    // ---- More apps: form POST account_name, answered in the Data/AppList shape.

    static void moreApps(HttpExchange ex, Map<String, String> params) throws IOException {
        String account = params.getOrDefault("account_name", "");
        List<Object> apps = new ArrayList<>();
        for (String[] row : rows("apps.tsv")) {
            if (row[0].equals("*") || row[0].equalsIgnoreCase(account)) {
                apps.add(obj("ID", Integer.parseInt(row[1]), "Icon", base(ex) + row[4], "Name", row[2],
                        "PackageName", row[3]));
            }
        }
        sendJson(ex, 200, obj("MESSAGE", apps.isEmpty() ? "no apps" : "success", "DATA", apps));
    }

    // ---- Status videos: status, token, then categories and video pages for a Bearer token.

    static void status(HttpExchange ex, Map<String, String> params) throws IOException {
        sendJson(ex, 200, obj("status", "ok", "message", "status video service is running"));
    }

    static void token(HttpExchange ex, Map<String, String> params) throws IOException {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.add(token);
        sendJson(ex, 200, obj("data", List.of(obj("token", token, "token_type", "Bearer"))));
    }

    /** True for "Authorization: Bearer <a token this server issued>"; otherwise answers 401. */
    static boolean authorized(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7).trim())) {
            return true;
        }
        ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        sendJson(ex, 401, error("missing or unknown token"));
        return false;
    }

    static void categories(HttpExchange ex, Map<String, String> params) throws IOException {
        if (!authorized(ex)) {
            return;
        }
        List<Object> list = new ArrayList<>();
        for (String[] row : rows("categories.tsv")) {
            list.add(obj("id", row[0], "name", row[1]));
        }
        sendJson(ex, 200, obj("categories", list));
    }

    /** category ("0" = all, newest first), page (from 1), size (default 20), search (substring of the name). */
    static void videos(HttpExchange ex, Map<String, String> params) throws IOException {
        if (!authorized(ex)) {
            return;
        }
        String category = params.getOrDefault("category", "0");
        int page = number(params.get("page"), 1);
        int size = number(params.get("size"), 20);
        String search = params.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        if (page < 1 || size < 1 || size > 100) {
            sendJson(ex, 400, error("page must be at least 1 and size 1 to 100"));
            return;
        }
        if (!category.equals("0") && rows("categories.tsv").stream().noneMatch(row -> row[0].equals(category))) {
            sendJson(ex, 404, error("unknown category " + category));
            return;
        }
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows("videos.tsv")) {
            if ((category.equals("0") || row[1].equals(category))
                    && row[2].toLowerCase(Locale.ROOT).contains(search)) {
                found.add(row);
            }
        }
        if (category.equals("0")) {
            found.sort(Comparator.comparingInt((String[] row) -> Integer.parseInt(row[0])).reversed());
        }
        List<Object> videos = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            String[] row = found.get(i);
            videos.add(obj("id", Integer.parseInt(row[0]), "category_id", row[1], "name", row[2],
                    "cName", row[2].replaceAll("[^A-Za-z0-9]+", "_"), "url", base(ex) + row[3],
                    "thumbnail", base(ex) + row[4]));
        }
        int pages = (found.size() + size - 1) / size;
        sendJson(ex, 200, obj("videos", videos, "page", page, "size", size, "total", found.size(),
                "total_pages", pages, "has_more", page < pages));
    }

    // ---- Hot keywords: POST /api/keywords?lang=..&country=.., answered as {"data": [..]}.

    static void keywords(HttpExchange ex, Map<String, String> params) throws IOException {
        String lang = params.getOrDefault("lang", "");
        String country = params.getOrDefault("country", "");
        List<String[]> rows = rows("keywords.tsv");
        for (String locale : new String[] {lang + "_" + country, lang, "*"}) {
            List<Object> words = new ArrayList<>();
            for (String[] row : rows) {
                if (row[0].equalsIgnoreCase(locale)) {
                    words.add(row[1]);
                }
            }
            if (!words.isEmpty() || locale.equals("*")) {
                sendJson(ex, 200, obj("locale", locale, "data", words));
                return;
            }
        }
    }

    // ---- Feedback: form POST url, device, version; appended to a file in the temp dir.

    static void feedback(HttpExchange ex, Map<String, String> params) throws IOException {
        String url = params.getOrDefault("url", "").trim();
        if (url.isEmpty()) {
            sendJson(ex, 400, error("url is required"));
            return;
        }
        String line = String.join("\t", Instant.now().toString(), url.replaceAll("\\s", " "),
                params.getOrDefault("device", "").replaceAll("\\s", " "),
                params.getOrDefault("version", "").replaceAll("\\s", " ")) + "\n";
        synchronized (StubServer.class) {
            Files.writeString(feedbackFile, line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        sendJson(ex, 200, obj("code", 200, "message", "success", "count", feedbackCount.incrementAndGet()));
    }

    // ---- Media and the test page: files under the data dir, with HEAD and single byte ranges.

    static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    static void file(HttpExchange ex, Map<String, String> params) throws IOException {
        Path path = data.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if ((!path.startsWith(data.resolve("media")) && !path.equals(data.resolve("page.html")))
                || !Files.isRegularFile(path)) {
            sendJson(ex, 404, error("not found"));
            return;
        }
        long length = Files.size(path);
        long start = 0;
        long end = length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        var headers = ex.getResponseHeaders();
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            boolean valid = m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
            if (valid && m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else if (valid) {
                start = Long.parseLong(m.group(1));
                end = m.group(2).isEmpty() ? end : Math.min(end, Long.parseLong(m.group(2)));
            }
            if (!valid || start > end) {
                headers.set("Content-Range", "bytes */" + length);
                sendJson(ex, 416, error("range not satisfiable"));
                return;
            }
            code = 206;
            headers.set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        long count = end - start + 1;
        headers.set("Content-Type", contentType(path.getFileName().toString()));
        headers.set("Accept-Ranges", "bytes");
        headers.set("Content-Length", String.valueOf(count));
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, count);
        try (RandomAccessFile in = new RandomAccessFile(path.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            for (int n; count > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, count))) > 0; count -= n) {
                out.write(buffer, 0, n);
            }
        }
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4": return "video/mp4";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "ts": return "video/mp2t";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    // ---- Helpers: data rows, form parsing, a small JSON writer.

    /** The tab-separated rows of a data file, without blank lines and '#' comments. */
    static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static int number(String text, int fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** http://host:port as the client addressed this server, so links work from wherever it was reached. */
    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> error(String message) {
        return obj("status", "error", "message", message);
    }

    static void sendJson(HttpExchange ex, int code, Object value) throws IOException {
        byte[] body = json(value, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    static StringBuilder json(Object value, StringBuilder out) {
        if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                json(e.getKey(), out.append(sep)).append(':');
                json(e.getValue(), out);
                sep = ",";
            }
            return out.append('}');
        }
        if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                json(item, out.append(sep));
                sep = ",";
            }
            return out.append(']');
        }
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return out.append(value);
        }
        out.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"');
    }
}
