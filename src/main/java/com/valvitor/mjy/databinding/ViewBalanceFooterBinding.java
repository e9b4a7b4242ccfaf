/*
 * Binds the order footer. Views are pulled from the layout by slot, setData and setHandlers store
 * their objects and schedule a rebind, and bindAll writes the freight, the remark text and the
 * coupon click listener. The remark runs both ways: a text watcher pushes edits into data.remark,
 * and the binding observes that field in local slot 0, so a change made from code comes back into
 * the EditText on the next pass.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.activities.shop.BalanceActivity;
import com.valvitor.mjy.ui.component.PayTypeView;

/**
 * view_balance_footer: member price, freight (data.freight), coupon row (handlers.coupon), pay
 * type, goods total and the remark, two-way with data.remark. Variables: data
 * (BalanceActivity.DataHandler), handlers (BalanceActivity).
 */
public class ViewBalanceFooterBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 9 are found by id and only exposed as fields; slots 1 to 3 are the bound
        // views, reached through binding tags.
        sViewsWithIds.put(R.id.layoutMemberTypePrice, 4);
        sViewsWithIds.put(R.id.tvMemberTypeStr, 5);
        sViewsWithIds.put(R.id.tvMemberTypePrice, 6);
        sViewsWithIds.put(R.id.couponTv, 7);
        sViewsWithIds.put(R.id.layoutPayType, 8);
        sViewsWithIds.put(R.id.tvTotalPrice, 9);
    }

    @NonNull
    public final TextView tvFreight;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final LinearLayout layoutMemberTypePrice;
    @NonNull
    public final TextView tvMemberTypeStr;
    @NonNull
    public final TextView tvMemberTypePrice;
    @NonNull
    public final TextView couponTv;
    @NonNull
    public final PayTypeView layoutPayType;
    @NonNull
    public final TextView tvTotalPrice;
    private BalanceActivity.DataHandler mData;
    private BalanceActivity mHandlers;

    public ViewBalanceFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, used for the observed remark field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvFreight = (TextView) bindings[1];
        this.tvFreight.setTag(null);
        this.llCoupon = (LinearLayout) bindings[2];
        this.llCoupon.setTag(null);
        this.etRemark = (EditText) bindings[3];
        this.etRemark.setTag(null);
        this.layoutMemberTypePrice = (LinearLayout) bindings[4];
        this.tvMemberTypeStr = (TextView) bindings[5];
        this.tvMemberTypePrice = (TextView) bindings[6];
        this.couponTv = (TextView) bindings[7];
        this.layoutPayType = (PayTypeView) bindings[8];
        this.tvTotalPrice = (TextView) bindings[9];
        // Runs after each edit and does nothing while no data is set. The write fires the field
        // observer and a rebind, whose setText sees the same text and leaves it alone, so the loop
        // ends.
        TextViewBindingAdapter.setTextWatcher(etRemark, null, null, null, () -> {
            if (mData != null) {
                mData.remark.set(etRemark.getText().toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setData(@Nullable BalanceActivity.DataHandler data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
        changed();
    }

    public void setHandlers(@Nullable BalanceActivity handlers) {
        this.mHandlers = handlers;
        notifyPropertyChanged(BR.handlers);
        changed();
    }

    /**
     * Ids other than data and handlers are rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.data) {
            setData((BalanceActivity.DataHandler) variable);
        } else if (variableId == BR.handlers) {
            setHandlers((BalanceActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindAll() {
        ObservableField<String> remark = mData == null ? null : mData.remark;
        // Moves the observer to the current remark field, or drops it when there is none, so
        // replacing data stops updates from the old object.
        updateRegistration(0, remark);
        TextViewBindingAdapter.setText(tvFreight, mData == null ? null : mData.freight);
        TextViewBindingAdapter.setText(etRemark, remark == null ? null : remark.get());
        // Without handlers the coupon row loses its click listener.
        llCoupon.setOnClickListener(mHandlers == null ? null : mHandlers::coupon);
    }
}
