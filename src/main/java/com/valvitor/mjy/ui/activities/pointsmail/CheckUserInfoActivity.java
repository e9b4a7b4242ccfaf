/*
 * Confirms a points transfer. The screen shows the user's masked phone, takes the account
 * password, and on a tap of tv_sure sends the amount to the payee. initDataNew reads the amount
 * and payee from the intent and initViewConfig loads the user from UserDao; transScore needs all
 * three. When the transfer succeeds, the screen posts MEMBER_SCORE_TRANS on EventBus, opens the
 * success screen with the same amount and closes itself.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Hash;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CheckUserInfoActivity extends BasicActivity {

    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.epassword)
    EditText epassword;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private User mine;
    private String transScore;
    private User mPayee;

    @Override
    protected void initDataNew() {
        super.initDataNew();
        // The extra key is spelled TRANS_SCROE and must match the sender exactly. Its value is a
        // yuan amount held as a decimal string.
        transScore = getIntent().getStringExtra("TRANS_SCROE");
        mPayee = (User) getIntent().getExtras().getSerializable("payee");
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mine = UserDao.getInstance().get();
        tvPhone.setText(mine.getPhoneHideSensitiveInfo());
    }

    @OnClick(R.id.tv_sure)
    protected void transScore() {
        showLoading();
        // parseDouble needs a numeric string. The fen conversion works like this: 0.29 * 100 gives
        // 28.999999999999996, which a plain int cast would cut to 28, while round gives 29.
        double yuan = Double.parseDouble(transScore);
        // 四舍五入，避免浮点误差导致少转一分
        int fen = (int) Math.round(yuan * 100);
        // Only the MD5 hash of the typed password is sent, together with the user's phone and the
        // payee's memberId.
        String psw = Hash.md5(epassword.getText().toString());
        ApiManager.buildApi(this)
                .memberScoreDoTransfer(mine.phone, psw, mPayee.memberId, fen)
                .enqueue(new Callback<Result<Object>>() {
                    @Override
                    public void onSuccess(final Response<?> response, final Result<Object> result) {
                        hideLoading();
                        // The loading indicator is already hidden at this point, so when hasError
                        // flags the result the screen stays open and the user can tap again.
                        if (hasError(result)) {
                            return;
                        }
                        showToast(result.message);
                        EventBus.getDefault().post(new EventMessage(Event.MEMBER_SCORE_TRANS, null));
                        Intent intent = new Intent(CheckUserInfoActivity.this, MemberScoreTransSuccessActivity.class);
                        intent.putExtra("TRANS_SCROE", transScore);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(final ApiError e) {
                        super.onFailure(e);
                        hideLoading();
                        showError(e);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_userinfo;
    }
}
