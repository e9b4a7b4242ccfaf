// Stand-in for the calendar library's page listener (not served by any registry).
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** date: {year, month, last chosen day or 0}. */
    void onPagerChanged(int[] date);
}
