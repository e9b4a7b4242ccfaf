/*
 * Sets up RecyclerViews with a vertical linear layout and keeps a surrounding SwipeRefreshLayout
 * from fighting the list's scrolling.
 */
package com.valvitor.mjy.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RvUtils {
    /**
     * Sets the layout manager before the adapter.
     */
    public static void configRecycleView(Context context, RecyclerView rv, RecyclerView.Adapter adapter) {
        configRecycleView(context, rv);
        rv.setAdapter(adapter);
    }

    public static void configRecycleView(Context context, RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Pull-to-refresh only while the list is scrolled to its top. */
    public static void solveRvWithSwip(RecyclerView rv, final SwipeRefreshLayout refreshLayout) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only at the very top, so refresh is enabled
                // there and disabled elsewhere. It is updated only on scroll events, so before the
                // first scroll the layout's own state stands.
                refreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
            }
        });
    }
}
