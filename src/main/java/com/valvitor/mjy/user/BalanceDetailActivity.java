/*
 * Fills a read-only detail screen from the launching intent's extras. Each field is prefixed with
 * its label, the amount is formatted from cents with two places, and a missing money extra shows
 * "0.00".
 */
package com.valvitor.mjy.user;

import android.content.Intent;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.MoneyUtils;

/**
 * One prestore record as the caller hands it: "typeStr", "money" (cents), "date", "statusStr", "did".
 */
public class BalanceDetailActivity extends BasicActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        ((TitleView) findViewById(R.id.titleView)).setTitle("明细详情");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvTypeStr)).setText("类型：" + text(intent.getStringExtra("typeStr")));
        ((TextView) findViewById(R.id.tvMoney)).setText("金额：" + MoneyUtils.getMoney(intent.getLongExtra("money", 0)));
        ((TextView) findViewById(R.id.tvDate)).setText("时间：" + text(intent.getStringExtra("date")));
        ((TextView) findViewById(R.id.tvStatus)).setText("状态：" + text(intent.getStringExtra("statusStr")));
        ((TextView) findViewById(R.id.tvDid)).setText("单号：" + text(intent.getStringExtra("did")));
    }

    /**
     * Missing string extras become blank, since concatenating null after a label would print
     * "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
