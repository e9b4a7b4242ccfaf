// Stand-in for the shop server's bonus, partner-upgrade and member-achievement paths.
package com.valvitor.mjy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import static com.valvitor.mjy.stub.ShopServer.objects;
import static com.valvitor.mjy.stub.ShopServer.ok;

public class BonusRoutes {
    /** zhitui, jiantui, tongIn, tongOut: {profitType, profitSendType}. */
    static final String[] CATEGORIES = {"zhitui", "jiantui", "tongIn", "tongOut"};
    static final int[][] TYPES = {{1, 1}, {1, 2}, {2, 1}, {2, 2}};

    static void register(ShopServer s) {
        for (String name : new String[]{"bonusRecords", "bonusTeam"}) {
            for (JsonObject o : objects(s.array(name))) {
                o.addProperty("month", monthKey(o.get("monthsAgo").getAsInt()));
            }
        }
        SecureRandom random = new SecureRandom();

        s.route("bonus/month/current", req -> {
            JsonObject profit = monthProfit(s, id(req.requireUser()), monthKey(0));
            profit.addProperty("previousMonth", monthKey(1));
            return ok(profit);
        });
        s.route("bonus/month", req -> ok(monthProfit(s, id(req.requireUser()), month(req))));
        s.route("bonus/team", req -> {
            String me = id(req.requireUser());
            String month = req.param("month") == null ? monthKey(0) : month(req);
            return ok(teamSum(s, me, month, month, month));
        });
        s.route("bonus/quarter", req -> {
            Calendar c = Calendar.getInstance();
            int q = c.get(Calendar.MONTH) / 3;
            String from = String.format("%d%02d", c.get(Calendar.YEAR), q * 3 + 1);
            String to = String.format("%d%02d", c.get(Calendar.YEAR), q * 3 + 3);
            return ok(teamSum(s, id(req.requireUser()), from, to, c.get(Calendar.YEAR) + "年第" + (q + 1) + "季度"));
        });
        s.route("bonus/year", req -> {
            int y = Calendar.getInstance().get(Calendar.YEAR);
            return ok(teamSum(s, id(req.requireUser()), y + "01", y + "12", y + "年"));
        });
        s.route("bonus/months", req -> {
            String me = id(req.requireUser());
            String array = req.intParam("memberProfitType", 0) == 1 ? "bonusTeam" : "bonusRecords";
            TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
            for (JsonObject o : objects(s.array(array))) {
                if (me.equals(str(o, "memberId")) && !monthKey(0).equals(str(o, "month"))) {
                    months.add(str(o, "month"));
                }
            }
            return ok(months);
        });
        s.route("bonus/records", req -> {
            String me = id(req.requireUser());
            String month = month(req);
            boolean waitPay = "true".equals(req.param("isWaitPay"));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : objects(s.array("bonusRecords"))) {
                if (me.equals(str(o, "memberId")) && month.equals(str(o, "month"))
                        && o.get("profitType").getAsInt() == req.intParam("profitType", 0)
                        && o.get("profitSendType").getAsInt() == req.intParam("profitSendType", 0)
                        && !(waitPay && settled(o))) {
                    JsonObject item = new JsonObject();
                    item.add("nickName", o.get("nickName"));
                    item.add("profitMoney", o.get("profitMoney"));
                    item.addProperty("createDate", month.substring(0, 4) + "-" + month.substring(4) + "-" + str(o, "day"));
                    item.addProperty("settleStatusStr", settled(o) ? "已结算" : "未结算");
                    items.add(item);
                }
            }
            return ok(pagination(items, req.intParam("page", 1), req.intParam("rows", 20)));
        });

