/*
 * Binds the balance screen. The constructor pulls the views out of the inflated layout by slot,
 * the two setters store handler objects and schedule a rebind, and bindAll writes the order total
 * and the submit click listener from whatever handlers are set at that moment.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.activities.shop.BalanceActivity;

import java.util.Locale;

/**
 * activity_balance: the lines (lvList), the order's total and the submit button. Variables:
 * clickHandler (BalanceActivity.ClickHandler), dataHandler (BalanceActivity.DataHandler).
 */
public class ActivityBalanceBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only lvList is found by id; slots 1 and 2 come from the binding tags of the bound views,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.lvList, 3);
    }

    @NonNull
    public final ListView lvList;
    @NonNull
    public final TextView tvOrderTotal;
    @NonNull
    public final TextView tvSubmit;
    private BalanceActivity.ClickHandler mClickHandler;
    private BalanceActivity.DataHandler mDataHandler;

    public ActivityBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvOrderTotal = (TextView) bindings[1];
        this.tvOrderTotal.setTag(null);
        this.tvSubmit = (TextView) bindings[2];
        this.tvSubmit.setTag(null);
        this.lvList = (ListView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty so the first bind runs even if no setter is called.
        invalidateAll();
    }

    public void setClickHandler(@Nullable BalanceActivity.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        notifyPropertyChanged(BR.clickHandler);
        changed();
    }

    public void setDataHandler(@Nullable BalanceActivity.DataHandler dataHandler) {
        this.mDataHandler = dataHandler;
        notifyPropertyChanged(BR.dataHandler);
        changed();
    }

    /**
     * Returns false for an id this layout does not declare, so a caller can tell the variable was
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.clickHandler) {
            setClickHandler((BalanceActivity.ClickHandler) variable);
        } else if (variableId == BR.dataHandler) {
            setDataHandler((BalanceActivity.DataHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindAll() {
        // A missing handler or total leaves the text null; a total of 12.5 is shown as
        // "合计：¥12.50".
        Double total = mDataHandler == null ? null : mDataHandler.totalPrice;
        TextViewBindingAdapter.setText(tvOrderTotal, total == null ? null : String.format(Locale.CHINA, "合计：¥%.2f", total));
        // With no click handler the listener is removed rather than left over from an earlier
        // handler.
        tvSubmit.setOnClickListener(mClickHandler == null ? null : mClickHandler::onClickOrder);
    }
}
