/*
 * Shows one month's team reward and the team and personal totals from a single request. The month
 * comes from the MONTH extra, or is left null for the current month. The screen draws its own
 * title bar: the back icon finishes the activity, and the right text opens the month history list
 * but is hidden when a month was given.
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.MemberProfit;
import com.valvitor.mjy.ui.activities.NormalActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 月团队奖
 *
 * <p>
 * 本月团队奖 历史月份
 */
public class MonthTeamActivity extends NormalActivity {


    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.tvGroupTotal)
    TextView mTvGroupTotal;
    @BindView(R.id.tvMeTotal)
    TextView mTvMeTotal;
    @BindView(R.id.title)
    TextView title;

    private String mMonth;

    // "yyyy年MM月"格式
    public SimpleDateFormat FORMAT_DATE_SIMPLE = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    // "yyyyMM"格式
    public DateFormat format = new SimpleDateFormat("yyyyMM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_team);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        mMonth = getIntent().getStringExtra("MONTH");
    }

    private void initView() {
        // The top title is fixed; a specific month is shown in the separate title view instead.
        mTvTitle.setText("本月团队奖");
        if (!TextUtils.isEmpty(mMonth)) {
            tvRight.setVisibility(View.GONE);
            // For example, MONTH "201803" parses to a date that FORMAT_DATE_SIMPLE renders as
            // 2018年03月. An unparseable key leaves title unchanged and only prints the stack trace.
            try {
                // "yyyyMM" --> Date
                Date date = format.parse(mMonth);
                // 展示 "yyyy年MM月"
                title.setText(FORMAT_DATE_SIMPLE.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        showLoading();
        // mMonth is passed as is, so both modes use this one request; it is null when the extra is
        // absent.
        ApiManager.buildApi(this).getMonthGroupProfit(mMonth).enqueue(new MyCallback<MemberProfit>() {
            @Override
            public void onFailure(ApiError e) {
                hideLoading();
                showError(e);
            }

            @Override
            protected void onSuccess(MemberProfit monthGroupProfitModel) {
                hideLoading();
                // profitMoney arrives as a string. An empty or null value leaves mTvMoney as laid
                // out; otherwise int division drops the remainder, so "12345" shows as 123.
                if (!TextUtils.isEmpty(monthGroupProfitModel.profitMoney)){
                    int profit = Integer.parseInt(monthGroupProfitModel.profitMoney);
                    mTvMoney.setText(String.valueOf(profit/100));
                }
                mTvGroupTotal.setText(String.valueOf(monthGroupProfitModel.groupTotalPrestoreMoney / 100));
                mTvMeTotal.setText(String.valueOf(monthGroupProfitModel.meTotalPrestoreMoney / 100));
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tvRight)
    public void rightListener() {
        Intent intent = new Intent(MonthTeamActivity.this, HistoryMonthProfitListActivity.class);
        // MEMBER_PROFIT_TYPE 1 is set only here; MomthBonusActivity opens the same list without
        // this extra.
        intent.putExtra("MEMBER_PROFIT_TYPE",1);
        startActivity(intent);
    }

    @Override
    protected int statusBarColor() {
        return R.color.red;
    }
}
