/*
 * Binds StockActivity's list and its two total text views to views found by id, and nulls them on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which fails on a missing view or a view
 * of the wrong type.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.shly.R;

public class StockActivity_ViewBinding implements Unbinder {
    private StockActivity target;

    @UiThread
    public StockActivity_ViewBinding(StockActivity target) {
        // The search starts at the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockActivity_ViewBinding(StockActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
        // The two total text views use ids from com.valvitor.mjy.R, while rvList uses the imported
        // com.valvitor.shly.R.
        target.mStockMoneyTv = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.stock_money_tv, "field 'mStockMoneyTv'", TextView.class);
        target.mStockNumberTv = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.stock_number_tv, "field 'mStockNumberTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockActivity target = this.target;
        // Only one unbind is allowed. After the first, target is null and this check throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mStockMoneyTv = null;
        target.mStockNumberTv = null;
    }
}
