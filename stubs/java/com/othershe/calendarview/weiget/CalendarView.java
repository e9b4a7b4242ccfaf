// Stand-in for the calendar library's CalendarView (not served by any registry): one page a month
// between the start and end months; only days inside the window set by setDisableStartEndDate can be chosen.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

public class CalendarView extends ViewPager {
    private int[] start = {1900, 1};
    private int[] end = {2100, 12};
    private int[] init;
    private int[] enableFrom;
    private int[] enableTo;
    private DateBean chosen;
    private OnPagerChangeListener pagerListener;
    private OnSingleChooseListener chooseListener;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int[] parse(String s) {
        String[] p = s.split("\\.");
        int[] r = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            r[i] = Integer.parseInt(p[i].trim());
        }
        return r;
    }

    /** "yyyy.M" first and last month of the pages. */
    public CalendarView setStartEndDate(String startMonth, String endMonth) {
        start = parse(startMonth);
        end = parse(endMonth);
        return this;
    }

    /** "yyyy.M.d": days before the first and after the second cannot be chosen. */
    public CalendarView setDisableStartEndDate(String from, String to) {
        enableFrom = parse(from);
        enableTo = parse(to);
        return this;
    }

    /** "yyyy.M" month shown first. */
    public CalendarView setInitDate(String month) {
        init = parse(month);
        return this;
    }

    public void init() {
        setAdapter(new MonthAdapter());
        int index = init == null ? 0 : monthIndex(init[0], init[1]);
        setCurrentItem(Math.max(0, Math.min(index, getAdapter().getCount() - 1)), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerListener != null) {
                    int[] ym = monthAt(position);
                    pagerListener.onPagerChanged(new int[]{ym[0], ym[1], chosen == null ? 0 : chosen.getSolar()[2]});
                }
            }
        });
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        chooseListener = listener;
    }

    public void lastMonth() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, false);
        }
    }

    public void nextMonth() {
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, false);
        }
    }

    public DateBean getSingleDate() {
        return chosen;
    }

    /** Whether the day lies inside the choosable window. */
    public boolean isEnabled(int y, int m, int d) {
        long key = key(y, m, d);
        return (enableFrom == null || key >= key(enableFrom[0], enableFrom[1], enableFrom[2]))
                && (enableTo == null || key <= key(enableTo[0], enableTo[1], enableTo[2]));
    }

    private static long key(int y, int m, int d) {
        return y * 10000L + m * 100 + d;
    }

    private int monthIndex(int y, int m) {
        return (y - start[0]) * 12 + m - start[1];
    }

    private int[] monthAt(int position) {
        int n = start[0] * 12 + start[1] - 1 + position;
        return new int[]{n / 12, n % 12 + 1};
    }

    private void choose(View v, int y, int m, int d) {
        chosen = new DateBean(y, m, d);
        getAdapter().notifyDataSetChanged();
        if (chooseListener != null) {
            chooseListener.onSingleChoose(v, chosen);
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(0, monthIndex(end[0], end[1]) + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] ym = monthAt(position);
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(ym[0], ym[1] - 1, 1);
            int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            for (int cell = 0; cell < lead + days || cell % 7 != 0; cell++) {
                if (cell % 7 == 0) {
                    row = new LinearLayout(getContext());
                    page.addView(row, new LinearLayout.LayoutParams(-1, 0, 1));
                }
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                final int day = cell - lead + 1;
                if (day >= 1 && day <= days) {
                    final int y = ym[0], m = ym[1];
                    // In this stub a cell shows only the solar day number, and the cells before
                    // and after the month stay blank. The library's calendar can also show lunar
                    // dates and holidays, and can fill those cells with days of the adjacent
                    // months.
                    tv.setText(String.valueOf(day));
                    tv.setTag(y + "." + m + "." + day);
                    boolean on = isEnabled(y, m, day);
                    tv.setEnabled(on);
                    tv.setTextColor(on ? Color.BLACK : Color.LTGRAY);
                    int[] s = chosen == null ? null : chosen.getSolar();
                    if (s != null && s[0] == y && s[1] == m && s[2] == day) {
                        tv.setBackgroundColor(Color.RED);
                        tv.setTextColor(Color.WHITE);
                    }
                    if (on) {
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                choose(v, y, m, day);
                            }
                        });
                    }
                }
                row.addView(tv, new LinearLayout.LayoutParams(0, -1, 1));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
