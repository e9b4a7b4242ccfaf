/*
 * Binds ProductStastDetailActivity's title view, list and bottom layout to views found by id, and
 * nulls them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a view
 * that is missing or has the wrong type fails the binding instead of leaving a null field.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class ProductStastDetailActivity_ViewBinding implements Unbinder {

    private ProductStastDetailActivity target;

    @UiThread
    public ProductStastDetailActivity_ViewBinding(ProductStastDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductStastDetailActivity_ViewBinding(ProductStastDetailActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
        // bottom_layout comes from com.valvitor.mjy.R, while the other two ids come from
        // com.valvitor.shly.R.
        target.bottomLayout = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductStastDetailActivity target = this.target;
        // Unbinding works only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated unbind is caught by the
        // check above.
        this.target = null;

        target.mTitleView = null;
        target.mRvList = null;
        target.bottomLayout = null;
    }
}
