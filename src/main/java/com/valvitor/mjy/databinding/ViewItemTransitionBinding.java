/*
 * Binds one Prestore record to four text views in a row. setItem stores the record, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock, then writes type, date, money and status. setVariable accepts only the
 * item id, and inflate or bind produce instances.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.utils.MoneyUtils;

/**
 * Binds one prestore record row: type, date, money and status of item.
 */
public class ViewItemTransitionBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvStatus;
    @Nullable
    private Prestore mItem;
    /**
     * Dirty bits: 0x1 means the item changed and 0x2 means everything is invalid. Starting at -1
     * keeps the binding pending until the first bind.
     */
    private long mDirtyFlags = -1L;

    public ViewItemTransitionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All 5 views carry binding tags (root plus four text views), so no ids map is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvType = (TextView) bindings[1];
        this.tvType.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvMoney = (TextView) bindings[3];
        this.tvMoney.setTag(null);
        this.tvStatus = (TextView) bindings[4];
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable Prestore item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps any pending 0x2 from invalidateAll, so both reasons survive until the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public Prestore getItem() {
        return mItem;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces a pending 0x1, but nothing is lost because the mask in
            // executeBindings rebinds on either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((Prestore) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a setItem arriving
            // during the bind sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0 skip the work, while flags 0x1 after setItem or 0x2 after
        // invalidateAll rebind all four views.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // The field is read once, so all four views show the same record even if setItem runs
        // concurrently.
        Prestore item = mItem;
        TextViewBindingAdapter.setText(this.tvType, item == null ? null : item.typeStr);
        TextViewBindingAdapter.setText(this.tvDate, item == null ? null : item.createDate);
        // prestoredMoney is in cents, and MoneyUtils.getMoney turns it into the displayed text.
        TextViewBindingAdapter.setText(this.tvMoney, item == null ? null : MoneyUtils.getMoney(item.prestoredMoney));
        // A null item clears all four views rather than leaving the previous row's text.
        TextViewBindingAdapter.setText(this.tvStatus, item == null ? null : item.statusStr);
    }

    @NonNull
    public static ViewItemTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ViewItemTransitionBinding>inflate(inflater, R.layout.view_item_transition, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemTransitionBinding bind(@NonNull View view) {
        // Only a view tagged as the root of view_item_transition is accepted; any other view
        // throws.
        if (!"layout/view_item_transition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemTransitionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
