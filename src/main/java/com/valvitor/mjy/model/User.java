package com.valvitor.mjy.model;

import java.io.Serializable;

/**
 * A member as the server describes it; also the logged-in user kept by UserDao.
 */
public class User implements Serializable {
    public String memberId;
    public String token;
    public String phone;
    public String nickName;
    public String headImage;
    public String iconUrl;
    public int memberType;
    public String memberTypeStr;
    public int authStatus;
    public String signinStatus;
    public int onlinePayStatus;
    public int hidePrestoredStatus;
    public int hideProfitAndBalance;
    public long deposit;
    public long totalScore;
    /** cents: the join price of this tier (partner upgrade list) */
    public long joinPrice;

    public boolean isSignIn() {
        return "1".equals(signinStatus);
    }

    public boolean isHidePrestoredStatus() {
        return hidePrestoredStatus == 1;
    }

    public boolean isHideProfitAndBalance() {
        return hideProfitAndBalance == 1;
    }

    /**
     * The phone with its middle four digits masked, e.g. 138****8000.
     */
    public String getPhoneHideSensitiveInfo() {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public String getHasDepositStr() {
        return deposit > 0 ? "已缴保证金" : "未缴保证金";
    }
}
