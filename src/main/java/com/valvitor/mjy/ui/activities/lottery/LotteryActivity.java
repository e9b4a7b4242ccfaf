/*
 * Shows a title-only layout and sets its title view to 抽奖. Nothing else is loaded or bound.
 */
package com.valvitor.mjy.ui.activities.lottery;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

public class LotteryActivity extends BasicActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle("抽奖");
    }
}
