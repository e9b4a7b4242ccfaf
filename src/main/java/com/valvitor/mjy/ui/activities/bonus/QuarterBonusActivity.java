/*
 * Shows one bonus summary on a single screen. onCreate sets the layout and the title from
 * getTitleStr, then sends the call returned by request(). On success it fills four text views with
 * the period, the bonus, and the team and personal prestore totals, each converted from cents.
 * getTitleStr and request are the two hooks a subclass overrides to show another period with the
 * same layout and callback.
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.os.Bundle;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.MemberProfit;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.ui.NormalTitleActivity;
import com.valvitor.mjy.utils.ConvertUtil;

import retrofit2.Call;

/**
 * 季度奖: this quarter's team bonus and prestore totals.
 */
public class QuarterBonusActivity extends NormalTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_bonus);
        setTitle(getTitleStr());
        showLoading();
        request().enqueue(new MyCallback<MemberProfit>() {
            @Override
            protected void onSuccess(MemberProfit profit) {
                hideLoading();
                text(R.id.tvPeriod, profit.period);
                // profitMoney arrives as a string and is parsed to a long before conversion; a
                // value that is not a whole number throws NumberFormatException inside onSuccess.
                text(R.id.tvMoney, "奖金：" + ConvertUtil.centToCurrency(QuarterBonusActivity.this, Long.parseLong(profit.profitMoney)));
                text(R.id.tvGroupTotal, "团队累计货款：" + ConvertUtil.centToCurrency(QuarterBonusActivity.this, profit.groupTotalPrestoreMoney));
                text(R.id.tvMeTotal, "个人累计货款：" + ConvertUtil.centToCurrency(QuarterBonusActivity.this, profit.meTotalPrestoreMoney));
            }

            @Override
            public void onFailure(ApiError e) {
                // The loading indicator is hidden on both paths, so a failed request does not
                // leave it on screen.
                hideLoading();
                showError(e);
            }
        });
    }

    protected String getTitleStr() {
        return "季度奖";
    }

    protected Call<Result<MemberProfit>> request() {
        return ApiManager.buildApi(this).getQuarterBonus();
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
