/*
 * Request body that sends an address id together with a list of SKU ids and their quantities.
 */
package com.valvitor.mjy.model.api.requestbody;

import java.util.List;

public class RequestFreightBody {
    public String addressId;
    public List<ProductsEntity> products;

    public RequestFreightBody(String addressId, List<ProductsEntity> products) {
        this.addressId = addressId;
        this.products = products;
    }

    /**
     * One SKU id and the quantity asked for it.
     */
    public static class ProductsEntity {
        public String skuId;
        public int quantity;

        public ProductsEntity(String skuId, int quantity) {
            this.skuId = skuId;
            this.quantity = quantity;
        }
    }
}
