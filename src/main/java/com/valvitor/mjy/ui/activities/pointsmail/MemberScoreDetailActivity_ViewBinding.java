/*
 * Binds the score detail screen's points text, bottom container and title bar into
 * MemberScoreDetailActivity's fields. The lookup runs either under the window decor view or under
 * a given root. Each lookup throws if its id is missing or the view is of another type, and unbind
 * clears the three fields.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.component.TitleView;

public class MemberScoreDetailActivity_ViewBinding implements Unbinder {
  private MemberScoreDetailActivity target;

  @UiThread
  public MemberScoreDetailActivity_ViewBinding(MemberScoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberScoreDetailActivity_ViewBinding(MemberScoreDetailActivity target, View source) {
    this.target = target;

    target.mScoreMineTv = Utils.findRequiredViewAsType(source, R.id.score_mine_tv, "field 'mScoreMineTv'", TextView.class);
    target.mBottomContainerLl = Utils.findRequiredViewAsType(source, R.id.bottom_container_ll, "field 'mBottomContainerLl'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, com.valvitor.shly.R.id.titleView, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberScoreDetailActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreMineTv = null;
    target.mBottomContainerLl = null;
    target.titleView = null;
  }
}
