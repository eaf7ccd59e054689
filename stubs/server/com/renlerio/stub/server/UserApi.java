/*
 * Backend stand-in, users: login/register (password checked, sid handed out), user info and
 * settings, daily sign-in, follows and user lists, game accounts, private messages, push token.
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi extends Area {

    UserApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        open(this::passwordLogin, "login");
        open(this::register, "register");
        sdk(this::userInfo, "user_info", "user_data");
        sdk(this::setting, "setting");
        sdk(this::sign, "user_sign");
        sdk(r -> follow(r, true), "friend_add");
        sdk(r -> follow(r, false), "friend_remove");
        sdk(this::userList, "friend_list", "fans_list", "user_flower_top_list", "user_daren_top_list",
                "user_search", "user_pos_visiter");
        sdk(this::gameAccounts, "game_account");
        sdk(r -> {
            JsonObject u = login(r);
            JsonObject body = Store.ok("");
            body.add("list", u.has("socials") ? u.get("socials").deepCopy() : new JsonArray());
            return Store.root(body);
        }, "social_bind_list");
        sdk(r -> {
            JsonObject u = login(r);
            JsonArray socials = u.has("socials") ? u.getAsJsonArray("socials") : new JsonArray();
            for (int i = 0; i < socials.size(); i++) {
                if (Store.str(socials.get(i).getAsJsonObject(), "id").equals(r.p("id"))) {
                    socials.remove(i);
                    return ok("已解除绑定");
                }
            }
            throw refuse("没有绑定这个账号");
        }, "social_unbind");
        sdk(this::pmList, "pm_list");
        sdk(this::pmHistory, "pm_history");
        sdk(this::pmSend, "pm_send");
        sdk(this::pmRemove, "pm_remove_user");
        sdk(r -> {
            JsonObject u = me(r);
            if (u != null && !r.p("device_token").isEmpty()) u.addProperty("device_token", r.p("device_token"));
            if (!r.p("device_token").isEmpty()) store.deviceTokens.add(r.p("device_token"));
            return ok(r.p("device_token").isEmpty() ? "" : "已注册");
        }, "pm_reg");
        sdk(r -> {
            String content = r.p("content").trim();
            if (content.isEmpty()) throw refuse("请填写反馈内容");
            JsonObject u = me(r);
            JsonObject f = new JsonObject();
            f.addProperty("uid", u == null ? 0 : Store.num(u, "uid"));
            f.addProperty("content", content);
            f.addProperty("contact", r.p("contact"));
            f.addProperty("datetime", Store.now());
            store.feedback.add(f);
            return ok("感谢您的反馈");
        }, "feedback");
        sdk(r -> {
            JsonObject body = Store.ok("");
            JsonObject room = new JsonObject();
            room.addProperty("roomid", "room_" + Math.abs(r.p("name").hashCode()));
            room.addProperty("name", r.p("name"));
            body.add("chatroom", room);
            return Store.root(body);
        }, "im_fetch_chatroom");
    }

    /** The login reply: the fields UserManager.saveLoginInfo reads, under root. */
    private JsonObject session(JsonObject u, String msg) {
        JsonObject body = Store.ok(msg);
        body.addProperty("sid", store.newSession(Store.num(u, "uid")));
        body.addProperty("uid", String.valueOf(Store.num(u, "uid")));
        body.addProperty("username", Store.str(u, "username"));
        body.addProperty("ico", Store.str(u, "ico"));
        body.addProperty("icon", Store.str(u, "ico"));
        body.addProperty("isvip", String.valueOf(Store.num(u, "isvip")));
        body.addProperty("gender", Store.str(u, "gender"));
        body.addProperty("jinbi", Store.num(u, "jinbi"));
        body.add("cert", u.has("cert") ? u.get("cert").deepCopy() : new JsonArray());
        return Store.root(body);
    }

    private Object passwordLogin(StubServer.Req r) {
        String name = r.p("username").trim();
        String pw = r.p("password");
        if (name.isEmpty() || pw.isEmpty()) throw refuse("用户名和密码不能为空");
        JsonObject u = store.userByName(name);
        if (u == null || !pw.equals(Store.str(u, "password"))) throw refuse("用户名或密码错误");
        return session(u, "登录成功");
    }

    private Object register(StubServer.Req r) {
        String name = r.p("username").trim();
        String pw = r.p("password");
        if (name.isEmpty() || pw.isEmpty()) throw refuse("用户名和密码不能为空");
        if (name.length() < 2) throw refuse("用户名至少2个字");
        if (pw.length() < 6) throw refuse("密码至少6位");
        if (store.userByName(name) != null) throw refuse("用户名已存在");
        JsonObject u = new JsonObject();
        int uid = store.nextId("users", "uid");
        u.addProperty("uid", uid);
        u.addProperty("username", name);
        u.addProperty("password", pw);
        u.addProperty("ico", "{host}/img/user" + uid + ".png");
        u.addProperty("gender", "男");
        u.addProperty("isvip", 0);
        u.addProperty("jinbi", 0);
        u.addProperty("xdd", 0);
        u.addProperty("flower", 0);
        u.addProperty("secret", "");
        u.addProperty("code", r.p("code"));
        u.add("cert", new JsonArray());
        store.table("users").add(u);
        return session(u, "注册成功");
    }

    /** Full info of a user: my own with the wallet figures, another's with the follow state. */
    JsonObject info(JsonObject u, JsonObject viewer) {
        JsonObject o = userView(u, viewer);
        o.addProperty("status", "success");
        o.addProperty("msg", "");
        int uid = Store.num(u, "uid");
        int publish = 0, like = 0, reply = 0, fans = 0, follow = 0;
        for (JsonElement e : store.table("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.num(p, "uid") == uid && Store.num(p, "deleted") == 0) {
                publish++;
                like += Store.num(p, "dingnum");
            }
        }
        for (JsonElement e : store.table("comments")) {
            if (Store.num(e.getAsJsonObject(), "uid") == uid) reply++;
        }
        for (JsonElement e : store.table("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.num(f, "friend") == uid) fans++;
            if (Store.num(f, "uid") == uid) follow++;
        }
        o.addProperty("publishnum", publish);
        o.addProperty("likenum", like);
        o.addProperty("replynum", reply);
        o.addProperty("fansnum", fans);
        o.addProperty("follownum", follow);
        if (viewer != null && Store.num(viewer, "uid") == uid) {
            o.addProperty("jinbi", Store.num(u, "jinbi"));
            o.addProperty("xdd", Store.num(u, "xdd"));
            o.addProperty("email", Store.str(u, "email"));
            o.addProperty("phone", Store.str(u, "phone"));
            o.addProperty("sign", store.signs.contains(uid + ":" + Store.today()) ? "1" : "0");
            o.addProperty("hassecret", Store.str(u, "secret").isEmpty() ? "0" : "1");
            o.addProperty("uid", String.valueOf(uid));
            o.addProperty("isvip", String.valueOf(Store.num(u, "isvip")));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("jinbi", Store.num(u, "jinbi"));
            wallet.addProperty("flowerNum", Store.num(u, "flower"));
            wallet.addProperty("xdd", Store.num(u, "xdd"));
            o.add("userWallet", wallet);
        }
        return o;
    }

    private Object userInfo(StubServer.Req r) {
        JsonObject viewer = me(r);
        String uid = r.p("uid", "touid", "userid");
        if (uid.isEmpty() && !r.arg(0).isEmpty()) uid = r.arg(0);
        JsonObject u;
        if (uid.isEmpty() || (viewer != null && uid.equals(String.valueOf(Store.num(viewer, "uid"))))) {
            u = login(r);
        } else {
            u = store.user(Integer.parseInt(uid.replaceAll("\\D", "0")));
            if (u == null) throw refuse("用户不存在");
            if (viewer != null) {
                // a logged-in visit shows in that user's visitors (newest last, once each)
                if (!u.has("visitors")) u.add("visitors", new JsonArray());
                JsonArray v = u.getAsJsonArray("visitors");
                v.remove(new com.google.gson.JsonPrimitive(Store.num(viewer, "uid")));
                v.add(Store.num(viewer, "uid"));
            }
        }
        JsonObject body = info(u, viewer);
        // my own info goes through UserManager.saveLoginInfo too, which takes the sid from it
        if (viewer != null && viewer == u) body.addProperty("sid", r.p("sid"));
        return Store.root(body);
    }

    private Object setting(StubServer.Req r) {
        JsonObject u = login(r);
        for (String k : new String[]{"gender", "email", "phone", "city", "gamenick", "gameroom", "gameserver"}) {
            if (r.params.containsKey(k) && !r.p(k).isEmpty()) u.addProperty(k, r.p(k));
        }
        if (!r.p("username").isEmpty() && !r.p("username").equals(Store.str(u, "username"))) {
            if (store.userByName(r.p("username")) != null) throw refuse("用户名已存在");
            u.addProperty("username", r.p("username"));
        }
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = "u" + Store.num(u, "uid") + "_" + System.currentTimeMillis() + ".png";
            ContentApi.uploads.put(name, f.getValue());
            u.addProperty("ico", "{host}/upload/" + name);
        }
        JsonObject body = Store.ok("保存成功");
        body.addProperty("ico", Store.str(u, "ico"));
        return Store.root(body);
    }

    private Object sign(StubServer.Req r) {
        JsonObject u = login(r);
        String key = Store.num(u, "uid") + ":" + Store.today();
        if (!store.signs.add(key)) throw refuse("今天已经签到过了");
        Store.add(u, "jinbi", 5);
        JsonObject body = Store.ok("签到成功，金币+5");
        body.addProperty("jinbi", Store.num(u, "jinbi"));
        return Store.root(body);
    }

    private Object follow(StubServer.Req r, boolean add) {
        JsonObject u = login(r);
        int uid = Store.num(u, "uid");
        String friend = r.p("friend", "uid", "touid");
        JsonObject other = friend.matches("\\d+") ? store.user(Integer.parseInt(friend)) : null;
        if (other == null) throw refuse("用户不存在");
        int fid = Store.num(other, "uid");
        if (fid == uid) throw refuse("不能关注自己");
        if (add) {
            if (store.following(uid, fid)) throw refuse("已经关注过了");
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("friend", fid);
            store.table("follows").add(f);
            return ok("关注成功");
        }
        for (Iterator<JsonElement> it = store.table("follows").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (Store.num(f, "uid") == uid && Store.num(f, "friend") == fid) {
                it.remove();
                return ok("已取消关注");
            }
        }
        throw refuse("还没有关注");
    }

    private Object userList(StubServer.Req r) {
        JsonObject viewer = me(r);
        List<JsonElement> list = new ArrayList<>();
        switch (r.action) {
            case "friend_list":
            case "fans_list": {
                JsonObject u = login(r);
                int uid = Store.num(u, "uid");
                boolean fans = r.action.equals("fans_list");
                for (JsonElement e : store.table("follows")) {
                    JsonObject f = e.getAsJsonObject();
                    if (Store.num(f, fans ? "friend" : "uid") == uid) list.add(store.user(Store.num(f, fans ? "uid" : "friend")));
                }
                break;
            }
            case "user_pos_visiter": {
                JsonObject u = login(r);
                if (u.has("visitors")) {
                    JsonArray v = u.getAsJsonArray("visitors");
                    for (int k = v.size() - 1; k >= 0; k--) {
                        JsonObject visitor = store.user(v.get(k).getAsInt());
                        if (visitor != null) list.add(visitor);
                    }
                }
                break;
            }
            case "user_search": {
                String kw = r.p("keyword");
                String gender = r.p("gender");
                String room = r.p("gameroom", "server");
                for (JsonElement e : store.table("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (!kw.isEmpty() && !Store.str(u, "username").contains(kw) && !Store.str(u, "gamenick").contains(kw)) continue;
                    if (!gender.isEmpty() && !gender.equals(Store.str(u, "gender"))) continue;
                    if (!room.isEmpty() && !room.equals(Store.str(u, "gameroom"))) continue;
                    list.add(u);
                }
                break;
            }
            default: {
                // flower ranking: by flowers; daren ranking: by the likes their posts got
                final boolean flower = r.action.equals("user_flower_top_list");
                for (JsonElement e : store.table("users")) list.add(e);
                final Map<Integer, Integer> score = new LinkedHashMap<>();
                for (JsonElement e : list) {
                    JsonObject u = e.getAsJsonObject();
                    score.put(Store.num(u, "uid"), flower ? Store.num(u, "flower") : info(u, null).get("likenum").getAsInt());
                }
                list.sort((a, b) -> score.get(Store.num(b.getAsJsonObject(), "uid")) - score.get(Store.num(a.getAsJsonObject(), "uid")));
            }
        }
        JsonArray all = users(list, viewer);
        return Store.root(Store.page(all, r.page(), 20, "user", Store.ok("")));
    }

    private Object gameAccounts(StubServer.Req r) {
        JsonObject u = login(r);
        JsonArray games = new JsonArray();
        for (JsonElement e : store.table("games")) {
            JsonObject g = e.getAsJsonObject();
            if (Store.num(g, "uid") == Store.num(u, "uid") && (r.p("game").isEmpty() || r.p("game").equalsIgnoreCase(Store.str(g, "game")))) {
                games.add(g);
            }
        }
        JsonObject body = Store.ok("");
        body.add("game", games);
        return Store.root(body);
    }

    // ---- private messages: {id, from_uid, to_uid, message, datetime, read}

    private Object pmList(StubServer.Req r) {
        JsonObject u = login(r);
        int uid = Store.num(u, "uid");
        Map<Integer, JsonObject> talks = new LinkedHashMap<>();
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            int from = Store.num(m, "from_uid"), to = Store.num(m, "to_uid");
            if (from != uid && to != uid) continue;
            int other = from == uid ? to : from;
            JsonObject peer = store.user(other);
            JsonObject t = talks.get(other);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("uid", other);
                t.addProperty("username", peer == null ? "" : Store.str(peer, "username"));
                t.addProperty("ico", peer == null ? "" : Store.str(peer, "ico"));
                t.addProperty("unread", 0);
                talks.put(other, t);
            }
            t.addProperty("last_date", Store.str(m, "datetime"));
            t.addProperty("message", Store.str(m, "message"));
            if (to == uid && Store.num(m, "read") == 0) Store.add(t, "unread", 1);
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : talks.values()) list.add(t);
        JsonObject body = Store.ok("");
        body.add("list", list);
        return Store.root(body);
    }

    private Object pmHistory(StubServer.Req r) {
        JsonObject u = login(r);
        int uid = Store.num(u, "uid");
        int other = Integer.parseInt(("0" + r.p("uid", "touid", "friend")).replaceAll("\\D", ""));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            int from = Store.num(m, "from_uid"), to = Store.num(m, "to_uid");
            if ((from == uid && to == other) || (from == other && to == uid)) {
                if (to == uid) m.addProperty("read", 1);
                JsonObject o = m.deepCopy();
                JsonObject sender = store.user(from);
                o.addProperty("isme", from == uid ? "1" : "0");
                o.addProperty("date", Store.str(m, "datetime"));
                o.addProperty("content", Store.str(m, "message"));
                o.addProperty("from_username", sender == null ? "" : Store.str(sender, "username"));
                list.add(o);
            }
        }
        JsonObject body = Store.ok("");
        body.add("list", list);
        return Store.root(body);
    }

    private Object pmSend(StubServer.Req r) {
        JsonObject u = login(r);
        String to = r.p("uid", "touid", "friend");
        String text = r.p("message", "content");
        if (!to.matches("\\d+") || store.user(Integer.parseInt(to)) == null) throw refuse("用户不存在");
        if (text.trim().isEmpty()) throw refuse("内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextId("messages", "id"));
        m.addProperty("from_uid", Store.num(u, "uid"));
        m.addProperty("to_uid", Integer.parseInt(to));
        m.addProperty("message", text);
        m.addProperty("datetime", Store.now());
        m.addProperty("read", 0);
        store.table("messages").add(m);
        JsonObject body = Store.ok("发送成功");
        body.addProperty("id", m.get("id").getAsInt());
        return Store.root(body);
    }

    private Object pmRemove(StubServer.Req r) {
        JsonObject u = login(r);
        int uid = Store.num(u, "uid");
        List<Integer> others = new ArrayList<>();
        for (String s : r.p("uids", "uid").split("[,;| ]")) {
            if (s.matches("\\d+")) others.add(Integer.parseInt(s));
        }
        int removed = 0;
        for (Iterator<JsonElement> it = store.table("messages").iterator(); it.hasNext(); ) {
            JsonObject m = it.next().getAsJsonObject();
            int from = Store.num(m, "from_uid"), to = Store.num(m, "to_uid");
            if ((from == uid && others.contains(to)) || (to == uid && others.contains(from))) {
                it.remove();
                removed++;
            }
        }
        JsonObject body = Store.ok(removed > 0 ? "删除成功" : "没有可删除的消息");
        body.addProperty("success", "success");
        return Store.root(body);
    }
}
