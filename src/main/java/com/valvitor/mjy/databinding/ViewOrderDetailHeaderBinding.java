/*
 * Binds an OrderForm to six text views of an order header and exposes tvCS by id. setData stores
 * the form, notifies its id and calls changed(). bindAll then writes code, status, receiver,
 * address, money and pay line, clearing all six views when the form is null.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.OrderForm;

/**
 * view_order_detail_header: the order's code, state, receiver, money and pay type; tvCS.
 */
public class ViewOrderDetailHeaderBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tvCS has no binding tag, so it is mapped by id to slot 7, the last of the 8 slots.
        sViewsWithIds.put(R.id.tvCS, 7);
    }

    @NonNull
    public final TextView tvOrderCode;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvReceiver;
    @NonNull
    public final TextView tvReceiveAddress;
    @NonNull
    public final TextView tvOrderMoney;
    @NonNull
    public final TextView tvOrderPayType;
    @NonNull
    public final TextView tvCS;
    private OrderForm mData;

    public ViewOrderDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvOrderCode = (TextView) bindings[1];
        this.tvOrderStatus = (TextView) bindings[2];
        this.tvReceiver = (TextView) bindings[3];
        this.tvReceiveAddress = (TextView) bindings[4];
        this.tvOrderMoney = (TextView) bindings[5];
        this.tvOrderPayType = (TextView) bindings[6];
        // Slots 1 to 6 are the tagged text views; their tags are cleared once lookup is done. tvCS
        // at slot 7 keeps its tag.
        for (int i = 1; i <= 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.tvCS = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setData(@Nullable OrderForm data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
        changed();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.data) {
            setData((OrderForm) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bindAll() {
        // The field is read once, so all six views come from the same form.
        OrderForm d = mData;
        TextViewBindingAdapter.setText(tvOrderCode, d == null ? null : "订单号：" + d.orderCode);
        // getStatusText adds the refund status in full-width brackets only when refundStatus is
        // non-zero.
        TextViewBindingAdapter.setText(tvOrderStatus, d == null ? null : d.getStatusText());
        // Contact and phone are joined by two spaces after the label; a null part prints as
        // "null".
        TextViewBindingAdapter.setText(tvReceiver, d == null ? null : "收货人：" + d.contact + "  " + d.phone);
        TextViewBindingAdapter.setText(tvReceiveAddress, d == null ? null : d.address);
        // getMoneyText lists goods, freight, discount and paid amounts, each converted from cents.
        TextViewBindingAdapter.setText(tvOrderMoney, d == null ? null : d.getMoneyText());
        // Pay type and creation date share one line, separated by two spaces.
        TextViewBindingAdapter.setText(tvOrderPayType, d == null ? null : d.payTypeStr + "  " + d.createDate);
    }
}
