/*
 * Holds only an order code, the single field of this response.
 */
package com.valvitor.mjy.model;

public class OrderResponse {
    public String orderCode;
}
