/*
 * Robolectric tests that run the main screen, the login screen and their follow-on screens against
 * a stub ShopServer that each test starts and stops. No test is logged in unless it logs in
 * itself, either through the UI or with TestSupport.login. The tests cover the home element list,
 * the empty, error and refresh states, password and captcha login, and the mine page binding the
 * member's data. They change the server's JSON records or routes and the shadowed network state
 * before acting, then wait for the screens to show the result. The screen tests assert on view
 * text, toasts and the next started activity. The test on late home answers makes no assertions,
 * so it only shows that such an answer causes no failure.
 */
package com.valvitor.mjy;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.MyWebViewActivity;
import com.valvitor.mjy.ui.activities.user.NewLoginActivity;
import com.valvitor.mjy.ui.activities.user.NewRegistActivity;
import com.valvitor.mjy.ui.activities.user.ResetPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static com.valvitor.mjy.TestSupport.texts;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so its first home request
        // has already been sent when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private LinearLayout elements(MainActivity main) {
        return main.findViewById(R.id.elementContainer);
    }

    private NewLoginActivity startLogin(int type, String phone) {
        // The "intenttypekey" extra picks the login mode, and the tests pass TYPE_PASSWORD or
        // TYPE_MSG_CODE here.
        Intent intent = new Intent(TestSupport.context(), NewLoginActivity.class).putExtra("intenttypekey", type);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        return login;
    }

    private void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition passed to waitFor is already true, so this adds no wait of its own; a
        // caller that needs a server answer waits for it separately.
        waitFor(() -> true);
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appStartShowsHomeElementsAndMineAsksLogin() {
        MainActivity main = startMain();
        // The home screen shows one child per server home element, and the default data has three
        // of them.
        waitFor(() -> elements(main).getChildCount() == 3);
        assertTrue(texts(elements(main), new ArrayList<>()).contains("积分商城上新啦"));
        // With no one logged in, the Mine tab starts the login screen instead of showing the mine
        // page.
        click(main, R.id.tabMine);
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginShowsMemberOnMinePage() {
        // Main is started before the login so that it is already running when the login completes
        // and can update its mine page.
        MainActivity main = startMain();
        NewLoginActivity login = startLogin(NewLoginActivity.TYPE_PASSWORD, "13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        click(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        // The null check is needed because tvName may not exist until the mine page view has been
        // built.
        waitFor(() -> main.findViewById(R.id.tvName) != null && "张三".equals(text(main, R.id.tvName)));
        assertEquals("合伙人", text(main, R.id.tvLevel));
        // The wallet figure loads apart from the name, so it is waited for on its own.
        waitFor(() -> "12500.00".equals(text(main, R.id.tvWalleHtb)));
        assertTrue(texts(main.findViewById(R.id.layoutRefresh), new ArrayList<>()).contains("13800000001"));
    }

    @Test
    public void wrongOrEmptyPasswordIsRefused() {
        NewLoginActivity login = startLogin(NewLoginActivity.TYPE_PASSWORD, "13800000001");
        // With an empty password the refusal toast comes right away, so no wait is needed before
        // asserting it.
        click(login, R.id.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etPassword)).setText("654321");
        click(login, R.id.tvLogin);
        // A wrong password is refused by the server, so its toast arrives later and is waited for.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserDao.getInstance().isLogin());
    }

    @Test
    public void captchaLoginWithIssuedCode() {
        // The 7-digit number "1380000" is refused before any request, and the empty captchas
        // object on the server confirms that no code was issued.
        NewLoginActivity login = startLogin(NewLoginActivity.TYPE_MSG_CODE, "1380000");
        click(login, R.id.tvGetMsg);
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals(0, server.db.getAsJsonObject("captchas").size());
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000002");
        click(login, R.id.tvGetMsg);
        // The button shows a countdown starting near 60 seconds, and both 60 and 59 are accepted
        // because a tick may pass before the check.
        waitFor(() -> text(login, R.id.tvGetMsg).matches("\\D*(60|59)\\D*"));
        // The stub server keeps each issued code under the phone number, which lets the test read
        // the real code.
        String code = server.db.getAsJsonObject("captchas").get("13800000002").getAsString();
        ((EditText) login.findViewById(R.id.etMsgCode)).setText(code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tvLogin);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.etMsgCode)).setText(code);
        click(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        assertEquals("李四", UserDao.getInstance().get().nickName);
    }

    @Test
    public void eyeModeSwitchFindPasswordAndRegister() {
        NewLoginActivity login = startLogin(NewLoginActivity.TYPE_PASSWORD, "13800000003");
        EditText password = login.findViewById(R.id.etPassword);
        // Each tap toggles the password field between a visible-password and a hidden-password
        // input type.
        click(login, R.id.ivShowPassword);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(login, R.id.ivShowPassword);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        // Switching to code login starts a new NewLoginActivity that carries the typed phone, and
        // it is built here to check that it opens in code mode.
        click(login, R.id.msg_code_tv);
        Intent next = shadowOf(login).getNextStartedActivity();
        NewLoginActivity codeLogin = Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
        assertEquals("13800000003", text(codeLogin, R.id.etPhone));
        assertEquals(View.VISIBLE, codeLogin.findViewById(R.id.layoutMsgCode).getVisibility());
        assertEquals(View.GONE, codeLogin.findViewById(R.id.layoutPassword).getVisibility());

        // The same login screen is reused for the next links, because each click only records
        // another started activity.
        click(login, R.id.tvFindPassword);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.regist_tv);
        Intent regist = shadowOf(login).getNextStartedActivity();
        assertEquals(NewRegistActivity.class.getName(), regist.getComponent().getClassName());
        NewRegistActivity registActivity = Robolectric.buildActivity(NewRegistActivity.class, regist).setup().get();
        assertTrue(texts(registActivity.getWindow().getDecorView(), new ArrayList<>()).contains("注册"));
    }

    @Test
    public void homeEmptyOfflineRefreshAndService() throws Exception {
        // Adding under the existing key replaces the home element array with an empty one, so the
        // home screen shows its no-data layout.
        server.db.add("homeElements", new JsonArray());
        MainActivity main = startMain();
        waitFor(() -> main.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the shadowed network and the server are taken down, so the pull to refresh cannot
        // succeed and the error layout must appear.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();
        TestSupport.pull(main.findViewById(R.id.refreshLayout));
        waitFor(() -> main.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);

        // The restarted server is a new instance whose data is set up again, and from here on
        // baseUrl() refers to it.
        server = TestSupport.startServer();
        server.db.add("homeElements", new JsonArray());
        JsonObject element = new JsonObject();
        element.addProperty("type", "text");
        element.addProperty("title", "重新加载");
        server.array("homeElements").add(element);
        // Tapping the error icon reloads, and the one element now on the server gives one child.
        click(main, R.id.errDataIcon);
        waitFor(() -> elements(main).getChildCount() == 1);
        // The same element object is added a second time, so the next refresh must give two
        // children, which proves the pull reloaded the list.
        server.array("homeElements").add(element);
        TestSupport.pull(main.findViewById(R.id.refreshLayout));
        waitFor(() -> elements(main).getChildCount() == 2);

        click(main, R.id.ivHomeCs);
        Intent cs = shadowOf(main).getNextStartedActivity();
        // The customer service link is built from the server's base URL with "cs/page" appended.
        assertEquals(server.baseUrl() + "cs/page", cs.getStringExtra("link"));
        MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class, cs).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "cs/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView(), new ArrayList<>()).contains("客服"));
    }

    @Test
    public void homeAnswerArrivingAfterTheScreenClosedIsDropped() {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same steps run once with the network up and once with it down; when offline the
        // route answers null instead of a success.
        for (boolean offline : new boolean[]{false, true}) {
            CountDownLatch closed = new CountDownLatch(1);
            // The home request is held on the latch, so its answer can only arrive after the
            // screen below has been destroyed.
            server.route("page/home", req -> {
                closed.await();
                JsonObject data = new JsonObject();
                data.add("page", server.array("homeElements"));
                return offline ? null : ShopServer.ok(data);
            });
            // When online, the current active network info is set again, which undoes any null
            // left by the offline run.
            shadowOf(cm).setActiveNetworkInfo(offline ? null : cm.getActiveNetworkInfo());
            // The screen goes through the whole lifecycle to destroy before the latch is released.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            closed.countDown();
            TestSupport.login("13800000001");
            // Waits 300 ms of wall-clock time so the held answer reaches the destroyed screen
            // while the test is still running; the test has no asserts, so it only checks that
            // nothing throws.
            long until = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > until);
        }
    }

    @Test
    public void minePageBindsAndRefreshReloads() throws Exception {
        TestSupport.login("13800000001");
        MainActivity main = startMain();
        click(main, R.id.tabMine);
        waitFor(() -> main.findViewById(R.id.tvName) != null && "张三".equals(text(main, R.id.tvName)));
        // The first wallet text is kept so the reload can be detected by a change in it.
        String money = text(main, R.id.tvWalleHtb);
        server.find("users", "memberId", "1001").addProperty("nickName", "张三丰");
        server.find("prestores", "memberId", "1001").addProperty("prestoredMoney", 100);
        // The mine page fragment is looked up by the tag "mine", and its own SwipeRefreshLayout is
        // pulled.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("mine");
        SwipeRefreshLayout refresh = mine.getView().findViewById(R.id.layoutRefresh);
        TestSupport.pull(refresh);
        // Both the changed nickname and the changed prestore money must show, so the refresh
        // reloads the user and the prestore data.
        waitFor(() -> "张三丰".equals(text(main, R.id.tvName)) && !money.equals(text(main, R.id.tvWalleHtb)));
        assertFalse(refresh.isRefreshing());
    }
}
