package com.valvitor.mjy.model;

/** A points-mall order: score in cents. */
public class ScoreOrder {
    public String orderCode;
    public String skuName;
    public int quantity;
    public long score;
    public String statusStr;
    public String createDate;
}
