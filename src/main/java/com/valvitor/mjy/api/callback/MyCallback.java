/*
 * Sits between Callback and screen code. Callback delivers a parsed Result, and this class splits
 * it on isSuccess into onSuccess(data) or onFailure. It also owns an optional progress dialog that
 * it shows at construction and dismisses in onFinish.
 */
package com.valvitor.mjy.api.callback;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.api.Result;

import retrofit2.Response;

/**
 * Unwraps a {@link Result}: success hands its data on, any other code becomes an {@link ApiError}
 * with the server's message.
 */
public abstract class MyCallback<T> extends Callback<Result<T>> {
    private ProgressDialog progressDialog;

    public MyCallback() {
    }

    public MyCallback(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public MyCallback(SwipeRefreshLayout refreshLayout) {
        super(refreshLayout);
    }

    protected abstract void onSuccess(T data);

    @Override
    public final void onSuccess(Response<?> response, Result<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.data);
        } else {
            onFailure(new ApiError(result.code, result.message));
        }
    }

    /**
     * Overrides Callback's logging with nothing, so a failure is silent unless a subclass handles
     * it.
     */
    @Override
    public void onFailure(ApiError e) {
    }

    @Override
    protected void onFinish() {
        // The parent runs first to stop any refresh indicator.
        super.onFinish();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
