/*
 * Rebuilds its vertical rows from the parcel list on each setExpress call, one TextView per
 * parcel. A tap on a row passes that parcel and its index to whatever listener is set when the tap
 * happens, so the listener can be set before or after the rows.
 */
package com.valvitor.mjy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.model.OrderForm;
import com.valvitor.mjy.utils.ConvertUtil;

import java.util.List;

/**
 * One row per parcel of the order (carrier and tracking number); a tap reports the parcel.
 */
public class ExpressView extends LinearLayout {
    public interface OnExpressClickListener {
        void onExpressClick(OrderForm.Express data, int position);
    }

    private OnExpressClickListener listener;

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpress(final List<OrderForm.Express> expresses) {
        // Clears old rows so repeated calls replace them instead of appending; an empty list
        // leaves the view empty.
        removeAllViews();
        for (int i = 0; i < expresses.size(); i++) {
            final OrderForm.Express express = expresses.get(i);
            // The lambda needs a final copy of the index.
            final int position = i;
            TextView row = new TextView(getContext());
            row.setMinHeight(ConvertUtil.dip2px(40));
            // Numbering starts at 1: the parcel at index 1 reads "物流 2：" followed by its carrier
            // and code.
            row.setText("物流 " + (i + 1) + "：" + express.expressName + " " + express.expressCode + " >");
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onExpressClick(express, position);
                }
            });
            addView(row);
        }
    }

    public void setOnExpressClickListener(OnExpressClickListener listener) {
        this.listener = listener;
    }
}
