/*
 * Reuses QuarterBonusActivity's layout and callback, and replaces only the title and the request,
 * which goes to the year-bonus endpoint.
 */
package com.valvitor.mjy.ui.activities.bonus;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.model.MemberProfit;
import com.valvitor.mjy.model.api.Result;

import retrofit2.Call;

/**
 * 年度奖: this year's team bonus and prestore totals.
 */
public class YearBonusActivity extends QuarterBonusActivity {

    @Override
    protected String getTitleStr() {
        return "年度奖";
    }

    @Override
    protected Call<Result<MemberProfit>> request() {
        return ApiManager.buildApi(this).getYearBonus();
    }
}
