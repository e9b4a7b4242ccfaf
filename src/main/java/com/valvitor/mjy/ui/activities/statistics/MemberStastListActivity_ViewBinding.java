/*
 * Binds the title view and the fragment container of the member-list screen to the activity's
 * fields. The one-argument constructor searches the window's decor view, and a missing or mistyped
 * view throws. unbind only nulls the two fields and throws if called a second time.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class MemberStastListActivity_ViewBinding implements Unbinder {
  private MemberStastListActivity target;

  @UiThread
  public MemberStastListActivity_ViewBinding(MemberStastListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberStastListActivity_ViewBinding(MemberStastListActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.layoutContent, "field 'mLayoutContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberStastListActivity target = this.target;
    // This check makes unbind single-use, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mLayoutContent = null;
  }
}
