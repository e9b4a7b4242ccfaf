/*
 * A Dialog whose single OK button dismisses it; setIsSignIn fills in the title and the text.
 */
package com.valvitor.mjy.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valvitor.mjy.R;

/** The points mall's sign-in result: just signed (+score) or already signed today. */
public class SignInDialog extends Dialog {
    public SignInDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sign_in);
        findViewById(R.id.tv_sign_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * isSign true means already signed today, and signAmount is then ignored; with false and
     * signAmount "5" the text reads "+5积分".
     */
    public void setIsSignIn(boolean isSign, String signAmount) {
        ((TextView) findViewById(R.id.tv_sign_title)).setText(isSign ? "今日已签到" : "签到成功");
        ((TextView) findViewById(R.id.tv_sign_content)).setText(isSign ? "明天再来吧" : "+" + signAmount + "积分");
    }
}
