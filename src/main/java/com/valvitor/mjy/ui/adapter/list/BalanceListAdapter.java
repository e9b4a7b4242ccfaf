package com.valvitor.mjy.ui.adapter.list;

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
 * The checkout's lines, priced for the chosen pay type.
 */
public class BalanceListAdapter extends BaseAdapter {
    private final List<CartItem> dataList = new ArrayList<>();
    private int payType;

    public List<CartItem> getDataList() {
        return dataList;
    }

    public void setPayType(int payType) {
        this.payType = payType;
        notifyDataSetChanged();
    }

    public void notifyDataChange() {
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
        binding.setItem(getItem(position));
        binding.setPayType(payType);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
