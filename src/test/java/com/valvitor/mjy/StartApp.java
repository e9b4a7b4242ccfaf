package com.valvitor.mjy;

import android.widget.LinearLayout;

import com.valvitor.mjy.stub.ShopServer;
import com.valvitor.mjy.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Starts the app in its host: the server stand-in, then MainActivity under Robolectric; prints what
 * the screen shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShopServer server = TestSupport.startServer();
        System.out.println("shop server stand-in at " + server.baseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ((LinearLayout) main.findViewById(R.id.elementContainer)).getChildCount() > 0);
        System.out.println("MainActivity shows:");
        for (String text : TestSupport.texts(main.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
        server.stop();
    }
}
