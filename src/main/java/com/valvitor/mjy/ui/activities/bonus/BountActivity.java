/*
 * Menu screen for sales rewards. ButterKnife.bind attaches BountActivity_ViewBinding, which wires
 * four text rows so that each tap starts MomthBonusActivity, MonthTeamActivity,
 * QuarterBonusActivity or YearBonusActivity with a plain Intent and no extras.
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.NormalTitleActivity;

/**
 * 销售奖励
 */
public class BountActivity extends NormalTitleActivity {
    @BindView(R.id.tvReferralsBouns)
    TextView mTvReferralsBouns;
    @BindView(R.id.tvTeamBouns)
    TextView mTvTeamBouns;
    @BindView(R.id.tvQuarterBouns)
    TextView mTvQuarterBouns;
    @BindView(R.id.tvYearBouns)
    TextView mTvYearBouns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bount);
        setTitle("销售奖励");
        // Binding must come after setContentView, because the binder looks up the four rows in the
        // view tree that call installs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvReferralsBouns)
    public void onMTvReferralsBounsClicked() {
        // No MONTH extra is set, so MomthBonusActivity opens in its current-month mode.
        startActivity(new Intent(this, MomthBonusActivity.class));
    }

    @OnClick(R.id.tvTeamBouns)
    public void onMTvTeamBounsClicked() {
        startActivity(new Intent(this, MonthTeamActivity.class));
    }

    @OnClick(R.id.tvQuarterBouns)
    public void onMTvQuarterBounsClicked() {
        startActivity(new Intent(this, QuarterBonusActivity.class));
    }

    @OnClick(R.id.tvYearBouns)
    public void onMTvYearBounsClicked() {
        startActivity(new Intent(this, YearBonusActivity.class));
    }
}
