/*
 * Robolectric tests of two points-shop screens, with a ShopServer started before and stopped after
 * each test. One checks that the home list's grid gives some rows two spans and paired products
 * one span each, with mirrored gap offsets. The other checks that the transfer amount field keeps
 * at most one decimal place.
 */
package com.valvitor.mjy;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.pointsmail.IntegralAdapter;
import com.valvitor.mjy.ui.activities.pointsmail.IntegralHomeActivity;
import com.valvitor.mjy.ui.activities.pointsmail.MemberScoreTransActivity;
import com.valvitor.mjy.utils.ConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valvitor.mjy.TestSupport.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PointsRulesTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void productsTakeHalfARowWithSideGaps() {
        IntegralHomeActivity home = TestSupport.start(IntegralHomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.rvList);
        IntegralAdapter adapter = (IntegralAdapter) rv.getAdapter();
        // Runs the main looper until the server's reply has filled the adapter with 18 items.
        waitFor(() -> adapter.getData().size() == 18);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        // Positions 0, 1, 2 and 18 take two spans, while 3 and 4 take one each and so share a row.
        assertArrayEquals(new int[]{2, 2, 2, 1, 1, 2}, new int[]{spans.getSpanSize(0), spans.getSpanSize(1),
                spans.getSpanSize(2), spans.getSpanSize(3), spans.getSpanSize(4), spans.getSpanSize(18)});
        Rect left = offsets(rv, 3), right = offsets(rv, 4), head = offsets(rv, 1);
        // The left cell gets 5dp outside and 2dp inside, and the right cell gets the mirror of
        // that, so paired cells sit 4dp apart with 5dp below.
        assertEquals(new Rect(ConvertUtil.dip2px(5), 0, ConvertUtil.dip2px(2), ConvertUtil.dip2px(5)), left);
        assertEquals(new Rect(ConvertUtil.dip2px(2), 0, ConvertUtil.dip2px(5), ConvertUtil.dip2px(5)), right);
        assertEquals(new Rect(), head);
    }

    private static Rect offsets(RecyclerView rv, int position) {
        Rect r = new Rect();
        // Asks the list's first decoration for the offsets of the row view at that position, using
        // a fresh State.
        rv.getItemDecorationAt(0).getItemOffsets(r, PointsJobsTest.row(rv, position), rv, new RecyclerView.State());
        return r;
    }

    @Test
    public void amountKeepsOneDecimal() {
        MemberScoreTransActivity a = TestSupport.start(MemberScoreTransActivity.class, null);
        EditText num = a.findViewById(R.id.ed_num);
        num.setText("12.34");
        // Set text is cut to one decimal place, so 12.34 becomes 12.3.
        assertEquals("12.3", num.getText().toString());
        num.setText("8");
        num.append(".");
        num.append("5");
        // A second decimal digit is dropped, so appending 5 to 8.5 leaves 8.5.
        num.append("5");
        assertEquals("8.5", num.getText().toString());
        num.append(".");
        assertEquals("8.5", num.getText().toString());
        // A lone point gets a leading zero.
        num.setText(".");
        assertEquals("0.", num.getText().toString());
    }
}
