/*
 * Shows the points-cart items as a list. The list and its empty view are set up in initViewConfig,
 * and initDataNew then fetches the items and hands them to the adapter. Each row shows the item's
 * image, its name with the quantity, and its retailPrice as points.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.EmptyViewUtils;
import com.valvitor.mjy.utils.FrescoUtil;
import com.valvitor.mjy.utils.RvUtils;

import java.util.List;

/** The points cart's items. */
public class IntegralShopCartActivity extends BasicActivity {
    /**
     * One adapter per screen, created with the activity. Both the list setup and the network
     * callback use this same instance.
     */
    private final BaseQuickAdapter<CartItem, BaseViewHolder> adapter =
            new BaseQuickAdapter<CartItem, BaseViewHolder>(R.layout.item_integral_product) {
                @Override
                protected void convert(BaseViewHolder helper, CartItem item) {
                    FrescoUtil.setImage((SimpleDraweeView) helper.getView(R.id.iv_product), item.getImage());
                    // Gives a row such as "name x2". The price goes through
                    // ConvertUtil.cent2yuanNoZero and gets the 积分 suffix.
                    helper.setText(R.id.tv_product_name, item.getSkuName() + " x" + item.quantity)
                            .setText(R.id.tv_product_score, ConvertUtil.cent2yuanNoZero(item.retailPrice) + "积分");
                }
            };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integral_shop_cart;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle("积分购物车");
        // The empty view is set before any data arrives, so it shows until the fetch fills the
        // list.
        adapter.setEmptyView(EmptyViewUtils.getEmptyView(this));
        RvUtils.configRecycleView(this, (RecyclerView) findViewById(R.id.rvList), adapter);
    }

    @Override
    protected void initDataNew() {
        // The callback runs asynchronously. The adapter is already attached by initViewConfig when
        // it lands.
        ApiManager.buildApi(this).getScoreCartItems().enqueue(new MyCallback<List<CartItem>>() {
            @Override
            protected void onSuccess(List<CartItem> items) {
                // setNewData replaces every row with the returned list.
                adapter.setNewData(items);
            }

            @Override
            public void onFailure(ApiError e) {
                // On failure the list keeps whatever it showed, normally the empty view.
                showError(e);
            }
        });
    }
}
