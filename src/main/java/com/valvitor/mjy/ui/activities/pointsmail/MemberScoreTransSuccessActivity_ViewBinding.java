/*
 * Binds the transfer success screen's title, tip text and confirm button into
 * MemberScoreTransSuccessActivity, and sends taps on the confirm button to commple. The confirm
 * view is also kept here so that unbind, after nulling the activity's three fields, can remove its
 * click listener. Every lookup throws if its id is missing or the view has the wrong type.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class MemberScoreTransSuccessActivity_ViewBinding implements Unbinder {
  private MemberScoreTransSuccessActivity target;

  /**
   * Holds the tv_sure view only so unbind can detach its listener.
   */
  private View view2131297644;

  @UiThread
  public MemberScoreTransSuccessActivity_ViewBinding(MemberScoreTransSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberScoreTransSuccessActivity_ViewBinding(final MemberScoreTransSuccessActivity target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvSuccessTip = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.tv_success_tip, "field 'tvSuccessTip'", TextView.class);
    View view;
    // The error message names both tvSure and commple, because the field and the click handler
    // both depend on this id.
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tv_sure, "field 'tvSure' and method 'commple'");
    target.tvSure = Utils.castView(view, com.valvitor.mjy.R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commple();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberScoreTransSuccessActivity target = this.target;
    // As in the other bindings, a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvSuccessTip = null;
    target.tvSure = null;

    // Clearing the listener drops its captured reference to the activity.
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
  }
}
