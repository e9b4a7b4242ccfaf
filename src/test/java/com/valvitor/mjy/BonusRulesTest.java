/*
 * Robolectric tests of the monthly bonus screens, run against a stub ShopServer that each test
 * starts, logs in to as one member, and stops afterwards. The tests start screens with a "MONTH"
 * extra and check how a yyyyMM key becomes a title. They also check that a history row opens the
 * matching month, and that a settled label appears only once a whole category is settled. They
 * edit the server's records before starting a screen so it loads the changed data. The last test
 * checks that PartnerAdapter matches the selected user by object identity.
 */
package com.valvitor.mjy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.bonus.HistoryMonthProfitListActivity;
import com.valvitor.mjy.ui.activities.bonus.MomthBonusActivity;
import com.valvitor.mjy.ui.activities.bonus.MonthTeamActivity;
import com.valvitor.mjy.ui.adapter.list.PartnerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.valvitor.mjy.BonusJobsTest.monthKey;
import static com.valvitor.mjy.TestSupport.next;
import static com.valvitor.mjy.TestSupport.start;
import static com.valvitor.mjy.BonusJobsTest.tapRow;
import static com.valvitor.mjy.TestSupport.text;
import static com.valvitor.mjy.BonusJobsTest.screenTexts;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class BonusRulesTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The screen class is passed twice, once for the intent's component here and once to start, so
     * callers must give the same class both times.
     */
    private static Intent month(Class<?> cls, String month) {
        return new Intent(TestSupport.context(), cls).putExtra("MONTH", month);
    }

    @Test
    public void monthKeysAndHistoryMode() {
        MomthBonusActivity march = start(MomthBonusActivity.class, month(MomthBonusActivity.class, "201803"));
        // With key "201803" the bonus screen labels its section "3月推荐奖", so the month number comes
        // from the last two digits.
        waitFor(() -> screenTexts(march).contains("3月推荐奖"));
        MonthTeamActivity team = start(MonthTeamActivity.class, month(MonthTeamActivity.class, "201803"));
        assertEquals("2018年03月", text(team, R.id.title));
        // A key that is not in yyyyMM form, such as "March", makes the title fall back to "本月"
        // rather than failing.
        MonthTeamActivity bad = start(MonthTeamActivity.class, month(MonthTeamActivity.class, "March"));
        assertEquals("本月", text(bad, R.id.title));

        // A null intent is passed, so the history list opens with no month extra.
        HistoryMonthProfitListActivity history = start(HistoryMonthProfitListActivity.class, null);
        RecyclerView rv = history.findViewById(R.id.baseRvList);
        waitFor(() -> BonusJobsTest.rows(rv) == 2);
        // Tapping row index 1 opens the month two months back, so row i matches monthKey(i + 1).
        tapRow(rv, 1);
        assertEquals(monthKey(2), next(history, MomthBonusActivity.class).getStringExtra("MONTH"));
    }

    @Test
    public void statusShowsOnlyWhenTheWholeCategoryIsSettled() {
        // Marks as settled every record from one month back whose nickName is "吴敏", which leaves
        // one category still holding unsettled records.
        for (JsonObject o : ShopServer.objects(server.array("bonusRecords"))) {
            if (o.get("monthsAgo").getAsInt() == 1 && o.get("nickName").getAsString().equals("吴敏")) {
                o.addProperty("settleStatus", 1);
            }
        }
        MomthBonusActivity last = start(MomthBonusActivity.class, month(MomthBonusActivity.class, monthKey(1)));
        // Direct profit reaching "200" shows the month's records have loaded before visibility is
        // checked.
        waitFor(() -> "200".equals(text(last, R.id.zhituiProfitMoney)));
        // Only the category whose records are now all settled shows its status, while the other
        // category, which still has an unsettled record, keeps its label hidden.
        assertEquals(View.GONE, last.findViewById(R.id.tongOutStatus).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.tongInStatus).getVisibility());

        // Settling the remaining record with profitMoney "500" completes the other category, and
        // the screen is then started again so it reloads.
        server.find("bonusRecords", "profitMoney", "500").addProperty("settleStatus", 1);
        MomthBonusActivity again = start(MomthBonusActivity.class, month(MomthBonusActivity.class, monthKey(1)));
        waitFor(() -> "200".equals(text(again, R.id.zhituiProfitMoney)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tongOutStatus).getVisibility());
        assertEquals("已结算", text(again, R.id.tongOutStatus));
    }

    @Test
    public void selectionIsByReference() {
        PartnerAdapter adapter = new PartnerAdapter();
        User a = new User();
        User b = new User();
        // Both users get the same memberTypeStr, so field values cannot tell them apart and only
        // the reference separates a from b.
        b.memberTypeStr = a.memberTypeStr = "代理";
        adapter.setDataList(new java.util.ArrayList<>(java.util.Arrays.asList(a, b)));
        adapter.setSelected(b);
        ViewGroup parent = new FrameLayout(TestSupport.context());
        assertEquals(R.drawable.ic_unselected, icon(adapter.getView(0, null, parent)));
        assertEquals(R.drawable.ic_selected, icon(adapter.getView(1, null, parent)));
        User copy = new User();
        copy.memberTypeStr = "代理";
        // A new list holding a different User with the same field values shows as unselected,
        // because the selection still points at b.
        adapter.setDataList(new java.util.ArrayList<>(java.util.Collections.singletonList(copy)));
        assertEquals(R.drawable.ic_unselected, icon(adapter.getView(0, null, parent)));
    }

    /**
     * Reads the resource id that the row's fourth child (index 3) was inflated from, so this
     * depends on the order of children in the row layout.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) ((ViewGroup) row).getChildAt(3)).getDrawable()).getCreatedFromResId();
    }
}
