/*
 * Robolectric checkout tests that build BalanceActivity from cart JSON or from a direct buy, run
 * against a stub ShopServer that each test starts and stops. The static helpers record each
 * started screen so tearDown can destroy it. Other helpers read the list's rows and its footer
 * binding, run picker screens started for a result and feed their results back, wait for toasts,
 * and read the order the checkout opened. Each test changes selections on the screen, checks the
 * totals as they change, submits, and then checks the order, coupon and prestore records stored on
 * the server.
 */
package com.valvitor.mjy;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitor.mjy.databinding.ViewBalanceFooterBinding;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.coupon.CouponListActivity;
import com.valvitor.mjy.ui.activities.order.detail.BuyerOrderDetailActivity;
import com.valvitor.mjy.ui.activities.shop.BalanceActivity;
import com.valvitor.mjy.ui.activities.shop.ProductDetailActivity;
import com.valvitor.mjy.ui.activities.user.AddressListActivity;
import com.valvitor.mjy.ui.adapter.list.BalanceListAdapter;
import com.valvitor.mjy.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valvitor.mjy.TestSupport.text;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCheckoutTest {
    private ShopServer server;
    /**
     * The list is static because the static helpers add to it; tearDown destroys and clears it
     * after every test, so no screen outlives its test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        destroyStarted();
        server.stop();
    }

    static void destroyStarted() {
        for (ActivityController<?> c : started) {
            c.destroy();
        }
        started.clear();
    }

    /** Starts the screen; it is destroyed after the test, so it leaves the event bus. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    static BalanceActivity checkout(String cartJson) {
        Intent intent = new Intent(TestSupport.context(), BalanceActivity.class).putExtra("DATA_CARTS", cartJson);
        return start(BalanceActivity.class, intent);
    }

    static HeaderViewListAdapter list(Activity a) {
        // The adapter is wrapped in a HeaderViewListAdapter and is null until the checkout data
        // has loaded.
        return (HeaderViewListAdapter) ((ListView) a.findViewById(R.id.lvList)).getAdapter();
    }

    static List<CartItem> lines(Activity a) {
        HeaderViewListAdapter l = list(a);
        // Returns an empty list before the adapter is set, so conditions such as size() == 2 can
        // be polled safely.
        return l == null ? java.util.Collections.<CartItem>emptyList() : ((BalanceListAdapter) l.getWrappedAdapter()).getDataList();
    }

    static ViewBalanceFooterBinding footer(Activity a) {
        HeaderViewListAdapter l = list(a);
        // The footer is the last position in the list, and its view is turned back into its
        // binding; this needs the adapter to be set already.
        ViewBalanceFooterBinding f = DataBindingUtil.getBinding(l.getView(l.getCount() - 1, null, null));
        // Runs pending bindings so the texts and visibilities read next match the current data.
        f.executePendingBindings();
        return f;
    }

    /** Runs the screen the checkout started for a result, taps its row and hands the result back. */
    static void pickResult(Activity from, Class<? extends Activity> screen, int row) {
        ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        // Fails unless the checkout's most recent for-result start was the expected screen.
        assertEquals(screen.getName(), req.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(screen, req.intent).setup().get();
        // The picker must finish right after the tap, so its result code and intent can be handed
        // back to the checkout.
        rows(picker).performItemClick(null, row, row);
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> true);
    }

    /** A PlainListActivity's list once its rows have loaded. */
    static ListView rows(Activity a) {
        ListView rows = a.findViewById(R.id.plainList);
        // Waits until row 0 is enabled, which shows that the picker's rows have loaded.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().isEnabled(0));
        return rows;
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String openedOrder(Activity a) {
        // Reads the next started activity, so each call consumes one started screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyerOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("ORDER_CODE");
    }

    @Test
    public void cartCheckoutWithPresentCouponAndAddressPaysOnlineUnpaid() {
        TestSupport.login("13800000001");
        BalanceActivity b = checkout("[{\"skuId\":\"S001\"},{\"skuId\":\"S002\"}]");
        // The loaded state is reached when there are two lines, the freight is ¥6, the coupon row
        // is visible, the present dialog is open and there are two pay options.
        waitFor(() -> lines(b).size() == 2 && "¥6".equals(footer(b).tvFreight.getText().toString())
                && footer(b).llCoupon.getVisibility() == View.VISIBLE && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && footer(b).layoutPayType.getChildCount() == 2);
        ViewBalanceFooterBinding f = footer(b);
        assertEquals(View.VISIBLE, f.layoutMemberTypePrice.getVisibility());
        assertEquals("¥149", f.tvMemberTypePrice.getText().toString());
        assertEquals("请选择优惠券", f.couponTv.getText().toString());
        waitFor(() -> "张三  13800000001".equals(((TextView) list(b).getView(0, null, null).findViewById(R.id.tvAddressName)).getText().toString()));
        // The opening total is ¥334.00, which includes the ¥6 freight.
        waitFor(() -> "合计：¥334.00".equals(text(b, R.id.tvOrderTotal)));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming before any present is chosen is refused with a toast, and the dialog stays
        // open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("请选择赠品");
        // The present list is the first child of the dialog's custom view, and its row 0 cannot be
        // chosen.
        ListView presents = (ListView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertFalse(presents.getAdapter().isEnabled(0));
        presents.performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The chosen present is added as a third order line.
        assertEquals(3, lines(b).size());
        assertEquals("旅行装小样", lines(b).get(2).getSkuName());

        f.llCoupon.performClick();
        pickResult(b, CouponListActivity.class, 0);
        assertEquals("- ¥30.00", footer(b).couponTv.getText().toString());
        // A ¥30 coupon brings the total from 334 to 304.
        waitFor(() -> "合计：¥304.00".equals(text(b, R.id.tvOrderTotal)));

        list(b).getView(0, null, null).performClick();
        pickResult(b, AddressListActivity.class, 1);
        // The second address raises the freight from ¥6 to ¥20, so the total goes from 304 + 14 to
        // 318.
        waitFor(() -> "¥20".equals(footer(b).tvFreight.getText().toString()) && "合计：¥318.00".equals(text(b, R.id.tvOrderTotal)));

        f.etRemark.setText("请尽快发货");
        b.findViewById(R.id.tvSubmit).performClick();
        // Submitting with no pay type chosen is refused with a toast.
        toast("请选择支付方式");
        ((ViewGroup) f.layoutPayType).getChildAt(1).performClick();
        // Tapping the second pay option sets the select type to 2.
        assertEquals(2, f.layoutPayType.getSelectType());
        b.findViewById(R.id.tvSubmit).performClick();
        // Payment fails in the test, but the order is still created and opened, so the server
        // record is checked next.
        toast("支付失败");
        String code = openedOrder(b);
        JsonObject order = server.find("orderForms", "orderCode", code);
        // The amounts are stored in cents: ¥318 is 31800 and the ¥20 freight is 2000.
        assertEquals(31800, order.get("totalMoney").getAsLong());
        assertEquals(2000, order.get("freight").getAsLong());
        assertEquals("请尽快发货", order.get("remark").getAsString());
        assertEquals(3, order.getAsJsonArray("products").size());
        // The coupon is marked used once the order has been placed.
        assertEquals(1, server.find("orderCoupons", "couponId", "C1").get("used").getAsInt());
        assertTrue(b.isFinishing());
    }

    @Test
    public void withoutOnlinePayTheOrderIsPaidFromDiscountPrestoreAndOpensAtOnce() {
        TestSupport.login("13800000003");
        // Making S001 productType 4 for member 1003 changes which coupon, freight and pay options
        // the checkout offers.
        server.find("orderSkus", "skuId", "S001").addProperty("productType", 4);
        BalanceActivity b = checkout("[{\"skuId\":\"S001\"},{\"skuId\":\"S004\"}]");
        waitFor(() -> lines(b).size() == 2 && footer(b).llCoupon.getVisibility() == View.GONE
                && "线下结算".equals(footer(b).tvFreight.getText().toString()) && footer(b).layoutPayType.getChildCount() == 3);
        ViewGroup types = footer(b).layoutPayType;
        assertEquals(Arrays.asList("○ 微信支付", "○ 支付宝支付", "○ 特价款"), TestSupport.texts(types, new ArrayList<>()));
        types.getChildAt(2).performClick();
        // The chosen option's label changes its leading ○ to ●.
        assertEquals("● 特价款", ((TextView) types.getChildAt(2)).getText().toString());
        waitFor(() -> "合计：¥308.00".equals(text(b, R.id.tvOrderTotal)));
        assertTrue(TestSupport.texts(list(b).getView(1, null, b.findViewById(R.id.lvList)), new ArrayList<>()).contains("¥139"));
        b.findViewById(R.id.tvSubmit).performClick();
        // With this pay type the order is paid on submit, and the checkout finishes without a
        // failure toast.
        waitFor(() -> b.isFinishing());
        JsonObject order = server.find("orderForms", "orderCode", openedOrder(b));
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals(30800, order.get("totalMoney").getAsLong());
        // The member's discount prestore drops by the order total, from 50000 to 19200 cents.
        assertEquals(50000 - 30800, server.find("prestores", "memberId", "1003").get("availableDiscountPrestoredMoney").getAsLong());
        BuyerOrderDetailActivity detail = start(BuyerOrderDetailActivity.class, new Intent(TestSupport.context(), BuyerOrderDetailActivity.class).putExtra("ORDER_CODE", order.get("orderCode").getAsString()));
        waitFor(() -> text(detail, R.id.tvOrderPayType).startsWith("特价款"));
    }

    @Test
    public void directBuyOfProductType4PaysOnlineWithFreightForAnOfflineMember() {
        TestSupport.login("13800000003");
        Product p = new Product();
        p.productId = "P201";
        p.skuId = "S201";
        p.skuName = "体验面膜";
        p.price = 990;
        p.productType = 4;
        p.stock = 5;
        // The product is passed to the detail screen as an extra, and its buy button starts a
        // checkout carrying KEY_EXTROS.
        Intent intent = new Intent(TestSupport.context(), ProductDetailActivity.class).putExtra(ProductDetailActivity.DATA_PRODUCT, p);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tvBuy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertTrue(buy.hasExtra(Constants.KEY_EXTROS));
        BalanceActivity b = start(BalanceActivity.class, buy);
        // For a direct buy of this type of product the freight shows ¥10, the coupon row is hidden
        // and there are two pay options.
        waitFor(() -> "¥10".equals(footer(b).tvFreight.getText().toString()) && footer(b).llCoupon.getVisibility() == View.GONE
                && footer(b).layoutPayType.getChildCount() == 2);
        assertEquals(1, lines(b).size());
        ((ViewGroup) footer(b).layoutPayType).getChildAt(0).performClick();
        b.findViewById(R.id.tvSubmit).performClick();
        toast("支付失败");
        JsonObject order = server.find("orderForms", "orderCode", openedOrder(b));
        // The total is the 990 price plus 1000 freight, 1990 cents in all.
        assertEquals(990 + 1000, order.get("totalMoney").getAsLong());
        // Because the online payment failed, the order is left in status 1 and not marked paid.
        assertEquals(1, order.get("orderStatus").getAsInt());
    }
}
