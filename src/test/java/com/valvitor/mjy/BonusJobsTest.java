/*
 * Robolectric tests that drive the bonus, sales-points, partner-upgrade, child-member, mine and
 * member-achievement screens against a ShopServer started fresh for each test. They check shown
 * texts, view visibility, toasts and the intents each screen starts. The static helpers gather
 * on-screen texts, find a view by its text, build "yyyyMM" month keys, count adapter rows and tap
 * list rows with real touch events. Most tests log in a member through TestSupport first; the two
 * logins used see different data.
 */
package com.valvitor.mjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.bonus.BountActivity;
import com.valvitor.mjy.ui.activities.bonus.HistoryMonthProfitListActivity;
import com.valvitor.mjy.ui.activities.bonus.MomthBonusActivity;
import com.valvitor.mjy.ui.activities.bonus.MonthTeamActivity;
import com.valvitor.mjy.ui.activities.bonus.MonthTypeProfitRelationListActivity;
import com.valvitor.mjy.ui.activities.bonus.QuarterBonusActivity;
import com.valvitor.mjy.ui.activities.bonus.YearBonusActivity;
import com.valvitor.mjy.ui.activities.sales.SalesPointsActivity;
import com.valvitor.mjy.ui.activities.sell.MemberAchivementListActivity;
import com.valvitor.mjy.ui.activities.sell.UpdatePartnerActivity;
import com.valvitor.mjy.ui.activities.sell.UpdatePartnerListActivity;
import com.valvitor.mjy.ui.activities.user.UserInfoActivity;
import com.valvitor.mjy.ui.fragments.tabs.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.valvitor.mjy.TestSupport.click;
import static com.valvitor.mjy.TestSupport.next;
import static com.valvitor.mjy.TestSupport.start;
import static com.valvitor.mjy.TestSupport.text;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixes the screen at 400 by 1000 dp so child counts and row positions that depend on layout come
 * out the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class BonusJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects the texts of every view in the activity's window.
     */
    static List<String> screenTexts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null
     * when none matches.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * monthKey(0) is the current month and monthKey(1) the month before, e.g. from a January it
     * gives the December of the previous year.
     */
    static String monthKey(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat("yyyyMM").format(c.getTime());
    }

    /**
     * Counts the adapter's data list, not the laid-out children, so rows off screen are included.
     */
    static int rows(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Taps a RecyclerView row the way a finger does (down and up on it). */
    static void tapRow(RecyclerView rv, int index) {
        // index is among the laid-out children, not an adapter position.
        View child = rv.getChildAt(index);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // Down and up at the same centre point, the up 10 ms after the down, so the RecyclerView
        // sees a tap rather than a drag or long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    @Test
    public void rewardsMenuOpensItsFourScreens() {
        TestSupport.login("13800000001");
        BountActivity menu = start(BountActivity.class, null);
        click(menu.findViewById(R.id.tvReferralsBouns));
        next(menu, MomthBonusActivity.class);
        click(menu.findViewById(R.id.tvTeamBouns));
        next(menu, MonthTeamActivity.class);
        click(menu.findViewById(R.id.tvQuarterBouns));
        QuarterBonusActivity quarter = start(QuarterBonusActivity.class, next(menu, QuarterBonusActivity.class));
        waitFor(() -> text(quarter, R.id.tvPeriod).contains("季度"));
        click(menu.findViewById(R.id.tvYearBouns));
        YearBonusActivity year = start(YearBonusActivity.class, next(menu, YearBonusActivity.class));
        waitFor(() -> text(year, R.id.tvPeriod).endsWith("年"));
        assertTrue(screenTexts(year).contains("年度奖"));
    }

    @Test
    public void monthReferralBonus() {
        TestSupport.login("13800000001");
        MomthBonusActivity current;
        // The zhitui click is made while the test holds the server object's monitor, and the
        // expected outcome there is the "数据出错" toast.
        synchronized (server) {
            current = start(MomthBonusActivity.class, null);
            click(current.findViewById(R.id.zhitui));
            assertEquals("数据出错", ShadowToast.getTextOfLatestToast());
        }
        // Current-month amounts: 200 direct, 50 indirect, 30 and 20 for the two tong amounts.
        waitFor(() -> "200".equals(text(current, R.id.zhituiProfitMoney)));
        assertEquals(Arrays.asList("50", "30", "20"),
                Arrays.asList(text(current, R.id.jiantuiProfitMoney), text(current, R.id.tvTongIn), text(current, R.id.tvTongOut)));
        // No settlement status is shown for the current month.
        assertEquals(View.GONE, current.findViewById(R.id.zhituiStatus).getVisibility());
        String prev = monthKey(1);
        // The prompt names the previous month without a leading zero, hence parseInt of the "MM"
        // part.
        assertEquals(Integer.parseInt(prev.substring(4)) + "月份账单已出，点此收/付款", text(current, R.id.tvPreviousMonth));

        click(findText(current.getWindow().getDecorView(), "历史月份"));
        HistoryMonthProfitListActivity history = start(HistoryMonthProfitListActivity.class, next(current, HistoryMonthProfitListActivity.class));
        RecyclerView rv = history.findViewById(R.id.baseRvList);
        // The history list here keeps the leading zero, as in "yyyy年MM月".
        waitFor(() -> rows(rv) == 2);
        assertTrue(screenTexts(history).contains(prev.substring(0, 4) + "年" + prev.substring(4) + "月"));

        click(current.findViewById(R.id.previousMonth));
        MomthBonusActivity last = start(MomthBonusActivity.class, next(current, MomthBonusActivity.class));
        // previousMonth reopens the same screen with the previous month's key as MONTH.
        assertEquals(prev, last.getIntent().getStringExtra("MONTH"));
        waitFor(() -> "200".equals(text(last, R.id.zhituiProfitMoney)));
        // For a past month the first three amounts read "应收" and the tongOut one "待收".
        assertEquals(Arrays.asList("应收", "应收", "应收", "待收"), Arrays.asList(text(last, R.id.zhituiIncome),
                text(last, R.id.jiantuiIncome), text(last, R.id.tongInIncome), text(last, R.id.tongOutIncome)));
        assertEquals(View.VISIBLE, last.findViewById(R.id.zhituiStatus).getVisibility());
        assertEquals("已结算", text(last, R.id.zhituiStatus));
        assertEquals(View.GONE, last.findViewById(R.id.jiantuiStatus).getVisibility());
        // The link to the month before is hidden once a past month is shown.
        assertEquals(View.GONE, last.findViewById(R.id.previousMonth).getVisibility());
        assertTrue(screenTexts(last).contains(Integer.parseInt(prev.substring(4)) + "月推荐奖"));

        click(last.findViewById(R.id.tongOut));
        Intent records = next(last, MonthTypeProfitRelationListActivity.class);
        assertEquals(prev, records.getStringExtra("MONTH"));
        // getIntExtra defaults to 0 here, so the 2s prove both values were put.
        assertEquals(2, records.getIntExtra("PROFIT_TYPE", 0));
        assertEquals(2, records.getIntExtra("PROFIT_SEND_TYPE", 0));
        assertTrue(records.getBooleanExtra("IS_WAIT_PAY", false));
        MonthTypeProfitRelationListActivity list = start(MonthTypeProfitRelationListActivity.class, records);
        RecyclerView recordRows = list.findViewById(R.id.baseRvList);
        waitFor(() -> rows(recordRows) == 2);
        click(last.findViewById(R.id.zhitui));
        // The default is true, so this passes only if zhitui explicitly put IS_WAIT_PAY false.
        assertTrue(!next(last, MonthTypeProfitRelationListActivity.class).getBooleanExtra("IS_WAIT_PAY", true));
    }

    @Test
    public void monthTeamBonus() {
        TestSupport.login("13800000001");
        MonthTeamActivity current = start(MonthTeamActivity.class, null);
        waitFor(() -> "123".equals(text(current, R.id.tvMoney)));
        assertEquals("本月团队奖", text(current, R.id.tvTitle));
        assertEquals("15000", text(current, R.id.tvGroupTotal));
        assertEquals("3000", text(current, R.id.tvMeTotal));
        click(current.findViewById(R.id.tvRight));
        Intent historyIntent = next(current, HistoryMonthProfitListActivity.class);
        assertEquals(1, historyIntent.getIntExtra("MEMBER_PROFIT_TYPE", 0));
        HistoryMonthProfitListActivity history = start(HistoryMonthProfitListActivity.class, historyIntent);
        RecyclerView rv = history.findViewById(R.id.baseRvList);
        waitFor(() -> rows(rv) == 3);
        tapRow(rv, 0);
        Intent monthIntent = next(history, MonthTeamActivity.class);
        assertEquals(monthKey(1), monthIntent.getStringExtra("MONTH"));

        MonthTeamActivity last = start(MonthTeamActivity.class, monthIntent);
        waitFor(() -> "200".equals(text(last, R.id.tvMoney)));
        String prev = monthKey(1);
        // A past month is titled with year and zero-padded month, and its history link is hidden.
        assertEquals(prev.substring(0, 4) + "年" + prev.substring(4) + "月", text(last, R.id.title));
        assertEquals(View.GONE, last.findViewById(R.id.tvRight).getVisibility());
        click(last.findViewById(R.id.iv_back));
        // The back icon finishes the screen.
        assertTrue(last.isFinishing());
    }

    @Test
    public void salesPointsMonthSteps() {
        SalesPointsActivity sales = start(SalesPointsActivity.class, null);
        Calendar now = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("yyyy-MM").format(now.getTime()), text(sales, R.id.tvCurrentMonth));
        for (int i = 0; i < now.get(Calendar.MONTH) + 1; i++) {
            click(sales.findViewById(R.id.tvLastMonth));
        }
        assertEquals((now.get(Calendar.YEAR) - 1) + "-12", text(sales, R.id.tvCurrentMonth));
        click(sales.findViewById(R.id.tvNextMonth));
        assertEquals(now.get(Calendar.YEAR) + "-01", text(sales, R.id.tvCurrentMonth));
    }

    @Test
    public void partnerUpgradeSharesInvitation() {
        TestSupport.login("13800000001");
        UpdatePartnerActivity partner = start(UpdatePartnerActivity.class, null);
        ListView list = partner.findViewById(R.id.lvList);
        waitFor(() -> list.getCount() == 1);
        assertTrue(screenTexts(partner).contains("代理"));
        click(partner.findViewById(R.id.tvInvite));
        assertEquals("没有可以邀请的人", ShadowToast.getTextOfLatestToast());

        View row = list.getChildAt(0);
        // The fourth child of the row is the selection icon.
        ImageView icon = (ImageView) ((android.view.ViewGroup) row).getChildAt(3);
        assertEquals(R.drawable.ic_unselected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        list.performItemClick(row, 0, 0);
        waitFor(() -> shadowOf(((ImageView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(3)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_selected);

        click(partner.findViewById(R.id.tvInvite));
        waitFor(() -> shadowOf(partner).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(partner).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String code = server.array("bonusShareCodes").get(0).getAsJsonObject().get("shareCode").getAsString();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the failure message, so a mismatch shows what was shared.
        assertTrue(shared, shared.contains("http://shop.example/upgrade/1001/2/" + code));
        assertTrue(shared.contains("邀请您升级成为代理"));
    }

    @Test
    public void partnerUpgradeWithNothingToInvite() {
        TestSupport.login("13800000002");
        UpdatePartnerActivity partner = start(UpdatePartnerActivity.class, null);
        waitFor(() -> screenTexts(partner).contains(partner.getString(R.string.s_update_partner_text)));
        click(partner.findViewById(R.id.tvInvite));
        assertEquals("没有可以邀请的人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(partner).getNextStartedActivity());
    }

    @Test
    public void childMembersSearchRefreshAndTapRule() throws Exception {
        TestSupport.login("13800000001");
        UpdatePartnerListActivity children = start(UpdatePartnerListActivity.class, null);
        RecyclerView rv = children.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 26);
        rv.scrollBy(0, -100000);
        waitFor(() -> rv.getChildCount() > 4);

        tapRow(rv, 4);
        assertNull(shadowOf(children).getNextStartedActivity());
        tapRow(rv, 0);
        Intent upgrade = next(children, UpdatePartnerActivity.class);
        assertEquals("2001", upgrade.getStringExtra("memberId"));
        assertEquals(1, upgrade.getIntExtra("memberType", 0));

        EditText name = children.findViewById(R.id.etName);
        name.setText("陈");
        click(children.findViewById(R.id.tvSearch));
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        name.setText("刘");
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> TestSupport.texts(rv, new ArrayList<>()).contains("刘芳") && rv.getAdapter().getItemCount() == 2);
        TestSupport.pull(children.findViewById(R.id.layoutRefresh));
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        assertEquals("", name.getText().toString());
        server.stop();
        SwipeRefreshLayout refresh = children.findViewById(R.id.layoutRefresh);
        TestSupport.pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    @Test
    public void minePageUserInfoShowsTheMember() {
        TestSupport.login("13800000001");
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tabMine));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        // Calls the mine page's click handler directly, with no view, to open the user info
        // screen.
        mine.new ClickHandler().onClickUserInfo(null);
        UserInfoActivity info = start(UserInfoActivity.class, next(main, UserInfoActivity.class));
        assertTrue(screenTexts(info).containsAll(Arrays.asList("个人信息", "昵称：张三", "身份：合伙人", "手机号：138****0001")));
    }

    @Test
    public void memberAchievementsByYear() {
        TestSupport.login("13800000001");
        Intent intent = new Intent(TestSupport.context(), MemberAchivementListActivity.class)
                .putExtra("id", "2005").putExtra("totalBuyMoney", 70500L);
        MemberAchivementListActivity achievements = start(MemberAchivementListActivity.class, intent);
        assertEquals("¥705.00", text(achievements, R.id.tvTotalBuyMoney));
        RecyclerView rv = achievements.findViewById(R.id.rvList);
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals(Arrays.asList("2024年", "6月", "¥272.00", "5月", "¥433.00"),
                TestSupport.texts(rv, new ArrayList<>()));
    }
}
