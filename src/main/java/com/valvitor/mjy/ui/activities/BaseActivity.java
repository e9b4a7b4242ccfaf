/*
 * Builds base_activity: a TitleView on top and a container below that subclasses fill. A lazily
 * created NavigationBar holds the bar's state. showNavBar copies it onto the TitleView once before
 * the content is built, once after, and again on every property change. Right-button taps go to
 * onClickRightButton.
 */
package com.valvitor.mjy.ui.activities;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.CommonActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.viewmodel.NavigationBar;

import butterknife.ButterKnife;

/**
 * A title bar driven by {@link #getNavBar()} (usable before super.onCreate) above a container
 * that the subclass fills in {@link #onCreateContentView}.
 */
public abstract class BaseActivity extends CommonActivity {
    private NavigationBar navBar;
    private TitleView titleView;

    protected NavigationBar getNavBar() {
        if (navBar == null) {
            navBar = new NavigationBar();
        }
        return navBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        titleView = findViewById(R.id.baseTitleView);
        titleView.getRightView().setOnClickListener(this::onClickRightButton);
        // Any property change on the NavigationBar re-applies the whole bar.
        getNavBar().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showNavBar();
            }
        });
        // The bar is applied once before the content exists and again after onCreateContentView,
        // so setup done by the subclass shows up either way.
        showNavBar();
        ViewGroup container = findViewById(R.id.baseContainer);
        onCreateContentView(container, savedInstanceState);
        showNavBar();
        // Fields are bound only when the subclass has put views into the container.
        if (container.getChildCount() > 0) {
            ButterKnife.bind(this);
        }
    }

    private void showNavBar() {
        NavigationBar bar = getNavBar();
        titleView.setTitle(bar.title);
        // When showRight is false, the right text is cleared even if rightText is set.
        titleView.setRightText(bar.showRight ? bar.rightText : null);
        // A background or text-colour value of 0 keeps what the layout sets. Non-zero values are
        // colour resource ids.
        if (bar.background != 0) {
            titleView.getBar().setBackgroundColor(ContextCompat.getColor(this, bar.background));
        }
        if (bar.rightTextColor != 0) {
            titleView.setRightColor(ContextCompat.getColor(this, bar.rightTextColor));
        }
        // A negative style turns the title and back text white. No branch here changes them back.
        if (bar.style < 0) {
            titleView.getTitleTextView().setTextColor(Color.WHITE);
            titleView.getBackView().setTextColor(Color.WHITE);
        }
        titleView.getLine().setVisibility(bar.showLine ? View.VISIBLE : View.GONE);
        // An empty bar title falls back to the activity's own title.
        if (TextUtils.isEmpty(bar.title) && getTitle() != null) {
            titleView.setTitle(getTitle());
        }
    }

    protected abstract void onCreateContentView(ViewGroup container, Bundle savedInstanceState);

    /** The title bar's right button. */
    public void onClickRightButton(View view) {
    }
}
