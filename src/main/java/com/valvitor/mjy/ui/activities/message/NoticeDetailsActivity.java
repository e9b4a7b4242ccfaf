/*
 * Shows a titled notice page. initViewConfig sets the title from the "title" extra. initDataNew,
 * when the "rules" flag is set, fetches the score rules and puts the returned string straight into
 * the content view. Without the flag no request is sent, and the content view keeps whatever the
 * layout gives it.
 */
package com.valvitor.mjy.ui.activities.message;

import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

/** A notice under the "title" extra; with "rules" it is the points rules from the server. */
public class NoticeDetailsActivity extends BasicActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initDataNew() {
        if (getIntent().getBooleanExtra("rules", false)) {
            // The rules come back as plain text and are set unchanged, with no parsing or
            // formatting.
            ApiManager.buildApi(this).getScoreRules().enqueue(new MyCallback<String>() {
                @Override
                protected void onSuccess(String text) {
                    ((TextView) findViewById(R.id.tv_notice_content)).setText(text);
                }

                @Override
                public void onFailure(ApiError e) {
                    // A failure only shows the error; the content view keeps its layout text.
                    showError(e);
                }
            });
        }
    }
}
