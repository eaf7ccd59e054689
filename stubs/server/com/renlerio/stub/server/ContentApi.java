/*
 * Backend stand-in, content: the app config, the video home columns, news and video lists (Portal
 * API: p_list, p_search, p_pushlist, p_banner, p_detail, p_detail_video, p_detail_spec, p_block,
 * p_jifenqianglist, p_lol_server_list), article comments and likes (Comment/*, Do/*), and the static
 * files the app loads from its hosts (images, uploads, web pages, video files).
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class ContentApi extends Area {

    /** Files uploaded through the app (avatars, post pictures), served under /upload/<name>. */
    static final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<String, byte[]>());

    ContentApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        open(r -> {
            JsonObject body = new JsonObject();
            body.add("config", store.object("config").deepCopy());
            body.addProperty("status", "success");
            return Store.root(body);
        }, "config");
        open(this::videoHome, "Portal/p_video_index");
        open(this::list, "Portal/p_list", "Portal/p_search", "Portal/p_pushlist");
        open(r -> {
            JsonObject o = new JsonObject();
            o.add("article", store.table("banners").deepCopy());
            return o;
        }, "Portal/p_banner");
        open(this::detail, "Portal/p_detail", "Portal/p_detail_video");
        open(this::special, "Portal/p_detail_spec");
        open(r -> {
            JsonObject o = new JsonObject();
            String key = r.p("key");
            if (key.isEmpty()) key = r.arg(1);
            JsonObject blocks = store.object("blocks");
            o.add("article", blocks.has(key) ? blocks.get(key).deepCopy() : new JsonArray());
            return o;
        }, "Portal/p_block");
        open(r -> {
            JsonObject o = new JsonObject();
            o.add("article", store.object("blocks").get("jifenqianglist").deepCopy());
            return o;
        }, "Portal/p_jifenqianglist");
        open(r -> {
            JsonObject o = new JsonObject();
            o.add("server", store.table("servers").deepCopy());
            return o;
        }, "Portal/p_lol_server_list");
        open(this::commentList, "Comment/article_comment_list");
        sdk(this::commentAdd, "Comment/article_comment_add");
        sdk(this::commentDing, "Comment/ding");
        open(this::articleDing, "Do/article_ding");

        open(r -> {
            r.contentType = "image/png";
            return png(r.arg(r.args.size() - 1));
        }, "img");
        open(r -> {
            byte[] b = uploads.get(r.arg(0));
            if (b == null) {
                r.status = 404;
                return new byte[0];
            }
            r.contentType = "image/png";
            return b;
        }, "upload");
        open(this::media, "media");
        open(r -> page(r.args.isEmpty() ? r.action : r.arg(r.args.size() - 1), r), "html", "static", "client");
        open(this::update, "check_update");
        open(this::videoUrl, "video_url");
        open(r -> {
            // the live site's follow call: keeps the followed stream ids
            String id = r.p("id");
            if (id.isEmpty()) throw refuse("缺少直播id");
            boolean add = !"del".equals(r.p("operate")) && !"remove".equals(r.p("operate"));
            if (add && !store.liveFollows.add(id)) throw refuse("已经关注过了");
            if (!add) store.liveFollows.remove(id);
            return ok(add ? "关注成功" : "已取消关注");
        }, "operateappLives");
        open(this::liveQualities, "parseappLives");
    }

    /**
     * The newest app version (config.json "version"): root{status, versionCode, versionName, url,
     * des, update: "1" when the versionCode/version the app sends is older, else "0"}.
     */
    private Object update(StubServer.Req r) {
        JsonObject v = store.object("config").getAsJsonObject("version").deepCopy();
        int mine = r.i("versionCode", r.i("version", r.i("vc", 0)));
        v.addProperty("update", mine > 0 && mine < Store.num(v, "versionCode") ? "1" : "0");
        v.addProperty("status", "success");
        v.addProperty("msg", "1".equals(Store.str(v, "update")) ? "发现新版本" : "已是最新版本");
        return Store.root(v);
    }

    /**
     * video_url?id=&vq=: the stream of a video in a format: flv → /media/<id>.flv, mp4 → <id>.mp4,
     * hd2 → <id>_hd2.mp4, m3u8 → <id>.m3u8; root{status, url, vq, format}.
     */
    private Object videoUrl(StubServer.Req r) {
        String id = r.p("id", "videoId");
        JsonObject a = store.find("news", "id", id);
        if (a == null || !"1".equals(Store.str(a, "isvideo"))) throw refuse("视频不存在");
        String vq = r.p("vq").isEmpty() ? "mp4" : r.p("vq");
        String file;
        switch (vq) {
            case "flv": file = id + ".flv"; break;
            case "hd2": file = id + "_hd2.mp4"; break;
            case "m3u8": file = id + ".m3u8"; break;
            case "mp4": file = id + ".mp4"; break;
            default: throw refuse("不支持的清晰度 " + vq);
        }
        JsonObject body = Store.ok("");
        body.addProperty("url", "{host}/media/" + file);
        body.addProperty("vq", vq);
        body.addProperty("format", file.substring(file.lastIndexOf('.') + 1));
        return Store.root(body);
    }

    /**
     * parseappLives?url=<site url>: the qualities of a live stream, {"result_data":[{quality,
     * videos:[url]}]}; the stream is named by the last piece of the site url.
     */
    private Object liveQualities(StubServer.Req r) {
        String site = r.p("url", "videoSiteUrl");
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        if (!site.isEmpty()) {
            String name = site.replaceAll("[?#].*$", "").replaceAll("/+$", "");
            name = "live_" + Math.abs(name.substring(name.lastIndexOf('/') + 1).hashCode());
            for (String q : new String[]{"low", "medium", "high", "super"}) {
                JsonObject item = new JsonObject();
                item.addProperty("quality", q);
                JsonArray videos = new JsonArray();
                videos.add(server.base() + "/media/" + name + "_" + q + ".m3u8");
                item.add("videos", videos);
                list.add(item);
            }
        }
        o.add("result_data", list);
        o.addProperty("status", list.size() > 0 ? "success" : "error");
        return o;
    }

    // ---- articles (news and videos): {id, catid, title, isvideo, des, datetime, url, viewnum, ...}

    /** An article as the lists show it: the stored fields without the body, with its comment count. */
    JsonObject item(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("content");
        o.remove("keywords");
        int n = server.community.commentCount("article", Store.num(a, "id"));
        o.addProperty("replynum", n);
        o.addProperty("commentnum", n);
        if (!o.has("rowtype")) o.addProperty("rowtype", "1".equals(Store.str(a, "isvideo")) ? "video" : "news");
        if ("1".equals(Store.str(a, "isvideo"))) {
            if (Store.str(a, "url").isEmpty()) o.addProperty("url", "{host}/media/" + Store.num(a, "id") + ".mp4");
            o.addProperty("m3u8", "{host}/media/" + Store.num(a, "id") + ".m3u8");
        }
        return o;
    }

    private List<JsonObject> articles(String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("news")) {
            JsonObject a = e.getAsJsonObject();
            // catid 0 (the news tab's default column) lists every category
            if (catid == null || catid.equals("0") || catid.equals(Store.str(a, "catid"))) out.add(a);
        }
        out.sort((x, y) -> Store.str(y, "datetime").compareTo(Store.str(x, "datetime")));
        return out;
    }

    private Object list(StubServer.Req r) {
        List<JsonObject> found;
        if (r.action.equals("Portal/p_search")) {
            String word = r.p("word", "keyword", "key");
            found = new ArrayList<>();
            for (JsonObject a : articles(null)) {
                if (!word.isEmpty() && (Store.str(a, "title").contains(word) || Store.str(a, "des").contains(word)
                        || Store.str(a, "keywords").contains(word))) {
                    found.add(a);
                }
            }
        } else if (r.action.equals("Portal/p_pushlist")) {
            found = articles(null);
        } else {
            String catid = r.p("catid", "id");
            if (catid.matches("\\d*")) {
                found = articles(catid);
            } else {
                // a column with a query instead of a category id lists what matches its query
                found = new ArrayList<>();
                for (JsonObject a : articles(null)) {
                    if (Store.str(a, "title").contains(catid) || Store.str(a, "keywords").contains(catid)) found.add(a);
                }
            }
        }
        JsonArray all = new JsonArray();
        for (JsonObject a : found) all.add(item(a));
        if (r.action.equals("Portal/p_pushlist")) {
            // the home feed mixes in the newest posts as "forum" rows
            JsonArray posts = new JsonArray();
            for (JsonElement p : server.community.posts(null, null)) {
                JsonObject o = p.getAsJsonObject().deepCopy();
                o.addProperty("rowtype", "forum");
                posts.add(o);
            }
            JsonArray mixed = new JsonArray();
            for (int i = 0, k = 0; i < all.size() || k < Math.min(posts.size(), 10); i++) {
                if (i < all.size()) mixed.add(all.get(i));
                if (i % 3 == 2 && k < Math.min(posts.size(), 10)) mixed.add(posts.get(k++));
            }
            all = mixed;
        }
        int size = Math.max(1, r.i("pagesize", 20));
        JsonObject o = Store.page(all, r.page(), size, "article", Store.ok(""));
        JsonObject extras = new JsonObject();
        extras.addProperty("pagesize", size);
        extras.addProperty("total", all.size());
        o.add("extras", extras);
        return o;
    }

    private Object detail(StubServer.Req r) {
        String id = r.p("id", "aid");
        JsonObject a = store.find("news", "id", id);
        if (a == null) throw new Refused(Store.error("文章不存在"));
        Store.add(a, "viewnum", 1);
        JsonObject o = item(a);
        o.addProperty("content", Store.str(a, "content"));
        o.addProperty("status", "success");
        return o;
    }

    private Object special(StubServer.Req r) {
        JsonObject s = store.find("specials", "id", r.p("id"));
        if (s == null) throw new Refused(Store.error("专题不存在"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(s, "id"));
        o.addProperty("title", Store.str(s, "title"));
        o.addProperty("des", Store.str(s, "des"));
        JsonArray list = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("articles")) {
            JsonObject a = store.find("news", "id", id.getAsString());
            if (a != null) list.add(item(a));
        }
        o.add("article", list);
        return o;
    }

    /** The video home: columns and their cells; a cell's cacheids are the ids of its newest videos. */
    private Object videoHome(StubServer.Req r) {
        JsonObject home = store.object("columns").deepCopy();
        for (JsonElement col : home.getAsJsonArray("children")) {
            JsonObject c = col.getAsJsonObject();
            if (!c.has("children")) continue;
            for (JsonElement cell : c.getAsJsonArray("children")) {
                JsonObject cellObj = cell.getAsJsonObject();
                if (cellObj.has("data") || !Store.str(cellObj, "url").isEmpty()) continue;
                StringBuilder ids = new StringBuilder();
                List<JsonObject> list = articles(Store.str(cellObj, "id"));
                for (int i = 0; i < Math.min(3, list.size()); i++) {
                    ids.append(i == 0 ? "" : ",").append(Store.str(list.get(i), "id"));
                }
                cellObj.addProperty("cacheids", ids.toString());
            }
        }
        return home;
    }

    // ---- comments: {id, kind: article|forum|depth, target, uid, username, content, datetime, dingnum, replyid}

    private Object commentList(StubServer.Req r) {
        int aid = Integer.parseInt(("0" + r.p("id", "aid")).replaceAll("\\D", ""));
        return server.community.comments("article", aid, r, me(r));
    }

    private Object commentAdd(StubServer.Req r) {
        JsonObject u = me(r);
        String guest = r.p("guestname");
        if (u == null && guest.isEmpty()) return Store.root(nologin("请先登录"));
        int aid = Integer.parseInt(("0" + r.p("id", "aid")).replaceAll("\\D", ""));
        if (store.find("news", "id", aid) == null) throw refuse("文章不存在");
        JsonObject reply = server.community.addComment("article", aid, r, u, guest);
        // the news comment editor reads a top-level error code and msg
        reply.addProperty("error", "0");
        reply.add("msg", reply.getAsJsonObject("root").get("msg"));
        return reply;
    }

    private String voter(StubServer.Req r) {
        JsonObject u = me(r);
        if (u != null) return "u" + Store.num(u, "uid");
        String who = r.p("sid", "code", "device");
        return who.isEmpty() ? "guest" : who;
    }

    private Object commentDing(StubServer.Req r) {
        String cid = r.p("commentid", "id");
        JsonObject c = store.find("comments", "id", cid);
        if (c == null) throw refuse("评论不存在");
        if (!store.votes.add("c:" + voter(r) + ":" + cid)) throw refuse("已经赞过了");
        Store.add(c, "dingnum", 1);
        JsonObject body = Store.ok("点赞成功");
        body.addProperty("dingnum", Store.num(c, "dingnum"));
        return Store.root(body);
    }

    private Object articleDing(StubServer.Req r) {
        String aid = r.p("aid", "id");
        JsonObject a = store.find("news", "id", aid);
        if (a == null) throw refuse("文章不存在");
        boolean up = !"0".equals(r.p("isding"));
        if (!store.votes.add("a:" + voter(r) + ":" + aid)) throw refuse("已经投过票了");
        Store.add(a, up ? "dingnum" : "cainum", 1);
        JsonObject body = Store.ok(up ? "顶成功" : "踩成功");
        body.addProperty("dingnum", Store.num(a, "dingnum"));
        body.addProperty("cainum", Store.num(a, "cainum"));
        return Store.root(body);
    }

    // ---- static files

    /**
     * /media/<name>.<ext>: a stand-in video whose header tells its length (60 s + 7 s per id) and
     * size (640x360): an MP4 (ftyp, moov/mvhd, trak/tkhd, mdat), an FLV (onMetaData), or an HLS
     * playlist (names starting with "live" have no end: a live stream).
     */
    private Object media(StubServer.Req r) {
        String name = r.arg(r.args.size() - 1);
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "mp4" : name.substring(dot + 1);
        String base = dot < 0 ? name : name.substring(0, dot);
        int id = Integer.parseInt(("0" + base.replaceAll("\\D.*$", "").replaceAll("\\D", "")));
        int seconds = 60 + 7 * (id % 20);
        if (ext.equals("m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < seconds / 10; i++) sb.append("#EXTINF:10.0,\n").append(server.base()).append("/media/").append(base).append("_").append(i).append(".ts\n");
            if (!base.startsWith("live")) sb.append("#EXT-X-ENDLIST\n");
            r.contentType = "application/vnd.apple.mpegurl";
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        ByteBuffer b = ByteBuffer.allocate(16 * 1024);
        if (ext.equals("flv")) {
            r.contentType = "video/x-flv";
            b.put(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
            ByteBuffer amf = ByteBuffer.allocate(200);
            amf.put((byte) 2).putShort((short) 10).put("onMetaData".getBytes(StandardCharsets.US_ASCII));
            amf.put((byte) 8).putInt(3);
            for (Object[] kv : new Object[][]{{"duration", (double) seconds}, {"width", 640.0}, {"height", 360.0}}) {
                byte[] key = ((String) kv[0]).getBytes(StandardCharsets.US_ASCII);
                amf.putShort((short) key.length).put(key).put((byte) 0).putDouble((Double) kv[1]);
            }
            amf.put(new byte[]{0, 0, 9});
            int len = amf.position();
            b.put((byte) 18).put((byte) (len >> 16)).put((byte) (len >> 8)).put((byte) len).put(new byte[7]);
            b.put(amf.array(), 0, len).putInt(len + 11);
        } else {
            r.contentType = ext.equals("ts") ? "video/mp2t" : "video/mp4";
            b.putInt(20).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isom".getBytes(StandardCharsets.US_ASCII));
            b.putInt(8 + 108 + 8 + 92).put("moov".getBytes(StandardCharsets.US_ASCII));
            b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
                    .putInt(0x10000).putShort((short) 0x100).put(new byte[10]).put(matrix()).put(new byte[24]).putInt(2);
            b.putInt(100).put("trak".getBytes(StandardCharsets.US_ASCII));
            b.putInt(92).put("tkhd".getBytes(StandardCharsets.US_ASCII)).putInt(3).putInt(0).putInt(0).putInt(1).putInt(0).putInt(seconds * 1000)
                    .put(new byte[16]).put(matrix()).putInt(640 << 16).putInt(360 << 16);
            int rest = b.remaining();
            b.putInt(rest).put("mdat".getBytes(StandardCharsets.US_ASCII));
            while (b.hasRemaining()) b.put((byte) (b.position() * 31));
        }
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }

    private static byte[] matrix() {
        return ByteBuffer.allocate(36).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000).array();
    }

    private Object page(String name, StubServer.Req r) {
        String title = name.replace(".html", "");
        JsonObject pages = store.object("pages");
        String text = pages.has(title) ? Store.str(pages, title) : "页面：" + title;
        if (title.startsWith("szs_")) {
            // the fun index of a player's record (CommunityApi.record hands out szs_<uid>)
            JsonObject u = store.user(Integer.parseInt(("0" + title.substring(4)).replaceAll("\\D", "")));
            JsonObject record = u == null ? null : u.getAsJsonObject("record");
            text = record == null ? "查无此人" : "爽指数：" + Store.num(record, "fun");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    /** A solid 8x8 PNG whose colour comes from its name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xffffff | 0x404040;
        int w = 8, h = 8;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        int zlen = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] z = new byte[zlen];
        System.arraycopy(buf, 0, z, 0, zlen);
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
