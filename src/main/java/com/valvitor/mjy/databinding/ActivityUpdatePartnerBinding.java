/*
 * Gives typed access to the partner-upgrade screen's list and invite button while keeping its own
 * dirty flags instead of PlainBinding's. invalidateAll sets a flag and requests a rebind, and
 * executeBindings only clears it, since there are no expressions to evaluate.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitor.mjy.R;

/**
 * Binding of activity_update_partner: no variables, only the list and the invite button.
 */
public class ActivityUpdatePartnerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView lvList;
    @NonNull
    public final TextView tvInvite;
    /**
     * Starts with every bit set, so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lvList, 1);
        sViewsWithIds.put(R.id.tvInvite, 2);
    }

    public ActivityUpdatePartnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.lvList = (ListView) bindings[1];
        this.tvInvite = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Declares no variables, so every id is rejected.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * The layout observes no fields (zero local fields in the constructor), so no field change
     * ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is all a pass does, which makes hasPendingBindings false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
