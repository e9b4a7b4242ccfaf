/*
 * Lets the user pick one day on a month calendar and returns it to the caller as a
 * "year-month-day" result. The boolean KEY_EXTROS extra (true when absent) says whether a start or
 * an end date is being picked. The optional "time" extra carries the other end of the range if it
 * was already chosen. Together they set the month range, the two dates passed to
 * setDisableStartEndDate, and the month shown first. The title's right button returns the choice
 * only after a day has been tapped.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.weiget.CalendarView;
import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.DateUtils;
import com.valvitor.mjy.utils.ToastUtils;

import java.util.Date;

/**
 * 日历选择
 */

public class CalendarViewActivity extends BasicActivity {

    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.last_month_iv)
    ImageView mLastMonthIv;
    @BindView(R.id.current_month_tv)
    TextView mCurrentMonthTv;
    @BindView(R.id.next_month_iv)
    ImageView mNextMonthIv;
    @BindView(R.id.calendar)
    CalendarView mCalendar;

    /**
     * Set by the single-choose listener and read by the title button. Nothing here resets it, so
     * once any day has been tapped, the button returns the calendar's current single date.
     */
    public boolean isChecked;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calendar_view;
    }



    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        Intent preIntent = getIntent();
        boolean isDateBefore = preIntent.getBooleanExtra(Constants.KEY_EXTROS, true);
        // Expected in the "y-m-d" form this activity returns, because the branches below split it
        // on '-' and index the parts.
        String lastTime = preIntent.getStringExtra("time");
        int[] today = DateUtils.getCurrentDate();
        // True means a start date is being picked, so "time" holds the end date, and the months
        // start at 2017.1.
        if (isDateBefore){
            // With no other date, the months run up to the current month and the disable dates run
            // from "2016.10.10" to today. The calendar opens on today's month; for today {Y, M, D}
            // the strings are "Y.M" and "Y.M.D".
            if (TextUtils.isEmpty(lastTime)){
                mCalendar
                        .setStartEndDate("2017.1", today[0] + "." + today[1])//设置起始结束时间，可不设置
                        .setDisableStartEndDate("2016.10.10", today[0] + "." + today[1] + "." + today[2])//设置禁用起始结束时间，可不设置
                        .setInitDate(today[0] + "." + today[1])//设置初始定位
                        .init();
                mCurrentMonthTv.setText(today[0]+"年"+today[1]+"月");
            }else {
                // With an end date, the second disable date becomes what getDayDateBefore returns
                // for that date and 7, and the calendar opens on the end date's month.
                Date endDate = DateUtils.parseDateString2(lastTime);
                String[] split = lastTime.split("-");
                String lastEndDateStr = DateUtils.getDayDateBefore(endDate, 7);
                String[] lastEndDateStrs = lastEndDateStr.split("-");
                mCalendar
                        .setStartEndDate("2017.1", today[0] + "." + today[1])//设置起始结束时间，可不设置
                        .setDisableStartEndDate("2016.10.10", lastEndDateStrs[0] + "." + lastEndDateStrs[1]  + "." + lastEndDateStrs[2])//设置禁用起始结束时间，可不设置
                        .setInitDate(split[0] + "." + split[1])//设置初始定位
                        .init();
                mCurrentMonthTv.setText(split[0]+"年"+split[1]+"月");
            }
        }else {
            if (TextUtils.isEmpty(lastTime)){
                mCalendar
                        .setStartEndDate("2016.1", today[0] + "." + today[1])//设置起始结束时间，可不设置
                        .setDisableStartEndDate("2016.10.10", today[0] + "." + today[1] + "." + today[2])//设置禁用起始结束时间，可不设置
                        .setInitDate(today[0] + "." + today[1])//设置初始定位
                        .init();
                mCurrentMonthTv.setText(today[0]+"年"+today[1]+"月");
            }else {
                // With a start date, the first disable date becomes what getDayDateAfter returns
                // for that date and 7, the second stays today, and the calendar opens on the start
                // date's month.
                Date startDate = DateUtils.parseDateString2(lastTime);
                String[] split = lastTime.split("-");
                String lastEndDateStr = DateUtils.getDayDateAfter(startDate, 7);
                String[] lastEndDateStrs = lastEndDateStr.split("-");
                mCalendar
                        .setStartEndDate("2016.1", today[0] + "." + today[1])//设置起始结束时间，可不设置
                        .setDisableStartEndDate(lastEndDateStrs[0] + "." + lastEndDateStrs[1]  + "." + lastEndDateStrs[2], today[0] + "." + today[1] + "." + today[2])//设置禁用起始结束时间，可不设置
                        .setInitDate(split[0] + "." + split[1])//设置初始定位
                        .init();
                mCurrentMonthTv.setText(split[0]+"年"+split[1]+"月");
            }
        }
        // date[0] is the year and date[1] the month, so the label keeps the same form set above.
        mCalendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                mCurrentMonthTv.setText(date[0]+"年"+date[1]+"月");
            }
        });
        mCalendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                isChecked =true;
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLastMonthIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.lastMonth();
            }
        });
        mNextMonthIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.nextMonth();
            }
        });
        mTitleView.setRightCilckListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // If no day was tapped, getSingleDate is never read; the user sees a toast and
                 // stays on this screen.
                 if (!isChecked){
                     ToastUtils.show(mActivity, "请选择日期");
                     return;
                 }
                DateBean singleDate = mCalendar.getSingleDate();
                 Intent intent = new Intent();
                 int[] solar = singleDate.getSolar();
                 // The parts are joined without padding, so solar {Y, 3, 5} gives "Y-3-5".
                 // DateChooseActivity shows this text and sends it back here as "time".
                 intent.putExtra(Constants.KEY_EXTROS,solar[0] + "-" + solar[1] + "-" + solar[2]);
                 setResult(RESULT_OK,intent);
                 finish();
            }
        });
    }
}
