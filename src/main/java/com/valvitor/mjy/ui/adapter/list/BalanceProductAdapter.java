/*
 * An order's product lines bound through data binding. Each row binds its own orderStatus, and the
 * binding is run at once. Optional shipped counts are then appended, and for buyers the refund
 * status is too. isBuyer is fixed at construction, and showShipQuantity can change later.
 */
package com.valvitor.mjy.ui.adapter.list;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.valvitor.mjy.R;
import com.valvitor.mjy.databinding.ViewItemListBalanceBinding;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.ui.adapter.simple.SimpleAdapter;

import java.util.List;

/**
 * An order's products; with showShipQuantity each row also tells how many are shipped, and the
 * buyer sees each line's refund state.
 */
public class BalanceProductAdapter extends SimpleAdapter<CartItem> {
    private final boolean isBuyer;
    private boolean showShipQuantity;

    public BalanceProductAdapter(boolean isBuyer) {
        this.isBuyer = isBuyer;
    }

    /**
     * This does not refresh rows, so set it before the data.
     */
    public void setShowShipQuantity(boolean showShipQuantity) {
        this.showShipQuantity = showShipQuantity;
    }

    public void setDataList(List<CartItem> dataList) {
        setList(dataList);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_item_list_balance;
    }

    @Override
    protected void onBindData(ViewDataBinding binding, CartItem item, int position) {
        super.onBindData(binding, item, position);
        ViewItemListBalanceBinding row = (ViewItemListBalanceBinding) binding;
        // Each row binds its own orderStatus into the layout's payType variable.
        row.setPayType(item.orderStatus);
        // Runs the pending bindings now. Otherwise a later binding pass would overwrite the text
        // appended below.
        row.executePendingBindings();
        if (showShipQuantity) {
            // Adds two spaces, 已发货 and the shipped count after the quantity text the binding set.
            row.tvQuantity.append("  已发货" + item.shipQuantity);
        }
        // Only buyers see the refund status, and only when it is non-empty.
        if (isBuyer && !TextUtils.isEmpty(item.getRefunStatus())) {
            row.tvPropreties.append("  " + item.getRefunStatus());
        }
    }
}
