/*
 * Binds StatististBaseFragment's title view, list and bottom layout to views found under a given
 * root, and nulls them on unbind. The radio group and choose-day button are not bound here,
 * because the fragment finds them itself.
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

public class StatististBaseFragment_ViewBinding implements Unbinder {

    private StatististBaseFragment target;

    /**
     * Unlike the activity bindings, there is no decor-view constructor, so the caller must supply
     * the view to search.
     */
    @UiThread
    public StatististBaseFragment_ViewBinding(StatististBaseFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
        // This id is taken from com.valvitor.mjy.R, while the other two come from the imported
        // com.valvitor.shly.R.
        target.bottomLayout = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatististBaseFragment target = this.target;
        // A second unbind throws, because target was already set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRvList = null;
        target.bottomLayout = null;
    }
}
