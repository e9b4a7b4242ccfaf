package com.valvitor.mjy.model;

/**
 * A member in the member statistics, with what they bought in the chosen range.
 */
public class StastMember {
    public String memberId;
    public String nickName;
    public String phone;
    public String memberTypeStr;
    /** Cents. */
    public long totalBuyMoney;
}
