/*
 * Inflates base_title_bar into itself, holds its back, title and right views, and fills the title
 * and right text from the titleText and rightText attributes. The right button shows only when it
 * has text or a click listener. Back finishes the Activity found by unwrapping the context, and
 * does nothing when there is none.
 */
package com.valvitor.mjy.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.R;

/**
 * A title bar: back (finishes the activity), title, and an optional right button
 * (attributes app:titleText / app:rightText).
 */
public class TitleView extends LinearLayout {
    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleView(Context context) {
        // With null attrs both attribute reads return null, so the title is empty and the right
        // button is hidden.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true places the layout's views inside this LinearLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this, true);
        tvBack = findViewById(R.id.baseBack);
        tvTitle = findViewById(R.id.baseTitle);
        tvRight = findViewById(R.id.baseRight);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        setTitle(a.getString(R.styleable.TitleView_titleText));
        setRightText(a.getString(R.styleable.TitleView_rightText));
        // Recycled only after both attributes have been read.
        a.recycle();
        tvBack.setOnClickListener(v -> {
            Activity activity = activity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * Views inflated through a wrapping context such as a theme wrapper do not hold the Activity
     * directly, so base contexts are followed until an Activity appears or the chain ends.
     */
    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setRightText(CharSequence text) {
        tvRight.setText(text);
        // Null or empty text hides the button, and any text shows it again.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /** Shows the right button ("确定" when it has no text) and handles its clicks. */
    public void setRightCilckListener(OnClickListener listener) {
        // The default label applies only when no text is set, so a rightText attribute or an
        // earlier setRightText is kept.
        if (TextUtils.isEmpty(tvRight.getText())) {
            tvRight.setText("确定");
        }
        // Shown even if an empty rightText had hidden it.
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(listener);
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public TextView getBackView() {
        return tvBack;
    }

    public TextView getRightView() {
        return tvRight;
    }

    /**
     * Looked up in the inflated bar on each call rather than kept in a field.
     */
    public View getLine() {
        return findViewById(R.id.baseLine);
    }

    public View getBar() {
        return findViewById(R.id.baseTitleBar);
    }
}
