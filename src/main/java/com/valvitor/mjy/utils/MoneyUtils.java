package com.valvitor.mjy.utils;

import java.util.Locale;

public class MoneyUtils {
    /** Cents as yuan with two places: 1250 → "12.50". */
    public static String getMoney(long cents) {
        return String.format(Locale.CHINA, "%.2f", cents / 100.0);
    }

    /** Cents as "¥12.50". */
    public static String centToYuan¥Str(long cents) {
        return "¥" + getMoney(cents);
    }
}
