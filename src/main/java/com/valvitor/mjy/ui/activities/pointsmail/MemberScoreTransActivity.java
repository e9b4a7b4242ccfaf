/*
 * Takes an amount of points to transfer, checks it against the balance received as MINE_SCORE, and
 * passes the entered text on as TRANS_SCROE to the recipient screen. initDataNew reads and shows
 * the balance, the tv_all handler copies the whole balance into the input, and the tv_trans
 * handler validates the amount and then closes this screen.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.DecimalEditText;
import com.valvitor.mjy.ui.component.TitleView;

public class MemberScoreTransActivity extends BasicActivity
{


    @BindView(R.id.tv_mine_score)
    TextView          tvMineScore;
    @BindView(R.id.ed_num)
    DecimalEditText   edNum;
    @BindView(R.id.tv_all)
    TextView          tvAll;
    @BindView(R.id.tv_trans)
    TextView          tvTrans;
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView         titleView;
    private   String  mineScore;

    @Override
    protected void initDataNew()
    {
        super.initDataNew();
        mineScore = getIntent().getStringExtra("MINE_SCORE");
        tvMineScore.setText("当前积分:" + mineScore);
        edNum.setDecimalNumber(1);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_member_score_turn;
    }

    @OnClick(R.id.tv_all)
    protected void allTrans()
    {
        edNum.setText(mineScore);
    }

    @OnClick(R.id.tv_trans)
    protected void trans()
    {
        String scoreText = edNum.getText().toString();
        // An empty input returns without any message.
        if (TextUtils.isEmpty(scoreText))
        {
            return;
        }

        double mientScore = Double.parseDouble(mineScore);
        double transScroe = Double.parseDouble(scoreText);
        // The lower bound is inclusive: for example, 0.05 is rejected with a toast and 0.1 passes.
        if (transScroe < 0.1)
        {
            showToast("转出积分需大于0.1");
            return;
        }

        // For example, with a balance of "12.5", entering 13 shows a toast while 12.5 goes
        // through.
        if (transScroe > mientScore)
        {
            showToast("转出积分大于当前积分");
            return;
        }

        Intent intent = new Intent(MemberScoreTransActivity.this, MemberScoreTransUserActivity.class);
        // Forwards the text as typed rather than the parsed double, so the next screens see the
        // user's own formatting.
        intent.putExtra("TRANS_SCROE", scoreText);
        startActivity(intent);
        // Closing this screen means going back from the recipient screen skips the amount form.
        finish();
    }
}
