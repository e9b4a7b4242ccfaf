/*
 * Robolectric tests of the wallet and prestore screens against ShopServer, logged in as one member
 * before each test. They cover the prestore page's balance, activity strip, paged record list and
 * links; the activity lists and their product lists, including load-more and failure; subordinates
 * with search and retry; the product poster's QR code with save and share; and the wallet entries
 * on the main screen's mine tab. Before a screen starts, tests edit the server's data in place
 * through array, find and sessions to produce empty or failing replies. scrollToEnd and tap drive
 * paging and touches, and each runs the main looper afterwards.
 */
package com.valvitor.mjy;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvitor.mjy.databinding.FragmentMineBinding;
import com.valvitor.mjy.model.PreSaveModule;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.PrestoredActivity;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.pay.SubordinateActivity;
import com.valvitor.mjy.ui.activities.pay.SubordinateDetailActivity;
import com.valvitor.mjy.ui.activities.pay.TopUpActivity;
import com.valvitor.mjy.ui.activities.pay.TopUpRecordActivity;
import com.valvitor.mjy.ui.activities.pay.TransitionActivity;
import com.valvitor.mjy.ui.activities.pay.activity.PrestoredActivityListActivity;
import com.valvitor.mjy.ui.activities.pay.activity.PrestoredActivityProductListActivity;
import com.valvitor.mjy.ui.activities.presave.PreSaveActivity;
import com.valvitor.mjy.ui.activities.shop.ProductDetailActivity;
import com.valvitor.mjy.ui.activities.shop.ProductQrcodeShowActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.user.BalanceDetailActivity;
import com.valvitor.mjy.utils.Constants;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.valvitor.mjy.TestSupport.next;
import static com.valvitor.mjy.TestSupport.start;
import static com.valvitor.mjy.TestSupport.text;
import static com.valvitor.mjy.TestSupport.texts;
import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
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

    static RecyclerView list(Activity a) {
        // The paged list screens here place their list under R.id.baseRvList.
        return a.findViewById(R.id.baseRvList);
    }

    static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /** Scrolls to the list's end, which asks for the next page, and waits for the reply. */
    static void scrollToEnd(RecyclerView rv) {
        // Scrolling to the last item lets the adapter ask for the next page; twenty one-slice
        // looper passes, about 400 ms of looper time, then give the reply time to arrive, and the
        // caller checks the result.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
        }
    }

    static void tap(View view) {
        // Builds a down and an up 50 ms apart at the view's centre, in window coordinates, and
        // sends them to the root view. The touch then goes through the view tree's own dispatch,
        // rather than calling the view's listener directly.
        long t = SystemClock.uptimeMillis();
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        View root = view.getRootView();
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    @Test
    public void prestorePage() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TransitionActivity a = start(TransitionActivity.class, null);
        ListView lv = a.getListView();
        RecyclerView strip = a.findViewById(R.id.rvActivity);
        // Three separate loads must finish: 21 list entries, the balance text and three activities
        // in the strip.
        waitFor(() -> lv.getAdapter().getCount() == 21 && text(a, R.id.tvMoney).length() > 0 && adapter(strip).getData().size() == 3);
        assertEquals("12500.00", text(a, R.id.tvMoney));
        assertEquals(View.VISIBLE, strip.getVisibility());
        waitFor(() -> strip.getChildCount() > 0 && strip.getChildAt(0).getHeight() > 0);
        tap(strip.getChildAt(0));
        assertEquals("G01", next(a, PrestoredActivityProductListActivity.class).getStringExtra("ACTIVITY_ID"));
        // Selecting the last loaded entry reaches the list end, which loads the next page and
        // grows the count from 21 to 25.
        lv.setSelection(20);
        waitFor(() -> lv.getAdapter().getCount() == 25);

        // Entry 1 opens the balance detail with that record's infoCode as "did", and the detail
        // screen must show the record's amount and number.
        lv.performItemClick(null, 1, 0);
        Intent row = next(a, BalanceDetailActivity.class);
        Prestore first = (Prestore) lv.getItemAtPosition(1);
        assertEquals(first.infoCode, row.getStringExtra("did"));
        List<String> shown = texts(start(BalanceDetailActivity.class, row).getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("金额：" + first.getMoney()) && shown.contains("单号：" + first.infoCode));


        // Each button opens its own screen: top-up, prestore with the account under key_data,
        // subordinates, and the record list from the title's right text.
        a.findViewById(R.id.tvBtn).performClick();
        next(a, TopUpActivity.class);
        a.findViewById(R.id.tvBtn1).performClick();
        Intent preSave = next(a, PreSaveActivity.class);
        assertEquals("12500.00", ((Prestore) preSave.getSerializableExtra("key_data")).getMoney());
        assertTrue(texts(start(PreSaveActivity.class, preSave).getWindow().getDecorView(), new ArrayList<>()).toString().contains("12500.00"));
        a.findViewById(R.id.nextMemberTv).performClick();
        next(a, SubordinateActivity.class);
        TitleView title = a.findViewById(R.id.baseTitleView);
        assertEquals("预存记录", title.getRightView().getText().toString());
        title.getRightView().performClick();
        next(a, TopUpRecordActivity.class);
    }

    @Test
    public void prestorePageWithoutActivitiesOrAccount() {
        // Removes member 1001's prestore account and every type-1 activity. The loop runs
        // backwards so that a removal does not shift the next element out of reach.
        server.array("prestores").remove(server.find("prestores", "memberId", "1001"));
        JsonArray acts = server.array("prestoreActivities");
        for (int i = acts.size() - 1; i >= 0; i--) {
            if (acts.get(i).getAsJsonObject().get("type").getAsInt() == 1) {
                acts.remove(i);
            }
        }
        TransitionActivity a = start(TransitionActivity.class, null);
        waitFor(() -> a.getListView().getAdapter().getCount() == 21);
        // A separate wait, because the strip and balance replies can arrive after the list is
        // filled; with no account the balance shows 0.00 and with no activities the strip is gone.
        waitFor(() -> a.findViewById(R.id.rvActivity).getVisibility() == View.GONE && "0.00".equals(text(a, R.id.tvMoney)));
    }

    @Test
    public void topUpRecords() {
        RecyclerView rv = list(start(TopUpRecordActivity.class, null));
        // Eight records are expected, and each must carry the type text 充值.
        waitFor(() -> adapter(rv).getData().size() == 8);
        for (Object o : adapter(rv).getData()) {
            assertEquals("充值", ((Prestore) o).typeStr);
        }
    }

    @Test
    public void prestoreActivities() {
        // Type 2 shows 20 entries on the first page and 23 after one more; a further scroll finds
        // no more, shows the end text and keeps 23.
        Intent intent = new Intent(TestSupport.context(), PrestoredActivityListActivity.class).putExtra("type", 2);
        PrestoredActivityListActivity a = start(PrestoredActivityListActivity.class, intent);
        RecyclerView rv = list(a);
        waitFor(() -> adapter(rv).getData().size() == 20);
        assertTrue(texts(a.getWindow().getDecorView(), new ArrayList<>()).contains("特价款"));
        scrollToEnd(rv);
        waitFor(() -> adapter(rv).getData().size() == 23);
        scrollToEnd(rv);
        assertTrue(texts(rv, new ArrayList<>()).contains("没有更多了"));
        assertEquals(23, adapter(rv).getData().size());

        rv.scrollToPosition(0);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("D01", next(a, PrestoredActivityProductListActivity.class).getStringExtra("ACTIVITY_ID"));

        // Reusing the intent with type 1 lists three activities, the first with id G01.
        intent.putExtra("type", 1);
        PrestoredActivityListActivity gift = start(PrestoredActivityListActivity.class, intent);
        waitFor(() -> adapter(list(gift)).getData().size() == 3);
        assertTrue(texts(gift.getWindow().getDecorView(), new ArrayList<>()).contains("赠品款"));
        assertEquals("G01", ((PrestoredActivity) adapter(list(gift)).getItem(0)).activityId);
    }

    @Test
    public void failedPageShowsLoadMoreFailure() {
        // Runs twice. In the first pass, cleared sessions make the server refuse the request; in
        // the second, a stopped server makes it fail to connect. Both must show the retry footer
        // and keep the 20 loaded rows. The login at the top of each pass restores the session
        // cleared by the first.
        for (boolean refused : new boolean[]{true, false}) {
            TestSupport.login("13800000001");
            PrestoredActivityListActivity a = start(PrestoredActivityListActivity.class, null);
            RecyclerView rv = list(a);
            waitFor(() -> adapter(rv).getData().size() == 20);
            if (refused) {
                server.sessions.clear();
            } else {
                server.stop();
            }
            scrollToEnd(rv);
            waitFor(() -> texts(rv, new ArrayList<>()).contains("加载失败，点击重试"));
            assertEquals(20, adapter(rv).getData().size());
        }
    }

    @Test
    public void activityProducts() {
        Intent intent = new Intent(TestSupport.context(), PrestoredActivityProductListActivity.class).putExtra("ACTIVITY_ID", "D01");
        PrestoredActivityProductListActivity a = start(PrestoredActivityProductListActivity.class, intent);
        RecyclerView rv = list(a);
        waitFor(() -> adapter(rv).getData().size() == 3);
        Product p = (Product) adapter(rv).getItem(1);
        assertEquals("S002", p.skuId);
        // The row's text for the second product must be 【特价】保湿面霜, as the list shows it.
        assertTrue(texts(rv.findViewHolderForAdapterPosition(1).itemView, new ArrayList<>()).contains("【特价】保湿面霜"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(a, ProductDetailActivity.class);
        // The detail shows the product's name and ￥ with its real market price; the poster button
        // passes the same product under DATA_PRODUCT.
        ProductDetailActivity d = start(ProductDetailActivity.class, detail);
        assertEquals(p.skuName, text(d, R.id.tvName));
        assertEquals("￥" + p.getRealMarketPrice(), text(d, R.id.tvPrice));
        d.findViewById(R.id.tvPoster).performClick();
        assertEquals("S002", ((Product) next(d, ProductQrcodeShowActivity.class).getSerializableExtra("DATA_PRODUCT")).skuId);

        intent.putExtra("ACTIVITY_ID", "D02");
        // D02 lists one product, so the list follows the activity id.
        RecyclerView other = list(start(PrestoredActivityProductListActivity.class, intent));
        waitFor(() -> adapter(other).getData().size() == 1);
    }

    @Test
    public void subordinates() {
        SubordinateActivity a = start(SubordinateActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor(() -> adapter(rv).getData().size() == 15);
        // With the sessions cleared, the next page fails and the footer at position 15, just after
        // the 15 rows, shows the retry text; after logging in again, tapping it loads up to 17.
        server.sessions.clear();
        scrollToEnd(rv);
        waitFor(() -> "加载失败，点击重试".equals(((TextView) rv.findViewHolderForAdapterPosition(15).itemView).getText().toString()));
        TestSupport.login("13800000001");
        rv.findViewHolderForAdapterPosition(15).itemView.performClick();
        waitFor(() -> adapter(rv).getData().size() == 17);

        EditText name = a.findViewById(R.id.etName);
        name.setText("李");
        a.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> adapter(rv).getData().size() == 1);
        PreSaveModule li = (PreSaveModule) adapter(rv).getItem(0);
        assertEquals("李四", li.nickName);

        name.setText("钱");
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait also checks the name, so it cannot pass on the previous one-row result; search
        // runs from the button and from the Enter key alike.
        waitFor(() -> adapter(rv).getData().size() == 1 && "钱小2".equals(((PreSaveModule) adapter(rv).getItem(0)).nickName));

        name.setText("李");
        a.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> adapter(rv).getData().size() == 1 && "李四".equals(((PreSaveModule) adapter(rv).getItem(0)).nickName));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(a, SubordinateDetailActivity.class);
        // The member's id goes under KEY_EXTROS, and the detail screen lists three records for it.
        assertEquals("1002", detail.getStringExtra(Constants.KEY_EXTROS));
        RecyclerView records = list(start(SubordinateDetailActivity.class, detail));
        waitFor(() -> adapter(records).getData().size() == 3);

        name.setText("不存在的人");
        a.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> adapter(rv).getData().isEmpty());
        // No match leaves the data empty, and position 0 becomes the adapter's empty view.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter(rv).getItemViewType(0));
    }

    @Test
    public void productPoster() throws Exception {
        Product p = new Product();
        p.skuId = "S001";
        p.skuName = "玫瑰精油";
        // 19900 cents must show as ￥199.00.
        p.marketPrice = 19900;
        Intent intent = new Intent(TestSupport.context(), ProductQrcodeShowActivity.class).putExtra("DATA_PRODUCT", p);
        ProductQrcodeShowActivity a = start(ProductQrcodeShowActivity.class, intent);
        assertEquals("玫瑰精油", text(a, R.id.tvProductName));
        assertEquals("￥199.00", text(a, R.id.tvProducePrice));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Reads the QR bitmap's pixels and decodes them with ZXing; PURE_BARCODE tells the reader
        // the image holds only the code. The link must be the server's share route for the sku.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(server.baseUrl() + "product/share?skuId=S001", link);

        a.findViewById(R.id.tvSave).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The saved path is read from the toast, from its first '/' on, and must name a non-empty
        // file.
        File file = new File(toast.substring(toast.indexOf('/')));
        assertTrue(toast, file.isFile() && file.length() > 0);
        // Runs the looper between the two clicks so ButterKnife's debounce re-arms; otherwise the
        // share click could be dropped.
        waitFor(() -> true);
        a.findViewById(R.id.tvShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void minePageWalletEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        // The mine tab's views may not exist yet, so the wait checks for the balance view before
        // its text.
        waitFor(() -> main.findViewById(R.id.tvWalleHtb) != null && text(main, R.id.tvWalleHtb).equals("12500.00"));
        ((View) main.findViewById(R.id.tvWalleHtb).getParent()).performClick();
        next(main, TransitionActivity.class);
        main.findViewById(R.id.layoutWalletIncome).performClick();
        // Income opens the activity list with type 2 and balance with type 1.
        assertEquals(2, next(main, PrestoredActivityListActivity.class).getIntExtra("type", 0));
        main.findViewById(R.id.layoutWalleBalance).performClick();
        assertEquals(1, next(main, PrestoredActivityListActivity.class).getIntExtra("type", 0));
        // Reaches the mine fragment's binding through its refresh layout and calls the balance
        // handler directly; it opens the top-up records.
        FragmentMineBinding mine = DataBindingUtil.findBinding(main.findViewById(R.id.layoutRefresh));
        mine.getClickHandler().onClickBalance(mine.getRoot());
        next(main, TopUpRecordActivity.class);
    }
}
