/*
 * Shows the prestored balances that arrive in the intent extra "key_data": the money, the
 * available discount amount and the available gift amount, each with its label.
 */
package com.valvitor.mjy.ui.activities.presave;

import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

/**
 * 预存: the member's prestored money as handed by the prestore page ("key_data", may be null).
 */
public class PreSaveActivity extends BasicActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pre_save;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        ((TitleView) findViewById(R.id.titleView)).setTitle("预存");
        // The extra may be absent. In that case the cast yields null and the branch below applies.
        Prestore prestore = (Prestore) getIntent().getSerializableExtra("key_data");
        TextView money = findViewById(R.id.tvMoney);
        // With no data, only tvMoney gets the no-data text. The discount and gift views keep their
        // layout text.
        if (prestore == null) {
            money.setText(R.string.wallet_no_data);
            return;
        }
        // Each line reads "label：value". The values are printed exactly as the getters return
        // them.
        money.setText(getString(R.string.wallet_money_label) + "：" + prestore.getMoney());
        ((TextView) findViewById(R.id.tvDiscountMoney)).setText(getString(R.string.wallet_discount_money) + "：" + prestore.getAvailableDiscountPrestoredMoney());
        ((TextView) findViewById(R.id.tvGiftMoney)).setText(getString(R.string.wallet_gift_money) + "：" + prestore.getAvailableGiftPrestoredMoney());
    }
}
