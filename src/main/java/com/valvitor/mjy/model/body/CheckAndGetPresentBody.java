/*
 * Request body that sends one SKU id and the quantity chosen for it.
 */
package com.valvitor.mjy.model.body;

public class CheckAndGetPresentBody {
    public String skuId;
    public int quantity;

    public CheckAndGetPresentBody(String skuId, int quantity) {
        this.skuId = skuId;
        this.quantity = quantity;
    }
}
