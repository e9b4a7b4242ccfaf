package com.valvitor.mjy.model;

/**
 * One bonus record of a month and category.
 */
public class ProfitRecord {
    public String nickName;
    /** cents */
    public long profitMoney;
    public String createDate;
    public String settleStatusStr;
}
