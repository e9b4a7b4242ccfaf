package com.valvitor.mjy.model;

/**
 * One row of the product statistics: a product's total, or one day (sales) or one spec (stock) of it.
 */
public class ProductStaisticsModule {
    public String productId;
    public String productName;
    /** The day of a sales detail row ("y-M-d"). */
    public String date;
    /** The spec of a stock detail row. */
    public String skuName;
    public int quantity;
    /** Cents. */
    public long totalPrice;
}
