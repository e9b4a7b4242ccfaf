/*
 * Binds each PrestoredActivity in the list to one item_transition_activity row, filling in the
 * title, description, price-type text and available prestored money.
 */
package com.valvitor.mjy.ui.activities.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.PrestoredActivity;
import com.valvitor.mjy.utils.MoneyUtils;

/**
 * 预存专区首页adapter
 */
public class PrestoredActivityAdapter extends BaseQuickAdapter<PrestoredActivity, BaseViewHolder> {

    public PrestoredActivityAdapter() {
        super(R.layout.item_transition_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrestoredActivity activity) {
        helper.setText(R.id.tvTiltle, activity.title);
        helper.setText(R.id.tvDescription, activity.description);
        helper.setText(R.id.tvPriceType, activity.priceTypeStr);
        // The money value is passed through MoneyUtils.getMoney before it reaches the view, so the
        // row shows the formatted amount, not the raw field.
        helper.setText(R.id.tvAvailablePrestoredMoney, MoneyUtils.getMoney(activity.availablePrestoredMoney));
    }
}
