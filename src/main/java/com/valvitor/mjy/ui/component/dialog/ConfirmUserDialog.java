package com.valvitor.mjy.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.model.User;

/** Asks to confirm a payee (name and masked phone); confirm dismisses and calls the listener. */
public class ConfirmUserDialog extends Dialog {
    private View.OnClickListener onConfirm;

    /** type: the caller's kind of transfer (8 for score); the dialog looks the same for all. */
    public ConfirmUserDialog(Context context, User user, int type) {
        super(context);
        setContentView(R.layout.dialog_confirm_user);
        ((TextView) findViewById(R.id.tv_confirm_name)).setText(user.nickName);
        ((TextView) findViewById(R.id.tv_confirm_phone)).setText(user.getPhoneHideSensitiveInfo());
        findViewById(R.id.tv_confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(v);
            }
        });
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        onConfirm = listener;
    }
}
