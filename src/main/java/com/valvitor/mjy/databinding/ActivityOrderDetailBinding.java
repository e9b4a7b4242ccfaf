/*
 * Gives typed access to the order-detail screen's list and bottom container. It declares no
 * variables, so setVariable rejects every id and bindAll has nothing to write.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.valvitor.mjy.R;

/**
 * activity_order_detail: the products list and the bottom container (flContainer). No variables.
 */
public class ActivityOrderDetailBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lvList, 1);
        // Both views are found by id, in slots 1 and 2 after the root in slot 0.
        sViewsWithIds.put(R.id.flContainer, 2);
    }

    @NonNull
    public final ListView lvList;
    @NonNull
    public final FrameLayout flContainer;

    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The three-slot array covers the root plus the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.lvList = (ListView) bindings[1];
        this.flContainer = (FrameLayout) bindings[2];
        setRootTag(root);
        // Still schedules one bind pass, which here only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void bindAll() {
    }
}
