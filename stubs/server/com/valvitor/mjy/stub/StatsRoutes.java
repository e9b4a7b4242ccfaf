// Stand-in for the shop server's statistics paths (stock totals and detail, sales by product and a product's by day, member purchases).
package com.valvitor.mjy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers five handlers on the ShopServer. They read the statsStock, statsSales and
 * bonusChildren arrays and keep only the caller's rows (by memberId, sellerId or parentId). add
 * and sum then fold those rows into rows keyed by product, SKU name or day; each row starts at
 * zero and accumulates quantity and totalPrice. Stock money is quantity times price, while sales
 * rows carry their own money. day parses "y-M-d" in UTC to a day count, so an absent bound means
 * no limit, and the day-keyed TreeMap lists days ascending. Member purchases sum the caller's
 * sales to each matching child, twenty per page.
 */
public class StatsRoutes {
    static void register(ShopServer s) {
        s.route("productStatistics/getProductStockStatisticsList", req -> {
            String me = req.requireUser().get("memberId").getAsString();
            Map<String, JsonObject> byProduct = new LinkedHashMap<>();
            long totalPrice = 0;
            int totalQuantity = 0;
            for (JsonObject o : ShopServer.objects(s.array("statsStock"))) {
                if (!me.equals(o.get("memberId").getAsString())) {
                    continue;
                }
                int q = o.get("quantity").getAsInt();
                long money = q * o.get("price").getAsLong();
                totalQuantity += q;
                totalPrice += money;
                add(byProduct, o.get("productId").getAsString(), o, null, q, money);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPrice", totalPrice);
            data.addProperty("totalQuantity", totalQuantity);
            data.add("statisticsList", toArray(byProduct));
            return ShopServer.ok(data);
        });
        s.route("productStatistics/getProductStockDetail", req -> {
            String me = req.requireUser().get("memberId").getAsString();
            String productId = req.param("productId");
            Map<String, JsonObject> bySku = new LinkedHashMap<>();
            for (JsonObject o : ShopServer.objects(s.array("statsStock"))) {
                if (me.equals(o.get("memberId").getAsString()) && o.get("productId").getAsString().equals(productId)) {
                    int q = o.get("quantity").getAsInt();
                    add(bySku, o.get("skuName").getAsString(), o, "skuName", q, q * o.get("price").getAsLong());
                }
            }
            return ShopServer.ok(toArray(bySku));
        });
        s.route("productStatistics/getProductSalesDetail", req -> {
            Map<Long, JsonObject> byDay = new java.util.TreeMap<>();
            for (JsonObject o : sales(s, req, req.param("productId"))) {
                add(byDay, day(o.get("date").getAsString(), 0), o, "date", o.get("quantity").getAsInt(), o.get("money").getAsLong());
            }
            return ShopServer.ok(toArray(byDay));
        });
        s.route("productStatistics/getProductSalesStatisticsList", req -> {
            Map<String, JsonObject> byProduct = new LinkedHashMap<>();
            for (JsonObject o : sales(s, req, null)) {
                add(byProduct, o.get("productId").getAsString(), o, null, o.get("quantity").getAsInt(), o.get("money").getAsLong());
            }
            return ShopServer.ok(toArray(byProduct));
        });
        s.route("statistics/memberList", req -> {
            String me = req.requireUser().get("memberId").getAsString();
            int memberType = req.intParam("memberType", 0);
            long from = day(req.param("startDate"), Long.MIN_VALUE);
            long to = day(req.param("endDate"), Long.MAX_VALUE);
            List<JsonElement> members = new ArrayList<>();
            for (JsonObject u : ShopServer.objects(s.array("bonusChildren"))) {
                String id = u.get("memberId").getAsString();
                if (!me.equals(u.get("parentId").getAsString()) || (memberType != 0 && u.get("memberType").getAsInt() != memberType)) {
                    continue;
                }
                long money = 0;
                for (JsonObject o : ShopServer.objects(s.array("statsSales"))) {
                    long d = day(o.get("date").getAsString(), 0);
                    if (me.equals(o.get("sellerId").getAsString()) && id.equals(o.get("buyerId").getAsString())
                            && d >= from && d <= to) {
                        money += o.get("money").getAsLong();
                    }
                }
                JsonObject m = new JsonObject();
                m.addProperty("memberId", id);
                m.add("nickName", u.get("nickName"));
                m.add("phone", u.get("phone"));
                m.add("memberTypeStr", u.get("memberTypeStr"));
                m.addProperty("totalBuyMoney", money);
                members.add(m);
            }
            return ShopServer.page(members, req.intParam("page", 1), 20);
        });
    }

    /** The caller's sales from startTime to endTime, of the product or (null) of all. */
    private static List<JsonObject> sales(ShopServer s, ShopServer.Req req, String productId) throws ParseException {
        String me = req.requireUser().get("memberId").getAsString();
        long from = day(req.param("startTime"), Long.MIN_VALUE);
        long to = day(req.param("endTime"), Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ShopServer.objects(s.array("statsSales"))) {
            long d = day(o.get("date").getAsString(), 0);
            if (me.equals(o.get("sellerId").getAsString()) && d >= from && d <= to
                    && (productId == null || o.get("productId").getAsString().equals(productId))) {
                list.add(o);
            }
        }
        return list;
    }

    private static <K> void add(Map<K, JsonObject> rows, K key, JsonObject src, String labelField, int q, long money) {
        JsonObject row = rows.get(key);
        if (row == null) {
            row = new JsonObject();
            row.add("productId", src.get("productId"));
            row.add("productName", src.get("productName"));
            if (labelField != null) {
                row.add(labelField, src.get(labelField));
            }
            row.addProperty("quantity", 0);
            row.addProperty("totalPrice", 0L);
            rows.put(key, row);
        }
        sum(row, q, money);
    }

    private static void sum(JsonObject row, int q, long money) {
        row.addProperty("quantity", row.get("quantity").getAsInt() + q);
        row.addProperty("totalPrice", row.get("totalPrice").getAsLong() + money);
    }

    private static JsonArray toArray(Map<?, JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.values().forEach(a::add);
        return a;
    }

    /** "y-M-d" as days since the epoch; fallback when absent. */
    private static long day(String date, long fallback) throws ParseException {
        if (date == null) {
            return fallback;
        }
        SimpleDateFormat f = new SimpleDateFormat("y-M-d");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.parse(date).getTime() / 86400000L;
    }
}
