// Stand-in for the WeChat and Alipay payment SDKs (not to be had here): every payment answers unpaid.
package com.valvitor.mjy.stub;

import android.os.Handler;
import android.os.Looper;

import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayStandIn {
    /** Answers on the main thread as the SDKs do, with the app's result event. */
    public static void pay(final boolean wechat, String orderCode, String amount) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (wechat) {
                EventBus.getDefault().post(new EventMessage(Event.WECHAT_PAY_RESULT, "支付失败"));
            } else {
                Map<String, String> result = new HashMap<>();
                result.put("resultStatus", "6001");
                result.put("memo", "未支付");
                EventBus.getDefault().post(new EventMessage(Event.alipayResponse, result));
            }
        });
    }
}
