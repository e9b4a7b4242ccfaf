/*
 * Shows the TRANS_SCROE amount as transferred to the other account and closes when tv_sure is
 * tapped.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class MemberScoreTransSuccessActivity extends BasicActivity
{


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(com.valvitor.mjy.R.id.tv_success_tip)
    TextView  tvSuccessTip;
    @BindView(com.valvitor.mjy.R.id.tv_sure)
    TextView  tvSure;

    @Override
    protected int getLayoutResId()
    {
        return com.valvitor.mjy.R.layout.activity_member_score_trans_success;
    }

    @Override
    protected void initViewConfig()
    {
        super.initViewConfig();
        // The amount string is shown as it was passed in, with no parsing or reformatting.
        String score = getIntent().getStringExtra("TRANS_SCROE");
        tvSuccessTip.setText(score + "积分已成功转账到对方账户");
    }

    @OnClick(com.valvitor.mjy.R.id.tv_sure)
    protected void commple()
    {
        finish();
    }
}
