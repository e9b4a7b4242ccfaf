/*
 * Drives the buyer order detail screen and the mine-page order lists through Robolectric against a
 * local stub shop server. Each test starts from a fresh server and a logged-in buyer, and opens
 * activities with the helpers here or the ones borrowed from OrderCheckoutTest. It polls with
 * waitFor until asynchronous loads land, then checks rendered bindings, started intents and the
 * records the server stored. The static open, header and loaded helpers are package-visible for
 * reuse, and tearDown destroys started activities before it stops the server.
 */
package com.valvitor.mjy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.valvitor.mjy.databinding.FragmentMineBinding;
import com.valvitor.mjy.databinding.ViewItemListBalanceBinding;
import com.valvitor.mjy.databinding.ViewOrderDetailFooterBinding;
import com.valvitor.mjy.databinding.ViewOrderDetailHeaderBinding;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.MyWebViewActivity;
import com.valvitor.mjy.ui.activities.order.CartListActivity;
import com.valvitor.mjy.ui.activities.order.OrderListActivity;
import com.valvitor.mjy.ui.activities.order.RefundActivity;
import com.valvitor.mjy.ui.activities.order.detail.BuyerOrderDetailActivity;
import com.valvitor.mjy.ui.activities.shop.BalanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.valvitor.mjy.OrderCheckoutTest.list;
import static com.valvitor.mjy.OrderCheckoutTest.rows;
import static com.valvitor.mjy.OrderCheckoutTest.start;
import static com.valvitor.mjy.OrderCheckoutTest.toast;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Stub server, started fresh for each test; its stored order records are read and edited
     * directly, both to set up cases and to verify what the app wrote.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001");
    }

    @After
    public void tearDown() {
        // Started activities are destroyed before the server stops, undoing setup in reverse
        // order.
        OrderCheckoutTest.destroyStarted();
        server.stop();
    }

    /**
     * Starts the detail screen for one order code passed as the ORDER_CODE extra; the activity may
     * still be loading when returned, so callers wait on loaded before reading it.
     */
    static BuyerOrderDetailActivity open(String orderCode) {
        Intent intent = new Intent(TestSupport.context(), BuyerOrderDetailActivity.class).putExtra("ORDER_CODE", orderCode);
        return start(BuyerOrderDetailActivity.class, intent);
    }

    /**
     * Adapter position 0 is the header view; executePendingBindings flushes queued binding updates
     * so its text views show the latest order detail before they are read.
     */
    static ViewOrderDetailHeaderBinding header(BuyerOrderDetailActivity d) {
        ViewOrderDetailHeaderBinding h = DataBindingUtil.getBinding(list(d).getView(0, null, null));
        h.executePendingBindings();
        return h;
    }

    /**
     * Ready once the list adapter exists and the order detail has arrived; used as the waitFor
     * condition right after open.
     */
    static boolean loaded(BuyerOrderDetailActivity d) {
        return list(d) != null && d.getOrderDetail() != null;
    }

    @Test
    public void orderDetailShowsProductsExpressAndRefundReloads() {
        BuyerOrderDetailActivity d = open("O1001");
        waitFor(() -> loaded(d));
        ViewOrderDetailHeaderBinding h = header(d);
        assertEquals("订单号：O1001", h.tvOrderCode.getText().toString());
        assertEquals("已发货", h.tvOrderStatus.getText().toString());
        assertEquals(View.VISIBLE, h.tvCS.getVisibility());
        HeaderViewListAdapter l = list(d);
        // Position 1 is the first product row, right after the header.
        ViewItemListBalanceBinding row = DataBindingUtil.getBinding(l.getView(1, null, (ListView) d.findViewById(R.id.lvList)));
        assertEquals("洁面乳", row.tvSkuName.getText().toString());
        // The quantity text joins the ordered count with the shipped count: three ordered, one of
        // them shipped.
        assertEquals("x3  已发货1", row.tvQuantity.getText().toString());
        assertEquals("¥179", row.tvShowPrice.getText().toString());

        // The footer sits at the last adapter position and holds one child view per express
        // record, two for this order.
        ViewOrderDetailFooterBinding f = DataBindingUtil.getBinding(l.getView(l.getCount() - 1, null, null));
        assertEquals(2, f.expressView.getChildCount());
        // Clicking the first express entry opens the in-app web view with a tracking link built
        // from the carrier code and the tracking number.
        f.expressView.getChildAt(0).performClick();
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1234567890", web.getStringExtra("link"));

        // A shipped order shows the bottom bar with only the goods-return button, not the
        // money-only refund.
        assertEquals(View.VISIBLE, d.findViewById(R.id.flContainer).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.itemApplyRefundMoneyBtn).getVisibility());
        d.findViewById(R.id.itemApplyRefundGoodsBtn).performClick();
        Intent refundIntent = shadowOf(d).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refundIntent.getComponent().getClassName());
        // Type 2 marks a goods return; the same value later appears as the order's refundStatus on
        // the server.
        assertEquals(2, refundIntent.getIntExtra("type", 0));
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, refundIntent).setup().get();
        // Submitting with an empty reason only shows a toast and keeps the refund screen open.
        refund.findViewById(R.id.tvRefundSubmit).performClick();
        toast("请填写原因");
        ((EditText) refund.findViewById(R.id.etRefundReason)).setText("尺寸不合适");
        refund.findViewById(R.id.tvRefundSubmit).performClick();
        // A successful submit finishes the refund screen, and the detail screen then reloads and
        // hides its bottom bar while the return is in progress.
        waitFor(() -> refund.isFinishing() && d.findViewById(R.id.flContainer).getVisibility() == View.GONE);
        assertEquals("已发货（退货中）", header(d).tvOrderStatus.getText().toString());
        assertEquals(2, server.find("orderForms", "orderCode", "O1001").get("refundStatus").getAsInt());
        ViewItemListBalanceBinding returned = DataBindingUtil.getBinding(list(d).getView(1, null, (ListView) d.findViewById(R.id.lvList)));
        // The reloaded product row appends the in-return marker to its property text.
        assertTrue(returned.tvPropreties.getText().toString().endsWith("  退货中"));
    }

    @Test
    public void bottomContainerShowsOnlyWhenARefundIsAllowed() {
        // O1002 is paid but not shipped, so only the money refund button shows; O1003 already has
        // a return under way, so the whole bar is hidden.
        BuyerOrderDetailActivity paid = open("O1002");
        waitFor(() -> loaded(paid));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.flContainer).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.itemApplyRefundMoneyBtn).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.itemApplyRefundGoodsBtn).getVisibility());
        BuyerOrderDetailActivity returning = open("O1003");
        waitFor(() -> loaded(returning));
        assertEquals(View.GONE, returning.findViewById(R.id.flContainer).getVisibility());
    }

    @Test
    public void emptyOrderCodeOnlyToasts() {
        // With an empty code the screen toasts an error at once and leaves its data binding unset.
        BuyerOrderDetailActivity d = open("");
        assertEquals("错误的订单号,订单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(d.getDataBinding());
    }

    @Test
    public void minePageOpensCartAndOrderListsThatLeadToCheckoutAndDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        // The mine fragment's views appear only after the tab switch completes, so the test waits
        // for its refresh layout before fetching the binding.
        waitFor(() -> main.findViewById(R.id.layoutRefresh) != null);
        FragmentMineBinding mine = DataBindingUtil.findBinding(main.findViewById(R.id.layoutRefresh));

        // The click handlers are called directly with the fragment root as the clicked view; each
        // one leaves a started intent on the main activity's shadow.
        mine.getClickHandler().onClickShopcart(mine.getRoot());
        Intent cartIntent = shadowOf(main).getNextStartedActivity();
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class, cartIntent).setup().get();
        // The cart shows two rows; its bottom button starts checkout with the carts serialized
        // into DATA_CARTS, which includes sku S002.
        assertEquals(2, rows(cart).getAdapter().getCount());
        cart.findViewById(R.id.plainBottom).performClick();
        Intent balance = shadowOf(cart).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertTrue(balance.getStringExtra("DATA_CARTS").contains("S002"));

        mine.getClickHandler().onClickAllOrder(mine.getRoot());
        ActivityController<OrderListActivity> boughtScreen = Robolectric.buildActivity(OrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OrderListActivity bought = boughtScreen.get();
        ListView orders = rows(bought);
        // The bought list holds three orders with O1002 first, and tapping row 0 opens the detail
        // screen with that code.
        assertEquals(3, orders.getAdapter().getCount());
        assertTrue(((String) orders.getAdapter().getItem(0)).startsWith("O1002"));
        orders.performItemClick(null, 0, 0);
        assertEquals("O1002", shadowOf(bought).getNextStartedActivity().getStringExtra("ORDER_CODE"));
        // Twenty copies of O1001 bring this buyer's orders to 23, more than one page of 20.
        for (int i = 0; i < 20; i++) {
            server.array("orderForms").add(server.find("orderForms", "orderCode", "O1001").deepCopy());
        }
        // Giving O1002 refundStatus 1 changes how its row renders, and the wait below uses that
        // change to detect that the reload has finished.
        server.find("orderForms", "orderCode", "O1002").addProperty("refundStatus", 1);
        // Cycling the activity through its lifecycle makes the list reload from the server.
        boughtScreen.pause().stop().restart().start().resume();
        waitFor(() -> ((String) orders.getAdapter().getItem(0)).contains("（"));
        assertEquals(20, orders.getAdapter().getCount());
        // Selecting the last of the 20 rows requests the next page, which adds the remaining 3 for
        // a total of 23.
        orders.setSelection(19);
        waitFor(() -> orders.getAdapter().getCount() == 23);
        // A second restart reloads from page one, so the list is back to 20 rows and scrolled to
        // the top.
        boughtScreen.pause().stop().restart().start().resume();
        waitFor(() -> orders.getAdapter().getCount() == 20 && orders.getFirstVisiblePosition() == 0);

        // The sell-order list for this user holds a single order, O2001.
        mine.getClickHandler().onClickAllSellOrder(mine.getRoot());
        OrderListActivity sold = Robolectric.buildActivity(OrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(1, rows(sold).getAdapter().getCount());
        assertTrue(((String) rows(sold).getAdapter().getItem(0)).startsWith("O2001"));
    }
}
