/*
 * Connects ExchangeRecodingActivity's title and bottom layout fields to views found under a root
 * view, and unbind() clears them. Both lookups are required, so a missing view or a wrong type
 * fails at bind time and names the field.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class ExchangeRecodingActivity_ViewBinding implements Unbinder {
  private ExchangeRecodingActivity target;

  @UiThread
  public ExchangeRecodingActivity_ViewBinding(ExchangeRecodingActivity target) {
    // When no source view is given, the window's decor view is used as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecodingActivity_ViewBinding(ExchangeRecodingActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecodingActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mBottomLayout = null;
  }
}
