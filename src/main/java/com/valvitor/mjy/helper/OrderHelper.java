package com.valvitor.mjy.helper;

import android.app.Activity;
import android.content.Intent;

public class OrderHelper {
    static final String REFUND_SCREEN = "com.valvitor.mjy.ui.activities.order.RefundActivity";

    /** The refund screen for the order's money; refundId names a refund to edit, null asks anew. */
    public static void editRefundMoneyActivity(Activity activity, String orderCode, String refundId) {
        activity.startActivity(new Intent().setClassName(activity, REFUND_SCREEN)
                .putExtra("ORDER_CODE", orderCode).putExtra("type", 1).putExtra("refundId", refundId));
    }

    /** The refund screen for returning the order's goods. */
    public static void viewApplyRefundGoodsActivity(Activity activity, String orderCode) {
        activity.startActivity(new Intent().setClassName(activity, REFUND_SCREEN)
                .putExtra("ORDER_CODE", orderCode).putExtra("type", 2));
    }
}
