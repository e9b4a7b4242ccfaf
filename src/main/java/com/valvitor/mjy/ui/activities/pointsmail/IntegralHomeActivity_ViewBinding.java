/*
 * Copies the integral home screen's list, pull-to-refresh layout, back icon, badge text and cart
 * container into the activity's fields, and clears them again on unbind. The one-argument
 * constructor searches under the activity window's decor view, while the two-argument one accepts
 * any root view. Each lookup throws if the id is missing or the view has the wrong type. A binding
 * can be unbound only once.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.shly.R;

public class IntegralHomeActivity_ViewBinding implements Unbinder {
  private IntegralHomeActivity target;

  @UiThread
  public IntegralHomeActivity_ViewBinding(IntegralHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralHomeActivity_ViewBinding(IntegralHomeActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mTvBadge = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.tvBadge, "field 'mTvBadge'", TextView.class);
    target.mShopCarRl = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.shop_car_rl, "field 'mShopCarRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralHomeActivity target = this.target;
    // Reading target into a local and nulling the field first means a second unbind sees null and
    // throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mBackIv = null;
    target.mTvBadge = null;
    target.mShopCarRl = null;
  }
}
