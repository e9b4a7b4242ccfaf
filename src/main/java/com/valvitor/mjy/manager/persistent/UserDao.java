/*
 * Caches the logged-in User in memory and persists it as JSON in the private "user" preferences
 * file. get() loads the cache lazily from preferences, and isLogin and getToken are built on it.
 * save and logout update memory first, then preferences. login calls the API and saves the user
 * before telling the caller.
 */
package com.valvitor.mjy.manager.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valvitor.mjy.App;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;

import retrofit2.Response;

/**
 * Keeps the logged-in user and its session token in preferences, so both outlive a restart.
 */
public class UserDao {
    private static final String PREFS = "user";
    private static final String KEY_USER = "user";
    /**
     * Lazily created singleton; getInstance is synchronized so two threads cannot make two
     * instances.
     */
    private static UserDao sInstance;

    /**
     * In-memory copy that get() checks first; null means not yet loaded, or logged out.
     */
    private User user;

    public static synchronized UserDao getInstance() {
        if (sInstance == null) {
            sInstance = new UserDao();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public User get() {
        // After one successful load, preferences are not read again. While nothing is stored,
        // every call reads them.
        if (user == null) {
            String json = prefs().getString(KEY_USER, null);
            if (json != null) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public boolean isLogin() {
        return get() != null;
    }

    public String getToken() {
        User current = get();
        return current == null ? null : current.token;
    }

    public void save(User newUser) {
        // Setting the field first lets get() see the new user at once, even though apply() writes
        // to disk asynchronously.
        user = newUser;
        prefs().edit().putString(KEY_USER, new Gson().toJson(newUser)).apply();
    }

    public void logout() {
        // Clearing memory too is needed; otherwise get() would keep returning the cached user.
        user = null;
        prefs().edit().remove(KEY_USER).apply();
    }

    /**
     * Logs in with the md5 of the password or with a captcha. A success keeps the user before the
     * callback hears of it; a refusal reaches onFailure with the server's message.
     */
    public void login(Context context, String phone, String password, final Callback<Result<User>> callback) {
        ApiManager.buildApi(context).login(phone, password).enqueue(new Callback<Result<User>>() {
            @Override
            public void onSuccess(Response<?> response, Result<User> result) {
                // A success flag without data counts as a failure, reported with the server's code
                // and message.
                if (result.isSuccess() && result.data != null) {
                    // Saving first means the callback can already read the new token through
                    // getToken.
                    save(result.data);
                    callback.onSuccess(response, result);
                } else {
                    callback.onFailure(new ApiError(result.code, result.message));
                }
            }

            @Override
            public void onFailure(ApiError e) {
                callback.onFailure(e);
            }
        });
    }
}
