/*
 * Looks up the list activity's search field, search button, list and refresh layout, and wires the
 * search button's click to onSearch. unbind nulls those fields and removes the click listener, and
 * it may run only once.
 */
package com.valvitor.mjy.ui.activities.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.shly.R;

public class UpdatePartnerListActivity_ViewBinding implements Unbinder {
  private UpdatePartnerListActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View tvSearchView;

  @UiThread
  public UpdatePartnerListActivity_ViewBinding(UpdatePartnerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePartnerListActivity_ViewBinding(final UpdatePartnerListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.etName, "field 'mEtName'", EditText.class);
    // The search view is looked up once and serves both as the field and as the click target.
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tvSearch, "field 'mTvSearch' and method 'onSearch'");
    target.mTvSearch = Utils.castView(view, com.valvitor.mjy.R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePartnerListActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLayoutRefresh = null;
    target.mEtName = null;
    target.mTvSearch = null;

    // Removing the listener stops the view from holding a reference to the activity after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
