/*
 * Shows one product's detail list for either sales or stock statistics, chosen by the boolean
 * "is_stock" intent extra. initViewConfig reads the date range and mode from the intent, sets up
 * the list and adapter, picks the endpoint path into url, and for sales only adds a footer with
 * the date range and day count. initDataNew then sends that path, the product id and the dates to
 * getProductSalesDetail and fills the adapter. Because url is set in initViewConfig and read in
 * initDataNew, the stock path is only used if initViewConfig runs first.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.model.ProductStaisticsModule;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

import retrofit2.Response;

public class ProductStastDetailActivity extends BasicActivity {
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView mTitleView;
    @BindView(com.valvitor.shly.R.id.rvList)
    RecyclerView mRvList;
    /**
     * The endpoint path for sales detail. initViewConfig replaces it with the stock-detail path
     * when is_stock is true.
     */
    private String url = "productStatistics/getProductSalesDetail";
    private ProductStastsAdapter mProductStastsAdapter;
    /**
     * These are the date range strings taken from the intent. Both are null when the caller omits
     * them, as StockActivity does, so only the sales branch formats them.
     */
    private String mStartTime;
    private String mEndTime;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mStartTime = getIntent().getStringExtra("start_time");
        mEndTime = getIntent().getStringExtra("end_time");
        // This defaults to false, so a caller that omits the extra gets the sales title, sales
        // path and date footer.
        boolean isStock = getIntent().getBooleanExtra("is_stock",false);
        mTitleView.setTitle(isStock?"库存统计详情":"产品销售统计详情");
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mProductStastsAdapter = new ProductStastsAdapter();
        // Turns on detail mode for the same adapter type that StockActivity uses without this
        // flag.
        mProductStastsAdapter.setIsDetail(true);
        mRvList.setAdapter(mProductStastsAdapter);
        if(isStock){
            url ="productStatistics/getProductStockDetail";

        }
        if (!isStock){
            // 底部显示起止日期和总天数
            View view = getLayoutInflater().inflate(R.layout.layout_bottom_time,null,false);
            TextView startEndTimeView = view.findViewById(R.id.tv_start_end_time);
            TextView totalTimeView = view.findViewById(R.id.tv_total_time);
            // Every hyphen in each date becomes a slash, so "yyyy-MM-dd" shows as "yyyy/MM/dd",
            // and a plain hyphen joins the start and end dates.
            startEndTimeView.setText(mStartTime.replace("-","/")+"-"+mEndTime.replace("-","/"));
            try {
                // The day count comes from DateUtils.longOfTwoDate on both parsed dates. If either
                // string fails to parse, the exception is only printed, the total view keeps its
                // layout text, and the footer is still added below.
                totalTimeView.setText("共"+DateUtils.longOfTwoDate(DateUtils.parseDateString2(mStartTime),DateUtils.parseDateString2(mEndTime))+"天");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bottomLayout.addView(view);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        // The product id is read under Constants.KEY_EXTROS, the same key StockActivity uses when
        // it opens this screen.
        String productId = getIntent().getStringExtra(Constants.KEY_EXTROS);

        ApiManager.buildApi(mActivity)
                .getProductSalesDetail(url,productId,mStartTime,mEndTime)
                .enqueue(new Callback<Result<ArrayList<ProductStaisticsModule>>>() {
                    @Override
                    public void onSuccess(Response<?> response, Result<ArrayList<ProductStaisticsModule>> result) {
                        // On success, the returned list replaces the adapter contents. Only the
                        // success path is handled here.
                        mProductStastsAdapter.setNewData(result.getData());
                    }
                });
    }
}
