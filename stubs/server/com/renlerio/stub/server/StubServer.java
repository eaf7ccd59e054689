/*
 * Stand-in for the app's own backend servers (the "sdk" user/community API, the Portal content API,
 * comments, wallet/pay pages and the Tad ad server), which can't be had. A small working server on
 * the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on port ${stub.port} (default 18731), keeping
 * its data in memory (seeded from stubs/server/stubdata/*.json). -Dstub.log=true prints each call.
 */
package com.renlerio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One backend call: the action it names, positional path pieces and all params (query + body). */
    public static final class Req {
        public String method;
        public String rawPath;
        public String action;
        public List<String> args = new ArrayList<>();
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, byte[]> files = new HashMap<>();
        public byte[] body;
        public String contentType = "application/json; charset=utf-8";
        public int status = 200;

        public String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String arg(int index) {
            return index < args.size() ? args.get(index) : "";
        }

        /** 1-based page: the p/page param, else the first numeric positional piece (`forum_new/2/`). */
        public int page() {
            int p = i("p", 0);
            if (p <= 0) p = i("page", 0);
            if (p <= 0) {
                for (String a : args) {
                    if (a.matches("\\d+")) return Math.max(1, Integer.parseInt(a));
                }
            }
            return Math.max(1, p);
        }

        /** 1-based page for paths whose first pieces are ids (`forum_comments/<fid>/<page>`). */
        public int pageAt(int index) {
            int p = i("p", 0);
            if (p <= 0) p = i("page", 0);
            if (p <= 0 && arg(index).matches("\\d+")) p = Integer.parseInt(arg(index));
            return Math.max(1, p);
        }
    }

    /** One backend action; returns a JsonElement (JSON), a String (HTML/text) or byte[] (raw). */
    public interface Api {
        Object handle(Req r) throws Exception;
    }

    static final String[] PREFIX_ACTIONS = {"Portal", "Comment", "Do", "xiume_group", "pay", "duihuan"};

    private static StubServer instance;

    public final int port;
    public final Store store;
    final CommunityApi community;
    final Map<String, Api> apis = new HashMap<>();
    private HttpServer http;

    private StubServer(int port) {
        this.port = port;
        this.store = new Store(this);
        this.community = new CommunityApi(this);
        new ContentApi(this).register();
        community.register();
        new UserApi(this).register();
        new WalletApi(this).register();
        new AdApi(this).register();
    }

    /** Where the running HttpServer is kept JVM-wide, so a start from another class loader (another Robolectric sandbox) takes the port over. */
    private static final String RUNNING = "com.renlerio.stub.server.running";

    /** Starts the server once; later calls return the running one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            int port = Integer.getInteger("stub.port", 18731);
            StubServer server = new StubServer(port);
            Object old = System.getProperties().get(RUNNING);
            if (old instanceof HttpServer) {
                ((HttpServer) old).stop(0);
            }
            for (int attempt = 1; server.http == null; attempt++) {
                try {
                    server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                } catch (IOException e) {
                    // the port may still be held by a server that is closing: try again a few times
                    if (attempt == 10) throw new IllegalStateException("stub server can't listen on 127.0.0.1:" + port, e);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        throw new IllegalStateException(ie);
                    }
                }
            }
            server.http.createContext("/", server::serve);
            server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.http.start();
            System.getProperties().put(RUNNING, server.http);
            instance = server;
        }
        return instance;
    }

    public static synchronized StubServer get() {
        return instance;
    }

    /** Puts the data back as the seed files have it (and drops sessions, votes, sign-ins). */
    public static synchronized void reset() {
        if (instance != null) {
            synchronized (instance.store) {
                instance.store.reset();
            }
        }
    }

    public String base() {
        return "http://127.0.0.1:" + port;
    }

    void on(Api api, String... actions) {
        for (String a : actions) apis.put(a, api);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] out;
        try {
            r.method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            r.rawPath = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            parseQuery(uri.getRawQuery(), r.params);
            r.body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            parseBody(r, ctype);
            Api api = route(uri.getRawPath(), r);
            Object result;
            if (api == null) {
                System.out.println("[stub] 404 " + r.rawPath);
                r.status = 404;
                result = Store.error("unknown path " + uri.getRawPath());
            } else {
                synchronized (store) {
                    result = api.handle(r);
                }
            }
            out = render(result, r);
            if (Boolean.getBoolean("stub.log")) System.out.println("[stub] " + r.status + " " + r.method + " " + r.rawPath);
        } catch (Exception e) {
            e.printStackTrace();
            r.status = 500;
            r.contentType = "application/json; charset=utf-8";
            out = new Gson().toJson(Store.error("server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && r.status == 200 && r.contentType.startsWith("video/") && range.matches("bytes=\\d+-\\d*")) {
            // a download resuming from byte N: 206 with the rest of the file
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from < out.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (out.length - 1) + "/" + out.length);
                out = java.util.Arrays.copyOfRange(out, from, out.length);
                r.status = 206;
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] render(Object result, Req r) {
        if (result instanceof byte[]) return (byte[]) result;
        String text;
        if (result instanceof JsonElement) {
            text = new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) result);
        } else {
            r.contentType = "text/html; charset=utf-8";
            text = String.valueOf(result);
        }
        return text.replace("{host}", base()).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Finds the action in the path whatever prefix the app's URL builder puts before it:
     * `index.php?s=/Portal/p_list/catid/3`, `/sdk/forum_new/2/`, `/api/Comment/ding/commentid/5`.
     */
    Api route(String rawPath, Req r) {
        String path = decode(rawPath);
        String s = r.params.get("s");
        if (s != null && s.startsWith("/")) {
            int q = s.indexOf('?');
            if (q >= 0) {
                parseQuery(s.substring(q + 1), r.params);
                s = s.substring(0, q);
            }
            path = s;
        }
        List<String> segs = new ArrayList<>();
        for (String seg : path.split("/")) {
            if (!seg.isEmpty()) segs.add(seg);
        }
        if (!segs.isEmpty()) {
            String last = segs.get(segs.size() - 1);
            if (last.endsWith("index.json")) last = last.substring(0, last.length() - 10);
            else if (last.endsWith(".json")) last = last.substring(0, last.length() - 5);
            else if (last.equals("index.php")) last = "";
            if (last.isEmpty()) segs.remove(segs.size() - 1);
            else segs.set(segs.size() - 1, last);
        }
        for (int i = 0; i < segs.size(); i++) {
            String seg = segs.get(i);
            if (Arrays.asList(PREFIX_ACTIONS).contains(seg) && i + 1 < segs.size()) {
                String action = seg + "/" + segs.get(i + 1);
                Api api = apis.get(action);
                if (api == null) api = apis.get(seg + "/*");
                if (api != null) {
                    r.action = action;
                    List<String> rest = segs.subList(i + 2, segs.size());
                    r.args.addAll(rest);
                    for (int k = 0; k + 1 < rest.size(); k += 2) {
                        r.params.putIfAbsent(rest.get(k), rest.get(k + 1));
                    }
                    return api;
                }
            }
            Api api = apis.get(seg);
            if (api != null) {
                r.action = seg;
                r.args.addAll(segs.subList(i + 1, segs.size()));
                return api;
            }
        }
        return null;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static void parseBody(Req r, String ctype) {
        if (r.body == null || r.body.length == 0) return;
        String type = ctype == null ? "" : ctype.toLowerCase();
        if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) parseMultipart(r, ctype.substring(b + 9).replace("\"", "").trim());
        } else if (type.contains("json")) {
            try {
                JsonObject o = new Gson().fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (Exception ignored) {
                // not a JSON object: keep the raw body only
            }
        } else if (!type.contains("protobuf") && !type.contains("octet")) {
            parseQuery(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void parseMultipart(Req r, String boundary) {
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String name = m.group(1);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name, bytes);
                r.params.put(name, "file:" + bytes.length);
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
