/*
 * Builds a refund request form. initViewConfig reads "type" and "ORDER_CODE", sets the title and
 * order number, and binds the submit button. On submit it sends the order code, the type, the
 * typed reason and the "refundId" extra. On success it shows a toast, posts ACTION_REFUND_CHANGE
 * on the default EventBus for any subscriber watching refunds, and closes the screen.
 */
package com.valvitor.mjy.ui.activities.order;

import android.widget.EditText;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the money back ("type" 1) or to return the goods (2) of "ORDER_CODE"; success posts
 * ACTION_REFUND_CHANGE.
 */
public class RefundActivity extends BasicActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void initViewConfig() {
        // Any type other than 1 gets the return-goods title, but the value is sent to the server
        // exactly as given.
        final int type = getIntent().getIntExtra("type", 1);
        final String orderCode = getIntent().getStringExtra("ORDER_CODE");
        ((TitleView) findViewById(R.id.titleView)).setTitle(type == 1 ? "申请退款" : "申请退货");
        ((TextView) findViewById(R.id.tvRefundOrder)).setText("订单号：" + orderCode);
        final EditText reason = findViewById(R.id.etRefundReason);
        // The reason text and refundId are both read when the button is tapped, so the request
        // carries what was typed; an absent refundId extra is sent as null.
        findViewById(R.id.tvRefundSubmit).setOnClickListener(v -> ApiManager.buildApi(this)
                .applyRefund(orderCode, type, reason.getText().toString(), getIntent().getStringExtra("refundId"))
                .enqueue(new MyCallback<Object>(getProgressDialog()) {
                    @Override
                    protected void onSuccess(Object data) {
                        showToast("提交成功");
                        EventBus.getDefault().post(new EventMessage(Event.ACTION_REFUND_CHANGE));
                        finish();
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        // On failure the screen stays open with the reason still filled in, so the
                        // user can submit again.
                        showError(e);
                    }
                }));
    }
}
