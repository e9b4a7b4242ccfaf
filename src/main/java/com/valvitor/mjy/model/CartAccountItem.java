package com.valvitor.mjy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of lines to check out together.
 */
public class CartAccountItem implements Serializable {
    public List<CartItem> skuProductList = new ArrayList<>();
}
