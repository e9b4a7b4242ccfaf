/*
 * Robolectric tests of statistics date picking; no server is started. They cover
 * CalendarViewActivity's month label, its paging limits and which days it accepts in start-date or
 * end-date mode, DateChooseActivity turning two picks into one EventBus CHANGE_DATA message, and
 * DateUtils day arithmetic. pick pages the calendar until its "年…月" label matches the wanted
 * month, taps the day cell found by its tag, confirms through the title's right view and reads the
 * shadow's result intent. choose feeds one such pick back into the date screen through
 * receiveResult, so the two screens never run as a real stack.
 */
package com.valvitor.mjy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.othershe.calendarview.weiget.CalendarView;
import com.valvitor.mjy.model.eventbus.DateChangeObj;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.activities.statistics.CalendarViewActivity;
import com.valvitor.mjy.ui.activities.statistics.DateChooseActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsDateTest {

    static CalendarViewActivity calendar(Intent intent) {
        // setup drives the activity through create, start and resume, so its views and month label
        // exist on return.
        return Robolectric.buildActivity(CalendarViewActivity.class, intent).setup().get();
    }

    static Intent calendarIntent(boolean before, String time) {
        // A true flag under KEY_EXTROS opens start-date mode; "time" carries the other end of the
        // range as y-m-d, or null for no bound.
        return new Intent(TestSupport.context(), CalendarViewActivity.class)
                .putExtra(Constants.KEY_EXTROS, before).putExtra("time", time);
    }

    static String label(Activity a) {
        return ((TextView) a.findViewById(R.id.current_month_tv)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Waiting on a condition that is already true still idles the main looper for one 20 ms
        // slice, so work posted by the click runs before the caller reads the screen.
        waitFor(() -> true);
    }

    /** Pages to the day's month, taps the day and confirms; returns the result or null. */
    static String pick(CalendarViewActivity a, int y, int m, int d) {
        // At most 200 month clicks, so a label that never matches cannot loop forever.
        for (int i = 0; i < 200; i++) {
            // "2024年3月" loses its "月" and splits on "年" into "2024" and "3".
            String[] p = label(a).replace("月", "").split("年");
            // The gap is counted in months. For a label of 2024年4月 and a target of March 2024, the
            // gap is 2024*12+4 - (2024*12+3) = 1, which is positive, so it clicks back one month.
            int diff = Integer.parseInt(p[0]) * 12 + Integer.parseInt(p[1]) - (y * 12 + m);
            if (diff == 0) {
                break;
            }
            click(a, diff > 0 ? R.id.last_month_iv : R.id.next_month_iv);
        }
        CalendarView cal = a.findViewById(R.id.calendar);
        // Day cells are tagged "y.m.d" without zero padding, for example "2024.3.17".
        cal.findViewWithTag(y + "." + m + "." + d).performClick();
        confirm(a);
        Intent result = shadowOf(a).getResultIntent();
        // Null when confirming set no result, for example when no day was accepted.
        return result == null ? null : result.getStringExtra(Constants.KEY_EXTROS);
    }

    static void confirm(Activity a) {
        ((TitleView) a.findViewById(R.id.titleView)).getRightView().performClick();
    }

    @Test
    public void calendarPick() {
        int[] today = DateUtils.getCurrentDate();
        CalendarViewActivity a = calendar(new Intent(TestSupport.context(), CalendarViewActivity.class));
        assertEquals(today[0] + "年" + today[1] + "月", label(a));
        // Confirming before any day is chosen shows a toast and leaves the screen open.
        confirm(a);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        click(a, R.id.last_month_iv);
        // Calendar months are 0-based, hence the +1 in the expected label and date; the result
        // uses y-m-d without padding.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", label(a));
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-1",
                pick(a, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void calendarWindowAndPaging() {
        // End-date mode for a start of 2024-3-10: the end is chosen from 2024-3-17 on, pages from 2016.1.
        CalendarViewActivity a = calendar(calendarIntent(false, "2024-3-10"));
        assertEquals("2024年3月", label(a));
        CalendarView cal = a.findViewById(R.id.calendar);
        // 2024-3-16 lies before the allowed end window, so tapping it leaves nothing checked.
        cal.findViewWithTag("2024.3.16").performClick();
        assertFalse(a.isChecked);
        // Pages forward first, so pick has to page back to March.
        click(a, R.id.next_month_iv);
        assertEquals("2024年4月", label(a));
        assertEquals("2024-3-17", pick(a, 2024, 3, 17));

        // Start-date mode for an end of 2024-3-20: the start is chosen up to 2024-3-13.
        a = calendar(calendarIntent(true, "2024-3-20"));
        assertEquals("2024年3月", label(a));
        cal = a.findViewById(R.id.calendar);
        // 2024-3-14 is one day past the latest allowed start and is refused, while 2024-3-13 is
        // accepted.
        cal.findViewWithTag("2024.3.14").performClick();
        assertFalse(a.isChecked);
        cal.findViewWithTag("2024.3.13").performClick();
        assertTrue(a.isChecked);

        // Paging stops at the range's ends: the current month, and 2017.1 in start-date mode.
        a = calendar(calendarIntent(true, null));
        String now = label(a);
        // With no time given, the calendar opens on the current month and cannot page beyond it.
        click(a, R.id.next_month_iv);
        assertEquals(now, label(a));
        ((CalendarView) a.findViewById(R.id.calendar)).setCurrentItem(1, false);
        assertEquals("2017年2月", label(a));
        click(a, R.id.last_month_iv);
        click(a, R.id.last_month_iv);
        assertEquals("2017年1月", label(a));
    }

    /**
     * Collects the DateChangeObj of every CHANGE_DATA message posted on the default bus while
     * registered.
     */
    public static class Catcher {
        final List<DateChangeObj> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage m) {
            if (m.getEvent() == Event.CHANGE_DATA) {
                got.add((DateChangeObj) m.getData());
            }
        }
    }

    /** Opens the calendar the date screen asks for, picks the day and hands the result back. */
    static void choose(DateChooseActivity d, int viewId, boolean before, int[] day) {
        click(d, viewId);
        ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        // The date screen must start the calendar for a result with the matching mode flag; the
        // default of !before makes a missing extra fail the check.
        assertEquals(before, asked.intent.getBooleanExtra(Constants.KEY_EXTROS, !before));
        CalendarViewActivity c = calendar(asked.intent);
        pick(c, day[0], day[1], day[2]);
        // Hands the calendar's result intent back to the date screen with RESULT_OK, as a
        // returning activity would.
        shadowOf(d).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
    }

    @Test
    public void dateRange() {
        DateChooseActivity d = Robolectric.buildActivity(DateChooseActivity.class,
                new Intent(TestSupport.context(), DateChooseActivity.class).putExtra(Constants.KEY_EXTROS, 5)).setup().get();
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.MONTH, -2);
            start.set(Calendar.DAY_OF_MONTH, 25);
            Calendar end = (Calendar) start.clone();
            // Start is the 25th two months back and end is nine days later, in the next month, so
            // the inclusive count is 10 days.
            end.add(Calendar.DAY_OF_MONTH, 9);
            choose(d, R.id.start_date_tv, true, ymd(start));
            // With only the start chosen, confirming shows a toast and posts nothing.
            click(d, R.id.confirm_btn);
            assertEquals("请选择完整的日期", ShadowToast.getTextOfLatestToast());
            assertTrue(catcher.got.isEmpty());
            choose(d, R.id.end_date_ll, false, ymd(end));
            TextView total = d.findViewById(R.id.total_choose_time);
            assertEquals(View.VISIBLE, total.getVisibility());
            assertEquals("共10天", total.getText().toString());
            click(d, R.id.confirm_btn);
            assertEquals(1, catcher.got.size());
            DateChangeObj o = catcher.got.get(0);
            assertEquals(5, o.type);
            assertEquals(join(ymd(start)), o.startTime);
            assertEquals(join(ymd(end)), o.endTime);
            assertTrue(d.isFinishing());
        } finally {
            // Unregistering in finally keeps the catcher off the default bus for later tests, even
            // when an assertion fails.
            EventBus.getDefault().unregister(catcher);
        }
    }

    static int[] ymd(Calendar c) {
        // Month is shifted to 1-based to match the app's y-m-d strings.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    static String join(int[] d) {
        return d[0] + "-" + d[1] + "-" + d[2];
    }

    @Test
    public void dayRules() throws Exception {
        // Seven days back from 2024-3-3 crosses the 29-day February of 2024 and lands on
        // 2024-2-25.
        assertEquals("2024-2-25", DateUtils.getDayDateBefore(DateUtils.parseDateString2("2024-3-3"), 7));
        // Seven days on from 2023-12-28 crosses the year end into 2024-1-4.
        assertEquals("2024-1-4", DateUtils.getDayDateAfter(DateUtils.parseDateString2("2023-12-28"), 7));
        // 2023 is not a leap year, so one day after 2-28 is 3-1.
        assertEquals("2023-3-1", DateUtils.getDayDateAfter(DateUtils.parseDateString2("2023-2-28"), 1));
        // The count includes both ends: 2024-2-25 to 2024-3-3 is seven days apart and gives 8.
        assertEquals(8, DateUtils.longOfTwoDate(DateUtils.parseDateString2("2024-2-25"), DateUtils.parseDateString2("2024-3-3")));
        // Padded and unpadded forms of the same day parse alike, and one day counts as 1.
        assertEquals(1, DateUtils.longOfTwoDate(DateUtils.parseDateString2("2024-5-1"), DateUtils.parseDateString2("2024-05-01")));
        // Thirty days back up to today counts 31, again both ends included.
        assertEquals(31, DateUtils.longOfTwoDate(DateUtils.parseDateString2(DateUtils.getDateBefore(30)),
                DateUtils.parseDateString2(DateUtils.getCurrentTime())));
        // An unparseable string gives null rather than throwing.
        assertNull(DateUtils.parseDateString2("not a date"));
    }
}
