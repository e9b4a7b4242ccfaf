/*
 * Binds MonthTeamActivity's views. The constructor looks up each required view in the source view,
 * assigns it to the activity's fields, and attaches debounced click listeners that call
 * rightListener and onViewClicked. unbind nulls those fields and detaches the listeners, and may
 * run only once.
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;

public class MonthTeamActivity_ViewBinding implements Unbinder {
  private MonthTeamActivity target;

  private View tvRightClick;
  private View ivBackClick;

  @UiThread
  public MonthTeamActivity_ViewBinding(MonthTeamActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthTeamActivity_ViewBinding(final MonthTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'rightListener'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    tvRightClick = view;
    // DebouncingOnClickListener drops clicks that come in too fast after one another, so a double
    // tap runs rightListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightListener();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    target.mTvGroupTotal = Utils.findRequiredViewAsType(source, R.id.tvGroupTotal, "field 'mTvGroupTotal'", TextView.class);
    target.mTvMeTotal = Utils.findRequiredViewAsType(source, R.id.tvMeTotal, "field 'mTvMeTotal'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // iv_back is only wired to onViewClicked and has no field of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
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
    MonthTeamActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.tvRight = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvGroupTotal = null;
    target.mTvMeTotal = null;
    target.title = null;

    // Removing the listeners drops the last references that these views' click handlers hold to
    // the activity.
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
