/*
 * Opens the customer-service page in MyWebViewActivity, titled "客服", at the server's "cs/page"
 * path.
 */
package com.valvitor.mjy.utils;

import android.content.Context;
import android.content.Intent;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.ui.activities.MyWebViewActivity;

/**
 * Customer service: the server's service page in a web view.
 */
public class CSUtils {
    public static void start(Context context, String from) {
        // A base URL saved in the ApiManager settings takes priority over the built-in
        // api_base_url string. The path is appended directly, so either value must end with "/".
        String baseUrl = context.getSharedPreferences(ApiManager.SETTINGS, Context.MODE_PRIVATE)
                .getString(ApiManager.KEY_BASE_URL, context.getString(R.string.api_base_url));
        context.startActivity(new Intent(context, MyWebViewActivity.class)
                .putExtra("title", "客服")
                .putExtra("link", baseUrl + "cs/page"));
    }
}
