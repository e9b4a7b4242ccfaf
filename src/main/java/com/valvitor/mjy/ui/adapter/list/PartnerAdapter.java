package com.valvitor.mjy.ui.adapter.list;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvitor.mjy.databinding.ViewItemInvitePartnerBinding;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The member tiers of the partner upgrade screen; one of them can be selected.
 */
public class PartnerAdapter extends BaseAdapter {
    private List<User> dataList = new ArrayList<>();
    private User selected;

    public void setDataList(List<User> dataList) {
        this.dataList = dataList == null ? new ArrayList<User>() : dataList;
        if (!this.dataList.contains(selected)) {
            selected = null;
        }
        notifyDataSetChanged();
    }

    public void setSelected(User selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public User getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemInvitePartnerBinding binding = convertView == null
                ? ViewItemInvitePartnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : DataBindingUtil.<ViewItemInvitePartnerBinding>getBinding(convertView);
        User item = dataList.get(position);
        binding.setItem(item);
        binding.setSelected(selected);
        binding.tvJoinPrice.setText(ConvertUtil.centToCurrency(parent.getContext(), item.joinPrice));
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
