/*
 * Looks up the activity's total-amount text view and list view from a root view and stores them in
 * its fields. unbind clears them, and it may run only once per binding.
 */
package com.valvitor.mjy.ui.activities.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;

public class MemberAchivementListActivity_ViewBinding implements Unbinder {
  private MemberAchivementListActivity target;

  @UiThread
  public MemberAchivementListActivity_ViewBinding(MemberAchivementListActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAchivementListActivity_ViewBinding(MemberAchivementListActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, so a layout
    // without these views fails at bind time.
    target.mTvTotalBuyMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalBuyMoney, "field 'mTvTotalBuyMoney'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, com.valvitor.shly.R.id.rvList, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAchivementListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalBuyMoney = null;
    target.mRvList = null;
  }
}
