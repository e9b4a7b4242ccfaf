/*
 * Groups an order's main fields with its product lines and parcels. Both lists start empty rather
 * than null.
 */
package com.valvitor.mjy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Serializable {
    public OrderForm orderMain;
    public List<CartItem> orderProducts = new ArrayList<>();
    public List<OrderForm.Express> expressLists = new ArrayList<>();
}
