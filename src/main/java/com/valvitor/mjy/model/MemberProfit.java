package com.valvitor.mjy.model;

/**
 * A team bonus of one period: the bonus (cents, as text) and the team's and own prestore totals.
 */
public class MemberProfit {
    public String profitMoney;
    public long groupTotalPrestoreMoney;
    public long meTotalPrestoreMoney;
    /** The period's name, e.g. 2018年第1季度. */
    public String period;
}
