package com.valvitor.mjy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";

    /** {year, month (1-12), day} of today. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return format(DAY, new Date());
    }

    /** The day `days` days before today, "yyyy-MM-dd". */
    public static String getDateBefore(int days) {
        return format(DAY, add(new Date(), -days));
    }

    /** The day `days` days before `date`, "y-M-d". */
    public static String getDayDateBefore(Date date, int days) {
        return format("y-M-d", add(date, -days));
    }

    /** The day `days` days after `date`, "y-M-d". */
    public static String getDayDateAfter(Date date, int days) {
        return format("y-M-d", add(date, days));
    }

    /** Parses "y-M-d" (also "yyyy-MM-dd"); null when it cannot. */
    public static Date parseDateString2(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("y-M-d", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Days from start to end, both counted (the same day is 1); a missing date throws. */
    public static long longOfTwoDate(Date start, Date end) throws ParseException {
        if (start == null || end == null) {
            throw new ParseException("no date", 0);
        }
        Calendar a = Calendar.getInstance();
        a.setTime(start);
        Calendar b = Calendar.getInstance();
        b.setTime(end);
        long ms = Date.UTC(b.get(Calendar.YEAR) - 1900, b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                - Date.UTC(a.get(Calendar.YEAR) - 1900, a.get(Calendar.MONTH), a.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return ms / 86400000L + 1;
    }

    /** The month number of a "yyyyMM" key: "201803" → "3". */
    public static String getMonth(String month) {
        if (month == null || month.length() < 6) {
            return "";
        }
        return String.valueOf(Integer.parseInt(month.substring(4, 6)));
    }

    private static Date add(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
