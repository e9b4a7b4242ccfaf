/*
 * Shows the points exchange history. It sets the title to 兑换记录 and puts an IntegralOrderFragment
 * for OrderStatus.ALL into bottom_layout.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

/**
 * 积分兑换记录
 */
public class ExchangeRecodingActivity extends BasicActivity {
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mTitleView.setTitle("兑换记录");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_list;
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        Fragment fragment = IntegralOrderFragment.newInstance(IntegralOrderFragment.OrderStatus.ALL);
        // commit() only schedules the transaction, so the fragment is attached after this method
        // returns, not right away.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.bottom_layout, fragment).commit();
    }
}
