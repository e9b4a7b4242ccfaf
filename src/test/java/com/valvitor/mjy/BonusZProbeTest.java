package com.valvitor.mjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;
import com.valvitor.mjy.ui.activities.bonus.*;
import com.valvitor.mjy.ui.activities.sell.*;
import com.valvitor.mjy.ui.activities.statistics.*;
import com.valvitor.mjy.ui.fragments.tabs.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.valvitor.mjy.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class BonusZProbeTest {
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

    static void idle(int ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static void dump(String tag, Activity a) {
        System.out.println("PROBE " + tag + " " + a.getClass().getSimpleName() + " " + TestSupport.texts(a.getWindow().getDecorView(), new ArrayList<>()) + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTools() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        idle(500);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        AdapterView<?> gv = mine.getView().findViewById(R.id.gvSetting);
        System.out.println("PROBE gv count " + gv.getCount() + " children " + gv.getChildCount() + " h=" + gv.getHeight());
        for (int i = 0; i < gv.getCount(); i++) {
            gv.performItemClick(gv.getChildAt(i), i, i);
            Intent in = shadowOf(main).getNextStartedActivity();
            System.out.println("PROBE tool " + i + " -> " + in.getComponent().getClassName());
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(c, in).setup().get();
                idle(800);
                dump("tool" + i, a);
            } catch (Throwable t) {
                System.out.println("PROBE tool " + i + " FAILED " + t);
            }
        }
        mine.new ClickHandler().onClickProfit(null);
        Intent in = shadowOf(main).getNextStartedActivity();
        BountActivity b = Robolectric.buildActivity(BountActivity.class, in).setup().get();
        for (int id : new int[]{R.id.tvReferralsBouns, R.id.tvTeamBouns, R.id.tvQuarterBouns, R.id.tvYearBouns}) {
            b.findViewById(id).performClick();
            idle(50);
            Intent n = shadowOf(b).getNextStartedActivity();
            try {
                Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n.getComponent().getClassName()), n).setup().get();
                idle(800);
                dump("bount", a);
            } catch (Throwable t) {
                System.out.println("PROBE bount FAILED " + t);
            }
        }
    }

    @Test
    public void partnerRecreate() {
        ActivityController<UpdatePartnerActivity> c = Robolectric.buildActivity(UpdatePartnerActivity.class).setup();
        idle(800);
        c.recreate();
        idle(800);
        UpdatePartnerActivity p = c.get();
        ListView lv = p.findViewById(R.id.lvList);
        System.out.println("PROBE recreated count " + lv.getCount());
        dump("recreated", p);
    }

    @Test
    public void dateEndFirst() {
        DateChooseActivity d = Robolectric.buildActivity(DateChooseActivity.class).setup().get();
        d.findViewById(R.id.end_date_ll).performClick();
        Intent in = shadowOf(d).getNextStartedActivityForResult().intent;
        System.out.println("PROBE end-first intent before=" + in.getBooleanExtra(com.valvitor.mjy.utils.Constants.KEY_EXTROS, true) + " time=" + in.getStringExtra("time") + " extras=" + in.getExtras());
        CalendarViewActivity c = Robolectric.buildActivity(CalendarViewActivity.class, in).setup().get();
        dump("cal", c);
    }
}
