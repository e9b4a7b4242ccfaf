/*
 * Lists one month's profit records for one category as a paged list built on NormalListActivity.
 * getIntentData copies the filter extras into fields, and getTitleStr, getAdapter and getData all
 * read those fields, so it has to run before the title is built or a request is sent. getData asks
 * for 20 records a page. It then replaces the adapter's rows on a refresh, or appends to them
 * otherwise, and moves the load-more footer into its end, complete or failed state.
 */
package com.valvitor.mjy.ui.activities.bonus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.CommonExtra;
import com.valvitor.mjy.model.ProfitRecord;
import com.valvitor.mjy.model.api.PaginationEntity;
import com.valvitor.mjy.ui.activities.NormalListActivity;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.DateUtils;

/**
 * The bonus records of one month and category (MONTH, PROFIT_TYPE, PROFIT_SEND_TYPE); with
 * IS_WAIT_PAY only those not yet settled.
 */
public class MonthTypeProfitRelationListActivity extends NormalListActivity {
    private String mMonth;
    private int mProfitType;
    private int mProfitSendType;
    private boolean mIsWaitPay;
    /**
     * Each row shows the nickname and creation date on the left, and on the right the amount
     * converted from cents plus the settle status text.
     */
    private final BaseQuickAdapter<ProfitRecord, BaseViewHolder> mAdapter = new BaseQuickAdapter<ProfitRecord, BaseViewHolder>(R.layout.item_bonus_two_text) {
        @Override
        protected void convert(BaseViewHolder helper, ProfitRecord item) {
            helper.setText(R.id.tvLeft, item.nickName + "  " + item.createDate)
                    .setText(R.id.tvRightText, ConvertUtil.centToCurrency(mContext, item.profitMoney) + " " + item.settleStatusStr);
        }
    };

    @Override
    public void getIntentData() {
        super.getIntentData();
        mMonth = getIntent().getStringExtra("MONTH");
        mProfitType = getIntent().getIntExtra("PROFIT_TYPE", 0);
        mProfitSendType = getIntent().getIntExtra("PROFIT_SEND_TYPE", 0);
        mIsWaitPay = getIntent().getBooleanExtra("IS_WAIT_PAY", false);
    }

    @Override
    public String getTitleStr() {
        // The title is the month from DateUtils followed by a suffix picked by mIsWaitPay, so the
        // same screen serves both the settled and the pending view.
        return DateUtils.getMonth(mMonth) + "月" + (mIsWaitPay ? "待收明细" : "收益明细");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // The page to load follows from how many rows are already held, at 20 a page: with 40 rows
        // a load-more asks for page 3, and a refresh always asks for page 1.
        int page = isRefresh ? 1 : mAdapter.getData().size() / 20 + 1;
        ApiManager.buildApi(this).getProfitRelationList(mMonth, mProfitType, mProfitSendType, mIsWaitPay, page, 20)
                .enqueue(new MyCallback<PaginationEntity<ProfitRecord, CommonExtra>>(mRefreshLayout) {
                    @Override
                    protected void onSuccess(PaginationEntity<ProfitRecord, CommonExtra> data) {
                        if (isRefresh) {
                            mAdapter.setNewData(data.list);
                        } else {
                            mAdapter.addData(data.list);
                        }
                        // Load-more ends once the rows held reach the server's total: with a total
                        // of 45, the third page brings the count to 45 and ends it.
                        if (mAdapter.getData().size() >= data.total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        // No rows are added on failure, so the row count is unchanged and the next
                        // attempt works out the same page number again.
                        mAdapter.loadMoreFail();
                        showError(e);
                    }
                });
    }
}
