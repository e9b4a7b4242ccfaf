package com.valvitor.mjy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.utils.Hash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the in-process server, logging in, and waiting on the main looper.
 */
public class TestSupport {
    /**
     * The app under Robolectric, where nativeLibraryDir is null and Fresco's SoLoader needs a folder.
     * ButterKnife's click debounce is re-armed by a main-looper post that a test ending may drop.
     */
    public static class TestApp extends App {
        @Override
        public void onCreate() {
            getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            super.onCreate();
            try {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a server on a free port, points the app at it and logs out. */
    public static ShopServer startServer() throws Exception {
        ShopServer server = new ShopServer().start(0);
        context().getSharedPreferences(ApiManager.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(ApiManager.KEY_BASE_URL, server.baseUrl()).commit();
        UserDao.getInstance().logout();
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the login route with the member's password (all data members have 123456). */
    public static User login(String phone) {
        final Object[] done = new Object[1];
        UserDao.getInstance().login(context(), phone, Hash.md5("123456"), new Callback<Result<User>>() {
            @Override
            public void onSuccess(Response<?> response, Result<User> result) {
                done[0] = result;
            }

            @Override
            public void onFailure(ApiError e) {
                done[0] = e;
            }
        });
        waitFor(() -> done[0] != null);
        if (done[0] instanceof ApiError) {
            throw new AssertionError(((ApiError) done[0]).getMessage());
        }
        return UserDao.getInstance().get();
    }

    /** Runs the main looper until the condition holds; HTTP replies arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls to refresh: calls the layout's listener as the gesture would. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The texts of the visible TextViews under the view, in tree order. */
    public static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(context(), cls) : intent).setup().get();
    }

    /** The screen the activity started last, which must be of the expected class. */
    public static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }
}
