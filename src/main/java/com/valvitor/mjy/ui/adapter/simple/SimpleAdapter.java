/*
 * Keeps rows in a list of its own and lets subclasses choose a layout per position. getView reuses
 * a convertView only when rowLayouts records that it was inflated from that same layout; otherwise
 * it inflates a new row. The item is then passed to onBindData, and pending bindings are run at
 * once.
 */
package com.valvitor.mjy.ui.adapter.simple;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvitor.mjy.BR;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A ListView adapter whose rows are data-binding layouts; each row gets its item as BR.item.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {
    /**
     * setList and addList copy elements into this list, so later changes to the caller's list are
     * not seen; getList hands out this live list.
     */
    private final List<T> list = new ArrayList<>();
    /**
     * Weak keys let rows that ListView drops be collected; each value is the layout id its row was
     * inflated from.
     */
    private final Map<View, Integer> rowLayouts = new WeakHashMap<>();

    public SimpleAdapter() {
    }

    /**
     * A null argument leaves the list empty, and addList sends the single change notification.
     */
    public void setList(List<T> data) {
        list.clear();
        addList(data);
    }

    public void addList(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getLayoutId(position);
        ViewDataBinding binding = null;
        View view = convertView;
        // Integer.equals on the map lookup gives false when a view was never recorded, so such a
        // view is inflated again rather than reused.
        if (view != null && Integer.valueOf(layoutId).equals(rowLayouts.get(view))) {
            binding = DataBindingUtil.getBinding(view);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            // When the layout yields no binding, a plain view is inflated; binding stays null and
            // both the BR.item step and executePendingBindings are skipped.
            view = binding != null ? binding.getRoot() : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            rowLayouts.put(view, layoutId);
        }
        onBindData(binding, getItem(position), position);
        if (binding != null) {
            // Applies the bound item now, so the row is correct when ListView measures it rather
            // than on a later frame.
            binding.executePendingBindings();
        }
        return view;
    }

    /**
     * Subclasses that override this must call super, or BR.item is never set.
     */
    protected void onBindData(ViewDataBinding binding, T item, int position) {
        if (binding != null) {
            binding.setVariable(BR.item, item);
        }
    }

    /**
     * The id serves both for inflation and for the reuse check in getView.
     */
    protected abstract int getLayoutId(int position);
}
