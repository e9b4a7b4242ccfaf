/*
 * Pages through prestore activities of one type, taken from the intent's type extra, and a tap on
 * an activity opens that activity's product list. getIntentData stores the type that getTitleStr
 * and getData read. Each getData call asks for the next page, and dealListData either replaces or
 * appends the rows and tells the adapter whether more pages remain. Both a nonzero server code and
 * a request failure end with loadMoreFail.
 */
package com.valvitor.mjy.ui.activities.pay.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.PrestoredActivity;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.NormalListActivity;
import com.valvitor.mjy.ui.activities.pay.adapter.PrestoredActivityAdapter;
import com.valvitor.mjy.utils.ToastUtils;

import retrofit2.Response;

public class PrestoredActivityListActivity extends NormalListActivity {
    private PrestoredActivityAdapter mAdapter = new PrestoredActivityAdapter();
    private int mType;

    @Override
    public void getIntentData() {
        super.getIntentData();
        mType = getIntent().getIntExtra("type", 2); // 默认是特价款，1是赠送款
    }

    @Override
    public String getTitleStr() {
        // Any value other than 2 is titled 赠品款, not only 1.
        return mType == 2 ? "特价款" : "赠品款";
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        PrestoredActivity item = (PrestoredActivity) adapter.getItem(position);
        Intent intent = new Intent(this, PrestoredActivityProductListActivity.class);
        intent.putExtra("ACTIVITY_ID", item.activityId);
        startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // The page number comes from the rows already held, at 20 per page: 0 rows asks for page 1
        // and 40 rows asks for page 3. The type is passed unchanged.
        ApiManager.buildApi(this).getActivityList(mAdapter.getItemCount() / 20 + 1, mType).enqueue(new Callback<ListResult<PrestoredActivity>>(mRefreshLayout) {
            @Override
            public void onSuccess(Response<?> response, ListResult<PrestoredActivity> pagedData) {
                // A nonzero code shows the server message and marks the load-more as failed.
                if (pagedData.code == 0) {
                    dealListData(pagedData);
                } else {
                    ToastUtils.show(PrestoredActivityListActivity.this, pagedData.message);
                    mAdapter.loadMoreFail();
                }
            }


            @Override
            public void onFailure(ApiError error) {
                // A request failure only marks load-more as failed and shows no message, unlike
                // the nonzero-code path.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append. Load-more ends only when page equals
     * totalPage, e.g. page 2 of 3 completes and page 3 of 3 ends it.
     */
    private void dealListData(ListResult<PrestoredActivity> pagedData) {
        if (pagedData.getPage() == 1) {
            mAdapter.setNewData(pagedData.getData());
        } else {
            mAdapter.addData(pagedData.getData());
        }
        if (pagedData.getPage() == pagedData.getTotalPage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
