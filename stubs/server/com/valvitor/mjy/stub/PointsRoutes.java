// Stand-in for the shop server's points paths (points mall, cart count, sign-in, score records, transfer, auth state, rules).
package com.valvitor.mjy.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PointsRoutes {
    static void register(ShopServer s) {
        s.route("scoreShop/home", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.add("banners", s.array("scoreBanners"));
            data.addProperty("totalScore", user == null ? 0 : user.get("totalScore").getAsLong());
            data.addProperty("signinStatus", user != null && signed(s, user) ? "1" : "0");
            return ShopServer.ok(data);
        });
        s.route("scoreShop/products", req -> ShopServer.page(ShopServer.objects(s.array("scoreProducts")),
                req.intParam("page", 1), req.intParam("rows", 15)));
        s.route("scoreShop/cart/getCartQuantity", req -> {
            int quantity = 0;
            for (JsonObject o : mine(s, "scoreCarts", req.requireUser())) {
                quantity += o.get("quantity").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("quantity", quantity);
            return ShopServer.ok(data);
        });
        s.route("scoreShop/cart/items", req -> ShopServer.ok(mine(s, "scoreCarts", req.requireUser())));
        s.route("scoreShop/rules", req -> ShopServer.ok(s.db.get("scoreRules").getAsString()));
        s.route("scoreShop/orders", req -> {
            List<JsonObject> orders = mine(s, "scoreOrders", req.requireUser());
            Collections.reverse(orders);
            return ShopServer.page(orders, req.intParam("page", 1), 20);
        });
        s.route("scoreShop/signIn", req -> {
            JsonObject user = req.requireUser();
            if (signed(s, user)) {
                return ShopServer.fail("今日已签到");
            }
            long add = s.db.get("scoreSignAmount").getAsLong();
            addScore(s, user, add, "签到");
            user.addProperty("signinStatus", "1");
            user.addProperty("signinDate", today(s).toString());
            JsonObject data = new JsonObject();
            data.addProperty("addScore", add);
            return ShopServer.ok(data);
        });
        s.route("score/records", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> records = mine(s, "scoreRecords", user);
            Collections.reverse(records);
            JsonObject reply = ShopServer.page(records, req.intParam("page", 1), 20);
            JsonObject ex = new JsonObject();
            ex.addProperty("totalScore", user.get("totalScore").getAsLong());
            ex.addProperty("transferStatus", transferStatus(s, user));
            reply.add("ex", ex);
            return reply;
        });
        s.route("member/byPhone", req -> {
            JsonObject user = req.requireUser();
            JsonObject payee = req.param("phone") == null ? null : s.find("users", "phone", req.param("phone"));
            if (payee == null) {
                return ShopServer.fail("该手机号不是会员");
            }
            if (payee == user) {
                return ShopServer.fail("不能转给自己");
            }
            return ShopServer.ok(FrameRoutes.member(s, payee));
        });
        s.route("score/transfer", req -> {
            JsonObject user = req.requireUser();
            if (!user.get("phone").getAsString().equals(req.param("phone"))
                    || !user.get("password").getAsString().equals(req.param("password"))) {
                return ShopServer.fail("密码错误");
            }
            int status = transferStatus(s, user);
            if (status != 0) {
                return ShopServer.fail(status == 1 ? "积分转增开放时间为每月1 号至每月10号" : "当月积分转增次数已用完");
            }
            JsonObject payee = req.param("payeeMemberId") == null ? null : s.find("users", "memberId", req.param("payeeMemberId"));
            if (payee == null || payee == user) {
                return ShopServer.fail("收款会员不存在");
            }
            long amount = req.intParam("amount", 0);
            if (amount < 10) {
                return ShopServer.fail("转出积分需大于0.1");
            }
            if (amount > user.get("totalScore").getAsLong()) {
                return ShopServer.fail("积分不足");
            }
            addScore(s, user, -amount, "转出给" + payee.get("nickName").getAsString());
            addScore(s, payee, amount, "收到" + user.get("nickName").getAsString() + "转赠");
            JsonObject transfer = new JsonObject();
            transfer.add("memberId", user.get("memberId"));
            transfer.add("payeeMemberId", payee.get("memberId"));
            transfer.addProperty("amount", amount);
            transfer.addProperty("month", today(s).toString().substring(0, 7));
            s.array("scoreTransfers").add(transfer);
            JsonObject reply = ShopServer.ok(null);
            reply.addProperty("message", "转赠成功");
            return reply;
        });
        s.route("member/auth", req -> {
            JsonObject user = req.requireUser();
            JsonObject remarks = s.db.getAsJsonObject("authRemarks");
            String id = user.get("memberId").getAsString();
            JsonObject data = new JsonObject();
            data.add("authStatus", user.get("authStatus"));
            data.addProperty("checkRemark", remarks.has(id) ? remarks.get(id).getAsString() : "");
            return ShopServer.ok(data);
        });
        s.route("member/hasPayPassword", req -> {
            JsonElement password = req.requireUser().get("password");
            return ShopServer.ok(password != null && !password.isJsonNull() && !password.getAsString().isEmpty());
        });
    }

    /** "Today" is the data's scoreToday (yyyy-MM-dd) when set, else the real date. */
    static LocalDate today(ShopServer s) {
        return s.db.has("scoreToday") ? LocalDate.parse(s.db.get("scoreToday").getAsString()) : LocalDate.now();
    }

    static boolean signed(ShopServer s, JsonObject user) {
        JsonElement date = user.get("signinDate");
        return "1".equals(user.get("signinStatus").getAsString())
                && (date == null || date.getAsString().equals(today(s).toString()));
    }

    /** 1: outside the window (after scoreTransferLastDay), 2: this month's transfers used up, 0: open. */
    static int transferStatus(ShopServer s, JsonObject user) {
        LocalDate today = today(s);
        if (today.getDayOfMonth() > s.db.get("scoreTransferLastDay").getAsInt()) {
            return 1;
        }
        int used = 0;
        for (JsonObject t : mine(s, "scoreTransfers", user)) {
            if (t.get("month").getAsString().equals(today.toString().substring(0, 7))) {
                used++;
            }
        }
        return used >= s.db.get("scoreTransferLimit").getAsInt() ? 2 : 0;
    }

    static List<JsonObject> mine(ShopServer s, String array, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ShopServer.objects(s.array(array))) {
            if (o.get("memberId").equals(user.get("memberId"))) {
                list.add(o);
            }
        }
        return list;
    }

    static void addScore(ShopServer s, JsonObject user, long score, String typeStr) {
        user.addProperty("totalScore", user.get("totalScore").getAsLong() + score);
        JsonObject record = new JsonObject();
        record.add("memberId", user.get("memberId"));
        record.addProperty("typeStr", typeStr);
        record.addProperty("score", score);
        record.addProperty("createDate", LocalDateTime.of(today(s), java.time.LocalTime.now())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.array("scoreRecords").add(record);
    }
}
