/*
 * Checks OrderUtils.totalPrice and CartItem.getOrderShowPrice on hand-built cart items whose
 * prices are in cents and whose results are in yuan. The item helper derives each promotional
 * price from the retail price in fixed steps, so every pricing status picks out a distinct number.
 */
package com.valvitor.mjy;

import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.utils.OrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    /**
     * For a retail price of 15900 this gives activity 12900, discount 13900 and gift 14900.
     */
    static CartItem item(String skuId, long retail, int quantity) {
        CartItem c = new CartItem();
        c.skuId = skuId;
        c.retailPrice = retail;
        c.activityPrice = retail - 3000;
        c.discountPrice = retail - 2000;
        c.giftPrice = retail - 1000;
        c.quantity = quantity;
        return c;
    }

    @Test
    public void totalPriceByPayTypeWithFreight() {
        CartItem present = new CartItem();
        present.quantity = 1;
        CartItem priceOnly = new CartItem();
        priceOnly.skuId = "S9";
        priceOnly.price = 990;
        priceOnly.quantity = 1;
        List<CartItem> items = Arrays.asList(item("S1", 15900, 2), present, priceOnly);
        // Status 1 sums retail times quantity: 15900×2 + 990 = 32790 cents, or 327.9. The bare
        // present adds nothing, and priceOnly falls back to its plain price. Status 2 also adds
        // the 600 freight, giving 333.9.
        assertEquals(327.9, OrderUtils.totalPrice(items, 0, 1), 1e-9);
        assertEquals(333.9, OrderUtils.totalPrice(items, 600, 2), 1e-9);
        // Statuses 8, 9 and 10 use the activity, discount and gift prices, e.g. (25800 + 600)/100
        // = 264. priceOnly adds 0 here because those prices are unset.
        assertEquals(264.0, OrderUtils.totalPrice(items, 600, 8), 1e-9);
        assertEquals(284.0, OrderUtils.totalPrice(items, 600, 9), 1e-9);
        assertEquals(304.0, OrderUtils.totalPrice(items, 600, 10), 1e-9);
        // Once quantity2 is 3, the first item counts three times: 47700 + 990 = 48690, or 486.9
        // with no freight.
        items.get(0).quantity2.set("3");
        assertEquals(486.9, OrderUtils.totalPrice(items, 0, -1), 1e-9);
    }

    @Test
    public void orderShowPriceFollowsStatusAndMarksPresents() {
        CartItem c = item("S1", 15900, 1);
        assertEquals("¥129", c.getOrderShowPrice(8));
        assertEquals("¥139", c.getOrderShowPrice(9));
        assertEquals("¥149", c.getOrderShowPrice(10));
        assertEquals("¥159", c.getOrderShowPrice(2));
        c.retailPrice = 0;
        c.price = 2550;
        // With retail 0 the plain price of 2550 cents shows as ¥25.5; productType 2, or an item
        // with no prices at all, shows the present label instead.
        assertEquals("¥25.5", c.getOrderShowPrice(1));
        c.productType = 2;
        assertEquals("赠品", c.getOrderShowPrice(1));
        assertEquals("赠品", new CartItem().getOrderShowPrice(-1));
    }
}
