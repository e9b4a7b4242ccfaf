/*
 * Starts RefundActivity for two cases told apart by the "type" extra. It also asks the API whether
 * the member has a pay password before running a listener. The password check is asynchronous, so
 * the listener runs later in the callback, and only on a positive answer.
 */
package com.valvitor.mjy.helper;

import android.app.Activity;
import android.content.Intent;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.ui.activities.order.RefundActivity;
import com.valvitor.mjy.utils.ToastUtils;

public class OrderHelper {
    /**
     * Callback run only when the server confirms a pay password exists.
     */
    public interface HasPasswordListener {
        void onHasPassword();
    }

    public static void editRefundMoneyActivity(Activity activity, String orderCode, String refundId) {
        // Type 1 edits an existing refund, so the refundId must travel with the order code.
        activity.startActivity(new Intent(activity, RefundActivity.class)
                .putExtra("ORDER_CODE", orderCode).putExtra("type", 1).putExtra("refundId", refundId));
    }

    public static void viewApplyRefundGoodsActivity(Activity activity, String orderCode) {
        // Type 2 views a goods return and passes no refundId.
        activity.startActivity(new Intent(activity, RefundActivity.class)
                .putExtra("ORDER_CODE", orderCode).putExtra("type", 2));
    }

    /** Goes on only when the member has a pay password; otherwise says to set one. */
    public static void checkHasPassword(final Activity activity, final HasPasswordListener listener) {
        ApiManager.buildApi(activity).hasPayPassword().enqueue(new MyCallback<Boolean>() {
            @Override
            protected void onSuccess(Boolean has) {
                // Comparing with Boolean.TRUE treats a null answer the same as false, so the
                // member is asked to set a password.
                if (Boolean.TRUE.equals(has)) {
                    listener.onHasPassword();
                } else {
                    ToastUtils.show(activity, "请先设置支付密码");
                }
            }

            @Override
            public void onFailure(ApiError e) {
                // A failed request shows the error message and never calls the listener.
                ToastUtils.show(activity, e.getMessage());
            }
        });
    }
}
