/*
 * Exercises the points mall, score detail and score transfer screens end to end against the stub
 * shop server under Robolectric. setUp writes a scoreToday value into the server database, and
 * tests change it to move the server's current day into or out of the monthly transfer window.
 * Scores are stored in hundredths and shown in whole points, so a stored 12000 reads "120".
 * Screens are started through TestSupport and asynchronous loads are awaited with waitFor. Started
 * intents are read back with next and then launched by hand for the following step.
 */
package com.valvitor.mjy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.lottery.LotteryActivity;
import com.valvitor.mjy.ui.activities.message.NoticeDetailsActivity;
import com.valvitor.mjy.ui.activities.pointsmail.*;
import com.valvitor.mjy.ui.activities.shop.ProductDetailActivity;
import com.valvitor.mjy.ui.activities.user.NewLoginActivity;
import com.valvitor.mjy.ui.activities.user.SubmitStatusActivity;
import com.valvitor.mjy.ui.component.dialog.ConfirmUserDialog;
import com.valvitor.mjy.ui.component.dialog.IOSDialog;
import com.valvitor.mjy.ui.component.dialog.SignInDialog;
import com.valvitor.mjy.user.auth.AuthPhoneActivity;
import com.valvitor.mjy.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.valvitor.mjy.TestSupport.click;
import static com.valvitor.mjy.TestSupport.next;
import static com.valvitor.mjy.TestSupport.start;
import static com.valvitor.mjy.TestSupport.text;
import static com.valvitor.mjy.TestSupport.texts;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        server.db.addProperty("scoreToday", "2024-05-05");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * waitFor with an always-true condition lets pending work run once before the latest toast is
     * read; the result is null if no toast has been shown.
     */
    static String toast() {
        waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Live server record for a member id, so edits to it change what the server answers next.
     */
    private JsonObject member(String id) {
        return server.find("users", "memberId", id);
    }

    /**
     * Scrolls first because a RecyclerView binds holders only near the visible range, then waits
     * until the holder for that position exists.
     */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Row 2 of the mall list holds the module shortcuts, so every module id is looked up there;
     * the extra wait lets the click's effects settle.
     */
    private void clickModule(RecyclerView rv, int id) {
        click(row(rv, 2).findViewById(id));
        waitFor(() -> true);
    }

    @Test
    public void pointsMallEndsItsLoadsWhenTheServerFails() throws Exception {
        IntegralHomeActivity home = start(IntegralHomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.rvList);
        IntegralAdapter adapter = (IntegralAdapter) rv.getAdapter();
        SwipeRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        waitFor(() -> adapter.getData().size() == 18);
        // A null handler on the products route makes later page loads fail, so scrolling to the
        // last row requests a page that fails, and the footer switches to its retry text.
        server.route("scoreShop/products", req -> null);
        row(rv, adapter.getItemCount() - 1);
        waitFor(() -> "加载失败，点击重试".equals(((TextView) row(rv, adapter.getItemCount() - 1)).getText().toString()));
        // A pull to refresh must stop the spinner both when the route fails and when the whole
        // server is down, and the 18 loaded items survive both failures.
        TestSupport.pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        server.stop();
        TestSupport.pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(18, adapter.getData().size());
    }

    @Test
    public void pointsMall() throws Exception {
        TestSupport.login("13800000001");
        IntegralHomeActivity home = start(IntegralHomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.rvList);
        IntegralAdapter adapter = (IntegralAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 18);
        // The logged-in buyer's cart badge shows 3, and the cart icon must be laid out to the
        // right of the back icon.
        assertEquals("3", text(home, R.id.tvBadge));
        assertTrue(home.findViewById(R.id.shop_car_rl).getLeft() >= home.findViewById(R.id.back_iv).getRight());
        // Row 1 is the score header showing 120 points; row 3 is the first product.
        assertTrue(texts(row(rv, 1), new ArrayList<>()).contains("我的积分: 120"));
        assertTrue(texts(row(rv, 3), new ArrayList<>()).contains("保温杯"));
        // Scrolling to the end loads a second page of 5, making 23. Scrolling again leaves 23, so
        // there is no third page, and a pull refresh resets the list to the first 18.
        row(rv, adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 23);
        row(rv, adapter.getItemCount() - 1);
        waitFor(() -> true);
        assertEquals(23, adapter.getData().size());
        TestSupport.pull((SwipeRefreshLayout) home.findViewById(R.id.refreshLayout));
        waitFor(() -> adapter.getData().size() == 18);

        // The first sign-in adds one point, raising the stored 12000 to 12100, and its dialog
        // shows +1. A second sign-in only reports that today is done and leaves the score
        // unchanged.
        clickModule(rv, R.id.sign_in_ll);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("+1积分"));
        assertEquals(12100, member("1001").get("totalScore").getAsLong());
        ShadowDialog.getLatestDialog().dismiss();
        clickModule(rv, R.id.sign_in_ll);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("今日已签到"));
        assertEquals(12100, member("1001").get("totalScore").getAsLong());

        // Each module opens its own screen; the rules notice is launched as well, and the test
        // waits for its loaded content.
        clickModule(rv, R.id.member_score_detail_ll);
        next(home, MemberScoreDetailActivity.class);
        clickModule(rv, R.id.member_score_rules_ll);
        Intent rules = next(home, NoticeDetailsActivity.class);
        NoticeDetailsActivity notice = start(NoticeDetailsActivity.class, rules);
        waitFor(() -> text(notice, R.id.tv_notice_content).contains("每日签到"));
        clickModule(rv, R.id.exchange_recording_ll);
        next(home, ExchangeRecodingActivity.class);
        clickModule(rv, R.id.item_lottery_view);
        next(home, LotteryActivity.class);
        // Tapping a product opens product detail flagged as a points product; the cart icon opens
        // the points cart, which lists two items.
        click(row(rv, 3));
        Intent product = next(home, ProductDetailActivity.class);
        assertTrue(product.getBooleanExtra(Constants.KEY_IS_INTEGRAL, false));
        click(home.findViewById(R.id.shop_car_rl));
        IntegralShopCartActivity cart = start(IntegralShopCartActivity.class, next(home, IntegralShopCartActivity.class));
        RecyclerView cartList = cart.findViewById(R.id.rvList);
        waitFor(() -> cartList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pointsMallLoggedOutAndEmptyCart() {
        IntegralHomeActivity home = start(IntegralHomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.rvList);
        waitFor(() -> ((IntegralAdapter) rv.getAdapter()).getData().size() == 18);
        // Logged out, the detail and sign-in modules and the cart icon each start the login
        // screen, and no badge shows.
        clickModule(rv, R.id.member_score_detail_ll);
        next(home, NewLoginActivity.class);
        clickModule(rv, R.id.sign_in_ll);
        next(home, NewLoginActivity.class);
        click(home.findViewById(R.id.shop_car_rl));
        Intent login = next(home, NewLoginActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.tvBadge).getVisibility());

        // Logging in another account and returning RESULT_OK to the pending login request
        // refreshes the header to that user's 30 points. A new mall opened for that user, whose
        // cart is empty, keeps the badge hidden.
        TestSupport.login("13800000002");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(texts(row(rv, 1), new ArrayList<>()).contains("我的积分: 30"));
        IntegralHomeActivity home2 = start(IntegralHomeActivity.class, null);
        waitFor(() -> true);
        assertEquals(View.GONE, home2.findViewById(R.id.tvBadge).getVisibility());
    }

    @Test
    public void exchangeRecords() {
        TestSupport.login("13800000001");
        ExchangeRecodingActivity records = start(ExchangeRecodingActivity.class, null);
        // The record list is the first child of bottom_layout; the wait ends once a known record
        // number appears, and two records are loaded.
        RecyclerView rv = (RecyclerView) ((android.view.ViewGroup) records.findViewById(R.id.bottom_layout)).getChildAt(0);
        waitFor(() -> texts(rv, new ArrayList<>()).contains("JF202405030002"));
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
    }

    private MemberScoreDetailActivity detail() {
        MemberScoreDetailActivity detail = start(MemberScoreDetailActivity.class, null);
        // The header starts at "0", so a different value means the score has loaded.
        waitFor(() -> !text(detail, R.id.score_mine_tv).equals("0"));
        return detail;
    }

    private void clickTransfer(MemberScoreDetailActivity detail) {
        ((com.valvitor.mjy.ui.component.TitleView) detail.findViewById(R.id.titleView)).getRightView().performClick();
        waitFor(() -> true);
    }

    @Test
    public void scoreDetailTransferButton() {
        TestSupport.login("13800000001");
        MemberScoreDetailActivity detail = detail();
        assertEquals("120", text(detail, R.id.score_mine_tv));
        clickTransfer(detail);
        // The shown 120 points are forwarded to the amount screen as MINE_SCORE.
        assertEquals("120", next(detail, MemberScoreTransActivity.class).getStringExtra("MINE_SCORE"));

        // Moving the server's day past the 10th makes the next click only toast that transfers are
        // open from the 1st to the 10th.
        server.db.addProperty("scoreToday", "2024-05-11");
        reload(detail, 11000, "110");
        assertEquals("积分转增开放时间为每月1 号至每月10号", toast());
        server.db.addProperty("scoreToday", "2024-05-06");
        // Back inside the window, three transfers recorded for this member this month use up the
        // monthly allowance, so the click toasts and starts no screen.
        for (int i = 0; i < 3; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("memberId", "1001");
            t.addProperty("month", "2024-05");
            server.array("scoreTransfers").add(t);
        }
        reload(detail, 10000, "100");
        assertEquals("当月积分转增次数已用完", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A transfer elsewhere changed the score: the list reloads and the header follows. */
    private void reload(MemberScoreDetailActivity detail, long score, String shown) {
        // Setting the stored score and posting MEMBER_SCORE_TRANS makes the screen refetch, so a
        // stored 11000 shows as "110". The click waits for the header to match, so it acts on the
        // new state.
        member("1001").addProperty("totalScore", score);
        EventBus.getDefault().post(new EventMessage(Event.MEMBER_SCORE_TRANS, null));
        waitFor(() -> text(detail, R.id.score_mine_tv).equals(shown));
        clickTransfer(detail);
    }

    private Activity unverified(String phone, int authStatus) {
        TestSupport.login(phone);
        // authStatus is written to both the server record and the cached local user; the transfer
        // click then shows a dialog whose right button leads to the screen for that status.
        member(UserDao.getInstance().get().memberId).addProperty("authStatus", authStatus);
        UserDao.getInstance().get().authStatus = authStatus;
        MemberScoreDetailActivity detail = start(MemberScoreDetailActivity.class, null);
        clickTransfer(detail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IOSDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.tv_dialog_right));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return detail;
    }

    @Test
    public void scoreDetailUnverified() {
        // Status 0 opens phone verification with intent type 10003, status 1 shows the
        // under-review page, and status 3 shows the refused page with the server's remark.
        assertEquals(10003, next(unverified("13800000002", 0), AuthPhoneActivity.class).getIntExtra("intenttypekey", 0));
        SubmitStatusActivity review = start(SubmitStatusActivity.class, next(unverified("13800000003", 1), SubmitStatusActivity.class));
        assertEquals("实名认证审核中", text(review, R.id.tv_status));
        SubmitStatusActivity refused = start(SubmitStatusActivity.class, next(unverified("13800000002", 3), SubmitStatusActivity.class));
        assertEquals("实名认证未通过", text(refused, R.id.tv_status));
        assertEquals("身份证照片不清晰", text(refused, R.id.tv_remark));
    }

    /**
     * Events received while the test is registered with EventBus; only scoreTransfer registers.
     */
    private final ArrayList<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage msg) {
        // Called by EventBus for each EventMessage posted while this instance is registered.
        events.add(msg);
    }

    @Test
    public void scoreTransfer() {
        TestSupport.login("13800000001");
        MemberScoreTransActivity amount = start(MemberScoreTransActivity.class,
                new Intent(TestSupport.context(), MemberScoreTransActivity.class).putExtra("MINE_SCORE", "120"));
        EditText num = amount.findViewById(R.id.ed_num);
        View trans = amount.findViewById(R.id.tv_trans);
        // An empty amount does nothing: no screen starts and no toast appears.
        click(trans);
        assertNull(shadowOf(amount).getNextStartedActivity());
        assertNull(toast());
        // The input keeps one decimal, so "0.05" becomes "0.0", which is below the 0.1 minimum.
        num.setText("0.05");
        assertEquals("0.0", num.getText().toString());
        click(trans);
        assertEquals("转出积分需大于0.1", toast());
        // 200 exceeds the 120 passed in; the all button then fills in the full 120.
        num.setText("200");
        click(trans);
        assertEquals("转出积分大于当前积分", toast());
        click(amount.findViewById(R.id.tv_all));
        assertEquals("120", num.getText().toString());
        // 12.5 passes every check, so the amount travels on as TRANS_SCROE and the amount screen
        // finishes.
        num.setText("12.5");
        click(trans);
        Intent toUser = next(amount, MemberScoreTransUserActivity.class);
        assertEquals("12.5", toUser.getStringExtra("TRANS_SCROE"));
        assertTrue(amount.isFinishing());

        MemberScoreTransUserActivity user = start(MemberScoreTransUserActivity.class, toUser);
        EditText phone = user.findViewById(R.id.ed_phone);
        View sure = user.findViewById(R.id.tv_sure);
        // The phone step checks for empty input, then the format, then membership on the server. A
        // member brings up a confirm dialog with the payee's name, and confirming passes that User
        // on as payee.
        click(sure);
        assertEquals("请输入手机号", toast());
        phone.setText("12345");
        click(sure);
        assertEquals("手机号格式不正确", toast());
        phone.setText("13900000000");
        click(sure);
        waitFor(() -> "该手机号不是会员".equals(toast()));
        phone.setText("13800000002");
        click(sure);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmUserDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("李四"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok));
        Intent toCheck = next(user, CheckUserInfoActivity.class);
        assertEquals("1002", ((User) toCheck.getSerializableExtra("payee")).memberId);

        CheckUserInfoActivity check = start(CheckUserInfoActivity.class, toCheck);
        // The payer's phone is masked down to its first three and last four digits.
        assertEquals("138****0001", text(check, R.id.tv_phone));
        ((EditText) check.findViewById(R.id.epassword)).setText("654321");
        click(check.findViewById(R.id.tv_sure));
        // A wrong password is rejected and leaves the stored score at 12000.
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals(12000, member("1001").get("totalScore").getAsLong());
        // Registration sits in try/finally so the test leaves the process-wide default bus even if
        // the wait fails.
        EventBus.getDefault().register(this);
        try {
            ((EditText) check.findViewById(R.id.epassword)).setText("123456");
            click(check.findViewById(R.id.tv_sure));
            waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // 12.5 points is 1250 stored, so the payer goes from 12000 to 10750 and the payee from
        // 3000 to 4250; the last captured event is the transfer notice.
        assertEquals(10750, member("1001").get("totalScore").getAsLong());
        assertEquals(4250, member("1002").get("totalScore").getAsLong());
        assertEquals(Event.MEMBER_SCORE_TRANS, events.get(events.size() - 1).getEvent());
        MemberScoreTransSuccessActivity success = start(MemberScoreTransSuccessActivity.class,
                next(check, MemberScoreTransSuccessActivity.class));
        assertEquals("12.5积分已成功转账到对方账户", text(success, R.id.tv_success_tip));
    }
}
