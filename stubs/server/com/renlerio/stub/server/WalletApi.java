/*
 * Backend stand-in, wallet and pay: VIP/gold plans, the trade password (check, set, change,
 * recover), gold task counts, exchange history and bills, exchanging gold, cash withdrawal requests, the
 * rewarded-video credit, and the pay pages. Pay never completes here: every order stays unpaid.
 */
package com.renlerio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletApi extends Area {

    WalletApi(StubServer server) {
        super(server);
    }

    private JsonObject wallet() {
        return store.object("wallet");
    }

    @Override
    void register() {
        sdk(r -> {
            boolean xdd = "xdd".equals(r.p("consume_type"));
            return Store.root(Store.page(wallet().getAsJsonArray(xdd ? "xdd" : "vip"), r.page(), 20, "item", Store.ok("")));
        }, "consume_list");
        sdk(this::fetchSecret, "consume_fetch_secret");
        sdk(this::setSecret, "consume_set_secret");
        sdk(this::modifySecret, "consume_modify_secret");
        sdk(r -> {
            JsonObject u = login(r);
            if (Store.str(u, "secret").isEmpty()) throw refuse("还没有设置交易密码");
            if (Store.str(u, "email").isEmpty()) throw refuse("没有绑定邮箱，无法找回");
            return ok("交易密码已发送到邮箱 " + Store.str(u, "email"));
        }, "consume_find_secret");
        sdk(r -> {
            JsonObject u = login(r);
            JsonObject body = Store.ok("");
            body.addProperty("total", wallet().getAsJsonObject("tasks").get("total").getAsInt());
            body.addProperty("havetask", Store.num(u, "taskdone"));
            body.addProperty("jinbi", Store.num(u, "jinbi"));
            return Store.root(body);
        }, "consume_jinbi_tasknum");
        sdk(r -> records(r, "duihuan"), "duihuan_list");
        sdk(this::reward, "consume_reward");
        sdk(this::cash, "consume_cash");
        server.on(this::payPage, "pay/*", "duihuan/*");
    }

    private static void check(String secret) {
        if (!secret.matches("\\d{6}")) throw refuse("交易密码须为6位数字");
    }

    /** Without secret: whether a trade password is set ("1" not yet, "2" set). With one: checks it. */
    private Object fetchSecret(StubServer.Req r) {
        JsonObject u = login(r);
        String stored = Store.str(u, "secret");
        String given = r.p("secret");
        JsonObject body;
        if (given.isEmpty()) {
            body = Store.ok("");
        } else if (stored.isEmpty()) {
            body = Store.error("请先设置交易密码");
        } else if (!stored.equals(given)) {
            body = Store.error("交易密码错误");
        } else {
            body = Store.ok("密码正确");
        }
        body.addProperty("secret", stored.isEmpty() ? "1" : "2");
        body.addProperty("jinbi", Store.num(u, "jinbi"));
        body.addProperty("xdd", Store.num(u, "xdd"));
        return Store.root(body);
    }

    private Object setSecret(StubServer.Req r) {
        JsonObject u = login(r);
        if (!Store.str(u, "secret").isEmpty()) throw refuse("交易密码已设置，请使用修改密码");
        String secret = r.p("secret");
        check(secret);
        String email = r.p("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse("邮箱格式不正确");
        u.addProperty("secret", secret);
        u.addProperty("email", email);
        return ok("交易密码设置成功");
    }

    private Object modifySecret(StubServer.Req r) {
        JsonObject u = login(r);
        if (!Store.str(u, "secret").equals(r.p("secret"))) throw refuse("原交易密码错误");
        String fresh = r.p("newsecret");
        check(fresh);
        u.addProperty("secret", fresh);
        return ok("交易密码修改成功");
    }

    private Object records(StubServer.Req r, String kind) {
        JsonObject u = login(r);
        JsonArray mine = new JsonArray();
        JsonArray all = wallet().getAsJsonArray(kind);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (Store.num(o, "uid") == Store.num(u, "uid")) mine.add(o);
        }
        return Store.root(Store.page(mine, r.page(), 20, kind, Store.ok("")));
    }

    private Object reward(StubServer.Req r) {
        JsonObject u = login(r);
        int gold = wallet().getAsJsonObject("tasks").get("video_reward").getAsInt();
        Store.add(u, "jinbi", gold);
        JsonObject body = Store.ok("获得" + gold + "金币");
        body.addProperty("jinbi", Store.num(u, "jinbi"));
        return Store.root(body);
    }

    /** A withdrawal request to the account given, checked against the trade password: recorded, no money moves. */
    private Object cash(StubServer.Req r) {
        JsonObject u = login(r);
        if (Store.str(u, "secret").isEmpty()) throw refuse("请先设置交易密码");
        if (!Store.str(u, "secret").equals(r.p("secret"))) throw refuse("交易密码错误");
        JsonObject request = new JsonObject();
        request.addProperty("uid", Store.num(u, "uid"));
        request.addProperty("account", r.p("account"));
        request.addProperty("datetime", Store.now());
        if (!wallet().has("cash")) wallet().add("cash", new JsonArray());
        wallet().getAsJsonArray("cash").add(request);
        return ok("提现申请已提交");
    }

    /** The web pay pages (VIP, xdd, gold recharge, exchange to Alipay): the order shows, unpaid. */
    private Object payPage(StubServer.Req r) {
        JsonObject u = store.userBySid(r.p("sid"));
        String what = r.action.substring(r.action.indexOf('/') + 1);
        String item = r.arg(0);
        String subject = item;
        for (String list : new String[]{"vip", "xdd"}) {
            for (JsonElement e : wallet().getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                if (Store.str(o, "id").equals(item)) subject = Store.str(o, "subject") + " ￥" + Store.str(o, "price");
            }
        }
        String who = u == null ? "未登录" : Store.str(u, "username");
        String gift = r.p("username").isEmpty() ? "" : "<p>赠送给：" + r.p("username") + "</p>";
        return "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h3>" + what + "</h3>"
                + "<p>用户：" + who + "</p><p>订单：" + subject + "</p>" + gift
                + "<p id=\"pay_status\">未支付</p><p>支付服务不可用，订单未支付。</p></body></html>";
    }
}
