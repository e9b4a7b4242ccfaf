/*
 * Binds the balance-page header to an observed delivery address and a click handler. setData and
 * setClickHandler store their variable, notify its id and call changed(). bindAll then reads
 * data.address, registers that field so later changes to it are observed, and writes the contact
 * line, the full address and the root's click listener. setVariable sends the generic variable ids
 * to the two setters.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.model.Address;
import com.valvitor.mjy.ui.activities.shop.BalanceActivity;

/**
 * view_balance_header: the delivery address (data.address, observed); a tap picks another.
 * Variables: data (BalanceActivity.DataHandler), clickHandler (BalanceActivity.ClickHandler).
 */
public class ViewBalanceHeaderBinding extends PlainBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddressName;
    @NonNull
    public final TextView tvAddressDetail;
    private BalanceActivity.DataHandler mData;
    private BalanceActivity.ClickHandler mClickHandler;

    public ViewBalanceHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns the 3 tagged views by slot: 0 is the root LinearLayout, and 1 and 2
        // are the name and detail text views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags only serve the lookup above, so clearing them leaves each view's tag
        // free for other uses.
        this.mboundView0.setTag(null);
        this.tvAddressName = (TextView) bindings[1];
        this.tvAddressName.setTag(null);
        this.tvAddressDetail = (TextView) bindings[2];
        this.tvAddressDetail.setTag(null);
        setRootTag(root);
        // Binding at once means the header shows the select-address prompt even before any setter
        // runs.
        invalidateAll();
    }

    public void setData(@Nullable BalanceActivity.DataHandler data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
        // changed() queues the rebind that rereads mData, so the new handler's address field gets
        // registered.
        changed();
    }

    public void setClickHandler(@Nullable BalanceActivity.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        notifyPropertyChanged(BR.clickHandler);
        changed();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.data) {
            setData((BalanceActivity.DataHandler) variable);
        } else if (variableId == BR.clickHandler) {
            setClickHandler((BalanceActivity.ClickHandler) variable);
        } else {
            // Ids this layout does not declare are refused with false, so a caller can tell the
            // variable was ignored.
            return false;
        }
        return true;
    }

    @Override
    protected void bindAll() {
        ObservableField<Address> field = mData == null ? null : mData.address;
        // Registering again on every bind means a replaced handler's field is the one observed; a
        // null field drops the old registration.
        updateRegistration(0, field);
        Address address = field == null ? null : field.get();
        // Without an address the prompt is shown; otherwise contact and phone are joined by two
        // spaces, e.g. "A" and "1" give "A  1". A null part prints as "null".
        TextViewBindingAdapter.setText(tvAddressName, address == null ? "请选择收货地址" : address.contact + "  " + address.phone);
        TextViewBindingAdapter.setText(tvAddressDetail, address == null ? null : address.getFullAddress());
        // The whole header is the tap target; a null handler removes the listener so taps do
        // nothing.
        mboundView0.setOnClickListener(mClickHandler == null ? null : mClickHandler::onClickAddress);
    }
}
