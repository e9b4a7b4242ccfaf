/*
 * Checkout lines bound through data binding. Every row receives the same payType variable, and
 * changing it rebinds all rows.
 */
package com.valvitor.mjy.ui.adapter.list;

import android.databinding.ViewDataBinding;

import com.valvitor.mjy.R;
import com.valvitor.mjy.databinding.ViewItemListBalanceBinding;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.ui.adapter.simple.SimpleAdapter;

import java.util.List;

/**
 * The checkout's lines, priced for the chosen pay type.
 */
public class BalanceListAdapter extends SimpleAdapter<CartItem> {
    private int payType;

    /**
     * Exposes the SimpleAdapter list itself, as getList returns it.
     */
    public List<CartItem> getDataList() {
        return getList();
    }

    /**
     * Every row shows the pay type, so each one is refreshed.
     */
    public void setPayType(int payType) {
        this.payType = payType;
        notifyDataSetChanged();
    }

    public void notifyDataChange() {
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_item_list_balance;
    }

    @Override
    protected void onBindData(ViewDataBinding binding, CartItem item, int position) {
        // The base binds the item first, then payType is set on the generated binding.
        super.onBindData(binding, item, position);
        ((ViewItemListBalanceBinding) binding).setPayType(payType);
    }
}
