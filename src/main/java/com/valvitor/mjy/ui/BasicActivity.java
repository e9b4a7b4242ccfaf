/*
 * Base class for screens that set their own layout. onCreate sets that layout, binds Butter Knife
 * fields, then calls three empty hooks in a fixed order.
 */
package com.valvitor.mjy.ui;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * A screen with its own layout: setContentView(getLayoutResId()), bind, then the three hooks.
 */
public abstract class BasicActivity extends CommonActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutResId());
        // Binding runs after setContentView, so the fields are already bound when the hooks below
        // run.
        ButterKnife.bind(this);
        initViewConfig();
        initListener();
        initDataNew();
    }

    protected abstract int getLayoutResId();

    protected void initViewConfig() {
    }

    protected void initListener() {
    }

    protected void initDataNew() {
    }
}
