/*
 * Base for prestore record lists on NormalListActivity. Subclasses supply the title and
 * request(page). getData sends that request and puts the result into the shared
 * PrestoreRecordAdapter. The page number comes from how many rows are held, and the server's page
 * numbers decide whether the rows are replaced or appended and whether more pages follow.
 */
package com.valvitor.mjy.ui.activities.pay;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.NormalListActivity;
import com.valvitor.mjy.ui.activities.pay.adapter.PrestoreRecordAdapter;
import com.valvitor.mjy.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A paged list of prestore records (20 a page) from {@link #request(int)}.
 */
public abstract class PrestoreRecordListActivity extends NormalListActivity {
    protected PrestoreRecordAdapter mAdapter = new PrestoreRecordAdapter();

    protected abstract Call<ListResult<Prestore>> request(int page);

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // At 20 a page, 0 rows asks for page 1 and 40 rows asks for page 3.
        request(mAdapter.getItemCount() / 20 + 1).enqueue(new Callback<ListResult<Prestore>>(mRefreshLayout) {
            @Override
            public void onSuccess(Response<?> response, ListResult<Prestore> result) {
                // A response the server marks unsuccessful shows its message and puts load-more
                // into its failed state, leaving the rows as they were.
                if (!result.isSuccess()) {
                    ToastUtils.show(PrestoreRecordListActivity.this, result.message);
                    mAdapter.loadMoreFail();
                    return;
                }
                if (result.getPage() == 1) {
                    mAdapter.setNewData(result.getData());
                } else {
                    mAdapter.addData(result.getData());
                }
                // For example, page 3 of 3 ends load-more, while page 2 of 3 keeps it going.
                if (result.getPage() >= result.getTotalPage()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // A network failure only fails load-more; no toast is shown here.
                mAdapter.loadMoreFail();
            }
        });
    }
}
