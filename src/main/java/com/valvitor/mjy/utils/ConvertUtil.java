/*
 * Converts money amounts held in cents, and dp sizes, into display values.
 */
package com.valvitor.mjy.utils;

import android.content.Context;
import android.content.res.Resources;

import com.valvitor.mjy.R;

import java.math.BigDecimal;
import java.util.Locale;

public class ConvertUtil {
    /** Cents as yuan without trailing zeros: 1250 → "12.5", 1200 → "12". */
    public static String cent2yuanNoZero(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    /** Cents as "¥12.50". */
    public static String centToCurrency(Context context, long cents) {
        // Plain double division then two places, e.g. 1250 gives "12.50" after the rmb string.
        return context.getString(R.string.rmb) + String.format(Locale.CHINA, "%.2f", cents / 100.0);
    }

    public static int dip2px(int dip) {
        // Uses the system display density rather than a context's, and adding 0.5 rounds to
        // nearest: 3 dp at density 1.5 is 4.5 + 0.5, giving 5 px.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A number without trailing zeros, rounded to 2 places: 1250.0 → "1250". */
    public static String noZero(double value) {
        // BigDecimal.valueOf(double) starts from the double's shortest decimal form, so 2.345
        // rounds half-up to "2.35" and 2.50 becomes "2.5".
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
