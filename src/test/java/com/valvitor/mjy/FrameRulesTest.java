/*
 * Unit tests, with no stub server, of the Product price and quantity rules, the JSON that
 * OrderRequestBody produces, how MyCallback splits responses between success and failure, and how
 * UserDao keeps the saved user. Each test builds its own objects and checks the returned values
 * directly.
 */
package com.valvitor.mjy;

import com.google.gson.Gson;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.model.api.requestbody.OrderRequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {
    /**
     * Prices are in cents, and the fixed activity, discount and gift prices of 1000, 1250 and 1999
     * show as ¥10, ¥12.5 and ¥19.99.
     */
    private static Product product(String skuId, long retail, long price, int quantity) {
        Product p = new Product();
        p.skuId = skuId;
        p.retailPrice = retail;
        p.price = price;
        p.quantity = quantity;
        p.activityPrice = 1000;
        p.discountPrice = 1250;
        p.giftPrice = 1999;
        return p;
    }

    @Test
    public void productPriceRules() {
        // With retailPrice 0 the real retail price falls back to price, so 2550 gives 25.5, and
        // type 1 shows "¥25.5".
        Product p = product("s1", 0, 2550, 1);
        assertEquals(25.5, p.getRealretailPrice(), 1e-9);
        assertEquals("¥25.5", p.getOrderShowPrice(1));
        // Types 8, 9 and 10 pick the activity, discount and gift prices in that order.
        assertEquals("¥10", p.getOrderShowPrice(8));
        assertEquals("¥12.5", p.getOrderShowPrice(9));
        assertEquals("¥19.99", p.getOrderShowPrice(10));
        p.retailPrice = 1800;
        assertEquals(18.0, p.getRealretailPrice(), 1e-9);
        // Once retailPrice is set, 1800 gives 18.0, and the shown price drops the trailing zeros
        // to "¥18".
        assertEquals("¥18", p.getOrderShowPrice(0));
        p.productType = 2;
        assertEquals("赠品", p.getOrderShowPrice(0));
        // A product with a null skuId shows as a gift even when its type is 0.
        assertEquals("赠品", product(null, 100, 100, 1).getOrderShowPrice(0));
    }

    @Test
    public void productQuantityRules() {
        Product p = product("s1", 100, 100, 3);
        assertEquals(3, p.getQuantity());
        p.setBindingQuantity(5);
        assertEquals(5, p.getQuantity());
        // Only the first bound quantity is kept, so binding 7 after 5 leaves the quantity at 5.
        p.setBindingQuantity(7);
        assertEquals(5, p.getQuantity());
        // A value set in quantity2 overrides both the field and the bound quantity.
        p.quantity2.set("9");
        assertEquals(9, p.getQuantity());
        // The amount string still uses the quantity field, 3, and not the value 9 set in
        // quantity2.
        assertEquals("×  3", p.getAmountString());
    }

    @Test
    public void orderRequestBodyKeepsSkusWithBoundQuantities() {
        Product a = product("s1", 100, 100, 2);
        a.quantity2.set("4");
        // The middle product has a null skuId, so it must be left out of the request body.
        ArrayList<Product> products = new ArrayList<>(Arrays.asList(a, product(null, 0, 0, 1), product("s2", 0, 0, 1)));
        OrderRequestBody body = new OrderRequestBody("a1", products, "r", null, null, "c1", 2);
        // s1 is sent with its quantity2 value of 4; the null arguments are left out of the JSON,
        // and orderFrom is 1 even though the constructor takes no such argument.
        assertEquals("{\"addressId\":\"a1\",\"remark\":\"r\",\"products\":[{\"skuId\":\"s1\",\"quantity\":4},"
                + "{\"skuId\":\"s2\",\"quantity\":1}],\"couponId\":\"c1\",\"payType\":2,\"orderFrom\":1}", new Gson().toJson(body));
    }

    @Test
    public void myCallbackSplitsSuccessAndError() {
        List<String> seen = new ArrayList<>();
        MyCallback<String> callback = new MyCallback<String>() {
            @Override
            protected void onSuccess(String data) {
                seen.add("ok " + data);
            }

            @Override
            public void onFailure(ApiError e) {
                seen.add(e.getCode() + " " + e.getMessage());
            }
        };
        Result<String> ok = new Result<>();
        ok.data = "x";
        Result<String> refused = new Result<>();
        refused.code = 3;
        refused.message = "余额不足";
        // A Result whose code is left unset counts as a success and passes its data to onSuccess.
        callback.onResponse(null, Response.success(ok));
        // A Result with a code set goes to onFailure with that code and its message, even though
        // the HTTP response succeeded.
        callback.onResponse(null, Response.success(refused));
        callback.onResponse(null, Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "")));
        callback.onFailure(null, new java.io.IOException());
        // The HTTP 500 response and the IOException also reach onFailure once each, making four
        // entries, but only the first two entries are checked.
        assertEquals(4, seen.size());
        assertEquals(Arrays.asList("ok x", "3 余额不足"), seen.subList(0, 2));
    }

    @Test
    public void userDaoKeepsTheUserAcrossInstances() {
        User user = new User();
        user.nickName = "张三";
        user.token = "t1";
        UserDao.getInstance().save(user);
        // A newly built UserDao still returns the saved user and token, so the user is kept beyond
        // the shared instance.
        UserDao fresh = new UserDao();
        assertEquals("张三", fresh.get().nickName);
        assertEquals("t1", fresh.getToken());
        UserDao.getInstance().logout();
        assertEquals(null, new UserDao().get());
    }
}
