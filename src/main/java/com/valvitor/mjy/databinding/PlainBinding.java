/*
 * Replaces per-expression dirty bits with one flag. Setters and field observers set it,
 * requestRebind schedules a pass, and executeBindings clears it and calls the subclass's bindAll.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * What the hand-written bindings share: any change of a variable or of an observed field
 * rebinds every expression in {@link #bindAll()}.
 */
abstract class PlainBinding extends ViewDataBinding {
    /**
     * Starts true so a new binding reports pending work before its first pass.
     */
    private boolean dirty = true;

    PlainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected void changed() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    /**
     * Returns true for every observed field, so any change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before bindAll, so a change arriving during the pass sets the flag again and is
        // not lost.
        synchronized (this) {
            dirty = false;
        }
        bindAll();
    }

    protected abstract void bindAll();
}
