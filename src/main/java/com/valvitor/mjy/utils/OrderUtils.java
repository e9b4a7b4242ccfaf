package com.valvitor.mjy.utils;

import com.blankj.utilcode.utils.StringUtils;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.Product;

import java.util.List;

public class OrderUtils {
    /**
     * Yuan to pay: each line's unit price for the pay type times its quantity, plus the freight.
     * Pay types 8, 9 and 10 use the activity, discount and gift price; others the retail price
     * (price when there is none). Presents cost nothing.
     */
    public static double totalPrice(List<CartItem> items, long freightCents, int payType) {
        long cents = freightCents;
        for (CartItem item : items) {
            cents += unitPrice(item, payType) * item.getQuantity();
        }
        return cents / 100.0;
    }

    public static long unitPrice(Product p, int payType) {
        switch (payType) {
            case 8:
                return p.activityPrice;
            case 9:
                return p.discountPrice;
            case 10:
                return p.giftPrice;
            default:
                if (StringUtils.isEmpty(p.skuId) || p.productType == 2) {
                    return 0;
                }
                return p.retailPrice == 0 ? p.price : p.retailPrice;
        }
    }
}
