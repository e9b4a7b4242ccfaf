/*
 * Binds each subordinate PreSaveModule to one item_subordinate row, showing the nickname, the
 * phone and the prestored money formatted by MoneyUtils.getMoney.
 */
package com.valvitor.mjy.ui.activities.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.PreSaveModule;
import com.valvitor.mjy.utils.MoneyUtils;

/**
 * 下级的货款: one row per subordinate member.
 */
public class SubordinateAdapter extends BaseQuickAdapter<PreSaveModule, BaseViewHolder> {

    /**
     * The row layout is fixed here; the rows themselves are supplied later through the adapter's
     * data setters.
     */
    public SubordinateAdapter() {
        super(R.layout.item_subordinate);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSaveModule item) {
        helper.setText(R.id.tvName, item.nickName);
        helper.setText(R.id.tvPhone, item.phone);
        helper.setText(R.id.tvMoney, MoneyUtils.getMoney(item.prestoredMoney));
    }
}
