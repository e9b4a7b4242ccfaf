package com.valvitor.mjy.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The shopping-cart entry of the mine page: a labelled button.
 */
public class ShopcartView extends AppCompatTextView {
    public ShopcartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("购物车");
        }
    }
}
