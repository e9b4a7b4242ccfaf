/*
 * Butter Knife view binding for MemberScoreTransUserActivity. The constructor looks up the title
 * view, the phone field and the confirm button, stores them on the target, and routes confirm
 * clicks to target.surePhone(). unbind() reverses this: it nulls the target's fields and detaches
 * the click listener.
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

public class MemberScoreTransUserActivity_ViewBinding implements Unbinder {
  private MemberScoreTransUserActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view later.
   */
  private View viewTvSure;

  @UiThread
  public MemberScoreTransUserActivity_ViewBinding(MemberScoreTransUserActivity target) {
    // The window's decor view is the lookup root, so it covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberScoreTransUserActivity_ViewBinding(final MemberScoreTransUserActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from the layout, so a missing view fails
    // here rather than as a later null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tv_sure, "field 'tvSure' and method 'surePhone'");
    target.tvSure = Utils.castView(view, com.valvitor.mjy.R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberScoreTransUserActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edPhone = null;
    target.tvSure = null;

    // Without this the button would keep a reference to this binding and keep invoking surePhone.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
