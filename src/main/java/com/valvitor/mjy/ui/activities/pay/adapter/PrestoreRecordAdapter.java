/*
 * Binds each Prestore record to one row. The type and status are shown as the strings the server
 * sends, the date as given, and the prestored amount through MoneyUtils.getMoney. The subordinate
 * and top-up record lists both use it through PrestoreRecordListActivity.
 */
package com.valvitor.mjy.ui.activities.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.utils.MoneyUtils;

/**
 * Prestore records (a member's, or the top-ups), in the prestore page's row layout.
 */
public class PrestoreRecordAdapter extends BaseQuickAdapter<Prestore, BaseViewHolder> {

    public PrestoreRecordAdapter() {
        super(R.layout.view_item_transition);
    }

    @Override
    protected void convert(BaseViewHolder helper, Prestore item) {
        helper.setText(R.id.tvType, item.typeStr);
        helper.setText(R.id.tvDate, item.createDate);
        helper.setText(R.id.tvMoney, MoneyUtils.getMoney(item.prestoredMoney));
        helper.setText(R.id.tvStatus, item.statusStr);
    }
}
