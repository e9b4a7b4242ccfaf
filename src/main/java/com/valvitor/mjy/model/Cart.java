/*
 * Holds only the nested Quantity type, a single-int wrapper.
 */
package com.valvitor.mjy.model;

public class Cart {
    public static class Quantity {
        public int quantity;
    }
}
