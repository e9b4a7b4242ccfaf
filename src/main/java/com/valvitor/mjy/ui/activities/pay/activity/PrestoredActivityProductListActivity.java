/*
 * Lists the products of one prestore activity, page by page with dividers, using the id from the
 * ACTIVITY_ID extra. Tapping a product opens its detail page with the whole Product object.
 * getData works out the next page from the adapter's row count, and dealListData replaces or
 * appends rows and tells the adapter whether more pages remain.
 */
package com.valvitor.mjy.ui.activities.pay.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.NormalListActivity;
import com.valvitor.mjy.ui.activities.pay.adapter.PrestoredActivityProductAdapater;
import com.valvitor.mjy.ui.activities.shop.ProductDetailActivity;
import com.valvitor.mjy.utils.ToastUtils;

import retrofit2.Response;

public class PrestoredActivityProductListActivity extends NormalListActivity {
    private PrestoredActivityProductAdapater mAdapter = new PrestoredActivityProductAdapater();
    private String mActivityId;

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Null when the extra is absent; the value is passed unchanged to every product page
        // request.
        mActivityId = getIntent().getStringExtra("ACTIVITY_ID");
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Product product = (Product) adapter.getItem(position);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("DATA_PRODUCT", product);
        startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Uses the same paging rule as the activity list, rows / 20 + 1, so holding 20 rows
        // requests page 2.
        ApiManager.buildApi(this).getActivityProductList(mAdapter.getItemCount() / 20 + 1, mActivityId).enqueue(new Callback<ListResult<Product>>(mRefreshLayout) {
            @Override
            public void onSuccess(Response<?> response, ListResult<Product> pagedData) {
                // A nonzero code shows the message and marks the load-more as failed.
                if (pagedData.code == 0) {
                    dealListData(pagedData);
                } else {
                    ToastUtils.show(PrestoredActivityProductListActivity.this, pagedData.message);
                    mAdapter.loadMoreFail();
                }
            }


            @Override
            public void onFailure(ApiError error) {
                // A request failure only marks load-more as failed, with no toast, unlike a
                // nonzero code.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Page 1 replaces the rows and other pages append. Load-more ends only when page equals
     * totalPage, so a page 1 of 1 response both replaces the rows and ends load-more.
     */
    private void dealListData(ListResult<Product> pagedData) {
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

    @Override
    public String getTitleStr() {
        return "产品列表";
    }
}
