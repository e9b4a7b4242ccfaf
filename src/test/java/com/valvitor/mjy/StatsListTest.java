/*
 * Robolectric tests of the statistics screens against ShopServer, logged in before each test as
 * the same member. They cover product sales over preset and custom ranges, member statistics by
 * type, sales and stock detail, and stock totals. Each test seeds or relies on server data, starts
 * the screen from a bare intent, waits with list until the needed rows are bound, and then checks
 * the visible texts and the intent a row click starts. Amounts are compared through
 * ConvertUtil.centToCurrency, so the expected texts follow the app's formatting of cent values.
 */
package com.valvitor.mjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvitor.mjy.model.eventbus.DateChangeObj;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.sell.MemberAchivementListActivity;
import com.valvitor.mjy.ui.activities.statistics.DateChooseActivity;
import com.valvitor.mjy.ui.activities.statistics.MemberStastListActivity;
import com.valvitor.mjy.ui.activities.statistics.ProductSalesActivity;
import com.valvitor.mjy.ui.activities.statistics.ProductStastDetailActivity;
import com.valvitor.mjy.ui.activities.statistics.StockActivity;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsListTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Every test runs with this member's session, which the statistics requests use.
        TestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // setClass fills in the component, so any bare intent starts cls; the passed intent itself
        // is changed.
        return Robolectric.buildActivity(cls, intent.setClass(TestSupport.context(), cls)).setup().get();
    }

    static List<String> texts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    static RecyclerView list(Activity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        // Waits for enough data and also for the last wanted row to be bound to a view holder,
        // because texts reads only views in the window.
        waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() >= rows
                && rv.findViewHolderForAdapterPosition(rows - 1) != null);
        return rv;
    }

    static String money(long cents) {
        // Amounts are in cents: money(12500) is the app's text for 12500 cents.
        return ConvertUtil.centToCurrency(TestSupport.context(), cents);
    }

    @Test
    public void productSales() {
        String[] names = {"红枣", "枸杞", "桂圆"};
        int[] daysAgo = {0, 20, 60};
        // Three sales of 5 units, made 0, 20 and 60 days ago, so the 7-day range should show one
        // product, 30 days two and 90 days all three.
        for (int i = 0; i < 3; i++) {
            JsonObject sale = ShopServer.GSON.fromJson("{sellerId:'1001',buyerId:'2005',quantity:5,money:12500}", JsonObject.class);
            sale.addProperty("productId", "Q" + i);
            sale.addProperty("productName", names[i]);
            sale.addProperty("date", DateUtils.getDateBefore(daysAgo[i]));
            server.array("statsSales").add(sale);
        }
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.tabMine));
        GridView tools = main.findViewById(R.id.gvSetting);
        // The tool is found by its label, so its place in the grid does not matter.
        int at = ((ArrayAdapter<String>) tools.getAdapter()).getPosition("销售统计");
        tools.performItemClick(null, at, at);
        // next only checks the started intent; a fresh activity is then built from it, because
        // Robolectric does not launch it.
        ProductSalesActivity a = start(TestSupport.next(main, ProductSalesActivity.class), ProductSalesActivity.class);
        a.findViewById(R.id.radio_7_day).performClick();
        list(a, 1);
        List<String> t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("产品销售统计", "红枣", "x5", money(12500))) && !t.contains("枸杞"));
        a.findViewById(R.id.radio_30_day).performClick();
        list(a, 2);
        assertTrue(texts(a).contains("枸杞") && !texts(a).contains("桂圆"));
        a.findViewById(R.id.radio_90_day).performClick();
        list(a, 3);
        assertTrue(texts(a).contains("桂圆") && !texts(a).contains("山茶油"));

        a.findViewById(R.id.radio_choose_day).performClick();
        // The custom range opens the date screen with type 1, the same type the posted
        // DateChangeObj carries.
        assertEquals(1, TestSupport.next(a, DateChooseActivity.class).getIntExtra(Constants.KEY_EXTROS, 0));
        // Posting the message directly stands for the date screen's confirm and reloads the list
        // for May 2024.
        EventBus.getDefault().post(new EventMessage(Event.CHANGE_DATA, new DateChangeObj(1, "2024-5-1", "2024-5-31")));
        waitFor(() -> texts(a).contains("有机绿茶"));
        RecyclerView rv = list(a, 2);
        t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("有机绿茶", "x4", money(33200), "山茶油", "x3", money(29700))) && !t.contains("红枣") && !t.contains("桂圆"));
        // The second row's click carries its product id and the custom range, and not the is_stock
        // flag used from the stock screen.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = TestSupport.next(a, ProductStastDetailActivity.class);
        assertEquals("P102", next.getStringExtra(Constants.KEY_EXTROS));
        assertEquals("2024-5-1", next.getStringExtra("start_time"));
        assertEquals("2024-5-31", next.getStringExtra("end_time"));
        assertFalse(next.hasExtra("is_stock"));
    }

    @Test
    public void memberStatistics() {
        // Type 0 members over May 2024.
        Intent in = new Intent().putExtra("memberType", 0).putExtra("startDate", "2024-5-1").putExtra("endDate", "2024-5-31");
        MemberStastListActivity a = start(in, MemberStastListActivity.class);
        RecyclerView rv = list(a, 5);
        List<String> t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("陈小明", money(19600), "成员05", money(43300))));
        // The fifth row's click opens the member's purchase list with the member id and the total
        // in cents, a long matching the 43300 shown.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberAchivementListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2005", next.getStringExtra("id"));
        assertEquals(43300L, next.getLongExtra("totalBuyMoney", 0));

        // Only the caller's own members of the type (孙七 is another member's); June's purchase is out of a May range.
        a = Robolectric.buildActivity(MemberStastListActivity.class, in.putExtra("memberType", 1)).setup().recreate().get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        list(a, 1);
        t = texts(a);
        assertTrue(t.toString(), t.contains("陈小明") && !t.contains("成员05") && !t.contains("孙七"));
    }

    @Test
    public void productDetail() {
        // Sales detail for P101 over May: two dated rows, the range shown with slashes and an
        // inclusive 31-day count.
        Intent in = new Intent().putExtra(Constants.KEY_EXTROS, "P101").putExtra("start_time", "2024-5-1").putExtra("end_time", "2024-5-31");
        ProductStastDetailActivity a = start(in, ProductStastDetailActivity.class);
        RecyclerView rv = list(a, 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        List<String> t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("产品销售统计详情", "2024-5-2", "x3", money(20400),
                "2024-5-9", money(12800), "2024/5/1-2024/5/31", "共31天")));

        // With is_stock set and no dates, the title switches to stock detail, rows are per spec,
        // and the bottom layout stays empty.
        a = start(new Intent().putExtra(Constants.KEY_EXTROS, "P101").putExtra("is_stock", true), ProductStastDetailActivity.class);
        list(a, 2);
        t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("库存统计详情", "250g罐装", "x12", money(81600), "500g礼盒", money(64000))));
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.bottom_layout)).getChildCount());
    }

    @Test
    public void stockStatistics() {
        StockActivity a = start(new Intent(), StockActivity.class);
        RecyclerView rv = list(a, 3);
        List<String> t = texts(a);
        // The totals above the list and each product row must appear once three rows are bound.
        assertTrue(t.toString(), t.containsAll(Arrays.asList(money(274800), "45", "有机绿茶", "x17", "山茶油", "红枣", money(50000))));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductStastDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P102", next.getStringExtra(Constants.KEY_EXTROS));
        // A stock row opens the same detail screen as sales, told apart only by is_stock being
        // true.
        assertTrue(next.getBooleanExtra("is_stock", false));
    }
}
