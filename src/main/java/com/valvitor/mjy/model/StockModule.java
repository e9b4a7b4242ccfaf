package com.valvitor.mjy.model;

import java.util.List;

/**
 * The stock statistics: totals over all products and one row per product.
 */
public class StockModule {
    /** Cents. */
    public long totalPrice;
    public int totalQuantity;
    public List<ProductStaisticsModule> statisticsList;
}
