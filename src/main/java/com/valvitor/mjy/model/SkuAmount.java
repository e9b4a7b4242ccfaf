/*
 * Pairs a SKU id with a quantity of that SKU.
 */
package com.valvitor.mjy.model;

public class SkuAmount {
    public String skuId;
    public int quantity;

    public SkuAmount(String skuId, int quantity) {
        this.skuId = skuId;
        this.quantity = quantity;
    }
}
