/*
 * OrderRequestBody is the order submission payload, built in one step by its constructor. The
 * constructor copies the address, remark, activity, SKU, coupon and payment fields as given. It
 * also turns each product that has a SKU into an Item holding skuId and getQuantity. Because of
 * that, a quantity edited through the product's bound text is what gets sent.
 */
package com.valvitor.mjy.model.api.requestbody;

import com.blankj.utilcode.utils.StringUtils;
import com.valvitor.mjy.model.Product;

import java.util.ArrayList;

public class OrderRequestBody {

    public String addressId;
    public String remark;
    public ArrayList<Item> products = new ArrayList<>();
    public String skuId;
    public String activeId;
    public String couponId;
    public int payType;
    /**
     * Every body reports order source 1 unless a caller changes the field afterwards.
     */
    public int orderFrom = 1; //来源

    public OrderRequestBody(String addressId, ArrayList<? extends Product> products, String remark, String activeId, String skuId, String couponId, int payType) {
        this.addressId = addressId;
        this.remark = remark;
        this.skuId = skuId;
        this.activeId = activeId;
        this.couponId = couponId;
        this.payType = payType;

        // Products whose skuId is null or empty are skipped, so products can end up smaller than
        // the input list. An empty input gives an empty list rather than null.
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (!StringUtils.isEmpty(product.skuId)) {
                Item item = new Item();
                item.skuId = product.skuId;
                item.quantity = product.getQuantity();
                this.products.add(item);
            }
        }
    }

    /**
     * Carries only the two values copied per product.
     */
    static class Item {
        public String skuId;
        public int quantity;
    }
}
