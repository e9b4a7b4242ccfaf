package com.valvitor.mjy.ui.activities.order;

import android.content.Intent;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.OrderForm;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.PlainListActivity;
import com.valvitor.mjy.ui.activities.order.detail.BuyerOrderDetailActivity;
import com.valvitor.mjy.utils.MoneyUtils;

import retrofit2.Response;

/**
 * The member's orders, "type" 1 bought or 2 sold, newest first; a tap opens the order.
 */
public class OrderListActivity extends PlainListActivity<OrderForm> {
    @Override
    protected String getTitleText() {
        return getIntent().getIntExtra("type", 1) == 2 ? "销售订单" : "我的订单";
    }

    @Override
    protected void load() {
        ApiManager.buildApi(this).getOrderList(getIntent().getIntExtra("type", 1), 1).enqueue(new Callback<ListResult<OrderForm>>() {
            @Override
            public void onSuccess(Response<?> response, ListResult<OrderForm> result) {
                if (result.isSuccess()) {
                    show(result.getData());
                } else {
                    showToast(result.message);
                }
            }

            @Override
            public void onFailure(ApiError e) {
                showError(e);
            }
        });
    }

    @Override
    protected String rowText(OrderForm o) {
        return o.orderCode + "  " + o.getStatusText() + "\n" + o.createDate + "  " + MoneyUtils.centToYuan¥Str(o.totalMoney);
    }

    @Override
    protected void onRow(OrderForm order) {
        startActivity(new Intent(this, BuyerOrderDetailActivity.class).putExtra("ORDER_CODE", order.orderCode));
    }
}
