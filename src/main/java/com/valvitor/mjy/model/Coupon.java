package com.valvitor.mjy.model;

import java.io.Serializable;

/**
 * A coupon: amount off (cents) for an order of at least threshold (cents).
 */
public class Coupon implements Serializable {
    public String couponId;
    public String name;
    public long amount;
    public long threshold;
}
