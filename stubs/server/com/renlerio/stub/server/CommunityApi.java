/*
 * Backend stand-in, community: post lists by board/type, a post and its comments, commenting and
 * replying, likes (爽/坑), favourites, deleting and gagging, post likers and group members, posting
 * (with pictures), in-depth articles (xiume_group/*).
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CommunityApi extends Area {

    CommunityApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        sdk(this::postList, "forum_new", "forum_list", "forum_good", "forum_top", "forum_simgame", "friend_forum",
                "user_forum", "user_comment_forum", "forum_favlist", "forum_topic_forum", "forum_fighter",
                "forum_fighter_signup_forum", "forum_fighter_forum");
        sdk(this::postDetail, "forum_detail");
        sdk(r -> comments("forum", fid(r), r, me(r)), "forum_comments");
        sdk(r -> {
            JsonObject u = login(r);
            JsonObject p = post(fid(r));
            if (Store.str(p, "shut").contains("," + Store.num(u, "uid") + ",")) throw refuse("你已被楼主禁言");
            return addComment("forum", Store.num(p, "id"), r, u, "");
        }, "comment", "forum_add_comment");
        sdk(this::ding, "forum_ding");
        sdk(this::fav, "fav");
        sdk(this::delete, "forum_delete");
        sdk(this::deleteComment, "forum_comment_del");
        sdk(this::shut, "forum_comment_shut");
        sdk(this::likers, "forum_shuang_users");
        sdk(this::members, "forum_quan_members");
        sdk(this::addPost, "forum_add");
        sdk(this::depthView, "xiume_group/post_view");
        sdk(this::depthDing, "xiume_group/post_ding");
        sdk(r -> {
            JsonObject u = me(r);
            String guest = r.p("guestname");
            if (u == null && guest.isEmpty()) throw new Refused(Store.root(nologin("请先登录")));
            return addComment("depth", Store.num(depth(r), "id"), r, u, guest);
        }, "xiume_group/post_comment_add");
        sdk(r -> comments("depth", Store.num(depth(r), "id"), r, me(r)), "xiume_group/post_comment_list");
        sdk(this::addDepth, "xiume_group/post_add");
        sdk(r -> {
            JsonObject u = login(r);
            final int uid = Store.num(u, "uid");
            JsonArray rows = posts(p -> store.following(uid, Store.num(p, "uid")), u);
            for (JsonElement e : rows) e.getAsJsonObject().addProperty("rowtype", "forum");
            JsonObject o = Store.page(rows, r.page(), 20, "article", Store.ok(""));
            return o;
        }, "friend_action_list");
        sdk(this::favPictures, "attachment_fav_list");
        sdk(this::record, "luyun");
        sdk(r -> {
            final String kw = r.p("keyword").trim();
            if (kw.isEmpty()) throw refuse("请输入关键字");
            JsonArray found = posts(p -> Store.str(p, "subject").contains(kw) || Store.str(p, "content").contains(kw), me(r));
            return Store.root(Store.page(found, r.page(), 20, "forum", Store.ok("")));
        }, "forum_search");
        sdk(this::certs, "game_cert_list");
        sdk(this::signup, "forum_fighter_signup");
        sdk(r -> {
            JsonObject p = fight(r.p("id", "fid"));
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement m : p.getAsJsonObject("fight").getAsJsonArray("members")) {
                JsonObject u = store.user(m.getAsInt());
                if (u != null) list.add(u);
            }
            JsonObject body = Store.ok("");
            body.add("user", users(list, me(r)));
            return Store.root(body);
        }, "forum_fighter_members");
        sdk(this::gameList, "game_list");
        sdk(this::gameAdd, "game_add");
        sdk(this::gameInfo, "game_info");
        sdk(this::gameComments, "game_comment_list");
        sdk(this::depthList, "xiume_group/post_list");
        sdk(r -> search(r, "games", "game", "gamename", "game"), "game_search");
        sdk(r -> search(r, "groups", "group", "title", "des"), "xiume_group/group_search");
        sdk(this::gratuity, "xiume_group/post_gratuity");
        sdk(r -> {
            login(r);
            if (r.files.isEmpty()) throw refuse("没有收到图片");
            String name = "pic_" + System.nanoTime() + ".png";
            ContentApi.uploads.put(name, r.files.values().iterator().next());
            JsonObject body = Store.ok("上传成功");
            body.addProperty("url", "{host}/upload/" + name);
            return Store.root(body);
        }, "xiume_group/upload_pic");
    }

    // ---- team-ups: posts with a "fight" {id, leader, members, num, insurance, reward, ...}

    private JsonObject fight(String fightId) {
        for (JsonElement e : store.table("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("fight") && Store.str(p.getAsJsonObject("fight"), "id").equals(fightId) && Store.num(p, "deleted") == 0) return p;
        }
        throw refuse("任务不存在");
    }

    /** forum_fighter_signup: joins a team-up; a deposit (insurance) needs the trade password and the gold. */
    private Object signup(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject f = fight(r.p("id")).getAsJsonObject("fight");
        JsonArray members = f.getAsJsonArray("members");
        String uid = String.valueOf(Store.num(u, "uid"));
        for (JsonElement m : members) {
            if (m.getAsString().equals(uid)) throw refuse("已报名");
        }
        if (members.size() >= Store.num(f, "num")) throw refuse("人数已满");
        int insurance = r.i("insurance", 0);
        if (insurance > 0) {
            if (Store.str(u, "secret").isEmpty() || !Store.str(u, "secret").equals(r.p("secret"))) throw refuse("交易密码错误");
            if (Store.num(u, "jinbi") < insurance) throw refuse("金币不足");
            Store.add(u, "jinbi", -insurance);
        }
        members.add(uid);
        if (!f.has("reasons")) f.add("reasons", new JsonObject());
        f.getAsJsonObject("reasons").addProperty(uid, r.p("reason"));
        return ok("报名成功");
    }

    // ---- games: the catalog (blocks.json "games") and each user's games (games.json)

    private JsonObject catalogGame(String game) {
        for (JsonElement e : store.object("blocks").getAsJsonArray("games")) {
            if (Store.str(e.getAsJsonObject(), "game").equalsIgnoreCase(game)) return e.getAsJsonObject();
        }
        throw refuse("没有这个游戏");
    }

    private Object gameList(StubServer.Req r) {
        JsonObject u = me(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.object("blocks").getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            String status = "0";
            for (JsonElement m : store.table("games")) {
                JsonObject mine = m.getAsJsonObject();
                if (u != null && Store.num(mine, "uid") == Store.num(u, "uid") && Store.str(mine, "game").equalsIgnoreCase(Store.str(g, "game"))) {
                    status = Store.str(mine, "status").isEmpty() ? "1" : Store.str(mine, "status");
                }
            }
            g.addProperty("status", status);
            list.add(g);
        }
        JsonObject body = Store.ok("");
        body.add("game", list);
        return Store.root(body);
    }

    private Object gameAdd(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject g = catalogGame(r.p("game"));
        int score = r.i("score", -1);
        if (score < 0 || score > 10) throw refuse("评分须在0到10之间");
        String status = r.p("status").isEmpty() ? "1" : r.p("status");
        JsonObject row = null;
        for (JsonElement m : store.table("games")) {
            JsonObject mine = m.getAsJsonObject();
            if (Store.num(mine, "uid") == Store.num(u, "uid") && Store.str(mine, "game").equalsIgnoreCase(Store.str(g, "game"))) row = mine;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", Store.num(u, "uid"));
            row.addProperty("game", Store.str(g, "game"));
            row.addProperty("gamename", Store.str(g, "gamename"));
            row.addProperty("server", "");
            row.addProperty("nick", Store.str(u, "gamenick"));
            store.table("games").add(row);
        }
        row.addProperty("year", r.p("year"));
        row.addProperty("score", score);
        row.addProperty("status", status);
        row.addProperty("datetime", Store.now());
        return ok("添加成功");
    }

    private Object gameInfo(StubServer.Req r) {
        JsonObject g = catalogGame(r.p("game", "game_name")).deepCopy();
        int sum = 0, n = 0;
        for (JsonElement m : store.table("games")) {
            JsonObject mine = m.getAsJsonObject();
            if (Store.str(mine, "game").equalsIgnoreCase(Store.str(g, "game")) && mine.has("score")) {
                sum += Store.num(mine, "score");
                n++;
            }
        }
        g.addProperty("score", n == 0 ? "0.0" : String.format("%.1f", sum / (double) n));
        JsonObject body = Store.ok("");
        body.add("game", g);
        return Store.root(body);
    }

    /** game_comment_list: the ratings players gave a game, as comments. */
    private Object gameComments(StubServer.Req r) {
        String game = r.p("game", "game_name");
        JsonArray list = new JsonArray();
        for (JsonElement m : store.table("games")) {
            JsonObject mine = m.getAsJsonObject();
            if (!Store.str(mine, "game").equalsIgnoreCase(game) || !mine.has("score")) continue;
            JsonObject u = store.user(Store.num(mine, "uid"));
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.num(mine, "uid"));
            c.addProperty("uid", Store.num(mine, "uid"));
            c.addProperty("username", u == null ? "" : Store.str(u, "username"));
            c.addProperty("ico", u == null ? "" : Store.str(u, "ico"));
            c.addProperty("isvip", u == null ? 0 : Store.num(u, "isvip"));
            c.addProperty("content", (Store.str(mine, "year").isEmpty() ? "" : Store.str(mine, "year") + "年开始玩，")
                    + "评分" + String.format("%.1f", (double) Store.num(mine, "score")));
            c.addProperty("datetime", Store.str(mine, "datetime"));
            list.add(c);
        }
        return Store.root(Store.page(list, r.page(), 20, "comment", Store.ok("")));
    }

    /** xiume_group/post_list: in-depth articles of a game (currentgame) and type. */
    private Object depthList(StubServer.Req r) {
        String game = r.p("currentgame", "game");
        String type = r.p("type");
        JsonObject viewer = me(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.table("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.num(p, "depth") != 1 || Store.num(p, "deleted") == 1) continue;
            if (!game.isEmpty() && !game.equalsIgnoreCase(Store.str(p, "game"))) continue;
            if (!type.isEmpty() && !type.equals(Store.str(p, "type"))) continue;
            found.add(p);
        }
        found.sort((a, b) -> Store.str(b, "datetime").compareTo(Store.str(a, "datetime")));
        JsonArray list = new JsonArray();
        for (JsonObject p : found) {
            JsonObject o = postView(p, viewer);
            o.addProperty("des", Store.str(p, "subtitle"));
            JsonObject g = null;
            for (JsonElement c : store.object("blocks").getAsJsonArray("games")) {
                if (Store.str(c.getAsJsonObject(), "game").equalsIgnoreCase(Store.str(p, "game"))) g = c.getAsJsonObject();
            }
            o.addProperty("gamename", g == null ? Store.str(p, "game") : Store.str(g, "gamename"));
            o.remove("content");
            list.add(o);
        }
        return Store.root(Store.page(list, r.page(), 20, "post", Store.ok("")));
    }

    /** game_search / group_search?keyword=: catalog entries (blocks.json) whose fields hold the keyword. */
    private Object search(StubServer.Req r, String block, String listKey, String field1, String field2) {
        String kw = r.p("keyword").trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : store.object("blocks").getAsJsonArray(block)) {
            JsonObject o = e.getAsJsonObject();
            String a = Store.str(o, field1).toLowerCase(), b = Store.str(o, field2).toLowerCase();
            if (kw.isEmpty() || a.contains(kw.toLowerCase()) || b.contains(kw.toLowerCase())) found.add(o);
        }
        JsonObject body = Store.ok(found.size() == 0 ? "没有找到相关内容" : "");
        body.add(listKey, found);
        return Store.root(body);
    }

    /** game_cert_list?server=&gameId=: the certificates of a player (users.json cert), root.cert[]{name, ico}. */
    private Object certs(StubServer.Req r) {
        String gameId = r.p("gameId", "name").trim();
        String server = r.p("server", "room").trim();
        if (gameId.isEmpty() || server.isEmpty()) throw refuse("游戏ID和服务器不能为空");
        JsonObject player = player(gameId);
        JsonObject body = Store.ok("");
        body.add("cert", player != null && player.has("cert") ? player.get("cert").deepCopy() : new JsonArray());
        return Store.root(body);
    }

    /** The user whose game nick is name, or null. */
    JsonObject player(String name) {
        for (JsonElement e : store.table("users")) {
            if (name.equals(Store.str(e.getAsJsonObject(), "gamenick"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** xiume_group/post_gratuity: gives jinbi of mine to the author of an in-depth article. */
    private Object gratuity(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject p = depth(r);
        int gold = r.i("jinbi", 0);
        if (gold <= 0) throw refuse("打赏金额不正确");
        if (Store.num(p, "uid") == Store.num(u, "uid")) throw refuse("不能打赏自己");
        if (Store.num(u, "jinbi") < gold) throw refuse("金币不足");
        Store.add(u, "jinbi", -gold);
        JsonObject author = store.user(Store.num(p, "uid"));
        if (author != null) Store.add(author, "jinbi", gold);
        Store.add(p, "gratuity", gold);
        JsonObject body = Store.ok("打赏成功，金币-" + gold);
        body.addProperty("jinbi", Store.num(u, "jinbi"));
        return Store.root(body);
    }

    /** attachment_fav_list: the pictures of my favourite posts, root.att[]{ico, pic, tid}. */
    private Object favPictures(StubServer.Req r) {
        JsonObject u = login(r);
        final int uid = Store.num(u, "uid");
        JsonArray att = new JsonArray();
        for (JsonElement e : posts(p -> isFav(uid, Store.num(p, "id")), u)) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement pic : p.getAsJsonArray("morepic")) {
                JsonObject a = pic.getAsJsonObject().deepCopy();
                a.addProperty("tid", Store.num(p, "id"));
                att.add(a);
            }
        }
        return Store.root(Store.page(att, r.page(), 20, "att", Store.ok("")));
    }

    /**
     * luyun/index4.php?room=&name=: a player's match record page (HTML, from the record in
     * users.json; from=11 the recent matches), or with danchang=1 the JSON {error, url} of the
     * fun-index (爽指数) page.
     */
    private Object record(StubServer.Req r) {
        String name = r.p("name").trim();
        String room = r.p("room");
        String serverName = room;
        for (JsonElement e : store.table("servers")) {
            JsonObject sv = e.getAsJsonObject();
            if (Store.str(sv, "server").equals(room) || Store.str(sv, "name").equals(room)) serverName = Store.str(sv, "name");
        }
        JsonObject player = player(name);
        JsonObject record = player == null ? null : player.getAsJsonObject("record");
        if ("1".equals(r.p("danchang"))) {
            JsonObject o = new JsonObject();
            if (name.isEmpty() || room.isEmpty()) {
                o.addProperty("error", "请输入游戏ID并选择服务器");
            } else if (record == null) {
                o.addProperty("error", "查无此人");
            } else {
                o.addProperty("error", "");
                o.addProperty("url", "{host}/html/szs_" + Store.num(player, "uid") + ".html");
            }
            return o;
        }
        if (name.isEmpty()) return "<html><head><meta charset=\"utf-8\"></head><body><p>请输入游戏ID</p></body></html>";
        if (record == null) return "<html><head><meta charset=\"utf-8\"></head><body><p>查无此人：" + name + " (" + serverName + ")</p></body></html>";
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>战绩</title></head><body>");
        sb.append("<h3>").append(name).append(" · ").append(serverName).append("</h3>");
        sb.append("<p>战斗力：").append(Store.num(record, "power")).append("　胜率：").append(Store.num(record, "winrate")).append("%</p>");
        boolean recent = "11".equals(r.p("from"));
        sb.append("<h4>").append(recent ? "最近比赛" : "常用英雄").append("</h4><ul>");
        for (JsonElement e : record.getAsJsonArray(recent ? "recent" : "heroes")) {
            JsonObject o = e.getAsJsonObject();
            if (recent) {
                sb.append("<li>").append(Store.str(o, "hero")).append(o.get("win").getAsBoolean() ? " 胜利 " : " 失败 ").append(Store.str(o, "kda"));
            } else {
                sb.append("<li>").append(Store.str(o, "name")).append(" 场次 ").append(Store.num(o, "games")).append(" 胜率 ").append(Store.num(o, "winrate")).append("%");
            }
            sb.append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    // ---- posts: {id, uid, cid, subject, content, datetime, ico, pic, morepic, topic, good, dingnum, cainum, ...}

    private int fid(StubServer.Req r) {
        String id = r.p("fid", "id", "noteid", "noteId");
        if (id.isEmpty()) id = r.arg(0);
        return Integer.parseInt(("0" + id).replaceAll("\\D", ""));
    }

    private JsonObject post(int id) {
        JsonObject p = store.find("posts", "id", id);
        if (p == null || Store.num(p, "deleted") == 1 || Store.num(p, "depth") == 1) throw refuse("帖子不存在或已删除");
        return p;
    }

    private boolean isFav(int uid, int fid) {
        for (JsonElement e : store.table("favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.num(f, "uid") == uid && Store.num(f, "fid") == fid) return true;
        }
        return false;
    }

    int commentCount(String kind, int target) {
        int n = 0;
        for (JsonElement e : store.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals(Store.str(c, "kind")) && Store.num(c, "target") == target) n++;
        }
        return n;
    }

    /** A post joined with its author, counts and the viewer's favourite mark. */
    JsonObject postView(JsonObject p, JsonObject viewer) {
        JsonObject o = p.deepCopy();
        o.remove("likers");
        o.remove("shut");
        int id = Store.num(p, "id");
        o.addProperty("fid", id);
        o.addProperty("tid", id);
        JsonObject author = store.user(Store.num(p, "uid"));
        if (author != null) {
            for (Map.Entry<String, JsonElement> e : userView(author, viewer).entrySet()) {
                if (!e.getKey().equals("ico")) o.add(e.getKey(), e.getValue());
            }
        }
        if (!o.has("ico")) o.addProperty("ico", "");
        if (!o.has("pic")) o.addProperty("pic", Store.str(o, "ico"));
        if (!o.has("morepic")) o.add("morepic", new JsonArray());
        o.addProperty("replynum", commentCount(Store.num(p, "depth") == 1 ? "depth" : "forum", id));
        o.addProperty("dingnum", Store.num(p, "dingnum"));
        o.addProperty("cainum", Store.num(p, "cainum"));
        o.addProperty("isfav", viewer != null && isFav(Store.num(viewer, "uid"), id) ? 1 : 0);
        int isding = 0;
        if (viewer != null) {
            String vote = store.voteOf("p:" + Store.num(viewer, "uid") + ":" + id);
            isding = vote == null ? 0 : vote.equals("up") ? 1 : -1;
        }
        o.addProperty("isding", isding);
        JsonArray likeUsers = new JsonArray();
        if (p.has("likers")) {
            for (JsonElement e : p.getAsJsonArray("likers")) {
                JsonObject liker = store.user(e.getAsInt());
                if (liker != null && likeUsers.size() < 10) likeUsers.add(userView(liker, viewer));
            }
        }
        o.add("likeusers", likeUsers);
        o.addProperty("medianum", String.valueOf(o.getAsJsonArray("morepic").size()));
        return o;
    }

    /** The posts a list shows, newest first; filter null = every visible post. */
    JsonArray posts(java.util.function.Predicate<JsonObject> filter, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.table("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.num(p, "deleted") == 1 || Store.num(p, "depth") == 1) continue;
            if (filter == null || filter.test(p)) list.add(p);
        }
        list.sort((a, b) -> Store.str(b, "datetime").compareTo(Store.str(a, "datetime")));
        JsonArray out = new JsonArray();
        for (JsonObject p : list) out.add(postView(p, viewer));
        return out;
    }

    private Object postList(StubServer.Req r) {
        final JsonObject me = me(r);
        final int myUid = me == null ? 0 : Store.num(me, "uid");
        String uidParam = r.p("uid");
        final int uid = uidParam.matches("\\d+") ? Integer.parseInt(uidParam) : myUid;
        java.util.function.Predicate<JsonObject> filter;
        switch (r.action) {
            case "forum_list": {
                final String cid = r.p("cid");
                filter = p -> cid.isEmpty() || cid.equals(Store.str(p, "cid"));
                break;
            }
            case "forum_good":
                filter = p -> Store.num(p, "good") == 1;
                break;
            case "forum_simgame": {
                final String room = me == null ? r.p("gameroom") : Store.str(me, "gameroom");
                filter = p -> {
                    JsonObject a = store.user(Store.num(p, "uid"));
                    return room.isEmpty() || a != null && room.equals(Store.str(a, "gameroom"));
                };
                break;
            }
            case "friend_forum":
                login(r);
                filter = p -> store.following(myUid, Store.num(p, "uid"));
                break;
            case "user_forum":
                if (uid == 0) login(r);
                filter = p -> Store.num(p, "uid") == uid;
                break;
            case "user_comment_forum":
                if (uid == 0) login(r);
                filter = p -> {
                    for (JsonElement e : store.table("comments")) {
                        JsonObject c = e.getAsJsonObject();
                        if ("forum".equals(Store.str(c, "kind")) && Store.num(c, "target") == Store.num(p, "id")
                                && Store.num(c, "uid") == uid) return true;
                    }
                    return false;
                };
                break;
            case "forum_favlist":
                login(r);
                filter = p -> isFav(myUid, Store.num(p, "id"));
                break;
            case "forum_topic_forum": {
                final String topic = r.p("topic").replace("#", "");
                filter = p -> Store.str(p, "topic").replace("#", "").equals(topic) || Store.str(p, "content").contains("#" + topic + "#");
                break;
            }
            case "forum_fighter":
                if (uid == 0) login(r);
                filter = p -> p.has("fight") && Store.num(p, "uid") == uid;
                break;
            case "forum_fighter_forum":
                filter = p -> p.has("fight");
                break;
            case "forum_fighter_signup_forum":
                login(r);
                filter = p -> p.has("fight") && p.getAsJsonObject("fight").toString().contains("\"" + myUid + "\"");
                break;
            default:
                filter = null;
        }
        if (r.action.equals("forum_top")) {
            // the ranking: posts of the chosen period (24h, 7d, 30d, all), by 爽 (dingnum) or 坑 (cainum)
            String time = r.p("time");
            final String since = time.equals("24h") ? Store.daysAgo(1) : time.equals("7d") ? Store.daysAgo(7)
                    : time.equals("30d") ? Store.daysAgo(30) : "";
            filter = p -> Store.str(p, "datetime").compareTo(since) >= 0;
        }
        // any list narrowed to the authors' gender and server, when asked
        final String gender = r.p("gender").equals("不限") ? "" : r.p("gender");
        final String room = r.action.equals("forum_simgame") ? "" : r.p("gameroom");
        if (!gender.isEmpty() || !room.isEmpty()) {
            final java.util.function.Predicate<JsonObject> board = filter;
            filter = p -> {
                JsonObject a = store.user(Store.num(p, "uid"));
                return (board == null || board.test(p)) && a != null
                        && (gender.isEmpty() || gender.equals(Store.str(a, "gender")))
                        && (room.isEmpty() || room.equals(Store.str(a, "gameroom")));
            };
        }
        JsonArray list = posts(filter, me);
        if (r.action.equals("forum_top")) {
            final String key = "kenglist".equals(r.p("rank")) ? "cainum" : "dingnum";
            List<JsonElement> sorted = new ArrayList<>();
            for (JsonElement e : list) sorted.add(e);
            sorted.sort((a, b) -> Store.num(b.getAsJsonObject(), key) - Store.num(a.getAsJsonObject(), key));
            list = new JsonArray();
            for (JsonElement e : sorted) list.add(e);
        }
        return Store.root(Store.page(list, r.page(), Math.max(1, r.i("pagesize", 20)), "forum", Store.ok("")));
    }

    private Object postDetail(StubServer.Req r) {
        JsonObject p = post(fid(r));
        Store.add(p, "viewnum", 1);
        JsonObject body = Store.ok("");
        body.add("forum", postView(p, me(r)));
        return Store.root(body);
    }

    // ---- comments

    /** One page of comments on a target, newest first, with floors and the replied-to comment. */
    JsonObject comments(String kind, int target, StubServer.Req r, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals(Store.str(c, "kind")) && Store.num(c, "target") == target) list.add(c);
        }
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(commentView(list.get(i), i + 1, viewer));
        int page = r.action.startsWith("Comment/") || r.action.startsWith("xiume_group/") ? r.page() : r.pageAt(1);
        return Store.root(Store.page(out, page, Math.max(1, r.i("pagesize", 20)), "comment", Store.ok("")));
    }

    private JsonObject commentView(JsonObject c, int floor, JsonObject viewer) {
        JsonObject o = new JsonObject();
        int uid = Store.num(c, "uid");
        JsonObject u = uid == 0 ? null : store.user(uid);
        o.addProperty("id", Store.num(c, "id"));
        o.addProperty("fid", Store.num(c, "target"));
        o.addProperty("aid", Store.num(c, "target"));
        o.addProperty("uid", uid);
        o.addProperty("username", u == null ? Store.str(c, "username") : Store.str(u, "username"));
        o.addProperty("ico", u == null ? "{host}/img/guest.png" : Store.str(u, "ico"));
        o.addProperty("isvip", u == null ? 0 : Store.num(u, "isvip"));
        o.add("cert", u != null && u.has("cert") ? u.get("cert").deepCopy() : new JsonArray());
        o.addProperty("content", Store.str(c, "content"));
        o.addProperty("datetime", Store.str(c, "datetime"));
        o.addProperty("dingnum", Store.num(c, "dingnum"));
        o.addProperty("replyid", Store.num(c, "replyid"));
        o.addProperty("floor", floor);
        o.addProperty("device", Store.str(c, "device").isEmpty() ? "Android" : Store.str(c, "device"));
        JsonArray replys = new JsonArray();
        for (JsonElement e : store.table("comments")) {
            JsonObject rc = e.getAsJsonObject();
            if (Store.num(rc, "replyid") != Store.num(c, "id")) continue;
            JsonObject from = store.user(Store.num(rc, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.num(rc, "id"));
            item.addProperty("fromuid", Store.num(rc, "uid"));
            item.addProperty("fromusername", from == null ? Store.str(rc, "username") : Store.str(from, "username"));
            item.addProperty("touid", uid);
            item.addProperty("tousername", o.get("username").getAsString());
            item.addProperty("content", Store.str(rc, "content"));
            replys.add(item);
        }
        o.addProperty("replynum", replys.size());
        o.add("replys", replys);
        o.addProperty("isding", viewer != null && store.votes.contains("c:u" + Store.num(viewer, "uid") + ":" + Store.num(c, "id")) ? 1 : 0);
        boolean aboutMe = false;
        if (Store.num(c, "replyid") > 0) {
            JsonObject to = store.find("comments", "id", Store.num(c, "replyid"));
            if (to != null) {
                JsonObject reply = new JsonObject();
                JsonObject tu = store.user(Store.num(to, "uid"));
                reply.addProperty("id", Store.num(to, "id"));
                reply.addProperty("uid", Store.num(to, "uid"));
                reply.addProperty("username", tu == null ? Store.str(to, "username") : Store.str(tu, "username"));
                reply.addProperty("content", Store.str(to, "content"));
                o.add("reply", reply);
                aboutMe = viewer != null && Store.num(to, "uid") == Store.num(viewer, "uid");
            }
        }
        o.addProperty("isaboutme", aboutMe ? "1" : "0");
        return o;
    }

    JsonObject addComment(String kind, int target, StubServer.Req r, JsonObject u, String guest) {
        String content = r.p("content", "message").trim();
        if (content.isEmpty()) throw refuse("评论内容不能为空");
        int replyid = r.i("replyid", 0);
        if (replyid > 0) {
            JsonObject to = store.find("comments", "id", replyid);
            if (to == null || !kind.equals(Store.str(to, "kind")) || Store.num(to, "target") != target) throw refuse("回复的评论不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("comments", "id"));
        c.addProperty("kind", kind);
        c.addProperty("target", target);
        c.addProperty("uid", u == null ? 0 : Store.num(u, "uid"));
        c.addProperty("username", u == null ? guest : Store.str(u, "username"));
        c.addProperty("content", content);
        c.addProperty("datetime", Store.now());
        c.addProperty("dingnum", 0);
        c.addProperty("replyid", replyid);
        c.addProperty("device", r.p("device"));
        store.table("comments").add(c);
        JsonObject body = Store.ok(replyid > 0 ? "回复成功" : "评论成功");
        body.addProperty("id", c.get("id").getAsInt());
        return Store.root(body);
    }

    // ---- actions on posts

    private Object ding(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject p = post(fid(r));
        boolean up = r.i("t", 1) >= 0;
        int uid = Store.num(u, "uid");
        if (!store.vote("p:" + uid + ":" + Store.num(p, "id"), up ? "up" : "down")) throw refuse("已经投过票了");
        Store.add(p, up ? "dingnum" : "cainum", 1);
        if (up) {
            if (!p.has("likers")) p.add("likers", new JsonArray());
            p.getAsJsonArray("likers").add(uid);
        }
        JsonObject body = Store.ok(up ? "爽 +1" : "坑 +1");
        body.addProperty("dingnum", Store.num(p, "dingnum"));
        body.addProperty("cainum", Store.num(p, "cainum"));
        return Store.root(body);
    }

    private Object fav(StubServer.Req r) {
        JsonObject u = login(r);
        int uid = Store.num(u, "uid");
        int fid = Store.num(post(fid(r)), "id");
        for (Iterator<JsonElement> it = store.table("favourites").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (Store.num(f, "uid") == uid && Store.num(f, "fid") == fid) {
                it.remove();
                JsonObject body = Store.ok("已取消收藏");
                body.addProperty("isfav", 0);
                return Store.root(body);
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("fid", fid);
        f.addProperty("from", r.p("from").isEmpty() ? "forum" : r.p("from"));
        store.table("favourites").add(f);
        JsonObject body = Store.ok("收藏成功");
        body.addProperty("isfav", 1);
        return Store.root(body);
    }

    private Object delete(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject p = post(fid(r));
        if (Store.num(p, "uid") != Store.num(u, "uid")) throw refuse("只能删除自己的帖子");
        p.addProperty("deleted", 1);
        return ok("删除成功");
    }

    private JsonObject comment(StubServer.Req r) {
        JsonObject c = store.find("comments", "id", r.p("id", "commentid"));
        if (c == null) throw refuse("评论不存在");
        return c;
    }

    private Object deleteComment(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject c = comment(r);
        int uid = Store.num(u, "uid");
        JsonObject p = store.find("posts", "id", Store.num(c, "target"));
        boolean owner = Store.num(c, "uid") == uid || p != null && Store.num(p, "uid") == uid;
        if (!owner && Store.num(u, "isvip") != 1) throw refuse("没有权限删除这条评论");
        store.table("comments").remove(c);
        return ok("删除成功");
    }

    private Object shut(StubServer.Req r) {
        JsonObject u = login(r);
        JsonObject c = comment(r);
        JsonObject p = store.find("posts", "id", Store.num(c, "target"));
        if (p == null || Store.num(p, "uid") != Store.num(u, "uid")) throw refuse("只有楼主可以禁言");
        String shut = Store.str(p, "shut");
        if (shut.isEmpty()) shut = ",";
        if (shut.contains("," + Store.num(c, "uid") + ",")) throw refuse("已经禁言了");
        p.addProperty("shut", shut + Store.num(c, "uid") + ",");
        return ok("禁言成功");
    }

    private Object likers(StubServer.Req r) {
        JsonObject p = post(fid(r));
        List<JsonElement> list = new ArrayList<>();
        if (p.has("likers")) {
            for (JsonElement e : p.getAsJsonArray("likers")) {
                JsonObject u = store.user(e.getAsInt());
                if (u != null) list.add(u);
            }
        }
        return Store.root(Store.page(users(list, me(r)), r.page(), 20, "user", Store.ok("")));
    }

    /** forum_quan_members/<group>/<page>: the users who posted in that board. */
    private Object members(StubServer.Req r) {
        String group = r.arg(0);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : store.table("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (group.isEmpty() || group.equals(Store.str(p, "cid"))) {
                JsonObject u = store.user(Store.num(p, "uid"));
                if (u != null && !list.contains(u)) list.add(u);
            }
        }
        return Store.root(Store.page(users(list, me(r)), r.pageAt(1), 20, "user", Store.ok("")));
    }

    /** A new post; pictures come as multipart files (or as urls in pic/morepic). */
    private Object addPost(StubServer.Req r) {
        JsonObject u = login(r);
        String content = r.p("content", "des").trim();
        if (content.isEmpty() && r.files.isEmpty()) throw refuse("内容不能为空");
        JsonObject p = new JsonObject();
        int id = store.nextId("posts", "id");
        p.addProperty("id", id);
        p.addProperty("uid", Store.num(u, "uid"));
        p.addProperty("cid", r.p("cid", "groupid").isEmpty() ? "1" : r.p("cid", "groupid"));
        p.addProperty("subject", r.p("subject", "title").isEmpty() ? content.substring(0, Math.min(12, content.length())) : r.p("subject", "title"));
        p.addProperty("content", content);
        java.util.regex.Matcher topic = java.util.regex.Pattern.compile("#([^#]+)#").matcher(content);
        p.addProperty("topic", !r.p("topic").isEmpty() ? r.p("topic").replace("#", "") : topic.find() ? topic.group(1) : "");
        p.addProperty("datetime", Store.now());
        p.addProperty("dingnum", 0);
        p.addProperty("cainum", 0);
        JsonArray pics = new JsonArray();
        int n = 0;
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = "p" + id + "_" + (n++) + ".png";
            ContentApi.uploads.put(name, f.getValue());
            JsonObject pic = new JsonObject();
            pic.addProperty("ico", "{host}/upload/" + name);
            pic.addProperty("pic", "{host}/upload/" + name);
            pics.add(pic);
        }
        if (pics.size() > 0) {
            p.addProperty("ico", pics.get(0).getAsJsonObject().get("ico").getAsString());
            p.addProperty("pic", pics.get(0).getAsJsonObject().get("pic").getAsString());
        }
        p.add("morepic", pics);
        store.table("posts").add(p);
        JsonObject body = Store.ok("发布成功");
        body.addProperty("id", id);
        body.addProperty("fid", id);
        return Store.root(body);
    }

    // ---- in-depth articles: posts with depth=1 (subject, content html, groupid, game)

    private JsonObject depth(StubServer.Req r) {
        JsonObject p = store.find("posts", "id", r.p("postid", "id", "noteid"));
        if (p == null || Store.num(p, "depth") != 1 || Store.num(p, "deleted") == 1) throw refuse("文章不存在");
        return p;
    }

    private Object depthView(StubServer.Req r) {
        JsonObject p = depth(r);
        Store.add(p, "viewnum", 1);
        JsonObject o = postView(p, me(r));
        // the article page shows the author's avatar under "ico" (the post lists use it for the picture)
        o.addProperty("ico", Store.str(o, "icon"));
        o.addProperty("status", "success");
        o.addProperty("msg", "");
        return Store.root(o);
    }

    private Object depthDing(StubServer.Req r) {
        JsonObject p = depth(r);
        JsonObject u = me(r);
        String guest = r.p("guestname");
        if (u == null && guest.isEmpty()) throw new Refused(Store.root(nologin("请先登录")));
        String who = u == null ? "g" + guest : "u" + Store.num(u, "uid");
        boolean up = !"no".equals(r.p("shuang"));
        if (!store.votes.add("d:" + who + ":" + Store.num(p, "id"))) throw refuse("已经投过票了");
        Store.add(p, up ? "dingnum" : "cainum", 1);
        JsonObject body = Store.ok(up ? "爽 +1" : "坑 +1");
        body.addProperty("dingnum", Store.num(p, "dingnum"));
        body.addProperty("cainum", Store.num(p, "cainum"));
        return Store.root(body);
    }

    private Object addDepth(StubServer.Req r) {
        JsonObject u = login(r);
        String title = r.p("title", "subject").trim();
        String content = r.p("content").trim();
        if (title.isEmpty() || content.isEmpty()) throw refuse("标题和内容不能为空");
        JsonObject p = new JsonObject();
        int id = store.nextId("posts", "id");
        p.addProperty("id", id);
        p.addProperty("depth", 1);
        p.addProperty("uid", Store.num(u, "uid"));
        p.addProperty("subject", title);
        p.addProperty("subtitle", r.p("subtitle"));
        p.addProperty("type", r.p("type"));
        p.addProperty("game", r.p("game", "currentgame"));
        p.addProperty("groupid", r.p("groupid"));
        StringBuilder html = new StringBuilder("<p>").append(content.replace("\n", "</p><p>")).append("</p>");
        int n = 0;
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = "d" + id + "_" + n + ".png";
            ContentApi.uploads.put(name, f.getValue());
            String tag = "[图片" + (++n) + "]";
            String img = "<img src=\"{host}/upload/" + name + "\"/>";
            if (html.indexOf(tag) >= 0) html.replace(html.indexOf(tag), html.indexOf(tag) + tag.length(), img);
            else html.append(img);
        }
        String video = r.p("video");
        if (video.startsWith("{")) {
            JsonObject v = com.google.gson.JsonParser.parseString(video).getAsJsonObject();
            html.append("<p><a href=\"").append(Store.str(v, "url")).append("\">").append(Store.str(v, "title").isEmpty() ? "视频" : Store.str(v, "title")).append("</a></p>");
        } else if (!video.isEmpty()) {
            html.append("<p><a href=\"").append(video).append("\">视频</a></p>");
        }
        p.addProperty("content", html.toString());
        p.addProperty("datetime", Store.now());
        store.table("posts").add(p);
        JsonObject body = Store.ok("发表成功");
        body.addProperty("id", id);
        return Store.root(body);
    }
}
