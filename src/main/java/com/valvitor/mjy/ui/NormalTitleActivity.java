/*
 * Wraps whatever layout or view a subclass sets in a vertical LinearLayout. A TitleView, created
 * in onCreate and following the activity title, sits on top. The right button is exposed through
 * three setters.
 */
package com.valvitor.mjy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvitor.mjy.ui.component.TitleView;

/**
 * Puts a title bar (back, title, right button) above whatever the subclass sets as content.
 */
public class NormalTitleActivity extends CommonActivity {
    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title view exists only after this runs. setContentView and the setRight methods must
        // therefore come after super.onCreate, or they dereference null.
        titleView = new TitleView(this);
        titleView.setTitle(getTitle());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The throwaway LinearLayout only lets the layout's root attributes be resolved. attach is
        // false, and the params are replaced in the other overload anyway.
        setContentView(getLayoutInflater().inflate(layoutResID, new LinearLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // On a second setContentView the title view is still inside the old root. A view may have
        // only one parent, so it is detached first.
        if (titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the content fill all the space below the title bar.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The null check is needed because the title can change before onCreate has built the
        // title view.
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }

    public void setRight(String text) {
        titleView.setRightText(text);
    }

    public void setRightColor(int color) {
        titleView.setRightColor(color);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        titleView.getRightView().setOnClickListener(listener);
    }
}
