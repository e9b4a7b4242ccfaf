/*
 * Subclasses give a layout id. onCreateView inflates it, binds ButterKnife fields, then runs
 * initViewConfig before initListener, so listeners can count on views that are already configured.
 * The id 0 falls back to Fragment's own onCreateView, which returns no view.
 */
package com.valvitor.mjy.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Inflates getFragmentResId(), binds it, then runs initViewConfig() and initListener().
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses; it is set from getActivity during attach.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getFragmentResId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getFragmentResId(), container, false);
        // Binding comes before the init hooks so the annotated fields are already set when they
        // run.
        ButterKnife.bind(this, view);
        initViewConfig();
        initListener();
        return view;
    }

    protected int getFragmentResId() {
        return 0;
    }

    protected void initViewConfig() {
    }

    protected void initListener() {
    }

    public void showError(ApiError error) {
        // A null error is passed on as a null message.
        showToast(error == null ? null : error.getMessage());
    }

    public void showToast(String msg) {
        // Skips the toast once the fragment has no context, for example when a callback finishes
        // after detach.
        if (getContext() != null) {
            ToastUtils.show(getContext(), msg);
        }
    }
}
