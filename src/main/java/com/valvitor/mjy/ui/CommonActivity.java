/*
 * Base of every activity here. onCreate colours the status bar from two overridable hooks. One
 * lazily built loading dialog backs showLoading and hideLoading, and onDestroy dismisses it.
 * Errors and failed Results are reported as toasts.
 */
package com.valvitor.mjy.ui;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.utils.ToastUtils;

/**
 * What every base activity shares: the loading dialog, toasts of errors, the status bar colour.
 */
public abstract class CommonActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = statusBarColor();
        // A value of 0 keeps the theme colour. Window.setStatusBarColor only exists from API 21.
        // The hook returns a colour resource id, which ContextCompat resolves.
        if (color != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
        // The light-status-bar flag, which gives dark icons, needs API 23. Older versions skip it.
        if (enableStatusBarDarkMode() && Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** A colour resource for the status bar; 0 keeps the theme's. */
    protected int statusBarColor() {
        return 0;
    }

    protected boolean enableStatusBarDarkMode() {
        return false;
    }

    public ProgressDialog getProgressDialog() {
        // The dialog is created on first use and then reused, so show and hide always act on the
        // same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    public void showLoading() {
        // Nothing is shown while the activity is finishing, and a dialog that is already up is not
        // shown again.
        if (!isFinishing() && !getProgressDialog().isShowing()) {
            getProgressDialog().show();
        }
    }

    public void hideLoading() {
        // Checks the field directly rather than calling getProgressDialog, so hiding never creates
        // a dialog that was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showError(ApiError error) {
        // A null error passes a null message on to ToastUtils.
        showToast(error == null ? null : error.getMessage());
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /** True, after toasting its message, when the result is not a success. */
    public boolean hasError(Result<?> result) {
        // A null result also counts as a failure. It toasts a fixed server-error text instead of a
        // message.
        if (result != null && result.isSuccess()) {
            return false;
        }
        showToast(result == null ? "服务器错误" : result.getMessage());
        return true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy tears the window down.
        hideLoading();
        super.onDestroy();
    }
}
