/*
 * Shows the member tiers as rows of one layout and keeps one chosen tier in selected, which every
 * row's binding receives. setDataList replaces the rows through SimpleAdapter.setList and then
 * drops the choice if the new list no longer holds it. setSelected stores the choice and redraws
 * all rows so each binding sees it.
 */
package com.valvitor.mjy.ui.adapter.list;

import android.databinding.ViewDataBinding;

import com.valvitor.mjy.R;
import com.valvitor.mjy.databinding.ViewItemInvitePartnerBinding;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.adapter.simple.SimpleAdapter;
import com.valvitor.mjy.utils.ConvertUtil;

import java.util.List;

/**
 * The member tiers of the partner upgrade screen; one of them can be selected.
 */
public class PartnerAdapter extends SimpleAdapter<User> {
    private User selected;

    public void setDataList(List<User> dataList) {
        setList(dataList);
        // contains compares with User.equals, so an equal tier in a reloaded list keeps the
        // selection; a tier missing from the new list resets it to null.
        if (!getList().contains(selected)) {
            selected = null;
        }
    }

    public void setSelected(User selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public User getSelected() {
        return selected;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_item_invite_partner;
    }

    @Override
    protected void onBindData(ViewDataBinding binding, User item, int position) {
        super.onBindData(binding, item, position);
        ViewItemInvitePartnerBinding row = (ViewItemInvitePartnerBinding) binding;
        // Each row gets the same selected user rather than a per-row flag.
        row.setSelected(selected);
        // joinPrice goes through ConvertUtil.centToCurrency with the row's own context.
        row.tvJoinPrice.setText(ConvertUtil.centToCurrency(binding.getRoot().getContext(), item.joinPrice));
    }
}
