/*
 * Drives the sign-in screen in one of two modes, password or SMS code, chosen by an int intent
 * extra that defaults to password. initViewConfig reads the extras and sets which input rows,
 * title and links are visible. The login button checks the phone field and calls the login routine
 * for the current mode through UserDao. A successful login is posted as an EventBus message rather
 * than handled in place; getMsg receives it on the main thread, hides the keyboard, and either
 * reopens MainActivity on a cleared stack or just finishes. Password mode can launch a second copy
 * of this screen in code mode, carrying the phone number and restart flag forward.
 */
package com.valvitor.mjy.ui.activities.user;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.page.StringUtil;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.birthday.BirthDayManager;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.CountDownRxUtils;
import com.valvitor.mjy.utils.Hash;
import com.valvitor.mjy.utils.ToastUtils;
import com.valvitor.mjy.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 登录
 */

public class NewLoginActivity extends BasicActivity {
    /**
     * Values of the "intenttypekey" extra. Any other value leaves both input layouts as the layout
     * file sets them, and makes the login button do nothing beyond the phone check.
     */
    public static final int TYPE_MSG_CODE = 1;
    public static final int TYPE_PASSWORD = 2;

    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etMsgCode)
    EditText mEtMsgCode;
    @BindView(R.id.tvGetMsg)
    TextView mTvGetMsg;
    @BindView(R.id.layoutMsgCode)
    RelativeLayout mLayoutMsgCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.layoutPassword)
    RelativeLayout mLayoutPassword;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.ivShowPassword)
    ImageView mIvShowPassword;
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView titleView;
    @BindView(R.id.msg_code_tv)
    TextView msgCodeTv;
    @BindView(R.id.tvFindPassword)
    TextView tvFindPassword;
    @BindView(R.id.divider_line_bottom)
    View tvLine;

    /**
     * Login mode read from the intent, one of the TYPE_ constants. mLoginPhone is a prefilled
     * number passed in by the password screen. mIsRestarHome decides in getMsg whether
     * MainActivity is brought back after success.
     */
    private int mType;
    private String mLoginPhone;
    private boolean mIsRestarHome;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so focus returns to the phone field each time the screen becomes
        // visible again.
        mEtPhone.requestFocus();
    }

    @Override
    public void initDataNew() {
        // The extra defaults to false, so a plain launch simply finishes after a successful login.
        mIsRestarHome = getIntent().getBooleanExtra(Constants.KEY_EXTROS, false);
        // Registration lets getMsg receive the login event; every instance registered here gets
        // it, not only the one that logged in.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViewConfig() {
        BirthDayManager.Companion.getInstance().setCanDialog(true);
        getIntentData();
        // onNewIntent runs this again, so each branch sets the visibility of the same five views
        // explicitly to undo the other mode's settings.
        switch (mType) {
            case TYPE_MSG_CODE:
                titleView.setTitle("验证码登录");
                mLayoutMsgCode.setVisibility(View.VISIBLE);
                mLayoutPassword.setVisibility(View.GONE);
                msgCodeTv.setVisibility(View.GONE);
                tvFindPassword.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                // Only code mode prefills the phone; a null extra leaves whatever the field
                // already holds.
                if (mLoginPhone != null) {
                    mEtPhone.setText(mLoginPhone);
                }
                break;
            case TYPE_PASSWORD:
                titleView.setTitle("密码登录");
                msgCodeTv.setVisibility(View.VISIBLE);
                mLayoutMsgCode.setVisibility(View.GONE);
                mLayoutPassword.setVisibility(View.VISIBLE);
                tvFindPassword.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getIntentData() {
        // A missing extra falls back to password mode.
        mType = getIntent().getIntExtra("intenttypekey", TYPE_PASSWORD);
        mLoginPhone = getIntent().getStringExtra("DATA_PHONE");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first; otherwise getIntent here and in initViewConfig would still
        // return the old intent and the screen would not switch modes.
        setIntent(intent);
        mType = getIntent().getIntExtra("intenttypekey", TYPE_PASSWORD);
        initViewConfig();
    }

    private void loginByPassword() {
        String phone = mEtPhone.getText().toString();
        String password = mEtPassword.getText().toString();
        // The phone was already checked by UiUtils.checkETPhone in onMTvLoginClicked, so only the
        // password is checked here.
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码");
            return;
        }
        // The password reaches UserDao only as Hash.md5 of the typed text.
        final String requestPwd = Hash.md5(password);
        showLoading();
        UserDao.getInstance().login(this, phone, requestPwd, new Callback<Result<User>>() {
            @Override
            public void onSuccess(Response<?> response, Result<User> result) {
                NewLoginActivity.this.hideLoading();
                loginSucceed();
            }

            @Override
            public void onFailure(ApiError e) {
                NewLoginActivity.this.hideLoading();
                NewLoginActivity.this.showError(e);
            }
        });
    }

    private void loginSucceed() {
        // Posting an event lets every registered login screen react. When the code screen was
        // opened from the password screen, both instances receive it and both close.
        EventMessage message = new EventMessage(Event.loginSuccess);
        EventBus.getDefault().post(message);
    }

    private void loginByMsgCode() {
        String msgCode = mEtMsgCode.getText().toString();
        if (StringUtils.isEmpty(msgCode)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }

        // Uses the same UserDao.login call as the password path, but the code goes in the password
        // position without hashing.
        UserDao.getInstance().login(this, mEtPhone.getText().toString(), msgCode, new Callback<Result<User>>() {
            @Override
            public void onSuccess(Response<?> response, Result<User> result) {
                NewLoginActivity.this.hideLoading();
                // A response that arrives can still carry a rejected login; only
                // result.isSuccess() leads to loginSucceed, otherwise the server's message is
                // shown.
                if (result.isSuccess()) {
                    loginSucceed();
                } else {
                    ToastUtils.show(mActivity, result.getMessage());
                }
            }

            @Override
            public void onFailure(ApiError e) {
                NewLoginActivity.this.hideLoading();
                NewLoginActivity.this.showError(e);
            }
        });
    }


    @OnClick(R.id.ivShowPassword)
    public void onMIvShowPasswordClicked() {
        // The selected state serves as the show-password flag: selected means the text is visible.
        mIvShowPassword.setSelected(!mIvShowPassword.isSelected());
        if (mIvShowPassword.isSelected()) {
            this.mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            this.mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Places the cursor after the last character once the input type has changed.
        this.mEtPassword.setSelection(mEtPassword.length());
    }

    @OnClick(R.id.msg_code_tv)
    public void onMTvPasswordClicked() {
        // Starts a second instance instead of switching mode in place. This one stays underneath
        // and is closed by the same loginSuccess event. The typed phone and the restart flag are
        // forwarded so the new screen behaves the same after login.
        Intent intent = new Intent(this, NewLoginActivity.class);
        intent.putExtra("intenttypekey", TYPE_MSG_CODE);
        intent.putExtra(Constants.KEY_EXTROS, mIsRestarHome);
        intent.putExtra("DATA_PHONE", mEtPhone.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.tvFindPassword)
    public void onMTvFindPasswordClicked() {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.regist_tv)
    public void onRegistClicked() {
        startActivity(new Intent(this, NewRegistActivity.class));
    }

    @OnClick(R.id.tvGetMsg)
    public void onViewClicked() {
        // Nothing is requested unless UiUtils.checkETPhone accepts the phone field.
        if (UiUtils.checkETPhone(this, mEtPhone)) {
            String phone = mEtPhone.getText().toString();
            // request signature: md5 of the shared secret followed by the phone number
            String sing = "YOUR_SIGN_SECRET" + phone;
            sing = StringUtil.md5(sing);

            // Only onSuccess is overridden, so transport failures go to Callback's own onFailure.
            ApiManager.buildApi(this).getCaptchaForLogin(sing, phone).enqueue(new Callback<Result<Object>>() {
                @Override
                public void onSuccess(Response<?> response, Result<Object> result) {
                    if (result.isSuccess()) {
                        // The 60-second countdown on the button starts only when the server
                        // accepts the request, after which the button shows "获取验证码" again. The
                        // server message is shown in either case.
                        CountDownRxUtils.textViewCountDown(mTvGetMsg, 60, "获取验证码");
                    }
                    ToastUtils.show(mActivity, result.getMessage());
                }
            });
        }

    }

    @OnClick(R.id.tvLogin)
    public void onMTvLoginClicked() {
        if (UiUtils.checkETPhone(this, mEtPhone)) {
            switch (mType) {
                case TYPE_MSG_CODE:
                    loginByMsgCode();
                    break;

                case TYPE_PASSWORD:
                    loginByPassword();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage message) {
        KeyboardUtils.hideSoftInput(this);
        // The keyboard is hidden for any event, but only loginSuccess closes the screen.
        if (message.getEvent().equals(Event.loginSuccess)) {
            if (mIsRestarHome) {
                // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and removes
                // every activity above it, including other login screens, instead of stacking a
                // new one.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }
}
