/*
 * HomeFragment_ViewBinding links HomeFragment's annotated fields to views in the inflated layout.
 * The constructor looks up each view by resource id, assigns it to the matching fragment field and
 * routes clicks on the customer-service icon to onViewClicked. unbind reverses this by clearing
 * every field and the click listener. It can run only once per binding, and the fragment's
 * callbacks rely on the null fields it leaves behind.
 */
package com.valvitor.mjy.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View ivHomeCsView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has the wrong type. The
        // message names the field so the failing binding is easy to find.
        target.mElementContainer = Utils.findRequiredViewAsType(source, R.id.elementContainer, "field 'mElementContainer'", LinearLayout.class);
        target.mElementScroller = Utils.findRequiredViewAsType(source, R.id.elementScroller, "field 'mElementScroller'", NestedScrollView.class);
        target.mNoDataIcon = Utils.findRequiredViewAsType(source, R.id.noDataIcon, "field 'mNoDataIcon'", ImageView.class);
        target.mNoDataLabel = Utils.findRequiredViewAsType(source, R.id.noDataLabel, "field 'mNoDataLabel'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mNoDataLayout = Utils.findRequiredView(source, R.id.noDataLayout, "field 'mNoDataLayout'");
        target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
        target.errDataIcon = Utils.findRequiredView(source, R.id.errDataIcon, "field 'errDataIcon'");
        View view;
        // One lookup serves both the field and the click method, and the description string names
        // both for error messages.
        view = Utils.findRequiredView(source, R.id.ivHomeCs, "field 'mIvHomeCs' and method 'onViewClicked'");
        target.mIvHomeCs = Utils.castView(view, R.id.ivHomeCs, "field 'mIvHomeCs'", ImageView.class);
        // The view is kept here so unbind can remove its listener after the fragment field has
        // been nulled.
        ivHomeCsView = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of clicks opens customer
        // service once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Nulling target marks the binding as cleared, so a second call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mElementContainer = null;
        target.mElementScroller = null;
        target.mNoDataIcon = null;
        target.mNoDataLabel = null;
        target.mRefreshLayout = null;
        target.mNoDataLayout = null;
        target.errorLayout = null;
        target.errDataIcon = null;
        target.mIvHomeCs = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the icon
        // view no longer holds it.
        ivHomeCsView.setOnClickListener(null);
        ivHomeCsView = null;
    }
}
