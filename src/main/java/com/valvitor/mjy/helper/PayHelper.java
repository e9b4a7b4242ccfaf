package com.valvitor.mjy.helper;

import android.app.Activity;

import com.valvitor.mjy.stub.PayStandIn;

/**
 * Hands an order to the payment channel; the result comes back as an EventMessage
 * (Event.WECHAT_PAY_RESULT with text, Event.alipayResponse with the result map).
 */
public class PayHelper {
    /** amountFen: cents. */
    public static void payByWepay(Activity activity, String orderCode, String amountFen) {
        PayStandIn.pay(true, orderCode, amountFen);
    }

    /** amountYuan: yuan as text. */
    public static void payByAlipay(Activity activity, String orderCode, String amountYuan) {
        PayStandIn.pay(false, orderCode, amountYuan);
    }
}