        s.route("partner/joinPrices", req -> {
            int myType = req.requireUser().get("memberType").getAsInt();
            String month = month(req);
            Map<Integer, JsonObject> latest = new TreeMap<>();
            for (JsonObject o : objects(s.array("bonusJoinPrices"))) {
                int type = o.get("memberType").getAsInt();
                JsonObject old = latest.get(type);
                if (type < myType && str(o, "fromMonth").compareTo(month) <= 0
                        && (old == null || str(old, "fromMonth").compareTo(str(o, "fromMonth")) < 0)) {
                    latest.put(type, o);
                }
            }
            JsonArray prices = new JsonArray();
            for (JsonObject o : latest.values()) {
                JsonObject price = o.deepCopy();
                price.remove("fromMonth");
                prices.add(price);
            }
            JsonObject partner = new JsonObject();
            partner.add("memberJoinPrices", prices);
            return ok(partner);
        });
        s.route("partner/shareCode", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("memberType", 0);
            if (type < 1 || type >= user.get("memberType").getAsInt()) {
                return ShopServer.fail("不能邀请升级为该身份");
            }
            JsonObject code = new JsonObject();
            code.addProperty("memberId", id(user));
            code.addProperty("memberType", type);
            code.addProperty("shareCode", 100000 + random.nextInt(900000));
            code.addProperty("saved", false);
            s.array("bonusShareCodes").add(code);
            JsonObject reply = new JsonObject();
            reply.add("shareCode", code.get("shareCode"));
            return ok(reply);
        });
        s.route("partner/shareCode/save", req -> {
            String me = id(req.requireUser());
            for (JsonObject o : objects(s.array("bonusShareCodes"))) {
                if (me.equals(req.param("memberId")) && me.equals(str(o, "memberId"))
                        && str(o, "shareCode").equals(req.param("shareCode"))) {
                    o.addProperty("saved", true);
                    return ok(null);
                }
            }
            return ShopServer.fail("分享码不存在");
        });
        s.route("partner/children", req -> {
            String me = id(req.requireUser());
            int type = req.intParam("memberType", 99);
            String name = req.param("name");
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : objects(s.array("bonusChildren"))) {
                if (me.equals(str(o, "parentId")) && (type == 99 || o.get("memberType").getAsInt() == type)
                        && (name == null || str(o, "nickName").contains(name))) {
                    items.add(o);
                }
            }
            return ok(pagination(items, req.intParam("page", 1), req.intParam("rows", 20)));
        });
        s.route("member/achievements", req -> {
            JsonObject user = req.requireUser();
            String member = req.param("memberId") == null ? id(user) : req.param("memberId");
            Map<String, Map<Integer, Long>> years = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject o : objects(s.array("statsSales"))) {
                if (member.equals(str(o, "buyerId"))) {
                    String[] date = str(o, "date").split("-");
                    years.computeIfAbsent(date[0], y -> new TreeMap<>(Comparator.reverseOrder()))
                            .merge(Integer.parseInt(date[1]), o.get("money").getAsLong(), Long::sum);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<Integer, Long>> e : years.entrySet()) {
                JsonArray months = new JsonArray();
                e.getValue().forEach((m, money) -> {
                    JsonObject month = new JsonObject();
                    month.addProperty("month", String.valueOf(m));
                    month.addProperty("buyMoney", money);
                    months.add(month);
                });
                JsonObject year = new JsonObject();
                year.addProperty("year", e.getKey());
                year.add("memberAchivementMonths", months);
                list.add(year);
            }
            return ok(list);
        });
    }

    /** The month key "yyyyMM" of the month monthsAgo months before the current one. */
    static String monthKey(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat("yyyyMM").format(c.getTime());
    }

    private static String month(ShopServer.Req req) {
        String month = req.param("month");
        if (month == null || !month.matches("\\d{4}(0[1-9]|1[0-2])")) {
            throw new IllegalArgumentException("month must be yyyyMM");
        }
        return month;
    }

    private static JsonObject monthProfit(ShopServer s, String me, String month) {
        JsonObject profit = new JsonObject();
        for (int i = 0; i < CATEGORIES.length; i++) {
            long total = 0;
            int count = 0;
            int settled = 0;
            for (JsonObject o : objects(s.array("bonusRecords"))) {
                if (me.equals(str(o, "memberId")) && month.equals(str(o, "month"))
                        && o.get("profitType").getAsInt() == TYPES[i][0] && o.get("profitSendType").getAsInt() == TYPES[i][1]) {
                    total += o.get("profitMoney").getAsLong();
                    count++;
                    settled += settled(o) ? 1 : 0;
                }
            }
            boolean done = count > 0 && settled == count;
            JsonObject c = new JsonObject();
            c.addProperty("monthTotalProfitMoney", total);
            c.addProperty("settleStatus", done ? 1 : 0);
            c.addProperty("settleStatusStr", done ? "已结算" : "未结算");
            c.addProperty("month", month);
            c.addProperty("profitType", TYPES[i][0]);
            c.addProperty("profitSendType", TYPES[i][1]);
            profit.add(CATEGORIES[i], c);
        }
        return profit;
    }

    /** The team bonus and prestore totals of the months from..to (yyyyMM, inclusive). */
    private static JsonObject teamSum(ShopServer s, String me, String from, String to, String period) {
        long profit = 0;
        long group = 0;
        long mine = 0;
        for (JsonObject o : objects(s.array("bonusTeam"))) {
            String m = str(o, "month");
            if (me.equals(str(o, "memberId")) && m.compareTo(from) >= 0 && m.compareTo(to) <= 0) {
                profit += Long.parseLong(str(o, "profitMoney"));
                group += o.get("groupTotalPrestoreMoney").getAsLong();
                mine += o.get("meTotalPrestoreMoney").getAsLong();
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("profitMoney", String.valueOf(profit));
        sum.addProperty("groupTotalPrestoreMoney", group);
        sum.addProperty("meTotalPrestoreMoney", mine);
        sum.addProperty("period", period);
        return sum;
    }

    /** A PaginationEntity: {list, total}. */
    private static JsonObject pagination(List<JsonElement> items, int page, int rows) {
        JsonObject data = new JsonObject();
        data.add("list", ShopServer.pageData(items, page, rows).get("datas"));
        data.addProperty("total", items.size());
        return data;
    }

    private static boolean settled(JsonObject record) {
        return record.get("settleStatus").getAsInt() == 1;
    }

    private static String id(JsonObject user) {
        return str(user, "memberId");
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
