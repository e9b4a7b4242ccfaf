/*
 * Shows only a title bar labelled for real-name verification on the title-only layout;
 * getLayoutResId and initViewConfig are the two hooks it fills in.
 */
package com.valvitor.mjy.user.auth;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

/** Real-name verification's first step (phone); opened with "intenttypekey". */
public class AuthPhoneActivity extends BasicActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle("实名认证");
    }
}
