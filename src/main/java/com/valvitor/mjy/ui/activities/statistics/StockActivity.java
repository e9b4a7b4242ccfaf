/*
 * The stock statistics screen. It shows the total stock value and quantity above a per-product
 * list, and opens ProductStastDetailActivity in stock mode when a row is tapped. initViewConfig
 * creates mStastsAdapter, which initDataNew fills and initListener attaches the click handler to,
 * so both depend on initViewConfig having run first.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.model.StockModule;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.EmptyViewUtils;
import com.valvitor.shly.R;

import retrofit2.Response;

/**
 * description：库存统计
 */
public class StockActivity extends BasicActivity {

    @BindView(com.valvitor.mjy.R.id.stock_number_tv)
    TextView mStockNumberTv;
    @BindView(com.valvitor.mjy.R.id.stock_money_tv)
    TextView mStockMoneyTv;
    @BindView(R.id.rvList)
    RecyclerView mRvList;

    private ProductStastsAdapter mStastsAdapter;

    @Override
    protected int getLayoutResId() {
        return com.valvitor.mjy.R.layout.activity_stock;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mStastsAdapter = new ProductStastsAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty view shows whenever the list has no items, including before the response
        // arrives.
        mStastsAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mActivity));
        mRvList.setAdapter(mStastsAdapter);
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        ApiManager.buildApi(mActivity)
                .getProductStockStatisticsList()
                .enqueue(new Callback<Result<StockModule>>() {
                    @Override
                    public void onSuccess(Response<?> response, Result<StockModule> result) {
                        StockModule stockModule = result.getData();
                        // totalPrice is formatted through ConvertUtil.centToCurrency, and
                        // totalQuantity is shown as a plain number.
                        mStockMoneyTv.setText(ConvertUtil.centToCurrency(mActivity,stockModule.totalPrice));
                        mStockNumberTv.setText(String.valueOf(stockModule.totalQuantity));
                        // The returned list replaces the adapter data, which the click handler
                        // later indexes by position.
                        mStastsAdapter.setNewData(stockModule.statisticsList);
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mStastsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so this reads the tapped row's
                // product id.
                String id  = mStastsAdapter.getData().get(position).productId;
                Intent intent = new Intent(mActivity,ProductStastDetailActivity.class);
                intent.putExtra(Constants.KEY_EXTROS, id);
                // No start_time or end_time extras are sent. The detail screen skips its date
                // footer in stock mode, but it still passes those null dates to its request.
                intent.putExtra("is_stock",true);
                startActivity(intent);
            }
        });
    }
}
