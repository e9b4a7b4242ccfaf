/*
 * Binds an order detail's remark text and exposes an ExpressView found by id. setData stores the
 * detail, notifies its id and calls changed(). bindAll derives the remark line from
 * data.orderMain. expressView is not touched by bindAll and is only offered as a field for other
 * code to fill.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.OrderDetail;
import com.valvitor.mjy.ui.component.ExpressView;

/**
 * view_order_detail_footer: the order's remark and its parcels (expressView).
 */
public class ViewOrderDetailFooterBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // expressView has no binding tag, so it is found by id at slot 2.
        sViewsWithIds.put(R.id.expressView, 2);
    }

    @NonNull
    public final TextView tvOrderRemark;
    @NonNull
    public final ExpressView expressView;
    private OrderDetail mData;

    public ViewOrderDetailFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the tagged remark view; 3 is the total slot count.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvOrderRemark = (TextView) bindings[1];
        this.tvOrderRemark.setTag(null);
        this.expressView = (ExpressView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setData(@Nullable OrderDetail data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
        changed();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.data) {
            setData((OrderDetail) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bindAll() {
        // A missing detail or a missing orderMain both give a null remark instead of throwing.
        String remark = mData == null || mData.orderMain == null ? null : mData.orderMain.remark;
        // A null or empty remark clears the view; otherwise the prefix is added, e.g. "x" becomes
        // "备注：x".
        TextViewBindingAdapter.setText(tvOrderRemark, TextUtils.isEmpty(remark) ? null : "备注：" + remark);
    }
}
