package com.valvitor.mjy.model;

import java.util.List;

/**
 * A present activity the order's items qualify for, with the presents to pick from.
 */
public class CheckAndGetPresent {
    public OrderActiveBean orderActiveBean;
    public List<ProductsEntity> products;

    public static class OrderActiveBean {
        public String activeId;
        public String title;
    }

    public static class ProductsEntity {
        public String activeId;
        public String skuId;
        public String skuName;
        public String thumbUrl;
        public String properties;
        public int quantity;
    }
}
