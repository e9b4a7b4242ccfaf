/*
 * Product sales statistics over a chosen time range. The base fragment supplies the title, the
 * list view and the range handling, and it calls requestData. Results fill the adapter. Tapping a
 * row opens ProductStastDetailActivity with that row's productId and the range that produced the
 * list.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.content.Intent;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.model.ProductStaisticsModule;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.EmptyViewUtils;

import java.util.ArrayList;

/**
 * 产品销售统计: the products sold in the chosen range; a row opens that product's sales detail.
 */
public class ProductSalesFragment extends StatististBaseFragment {
    /**
     * Created in initViewConfig. initListener and the request callback use it, so it must exist
     * before they run.
     */
    private ProductStastsAdapter mStastsAdapter;
    /**
     * Updated only when a request succeeds, so a row tap always passes the range of the rows on
     * screen.
     */
    private String mStartTime;
    private String mEndTime;

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mTitleView.setTitle("产品销售统计");
        mStastsAdapter = new ProductStastsAdapter();
        mStastsAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mActivity));
        mRvList.setAdapter(mStastsAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mStastsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ProductStastDetailActivity.class);
            // Positions index the adapter's current data list, the one replaced on each successful
            // load.
            intent.putExtra(Constants.KEY_EXTROS, mStastsAdapter.getData().get(position).productId);
            intent.putExtra("start_time", mStartTime);
            intent.putExtra("end_time", mEndTime);
            startActivity(intent);
        });
    }

    @Override
    protected int getType() {
        return 1;
    }

    /**
     * No failure handler is overridden here, so errors get MyCallback's default handling and the
     * previous rows stay.
     */
    @Override
    protected void requestData(String startTime, String endTime) {
        ApiManager.buildApi(mActivity).getProductSalesStatisticsList(startTime, endTime)
                .enqueue(new MyCallback<ArrayList<ProductStaisticsModule>>() {
                    @Override
                    protected void onSuccess(ArrayList<ProductStaisticsModule> data) {
                        // The range is stored together with the rows it produced, not when the
                        // request is sent.
                        mStartTime = startTime;
                        mEndTime = endTime;
                        mStastsAdapter.setNewData(data);
                    }
                });
    }
}
