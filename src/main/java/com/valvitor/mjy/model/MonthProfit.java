package com.valvitor.mjy.model;

/**
 * One month's referral bonus in four categories; previousMonth is the month before (yyyyMM).
 */
public class MonthProfit {
    public String previousMonth;
    public Profit zhitui;
    public Profit jiantui;
    public Profit tongIn;
    public Profit tongOut;

    public static class Profit {
        /** cents */
        public long monthTotalProfitMoney;
        /** 1 = settled */
        public int settleStatus;
        public String settleStatusStr;
        public String month;
        public int profitType;
        public int profitSendType;
    }
}
