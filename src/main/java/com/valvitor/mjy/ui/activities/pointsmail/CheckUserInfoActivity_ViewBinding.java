/*
 * Connects CheckUserInfoActivity's bound fields to views under a root view and forwards taps on
 * tv_sure to transScore(); unbind() undoes both. Each lookup is required, so a missing or wrongly
 * typed view fails at bind time, and the quoted field text appears in the error message.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class CheckUserInfoActivity_ViewBinding implements Unbinder {
  private CheckUserInfoActivity target;

  private View view2131297644;

  @UiThread
  public CheckUserInfoActivity_ViewBinding(CheckUserInfoActivity target) {
    // When only the activity is given, the window's decor view is the root that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckUserInfoActivity_ViewBinding(final CheckUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.epassword = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.epassword, "field 'epassword'", EditText.class);
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tv_sure, "field 'tvSure' and method 'transScore'");
    target.tvSure = Utils.castView(view, com.valvitor.mjy.R.id.tv_sure, "field 'tvSure'", TextView.class);
    // The tapped view is kept so that unbind can remove its listener later.
    view2131297644 = view;
    // DebouncingOnClickListener ignores taps that follow a handled one until the main thread has
    // run its queue again, which limits duplicate transfer requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUserInfoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.tvPhone = null;
    target.epassword = null;
    target.tvSure = null;

    view2131297644.setOnClickListener(null);
    view2131297644 = null;
  }
}
