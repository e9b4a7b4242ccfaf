/*
 * Lists the past months for the bonus type taken from the intent. The whole list comes in one
 * request, so the list never pages. Tapping a row opens MonthTeamActivity for type 1, or
 * MomthBonusActivity otherwise, with the month string passed as "MONTH".
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.ui.activities.NormalListActivity;

import java.util.List;

/**
 * The past months of the referral bonus, or of the team bonus when MEMBER_PROFIT_TYPE is 1; a row
 * reopens that bonus screen for its month.
 */
public class HistoryMonthProfitListActivity extends NormalListActivity {
    private int mType;
    /**
     * Each item is the raw month string from the server. The same string goes into the extra for
     * the tapped row.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bonus_two_text) {
        @Override
        protected void convert(BaseViewHolder helper, String month) {
            // The first four characters go before 年 and the rest before 月. A string shorter than
            // four characters throws here.
            helper.setText(R.id.tvLeft, month.substring(0, 4) + "年" + month.substring(4) + "月");
        }
    };

    @Override
    public void getIntentData() {
        super.getIntentData();
        // When the extra is absent, the type defaults to 0 and the non-team bonus is used.
        mType = getIntent().getIntExtra("MEMBER_PROFIT_TYPE", 0);
    }

    @Override
    public String getTitleStr() {
        return "历史月份";
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only type 1 opens the team screen. Every other value opens the bonus screen.
        Intent intent = new Intent(this, mType == 1 ? MonthTeamActivity.class : MomthBonusActivity.class);
        intent.putExtra("MONTH", (String) adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is ignored because one call returns every month. mRefreshLayout is handed to
        // the callback.
        ApiManager.buildApi(this).getProfitMonths(mType).enqueue(new MyCallback<List<String>>(mRefreshLayout) {
            @Override
            protected void onSuccess(List<String> months) {
                mAdapter.setNewData(months);
                // loadMoreEnd tells the adapter there is no further page, so scrolling down does
                // not call getData again.
                mAdapter.loadMoreEnd();
            }

            @Override
            public void onFailure(ApiError e) {
                // loadMoreFail marks the load-more row as failed, and the error message is toasted
                // as well.
                mAdapter.loadMoreFail();
                showError(e);
            }
        });
    }
}
