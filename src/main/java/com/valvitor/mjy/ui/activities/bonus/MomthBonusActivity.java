/*
 * Shows four monthly reward totals in one of two modes, chosen by the MONTH intent extra. With no
 * extra it loads the current month and offers a history link. Once that response names the
 * previous month, it shows a row that reopens this same activity for that month. With a month it
 * loads that month and relabels the income captions. Both requests end in setData, and the stored
 * MonthProfit later feeds profitRelation, which opens the detail list for the tapped category.
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.MonthProfit;
import com.valvitor.mjy.ui.NormalTitleActivity;
import com.valvitor.mjy.utils.DateUtils;

/**
 * 推荐奖
 * <p>
 * 本月推荐奖 历史月份
 */
public class MomthBonusActivity extends NormalTitleActivity {

    @BindView(R.id.zhituiProfitMoney)
    TextView zhituiProfitMoney;
    @BindView(R.id.jiantuiProfitMoney)
    TextView jiantuiProfitMoney;
    @BindView(R.id.tvTongIn)
    TextView tongIn;
    @BindView(R.id.tvTongOut)
    TextView tongOut;
    @BindView(R.id.tvPreviousMonth)
    TextView tvPreviousMonth;
    @BindView(R.id.zhituiStatus)
    TextView zhituiStatus;
    @BindView(R.id.zhituiIncome)
    TextView zhituiIncome;
    @BindView(R.id.jiantuiStatus)
    TextView jiantuiStatus;
    @BindView(R.id.jiantuiIncome)
    TextView jiantuiIncome;
    @BindView(R.id.tongInStatus)
    TextView tongInStatus;
    @BindView(R.id.tongInIncome)
    TextView tongInIncome;
    @BindView(R.id.tongOutStatus)
    TextView tongOutStatus;
    @BindView(R.id.tongOutIncome)
    TextView tongOutIncome;

    @BindView(R.id.previousMonth)
    LinearLayout previousMonth;

