/*
 * Keeps one shared ApiService and rebuilds it only when the configured base URL differs from the
 * one it was built with, so callers of buildApi share one client. Each request passes through an
 * interceptor that adds the current session token. Callbacks of enqueued calls are delivered on
 * the main thread.
 */
package com.valvitor.mjy.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.utils.ToastUtils;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shop's API service. The base URL is the setting "api_base_url" in the "settings"
 * preferences, or R.string.api_base_url when none is set. The session token goes in a header.
 */
public class ApiManager {
    public static final String SETTINGS = "settings";
    public static final String KEY_BASE_URL = "api_base_url";

    private static String sBaseUrl;
    private static ApiService sService;

    /**
     * Synchronized because it reads and replaces the two static fields together. The setting is
     * read on every call, so a changed base URL takes effect on the next call.
     */
    public static synchronized ApiService buildApi(Context context) {
        Context app = context.getApplicationContext();
        String baseUrl = app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, app.getString(R.string.api_base_url));
        if (sService == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read per request, not when the client is built, so logging
                        // in or out needs no rebuild.
                        String token = UserDao.getInstance().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            final Handler main = new Handler(Looper.getMainLooper());
            // Posting to the main looper makes Call callbacks, such as the hooks in Callback, run
            // on the UI thread.
            Executor mainThread = main::post;
            sService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sBaseUrl = baseUrl;
        }
        return sService;
    }

    public static void showError(Context context, ApiError error) {
        ToastUtils.show(context, error.getMessage());
    }
}
