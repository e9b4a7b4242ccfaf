/*
 * A binding with no variables that only hands out three views found by id under a LinearLayout
 * root. invalidateAll sets the single dirty bit and requests a rebind, and executeBindings simply
 * clears that bit, because there is nothing to bind. Instances come from inflate, which builds the
 * layout, or from bind, which wraps an already inflated root whose tag matches.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.R;

/**
 * The prestore page's bottom buttons: 充值 (tvBtn), 预存 (tvBtn1) and 下级 (nextMemberTv). No variables.
 */
public class ViewFooterTransitionBinding extends ViewDataBinding {
    /**
     * Maps view ids to binding slots 1 to 3, since these views carry no binding tag and
     * mapBindings must find them by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvBtn, 1);
        sViewsWithIds.put(R.id.tvBtn1, 2);
        sViewsWithIds.put(R.id.nextMemberTv, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvBtn1;
    @NonNull
    public final TextView nextMemberTv;
    /**
     * All bits start set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewFooterTransitionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carried a binding tag; the three views found by id keep whatever tag they
        // have.
        this.mboundView0.setTag(null);
        this.tvBtn = (TextView) bindings[1];
        this.tvBtn1 = (TextView) bindings[2];
        this.nextMemberTv = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and means "rebind everything".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a bind does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewFooterTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ViewFooterTransitionBinding>inflate(inflater, R.layout.view_footer_transition, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFooterTransitionBinding bind(@NonNull View view) {
        // Only the root of view_footer_transition carries this tag, so any other view is refused
        // with an exception.
        if (!"layout/view_footer_transition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFooterTransitionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
