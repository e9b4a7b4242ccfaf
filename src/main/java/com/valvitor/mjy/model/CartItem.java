/*
 * A Product line with a properties text and a left flag: isLeft(boolean) sets the flag and
 * isLeft() reads it.
 */
package com.valvitor.mjy.model;

public class CartItem extends Product {
    public String properties;
    private boolean left;

    public void isLeft(boolean left) {
        this.left = left;
    }

    public boolean isLeft() {
        return left;
    }
}
