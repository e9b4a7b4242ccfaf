package com.valvitor.mjy.ui.adapter.list;

import android.text.TextUtils;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvitor.mjy.databinding.ViewItemListBalanceBinding;
import com.valvitor.mjy.model.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's products; with showShipQuantity each row also tells how many are shipped, and the
 * buyer sees each line's refund state.
 */
public class BalanceProductAdapter extends BaseAdapter {
    private final boolean isBuyer;
    private boolean showShipQuantity;
    private List<CartItem> dataList = new ArrayList<>();

    public BalanceProductAdapter(boolean isBuyer) {
        this.isBuyer = isBuyer;
    }

    public void setShowShipQuantity(boolean showShipQuantity) {
        this.showShipQuantity = showShipQuantity;
    }

    public void setDataList(List<CartItem> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CartItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemListBalanceBinding binding = convertView == null
                ? ViewItemListBalanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : DataBindingUtil.<ViewItemListBalanceBinding>getBinding(convertView);
        CartItem item = getItem(position);
        binding.setItem(item);
        binding.setPayType(item.orderStatus);
        binding.executePendingBindings();
        if (showShipQuantity) {
            binding.tvQuantity.append("  已发货" + item.shipQuantity);
        }
        if (isBuyer && !TextUtils.isEmpty(item.getRefunStatus())) {
            binding.tvPropreties.append("  " + item.getRefunStatus());
        }
        return binding.getRoot();
    }
}
