/*
 * Asks for the recipient's phone number, looks up the member with that number, and after the user
 * confirms in a dialog passes the member and the TRANS_SCROE amount on to CheckUserInfoActivity.
 * Unlike the other screens here, it sets its own layout and calls ButterKnife.bind in onCreate.
 * The flow runs from surePhone through the lookup callback to showTransferScoreDialog and then
 * transNext.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.NormalTitleActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.ui.component.dialog.ConfirmUserDialog;

public class MemberScoreTransUserActivity extends NormalTitleActivity
{

    private String        transScroe;
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView titleView;
    @BindView(R.id.ed_phone)
    EditText  edPhone;
    @BindView(R.id.tv_sure)
    TextView  tvSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_score_turn_user);
        // Must follow setContentView, because the binding looks the views up in the window's
        // content.
        ButterKnife.bind(this);
        // Used only to forward the amount in transNext.
        transScroe = getIntent().getStringExtra("TRANS_SCROE");
        setTitle("积分转出");
    }

    @OnClick(R.id.tv_sure)
    protected void surePhone()
    {
        String phone = edPhone.getText().toString();
        // Two checks in order: empty input gets its own message before the format check runs.
        if (phone.isEmpty())
        {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }

        // Uses the utilcode library's simple mobile-number pattern check.
        if (!RegexUtils.isMobileSimple(phone))
        {
            ToastUtils.showShortToast("手机号格式不正确");
            return;
        }

        showLoading();
        // The lookup is asynchronous, and the progress dialog is handed to the callback together
        // with the request.
        ApiManager.buildApi(this).getMemberInfoByPhone(phone).enqueue(new MyCallback<User>(getProgressDialog())
        {
            @Override
            protected void onSuccess(final User user)
            {
                // A successful lookup does not transfer anything yet. It only asks the user to
                // confirm the member that was found.
                showTransferScoreDialog(user);
            }

            @Override
            public void onFailure(ApiError e)
            {
                showError(e);
            }
        });


    }

    private void showTransferScoreDialog(final User user)
    {
        ConfirmUserDialog dialog = new ConfirmUserDialog(this, user, 8);
        dialog.setOnConfirmListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the confirm listener moves on, and nothing else in this class calls
                // transNext.
                transNext(user);
            }
        });
        dialog.show();
    }

    private void transNext(User user)
    {
        Intent intent = new Intent(MemberScoreTransUserActivity.this, CheckUserInfoActivity.class);
        intent.putExtra("payee", user);
        // The amount is passed along unchanged from the previous screen.
        intent.putExtra("TRANS_SCROE",transScroe);
        startActivity(intent);
        // Closing this screen means going back from the check screen does not return to phone
        // entry.
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
