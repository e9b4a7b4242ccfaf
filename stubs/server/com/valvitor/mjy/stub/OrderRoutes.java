// Stand-in for the shop server's cart, address, freight, coupon, present, order and refund paths.
package com.valvitor.mjy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderRoutes {
    static final String[] STATUS = {"", "待付款", "待发货", "已发货", "已完成", "已关闭"};
    static final String[] REFUND = {"", "退款中", "退货中"};
    /** Prestore kinds 8, 9, 10: names and the member's money fields. */
    static final String[] KINDS = {"货款", "特价款", "赠品款"};
    static final String[] MONEY = {"prestoredMoney", "availableDiscountPrestoredMoney", "availableGiftPrestoredMoney"};

    static void register(ShopServer s) {
        s.route("cart/items", req -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : where(s, "orderCarts", "memberId", id(req.requireUser()))) {
                items.add(line(s, c.get("skuId").getAsString(), c.get("quantity").getAsInt()));
            }
            return ShopServer.ok(items);
        });
        s.route("order/accountList", req -> {
            String me = id(req.requireUser());
            JsonObject group = new JsonObject();
            JsonArray lines = new JsonArray();
            for (String skuId : String.valueOf(req.param("skuIds")).split(",")) {
                JsonObject c = cartLine(s, me, skuId);
                if (c == null) {
                    return ShopServer.fail("商品不在购物车中");
                }
                lines.add(line(s, skuId, c.get("quantity").getAsInt()));
            }
            group.add("skuProductList", lines);
            JsonArray groups = new JsonArray();
            groups.add(group);
            return ShopServer.ok(groups);
        });
        s.route("order/payTypes", req -> {
            JsonObject user = req.requireUser();
            String skuIds = req.param("skuIds");
            JsonArray types = new JsonArray();
            for (int t : new int[]{1, 2, 8, 9, 10}) {
                boolean usable = t < 8 || skuIds != null && user.get("onlinePayStatus").getAsInt() == 0
                        && FrameRoutes.account(s, id(user)).get(MONEY[t - 8]).getAsLong() > 0;
                for (String skuId : t < 8 || !usable ? new String[0] : skuIds.split(",")) {
                    JsonObject sku = s.find("orderSkus", "skuId", skuId);
                    usable &= sku != null && price(sku, t) > 0;
                }
                if (usable) {
                    JsonObject type = new JsonObject();
                    type.addProperty("type", t);
                    type.addProperty("typeStr", t == 1 ? "微信支付" : t == 2 ? "支付宝支付" : KINDS[t - 8]);
                    types.add(type);
                }
            }
            return ShopServer.ok(types);
        });
        s.route("coupon/forOrder", req -> {
            String me = id(req.requireUser());
            return ShopServer.ok(usableCoupons(s, me, goods(s, req.json().getAsJsonObject().getAsJsonArray("products"), 0)));
        });
        s.route("order/freight", req -> {
            JsonObject body = req.json().getAsJsonObject();
            JsonObject address = address(s, id(req.requireUser()), str(body, "addressId"));
            if (address == null) {
                return ShopServer.fail("地址不存在");
            }
            JsonObject f = new JsonObject();
            f.addProperty("freight", freight(s, address, body.getAsJsonArray("products")));
            return ShopServer.ok(f);
        });
        s.route("order/presents", req -> {
            req.requireUser();
            return ShopServer.ok(presents(s, req.json().getAsJsonArray()));
        });
        s.route("address/list", req -> ShopServer.ok(where(s, "orderAddresses", "memberId", id(req.requireUser()))));
        s.route("address/default", req -> {
            List<JsonObject> list = where(s, "orderAddresses", "memberId", id(req.requireUser()));
            for (JsonObject a : list) {
                if (a.get("isDefault").getAsInt() == 1) {
                    return ShopServer.ok(a);
                }
            }
            return list.isEmpty() ? ShopServer.fail("请先添加收货地址") : ShopServer.ok(list.get(0));
        });
        s.route("order/add", req -> addOrder(s, req.requireUser(), req.json().getAsJsonObject()));
        s.route("order/detail", req -> {
            JsonObject o = order(s, id(req.requireUser()), req.param("orderCode"), false);
            if (o == null) {
                return ShopServer.fail("订单不存在");
            }
            JsonObject detail = new JsonObject();
            detail.add("orderMain", main(o));
            JsonArray products = new JsonArray();
            for (JsonElement p : o.getAsJsonArray("products")) {
                JsonObject l = line(s, str(p.getAsJsonObject(), "skuId"), p.getAsJsonObject().get("quantity").getAsInt());
                l.add("shipQuantity", p.getAsJsonObject().get("shipQuantity"));
                l.add("retailPrice", p.getAsJsonObject().get("retailPrice"));
                l.addProperty("refundStatusStr", REFUND[o.get("refundStatus").getAsInt()]);
                products.add(l);
            }
            detail.add("orderProducts", products);
            detail.add("expressLists", o.get("expressLists"));
            return ShopServer.ok(detail);
        });
        s.route("order/list", req -> {
            String field = req.intParam("type", 1) == 2 ? "sellerId" : "memberId";
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : where(s, "orderForms", field, id(req.requireUser()))) {
                rows.add(main(o));
            }
            rows.sort((a, b) -> str(b.getAsJsonObject(), "createDate").compareTo(str(a.getAsJsonObject(), "createDate")));
            return ShopServer.page(rows, req.intParam("page", 1), req.intParam("rows", 20));
        });
        s.route("order/refund", req -> {
            String me = id(req.requireUser());
            JsonObject o = order(s, me, req.param("orderCode"), true);
            String reason = req.param("reason");
            if (o == null) {
                return ShopServer.fail("订单不存在");
            }
            if (reason == null || reason.trim().isEmpty()) {
                return ShopServer.fail("请填写原因");
            }
            JsonObject refund = req.param("refundId") == null ? null : s.find("orderRefunds", "refundId", req.param("refundId"));
            if (refund != null) {
                refund.addProperty("reason", reason);
                return ShopServer.ok(str(refund, "refundId"));
            }
            int type = req.intParam("type", 1);
            int status = o.get("orderStatus").getAsInt();
            boolean allowed = o.get("refundStatus").getAsInt() == 0 && (type == 1 ? status == 2 : status == 3 || status == 4);
            if (!allowed) {
                return ShopServer.fail(type == 1 ? "该订单不能申请退款" : "该订单不能申请退货");
            }
            o.addProperty("refundStatus", type);
            refund = new JsonObject();
            refund.addProperty("refundId", "R" + (s.array("orderRefunds").size() + 1));
            refund.addProperty("orderCode", str(o, "orderCode"));
            refund.addProperty("type", type);
            refund.addProperty("reason", reason);
            refund.addProperty("createDate", now());
            s.array("orderRefunds").add(refund);
            return ShopServer.ok(str(refund, "refundId"));
        });
    }

    private static JsonObject addOrder(ShopServer s, JsonObject user, JsonObject body) {
        String me = id(user);
        JsonArray products = body.getAsJsonArray("products");
        int payType = body.has("payType") ? body.get("payType").getAsInt() : -1;
        if (products == null || products.size() == 0) {
            return ShopServer.fail("请选择商品");
        }
        for (JsonElement p : products) {
            if (s.find("orderSkus", "skuId", str(p.getAsJsonObject(), "skuId")) == null || p.getAsJsonObject().get("quantity").getAsInt() <= 0) {
                return ShopServer.fail("商品不存在");
            }
        }
        JsonObject address = address(s, me, str(body, "addressId"));
        if (address == null) {
            return ShopServer.fail("请选择地址");
        }
        if (!Arrays.asList(1, 2, 8, 9, 10).contains(payType)) {
            return ShopServer.fail("请选择支付方式");
        }
        long coupon = 0;
        String couponId = str(body, "couponId");
        JsonObject c = null;
        if (couponId != null && !couponId.isEmpty()) {
            for (JsonObject u : usableCoupons(s, me, goods(s, products, 0))) {
                if (str(u, "couponId").equals(couponId)) {
                    c = s.find("orderCoupons", "couponId", couponId);
                }
            }
            if (c == null) {
                return ShopServer.fail("优惠券不可用");
            }
            coupon = c.get("amount").getAsLong();
        }
        JsonArray lines = new JsonArray();
        for (JsonElement p : products) {
            String skuId = str(p.getAsJsonObject(), "skuId");
            lines.add(orderLine(skuId, p.getAsJsonObject().get("quantity").getAsInt(), price(s.find("orderSkus", "skuId", skuId), payType)));
        }
        String activeId = str(body, "activeId");
        if (activeId != null && !activeId.isEmpty()) {
            JsonObject present = null;
            for (JsonElement a : presents(s, products)) {
                for (JsonElement g : a.getAsJsonObject().getAsJsonArray("products")) {
                    if (activeId.equals(str(g.getAsJsonObject(), "activeId")) && str(g.getAsJsonObject(), "skuId").equals(str(body, "skuId"))) {
                        present = g.getAsJsonObject();
                    }
                }
            }
            if (present == null) {
                return ShopServer.fail("赠品不可用");
            }
            lines.add(orderLine(str(present, "skuId"), present.get("quantity").getAsInt(), 0));
        }
        long goods = goods(s, products, payType);
        // A productType 4 item bought directly (not a cart line) is charged freight and paid online by every member.
        String first = str(products.get(0).getAsJsonObject(), "skuId");
        boolean direct4 = cartLine(s, me, first) == null && s.find("orderSkus", "skuId", first).get("productType").getAsInt() == 4;
        long freight = user.get("hidePrestoredStatus").getAsInt() == 1 && !direct4 ? 0 : freight(s, address, products);
        JsonObject o = new JsonObject();
        o.addProperty("orderCode", "O" + (3001 + s.array("orderForms").size()));
        o.addProperty("memberId", me);
        o.addProperty("sellerId", "");
        o.addProperty("orderStatus", user.get("onlinePayStatus").getAsInt() == 1 || direct4 ? 1 : 2);
        o.addProperty("refundStatus", 0);
        o.addProperty("payType", payType);
        o.addProperty("goodsMoney", goods);
        o.addProperty("freight", freight);
        o.addProperty("couponMoney", coupon);
        o.addProperty("totalMoney", Math.max(0, goods + freight - coupon));
        o.addProperty("remark", str(body, "remark"));
        o.addProperty("createDate", now());
        o.addProperty("contact", str(address, "contact"));
        o.addProperty("phone", str(address, "phone"));
        o.addProperty("address", str(address, "province") + str(address, "city") + str(address, "district") + str(address, "detail"));
        o.add("products", lines);
        o.add("expressLists", new JsonArray());
        if (payType >= 8) {
            JsonObject money = FrameRoutes.account(s, me);
            long left = money.get(MONEY[payType - 8]).getAsLong() - o.get("totalMoney").getAsLong();
            if (left < 0) {
                return ShopServer.fail(KINDS[payType - 8] + "不足");
            }
            money.addProperty(MONEY[payType - 8], left);
            o.addProperty("orderStatus", 2);
        }
        s.array("orderForms").add(o);
        if (c != null) {
            c.addProperty("used", 1);
        }
        for (JsonElement p : products) {
            s.array("orderCarts").remove(cartLine(s, me, str(p.getAsJsonObject(), "skuId")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderCode", str(o, "orderCode"));
        JsonObject reply = ShopServer.ok(data);
        reply.addProperty("message", "下单成功");
        return reply;
    }

    /** Goods total in cents of [{skuId, quantity}] at the pay type's prices. */
    static long goods(ShopServer s, JsonArray products, int payType) {
        long sum = 0;
        for (JsonElement p : products) {
            JsonObject sku = s.find("orderSkus", "skuId", str(p.getAsJsonObject(), "skuId"));
            if (sku != null) {
                sum += price(sku, payType) * p.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        return sum;
    }

    static long price(JsonObject sku, int payType) {
        String field = payType == 8 ? "activityPrice" : payType == 9 ? "discountPrice" : payType == 10 ? "giftPrice" : "retailPrice";
        long price = sku.has(field) ? sku.get(field).getAsLong() : 0;
        return price == 0 && payType < 8 && sku.has("price") ? sku.get("price").getAsLong() : price;
    }

    /**
     * The region's rule (else "*"): free from freeOver cents of goods (0: never), otherwise the first
     * kilo's fee plus perKg for each further started kilo.
     */
    static long freight(ShopServer s, JsonObject address, JsonArray products) {
        JsonObject rule = s.find("orderFreightRules", "region", str(address, "province"));
        if (rule == null) {
            rule = s.find("orderFreightRules", "region", "*");
        }
        long freeOver = rule.get("freeOver").getAsLong();
        if (freeOver > 0 && goods(s, products, 0) >= freeOver) {
            return 0;
        }
        long grams = 0;
        for (JsonElement p : products) {
            JsonObject sku = s.find("orderSkus", "skuId", str(p.getAsJsonObject(), "skuId"));
            grams += sku == null ? 0 : sku.get("weight").getAsLong() * p.getAsJsonObject().get("quantity").getAsInt();
        }
        return rule.get("first").getAsLong() + rule.get("perKg").getAsLong() * Math.max(0, (grams - 1000 + 999) / 1000);
    }

    static List<JsonObject> usableCoupons(ShopServer s, String memberId, long goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : where(s, "orderCoupons", "memberId", memberId)) {
            if (c.get("used").getAsInt() == 0 && c.get("threshold").getAsLong() <= goods) {
                list.add(c);
            }
        }
        return list;
    }

    /** The present activities whose SKU the lines hold at least minQuantity of. */
    static JsonArray presents(ShopServer s, JsonArray products) {
        JsonArray result = new JsonArray();
        for (JsonObject a : ShopServer.objects(s.array("orderPresentActives"))) {
            int count = 0;
            for (JsonElement p : products) {
                if (str(a, "skuId").equals(str(p.getAsJsonObject(), "skuId"))) {
                    count += p.getAsJsonObject().get("quantity").getAsInt();
                }
            }
            if (count < a.get("minQuantity").getAsInt()) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("activeId", str(a, "activeId"));
            bean.addProperty("title", str(a, "title"));
            JsonArray gifts = new JsonArray();
            for (JsonElement g : a.getAsJsonArray("presents")) {
                JsonObject gift = line(s, str(g.getAsJsonObject(), "skuId"), g.getAsJsonObject().get("quantity").getAsInt());
                gift.addProperty("activeId", str(a, "activeId"));
                gifts.add(gift);
            }
            JsonObject entry = new JsonObject();
            entry.add("orderActiveBean", bean);
            entry.add("products", gifts);
            result.add(entry);
        }
        return result;
    }

    /** A SKU as a cart line of the quantity. */
    static JsonObject line(ShopServer s, String skuId, int quantity) {
        JsonObject l = s.find("orderSkus", "skuId", skuId).deepCopy();
        l.remove("weight");
        l.addProperty("quantity", quantity);
        return l;
    }

    static JsonObject orderLine(String skuId, int quantity, long price) {
        JsonObject l = new JsonObject();
        l.addProperty("skuId", skuId);
        l.addProperty("quantity", quantity);
        l.addProperty("shipQuantity", 0);
        l.addProperty("retailPrice", price);
        return l;
    }

    static JsonObject main(JsonObject o) {
        JsonObject m = o.deepCopy();
        m.remove("products");
        m.remove("expressLists");
        m.addProperty("orderStatusStr", STATUS[o.get("orderStatus").getAsInt()]);
        m.addProperty("refundStatusStr", REFUND[o.get("refundStatus").getAsInt()]);
        int payType = o.get("payType").getAsInt();
        m.addProperty("payTypeStr", payType == 1 ? "微信支付" : payType == 2 ? "支付宝" : KINDS[Math.max(payType - 8, 0)]);
        return m;
    }

    /** The member's order (bought, or sold unless buyerOnly), or null. */
    static JsonObject order(ShopServer s, String me, String orderCode, boolean buyerOnly) {
        JsonObject o = orderCode == null ? null : s.find("orderForms", "orderCode", orderCode);
        if (o == null || !(me.equals(str(o, "memberId")) || !buyerOnly && me.equals(str(o, "sellerId")))) {
            return null;
        }
        return o;
    }

    static JsonObject address(ShopServer s, String me, String addressId) {
        JsonObject a = addressId == null ? null : s.find("orderAddresses", "addressId", addressId);
        return a != null && me.equals(str(a, "memberId")) ? a : null;
    }

    static JsonObject cartLine(ShopServer s, String me, String skuId) {
        for (JsonObject c : where(s, "orderCarts", "memberId", me)) {
            if (str(c, "skuId").equals(skuId)) {
                return c;
            }
        }
        return null;
    }

    static List<JsonObject> where(ShopServer s, String array, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : ShopServer.objects(s.array(array))) {
            if (value != null && o.has(field) && value.equals(o.get(field).getAsString())) {
                list.add(o);
            }
        }
        return list;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static String id(JsonObject user) {
        return user.get("memberId").getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
