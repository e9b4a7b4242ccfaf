/*
 * Fills in OrderDetailActivity's hooks for a member's order. requestOrderDetail fetches the detail
 * for the order code behind a progress dialog and hands it to updateOrderInfo. getBottomView
 * reuses the bottom bar already in the layout and shows each refund button only when the order
 * allows that kind of refund.
 */
package com.valvitor.mjy.ui.activities.order.detail;

import android.view.View;
import android.view.ViewGroup;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.OrderDetail;

/**
 * The member's order ("ORDER_CODE"); the bottom view offers the refunds the order allows.
 */
public class BuyerOrderDetailActivity extends OrderDetailActivity {
    @Override
    protected void requestOrderDetail(String orderCode) {
        ApiManager.buildApi(this).getOrderDetail(orderCode).enqueue(new MyCallback<OrderDetail>(getProgressDialog()) {
            @Override
            protected void onSuccess(OrderDetail data) {
                updateOrderInfo(data);
            }

            @Override
            public void onFailure(ApiError e) {
                showError(e);
            }
        });
    }

    /** The layout's bottom bar (bound by the refund buttons' clicks), with the allowed buttons shown. */
    @Override
    protected View getBottomView(ViewGroup parentView, OrderDetail orderDetail) {
        View bottom = parentView.findViewById(R.id.layoutOrderBottom);
        // isBuyer is written into the order object before the two canRefund checks run. It is true
        // when the logged-in member's id equals the order's member id.
        orderDetail.orderMain.isBuyer = UserDao.getInstance().get().memberId.equals(orderDetail.orderMain.memberId);
        // GONE rather than INVISIBLE, so a hidden button takes no space in the bar.
        bottom.findViewById(R.id.itemApplyRefundMoneyBtn).setVisibility(orderDetail.orderMain.canRefundMoney() ? View.VISIBLE : View.GONE);
        bottom.findViewById(R.id.itemApplyRefundGoodsBtn).setVisibility(orderDetail.orderMain.canRefundGoods() ? View.VISIBLE : View.GONE);
        return bottom;
    }

    @Override
    protected boolean getVisiableCs() {
        return true;
    }
}
