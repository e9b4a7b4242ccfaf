package com.valvitor.mjy.api.callback;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.valvitor.mjy.api.error.ApiError;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hands the parsed body of an HTTP success to {@link #onSuccess}; network, HTTP and parse
 * failures go to {@link #onFailure(ApiError)}. Business codes are left to the caller.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {
    private SwipeRefreshLayout refreshLayout;

    public Callback() {
    }

    public Callback(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public abstract void onSuccess(Response<?> response, T body);

    public void onFailure(ApiError e) {
        Log.w("Callback", e.getMessage());
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        onFinish();
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(response, body);
        } else {
            onFailure(new ApiError(response.code(), "服务器错误(" + response.code() + ")"));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onFinish();
        onFailure(new ApiError(-1, "网络连接失败"));
    }

    /**
     * Runs once the request has ended, before the hooks: stops the refresh indicator.
     */
    protected void onFinish() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
