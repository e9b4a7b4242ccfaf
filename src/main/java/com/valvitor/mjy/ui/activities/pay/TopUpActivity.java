/*
 * Shows a top-up instruction screen. It loads the layout, titles it 充值, and fills the hint view
 * from the wallet_top_up_hint string resource; no request is made.
 */
package com.valvitor.mjy.ui.activities.pay;

import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

/**
 * 充值: how to top up the prestored money.
 */
public class TopUpActivity extends BasicActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        ((TitleView) findViewById(R.id.titleView)).setTitle("充值");
        ((TextView) findViewById(R.id.tvHint)).setText(R.string.wallet_top_up_hint);
    }
}
