/*
 * Binds the user's child members into BaseQuickAdapter rows of name, phone and type text, and
 * shows the upgrade marker by comparing each member's type with myMemberType.
 */
package com.valvitor.mjy.ui.adapter.list;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.User;

import java.util.ArrayList;

/**
 * The user's child members; 升级 marks those the user may invite to upgrade (type + 1 below own type).
 */
public class UpdatePartherListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    /**
     * Stays 0 until setMyMemberType is called, and with 0 the marker shows only for a memberType
     * below -1.
     */
    private int myMemberType;

    public UpdatePartherListAdapter(ArrayList<User> data, Context context) {
        super(R.layout.item_update_partner, data);
    }

    /**
     * Rows are not refreshed here, so set this before the data is bound or notify the adapter
     * afterwards.
     */
    public void setMyMemberType(int myMemberType) {
        this.myMemberType = myMemberType;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tvName, item.nickName)
                .setText(R.id.tvPhone, item.phone)
                .setText(R.id.tvType, item.memberTypeStr)
                .setVisible(R.id.tvUpgrade, item.memberType + 1 < myMemberType);
    }
}
