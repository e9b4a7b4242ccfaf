/*
 * Reads the "title" and "link" extras from the intent. It puts the title on the TitleView and
 * loads the link in a WebView.
 */
package com.valvitor.mjy.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

/**
 * Shows the page of extra "link" under the title of extra "title".
 */
public class MyWebViewActivity extends BasicActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
