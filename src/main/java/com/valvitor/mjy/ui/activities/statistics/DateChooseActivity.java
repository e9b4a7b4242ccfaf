/*
 * Collects a start date and an end date for a statistics query. Tapping either date opens
 * CalendarViewActivity for a result, passing which end is being picked and the other end's current
 * text so the calendar can limit the choice. Each returned date is written into its TextView.
 * caculateTotal then copies both texts into mStartTime and mEndTime and shows the day count.
 * Confirming, from the button or the title's right action, posts both dates with the caller's tag
 * on the default EventBus and closes the screen.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvitor.mjy.model.eventbus.DateChangeObj;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.DateUtils;
import com.valvitor.mjy.utils.ToastUtils;
import com.valvitor.shly.R;

import java.text.ParseException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DateChooseActivity extends BasicActivity {

    /**
     * 起始日期选择框标识
     */
    private static final int TAG_START_TIME_CHOOSE = 10000;
    /**
     * 结束日期选择框标识
     */
    private static final int TAG_END_TIME_CHOOSE = 10001;
    @BindView(com.valvitor.mjy.R.id.start_date_tv)
    TextView mStartDateTv;
    @BindView(com.valvitor.mjy.R.id.end_date_tv)
    TextView mEndDateTv;
    @BindView(com.valvitor.mjy.R.id.total_choose_time)
    TextView mTotalChooseTime;
    @BindView(com.valvitor.mjy.R.id.end_date_ll)
    LinearLayout mEndDateLl;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.titleView)
    TitleView titleView;

    /**
     * 选择开始时间 or 结束时间
     */
    @OnClick({com.valvitor.mjy.R.id.start_date_tv, com.valvitor.mjy.R.id.end_date_ll})
    public void onChooseTimeClick(View v) {
        switch (v.getId()) {
            case com.valvitor.mjy.R.id.start_date_tv:
                Intent startIntent = new Intent(mActivity, CalendarViewActivity.class);
                startIntent.putExtra(Constants.KEY_EXTROS, true);
                // The end date's current text is sent so the calendar can limit the start-date
                // choice; it is empty until an end date has been chosen.
                startIntent.putExtra("time", mEndDateTv.getText().toString());
                // The request code tells onActivityResult which TextView receives the returned
                // date.
                startActivityForResult(startIntent, TAG_START_TIME_CHOOSE);
                break;
            case com.valvitor.mjy.R.id.end_date_ll:
                Intent endIntent = new Intent(mActivity, CalendarViewActivity.class);
                endIntent.putExtra(Constants.KEY_EXTROS, false);
                endIntent.putExtra("time", mStartDateTv.getText().toString());
                startActivityForResult(endIntent, TAG_END_TIME_CHOOSE);
                break;
        }
    }

    /**
     * Written only by caculateTotal, so both stay null until a calendar result arrives. Confirm
     * refuses to post until both are non-empty.
     */
    private String mStartTime, mEndTime;

    @Override
    protected int getLayoutResId() {
        return com.valvitor.mjy.R.layout.activity_date_choose;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A calendar closed without confirming sets no result data, so both dates and the total
        // stay as they were.
        if (data==null)return;
        switch (requestCode){
            case TAG_START_TIME_CHOOSE:
                if (resultCode==RESULT_OK){
                    String singleDate = data.getStringExtra(Constants.KEY_EXTROS);
                    mStartDateTv.setText(singleDate);
                    caculateTotal();
                }
                break;
            case TAG_END_TIME_CHOOSE:
                if (resultCode==RESULT_OK){
                    String singleDate = data.getStringExtra(Constants.KEY_EXTROS);
                    mEndDateTv.setText(singleDate);
                    caculateTotal();
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleView.setRightCilckListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClick() {
        // Here KEY_EXTROS is read as an int (1 if absent), unlike the boolean and string this key
        // carries in the calendar intents. The value is passed through unchanged in DateChangeObj.
        int tag = getIntent().getIntExtra(Constants.KEY_EXTROS, 1);
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            ToastUtils.show(mActivity, "请选择完整的日期");
            return;
        }
        // Subscribers on the default EventBus receive the dates as the displayed text, e.g.
        // "Y-3-5", not as parsed dates.
        EventBus.getDefault().post(new EventMessage(Event.CHANGE_DATA,
                new DateChangeObj(tag, mStartTime, mEndTime)));
        finish();
    }

    /**
     * 计算总时长
     */
    private void caculateTotal() {
        mStartTime = mStartDateTv.getText().toString();
        mEndTime = mEndDateTv.getText().toString();
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            mTotalChooseTime.setVisibility(View.GONE);
        } else {
            mTotalChooseTime.setVisibility(View.VISIBLE);
            Date startDate = DateUtils.parseDateString2(mStartTime);
            Date endDate = DateUtils.parseDateString2(mEndTime);
            try {
                // Shows whatever longOfTwoDate returns for the two parsed dates, as "共N天". On
                // ParseException the stack trace is printed and the label stays visible with its
                // previous text.
                mTotalChooseTime.setText("共" + DateUtils.longOfTwoDate(startDate, endDate) + "天");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