    /**
     * Month key sent to the server. Empty means current-month mode; after the current-month load
     * it is replaced by the previous month for the reopen row.
     */
    private String mMonth;//月份
    /**
     * Null until a request succeeds; profitRelation refuses to navigate while it is null.
     */
    private MonthProfit mMonthProfit;//月份详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_momth_bonus);
        // bind must come after setContentView and before initView, which touches previousMonth and
        // the income labels.
        ButterKnife.bind(this);
        mMonth = getIntent().getStringExtra("MONTH");
        initView();
        initData();
    }

    private void initView() {
        if (TextUtils.isEmpty(mMonth)) {
            setTitle("本月推荐奖");
            setRight("历史月份");
            setRightColor(getResources().getColor(R.color.text_gray));
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MomthBonusActivity.this, HistoryMonthProfitListActivity.class);
                    startActivity(intent);
                }
            });
            previousMonth.setVisibility(View.VISIBLE);
        } else {
            // In historical mode the title uses DateUtils.getMonth of the key, and the income
            // captions become receivable (应收) and, for tongOut, pending (待收).
            setTitle(DateUtils.getMonth(mMonth) + "月推荐奖");
            zhituiIncome.setText("应收");
            jiantuiIncome.setText("应收");
            tongInIncome.setText("应收");
            tongOutIncome.setText("待收");
        }
    }

    private void initData() {
        // The spinner is closed in both callbacks, whichever of the two requests is made.
        showLoading();
        if (TextUtils.isEmpty(mMonth)) {
            getCurrentMonthProfit();
        } else {
            getMonthProfit(mMonth);
        }
    }

    private void getMonthProfit(String month) {
        ApiManager.buildApi(this).getMonthProfit(month).enqueue(new MyCallback<MonthProfit>() {
            @Override
            public void onFailure(ApiError e) {
                hideLoading();
                showError(e);
            }

            @Override
            protected void onSuccess(MonthProfit monthProfit) {
                hideLoading();
                setData(monthProfit);
                mMonthProfit = monthProfit;
            }
        });
    }

    private void getCurrentMonthProfit() {
        ApiManager.buildApi(this).getCurrentMonthProfit().enqueue(new MyCallback<MonthProfit>() {
            @Override
            public void onFailure(ApiError e) {
                hideLoading();
                showError(e);
            }

            @Override
            protected void onSuccess(MonthProfit monthProfit) {
                hideLoading();
                mMonthProfit = monthProfit;
                setData(mMonthProfit);
                // Replacing mMonth here is what lets monthProfit reopen this screen for the
                // previous month. Until this success mMonth stays empty, and a tap on that row
                // only shows a toast.
                mMonth = monthProfit.previousMonth;
                // The banner puts the month returned by DateUtils.getMonth in front of a notice
                // that the bill is out and can be collected or paid.
                tvPreviousMonth.setText(DateUtils.getMonth(monthProfit.previousMonth) + "月份账单已出，点此收/付款");
            }
        });
    }

    private void setData(MonthProfit monthProfit) {
        // Each total is the server amount divided by 100 before display. All four categories must
        // be non-null in the response, or the field access throws.
        zhituiProfitMoney.setText(String.valueOf(monthProfit.zhitui.monthTotalProfitMoney / 100));
        jiantuiProfitMoney.setText(String.valueOf(monthProfit.jiantui.monthTotalProfitMoney / 100));
        tongIn.setText(String.valueOf(monthProfit.tongIn.monthTotalProfitMoney / 100));
        tongOut.setText(String.valueOf(monthProfit.tongOut.monthTotalProfitMoney / 100));

        // A status label appears only when settleStatus is 1; any other value hides it, though its
        // text is still set.
        zhituiStatus.setVisibility(monthProfit.zhitui.settleStatus == 1 ? View.VISIBLE : View.GONE);
        zhituiStatus.setText(monthProfit.zhitui.settleStatusStr);
        jiantuiStatus.setVisibility(monthProfit.jiantui.settleStatus == 1 ? View.VISIBLE : View.GONE);
        jiantuiStatus.setText(monthProfit.jiantui.settleStatusStr);
        tongInStatus.setVisibility(monthProfit.tongIn.settleStatus == 1 ? View.VISIBLE : View.GONE);
        tongInStatus.setText(monthProfit.tongIn.settleStatusStr);
        tongOutStatus.setVisibility(monthProfit.tongOut.settleStatus == 1 ? View.VISIBLE : View.GONE);
        tongOutStatus.setText(monthProfit.tongOut.settleStatusStr);
    }

    @OnClick({R.id.zhitui, R.id.jiantui, R.id.tongIn, R.id.tongOut})
    public void profitRelation(LinearLayout view) {
        // Guards taps made before any load has succeeded or after a failed one, showing a toast
        // instead of reading null fields.
        if (mMonthProfit == null) {
            ToastUtils.showShortToast("数据出错");
            return;
        }
        // The id of the tapped row chooses the category; only tongOut passes isWaitPay as true.
        switch (view.getId()) {
            case R.id.zhitui:
                gotoProfitRelation(mMonthProfit.zhitui.month, mMonthProfit.zhitui.profitType, mMonthProfit.zhitui.profitSendType, false);
                break;
            case R.id.jiantui:
                gotoProfitRelation(mMonthProfit.jiantui.month, mMonthProfit.jiantui.profitType, mMonthProfit.jiantui.profitSendType, false);
                break;
            case R.id.tongIn:
                gotoProfitRelation(mMonthProfit.tongIn.month, mMonthProfit.tongIn.profitType, mMonthProfit.tongIn.profitSendType, false);
                break;
            case R.id.tongOut:
                gotoProfitRelation(mMonthProfit.tongOut.month, mMonthProfit.tongOut.profitType, mMonthProfit.tongOut.profitSendType, true);//待收
                break;
        }
    }

    /**
     * @param month          月份
     * @param profitType     收益类型
     * @param profitSendType 月度奖分类
     * @param isWaitPay      月度奖待付款
     */
    private void gotoProfitRelation(String month, int profitType, int profitSendType, boolean isWaitPay) {
        // Extras are keyed MONTH, PROFIT_TYPE, PROFIT_SEND_TYPE and IS_WAIT_PAY; renaming a key
        // here breaks the link unless the receiving activity changes too.
        Intent intent = new Intent(MomthBonusActivity.this, MonthTypeProfitRelationListActivity.class);
        intent.putExtra("MONTH", month);
        intent.putExtra("PROFIT_TYPE", profitType);
        intent.putExtra("PROFIT_SEND_TYPE", profitSendType);
        intent.putExtra("IS_WAIT_PAY", isWaitPay);
        startActivity(intent);
    }

    @OnClick(R.id.previousMonth)
    public void monthProfit() {
        if (TextUtils.isEmpty(mMonth)) {
            ToastUtils.showShortToast("数据出错");
            return;
        }
        // Starts a new instance on top rather than reloading this one, passing mMonth so the new
        // screen takes the historical-month branch when the key is set.
        Intent intent = new Intent(this, MomthBonusActivity.class);
        intent.putExtra("MONTH", mMonth);
        startActivity(intent);
    }
}
