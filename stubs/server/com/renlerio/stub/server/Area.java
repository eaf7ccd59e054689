/*
 * Backend stand-in: the common part of each area of actions (session check, user views).
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

abstract class Area {

    /** Thrown by an action to answer with a {"root":{status:error}} reply. */
    static final class Refused extends RuntimeException {
        final JsonObject reply;

        Refused(JsonObject reply) {
            super(reply.toString());
            this.reply = reply;
        }
    }

    final StubServer server;
    final Store store;

    Area(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    abstract void register();

    /** Registers an sdk action: a refused session or a Refused becomes a root error reply. */
    void sdk(StubServer.Api api, String... actions) {
        server.on(r -> {
            String sid = r.p("sid");
            if (!sid.isEmpty() && store.userBySid(sid) == null) return Store.root(nologin("登录已失效，请重新登录"));
            try {
                return api.handle(r);
            } catch (Refused e) {
                return e.reply;
            }
        }, actions);
    }

    /**
     * Registers an action that takes no session (login, register) or reads it only itself (the
     * Portal/Comment/Do actions): a stale sid is ignored.
     */
    void open(StubServer.Api api, String... actions) {
        server.on(r -> {
            try {
                return api.handle(r);
            } catch (Refused e) {
                return e.reply;
            }
        }, actions);
    }

    static JsonObject nologin(String msg) {
        JsonObject o = Store.error(msg);
        o.addProperty("code", "nologin");
        return o;
    }

    /** The logged-in user of this call, or null for a guest. */
    JsonObject me(StubServer.Req r) {
        return store.userBySid(r.p("sid"));
    }

    /** The logged-in user; refuses the call when there is none. */
    JsonObject login(StubServer.Req r) {
        JsonObject u = me(r);
        if (u == null) throw new Refused(Store.root(nologin("请先登录")));
        return u;
    }

    static Refused refuse(String msg) {
        return new Refused(Store.root(Store.error(msg)));
    }

    static JsonObject ok(String msg) {
        return Store.root(Store.ok(msg));
    }

    /** The public view of a user (no password, no trade password). */
    JsonObject userView(JsonObject u, JsonObject viewer) {
        JsonObject o = new JsonObject();
        int uid = Store.num(u, "uid");
        o.addProperty("uid", uid);
        o.addProperty("username", Store.str(u, "username"));
        o.addProperty("ico", Store.str(u, "ico"));
        o.addProperty("icon", Store.str(u, "ico"));
        for (String k : new String[]{"gender", "gameroom", "gameserver", "gamenick", "city"}) {
            o.addProperty(k, Store.str(u, k));
        }
        o.addProperty("isvip", Store.num(u, "isvip"));
        o.addProperty("flower", Store.num(u, "flower"));
        o.add("cert", u.has("cert") ? u.get("cert").deepCopy() : new JsonArray());
        o.addProperty("isfriend", viewer != null && store.following(Store.num(viewer, "uid"), uid) ? "1" : "0");
        return o;
    }

    JsonArray users(Iterable<JsonElement> list, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(userView(e.getAsJsonObject(), viewer));
        return out;
    }
}
