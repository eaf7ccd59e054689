/*
 * In-memory data of the backend stand-in: tables of JSON objects (users, news and videos, video
 * columns, posts, comments, favourites, follows, games, servers, wallet figures, messages ...),
 * seeded from the data files stubdata/<table>.json on the test class path, and the login sessions.
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    static final String[] TABLES = {"users", "news", "columns", "banners", "specials", "blocks", "config",
            "posts", "comments", "favourites", "follows", "games", "servers", "wallet", "messages", "ads", "pages"};

    final StubServer server;
    private final Map<String, JsonElement> tables = new HashMap<>();
    /** sid → uid */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** "kind:who:target" of votes already cast, so a like counts once per user. */
    public final Set<String> votes = new HashSet<>();
    /** The direction ("up"/"down") of the votes kept in votes. */
    private final Map<String, String> voteDirections = new HashMap<>();
    /** Feedback sent from the app. */
    public final JsonArray feedback = new JsonArray();
    /** "uid:yyyy-MM-dd" of daily sign-ins. */
    public final Set<String> signs = new HashSet<>();
    /** Live streams followed (ContentApi). */
    public final Set<String> liveFollows = new HashSet<>();
    /** Push device tokens registered by pm_reg. */
    public final Set<String> deviceTokens = new HashSet<>();
    /** Tad ad reports received ("win:<slot>" / "click:<slot>" → count; AdApi). */
    public final Map<String, Integer> adReports = AdApi.reports;

    Store(StubServer server) {
        this.server = server;
        reset();
    }

    /** The seed files are dated up to this day; on load their dates move so that it becomes today. */
    static final String SEED_DAY = "2016-05-29";

    void reset() {
        for (String t : TABLES) tables.put(t, load(t));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long shift = f.parse(today() + " 00:00").getTime() - f.parse(SEED_DAY + " 00:00").getTime();
            for (String t : TABLES) shiftDates(tables.get(t), f, shift);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        votes.clear();
        voteDirections.clear();
        signs.clear();
        deviceTokens.clear();
        liveFollows.clear();
        while (feedback.size() > 0) feedback.remove(0);
        ContentApi.uploads.clear();
        AdApi.reports.clear();
    }

    private static JsonElement load(String name) {
        String res = "stubdata/" + name + ".json";
        InputStream in = Store.class.getClassLoader().getResourceAsStream(res);
        if (in == null) {
            System.out.println("[stub] no seed file " + res);
            return new JsonArray();
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            throw new IllegalStateException("bad seed file " + res, e);
        }
    }

    private static void shiftDates(JsonElement e, SimpleDateFormat f, long shift) throws java.text.ParseException {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) shiftDates(c, f, shift);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                JsonElement v = c.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        && v.getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                    c.setValue(new com.google.gson.JsonPrimitive(f.format(new Date(f.parse(v.getAsString()).getTime() + shift))));
                } else {
                    shiftDates(v, f, shift);
                }
            }
        }
    }

    public JsonArray table(String name) {
        return tables.get(name).getAsJsonArray();
    }

    public JsonObject object(String name) {
        return tables.get(name).getAsJsonObject();
    }

    public JsonObject find(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && v.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) {
                try {
                    max = Math.max(max, o.get(key).getAsInt());
                } catch (NumberFormatException ignored) {
                    // non-numeric id
                }
            }
        }
        return max + 1;
    }

    /** Records a vote; false when this voter already voted on this target. */
    public boolean vote(String key, String direction) {
        if (!votes.add(key)) return false;
        voteDirections.put(key, direction);
        return true;
    }

    public String voteOf(String key) {
        return votes.contains(key) ? voteDirections.getOrDefault(key, "up") : null;
    }

    // ---- users and sessions

    public JsonObject user(int uid) {
        return find("users", "uid", uid);
    }

    public JsonObject userByName(String name) {
        return find("users", "username", name);
    }

    public String newSession(int uid) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, uid);
        return sid;
    }

    /** The user of a sid, or null for an empty or unknown sid. */
    public JsonObject userBySid(String sid) {
        Integer uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : user(uid);
    }

    public boolean following(int uid, int other) {
        for (JsonElement e : table("follows")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsInt() == uid && o.get("friend").getAsInt() == other) return true;
        }
        return false;
    }

    // ---- replies

    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("msg", msg);
        return o;
    }

    /** {"root": body} — the shape of the sdk actions. */
    public static JsonObject root(JsonObject body) {
        JsonObject o = new JsonObject();
        o.add("root", body);
        return o;
    }

    /** Cuts one page out of items: {page, pagesize, total, <listKey>: [...]}, added to into. */
    public static JsonObject page(JsonArray items, int page, int size, String listKey, JsonObject into) {
        JsonArray part = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) part.add(items.get(i));
        into.addProperty("page", page);
        into.addProperty("pagesize", size);
        into.addProperty("total", items.size());
        into.add(listKey, part);
        return into;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** "yyyy-MM-dd HH:mm" of n days before now. */
    public static String daysAgo(int n) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - n * 86400000L));
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    public static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static void add(JsonObject o, String key, int delta) {
        o.addProperty(key, num(o, key) + delta);
    }
}
