package com.valvitor.mjy.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * The member's prestore (货款) account, one record of its list, or a pay type of an order (type, typeStr).
 * Money is in cents.
 */
public class Prestore implements Serializable {
    public int type;
    public String createDate;
    public String typeStr;
    public long prestoredMoney;
    public String statusStr;
    public String infoCode;
    public long availableGiftPrestoredMoney;
    public long availableDiscountPrestoredMoney;
    public long totalProfitMoney;

    private static String yuan(long cents) {
        return String.format(Locale.CHINA, "%.2f", cents / 100.0);
    }

    public String getMoney() {
        return yuan(prestoredMoney);
    }

    public String getAvailableGiftPrestoredMoney() {
        return yuan(availableGiftPrestoredMoney);
    }

    public String getAvailableDiscountPrestoredMoney() {
        return yuan(availableDiscountPrestoredMoney);
    }

    public String getTotalProfitMoney() {
        return yuan(totalProfitMoney);
    }
}
