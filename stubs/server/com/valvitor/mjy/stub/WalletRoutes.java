// Stand-in for the shop server's wallet paths (prestore records, activities and their products, subordinates' money, product share page).
package com.valvitor.mjy.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers handlers that filter the prestoreRecords, prestoreActivities, prestoreActivityProducts
 * and subordinates arrays by field equality through where, then page the results. Records are
 * sorted newest first by comparing createDate strings. A member's records are served only when
 * that member is among the caller's subordinates. The share path returns UTF-8 HTML bytes,
 * preferring an activity product over a score product with the same skuId, and shows marketPrice
 * or retailScore divided by 100.
 */
public class WalletRoutes {
    static void register(ShopServer s) {
        s.route("prestore/records", req -> records(s, req, req.requireUser().get("memberId").getAsString(), 0));
        s.route("prestore/topups", req -> records(s, req, req.requireUser().get("memberId").getAsString(), 1));
        s.route("prestore/member/records", req -> {
            String me = req.requireUser().get("memberId").getAsString();
            String memberId = req.param("memberId");
            if (subordinates(s, me, null).stream().noneMatch(o -> o.get("memberId").getAsString().equals(memberId))) {
                return ShopServer.fail("不是你的下级");
            }
            return records(s, req, memberId, 0);
        });
        s.route("prestore/activities", req -> {
            req.requireUser();
            int type = req.intParam("type", 2);
            return ShopServer.page(where(s, "prestoreActivities", "type", String.valueOf(type)),
                    req.intParam("page", 1), req.intParam("rows", 20));
        });
        s.route("prestore/activity/products", req -> {
            req.requireUser();
            String activityId = req.param("activityId");
            if (activityId == null || s.find("prestoreActivities", "activityId", activityId) == null) {
                return ShopServer.fail("活动不存在");
            }
            return ShopServer.page(where(s, "prestoreActivityProducts", "activityId", activityId),
                    req.intParam("page", 1), req.intParam("rows", 20));
        });
        s.route("prestore/subordinates", req -> {
            String me = req.requireUser().get("memberId").getAsString();
            List<JsonObject> list = subordinates(s, me, req.param("memberName"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : list) {
                JsonObject row = o.deepCopy();
                row.remove("parentId");
                rows.add(row);
            }
            return ShopServer.page(rows, req.intParam("page", 1), req.intParam("rows", 15));
        });
        s.route("product/share", req -> {
            JsonObject p = s.find("prestoreActivityProducts", "skuId", String.valueOf(req.param("skuId")));
            JsonObject points = s.find("scoreProducts", "skuId", String.valueOf(req.param("skuId")));
            String body = p != null ? "<h1>" + p.get("skuName").getAsString() + "</h1><p>￥"
                    + String.format("%.2f", p.get("marketPrice").getAsLong() / 100.0) + "</p>"
                    : points == null ? "<p>商品不存在</p>" : "<h1>" + points.get("skuName").getAsString() + "</h1><p>"
                    + java.math.BigDecimal.valueOf(points.get("retailScore").getAsLong(), 2).stripTrailingZeros().toPlainString() + "积分</p>";
            return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    /** A member's prestore records, newest first; type 0 means every type. */
    private static JsonObject records(ShopServer s, ShopServer.Req req, String memberId, int type) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject o : where(s, "prestoreRecords", "memberId", memberId)) {
            if (type == 0 || o.get("type").getAsInt() == type) {
                list.add(o);
            }
        }
        list.sort((a, b) -> b.getAsJsonObject().get("createDate").getAsString()
                .compareTo(a.getAsJsonObject().get("createDate").getAsString()));
        return ShopServer.page(list, req.intParam("page", 1), req.intParam("rows", 20));
    }

    private static List<JsonObject> subordinates(ShopServer s, String parentId, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : where(s, "subordinates", "parentId", parentId)) {
            if (name == null || o.get("nickName").getAsString().contains(name.trim())) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> where(ShopServer s, String array, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ShopServer.objects(s.array(array))) {
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                list.add(o);
            }
        }
        return list;
    }
}
