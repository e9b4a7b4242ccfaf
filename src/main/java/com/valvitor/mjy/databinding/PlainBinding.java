package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

/**
 * What the hand-written bindings share: any change of a variable or of an observed field
 * rebinds every expression in {@link #bindAll()}. Variables whose class is an excluded screen's
 * (checkout) are reached through {@link #field} and {@link #onClick}, so the bindings build alone.
 */
abstract class PlainBinding extends ViewDataBinding {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindAll();
    }

    protected abstract void bindAll();

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            return (T) target.getClass().getField(name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static View.OnClickListener onClick(final Object target, final String method) {
        if (target == null) {
            return null;
        }
        return v -> {
            try {
                target.getClass().getMethod(method, View.class).invoke(target, v);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
