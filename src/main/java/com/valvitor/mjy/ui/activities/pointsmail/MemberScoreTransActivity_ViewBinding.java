/*
 * Binds the transfer form's title, input and text views into MemberScoreTransActivity, and routes
 * taps on tv_all to allTrans and on tv_trans to trans. The two clickable views are also kept in
 * this object's own fields so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.DecimalEditText;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class MemberScoreTransActivity_ViewBinding implements Unbinder {
  private MemberScoreTransActivity target;

  /**
   * Keeps the tv_all view so unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view2131297601;

  /**
   * Keeps the tv_trans view for the same reason.
   */
  private View view2131297648;

  @UiThread
  public MemberScoreTransActivity_ViewBinding(MemberScoreTransActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberScoreTransActivity_ViewBinding(final MemberScoreTransActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edNum = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.ed_num, "field 'edNum'", DecimalEditText.class);
    View view;
    // The untyped view is kept for the listener while castView stores the typed view in tvAll. The
    // error text names both the field and the method that depend on this id.
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tv_all, "field 'tvAll' and method 'allTrans'");
    target.tvAll = Utils.castView(view, com.valvitor.mjy.R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297601 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls allTrans() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allTrans();
      }
    });
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tv_trans, "field 'tvTrans' and method 'trans'");
    target.tvTrans = Utils.castView(view, com.valvitor.mjy.R.id.tv_trans, "field 'tvTrans'", TextView.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trans();
      }
    });
    target.tvMineScore = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.tv_mine_score, "field 'tvMineScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberScoreTransActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edNum = null;
    target.tvAll = null;
    target.tvTrans = null;
    target.tvMineScore = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so a later
    // tap can no longer call into it.
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
