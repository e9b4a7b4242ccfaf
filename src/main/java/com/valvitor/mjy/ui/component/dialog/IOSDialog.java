/*
 * A Dialog on the dialog_ios layout whose left and right buttons both dismiss by default.
 * setLeftOnClick and setRightOnClick replace that default, not add to it, so a new handler must
 * call dismiss itself if the dialog should close.
 */
package com.valvitor.mjy.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitor.mjy.R;

/** A two-button alert: title, content, left (取消) and right (确定) buttons. */
public class IOSDialog extends Dialog {
    /**
     * All four views are found once, after setContentView.
     */
    private final TextView tvTitle, tvContent, tvLeft, tvRight;

    public IOSDialog(Context context) {
        super(context);
        // Must come before the findViewById calls, which search this layout.
        setContentView(R.layout.dialog_ios);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);
        tvLeft = findViewById(R.id.tv_dialog_left);
        tvRight = findViewById(R.id.tv_dialog_right);
        setLeftOnClick(v -> dismiss());
        // These default listeners are what the setters below replace.
        setRightOnClick(v -> dismiss());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    public void setLeftColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setLeftOnClick(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    /**
     * Replaces the dismiss-only default.
     */
    public void setRightOnClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
