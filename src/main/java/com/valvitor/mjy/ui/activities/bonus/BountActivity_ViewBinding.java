/*
 * Connects BountActivity's four TextView fields to the views in its layout and routes each row's
 * click to the matching handler on the activity. The constructor runs once per bind and keeps each
 * clicked view so that unbind can later detach its listener. unbind reverses every assignment and
 * may be called only once.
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

public class BountActivity_ViewBinding implements Unbinder {
  private BountActivity target;

  private View referralsBounsClick;
  private View teamBounsClick;
  private View quarterBounsClick;
  private View yearBounsClick;

  @UiThread
  public BountActivity_ViewBinding(BountActivity target) {
    // The one-argument form searches the whole window through the decor view, so it only works
    // after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BountActivity_ViewBinding(final BountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tvReferralsBouns, "field 'mTvReferralsBouns' and method 'onMTvReferralsBounsClicked'");
    target.mTvReferralsBouns = Utils.castView(view, R.id.tvReferralsBouns, "field 'mTvReferralsBouns'", TextView.class);
    // The view is kept because unbind needs it to remove the listener after target's fields are
    // cleared.
    referralsBounsClick = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvReferralsBounsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeamBouns, "field 'mTvTeamBouns' and method 'onMTvTeamBounsClicked'");
    target.mTvTeamBouns = Utils.castView(view, R.id.tvTeamBouns, "field 'mTvTeamBouns'", TextView.class);
    teamBounsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvTeamBounsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuarterBouns, "field 'mTvQuarterBouns' and method 'onMTvQuarterBounsClicked'");
    target.mTvQuarterBouns = Utils.castView(view, R.id.tvQuarterBouns, "field 'mTvQuarterBouns'", TextView.class);
    quarterBounsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvQuarterBounsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYearBouns, "field 'mTvYearBouns' and method 'onMTvYearBounsClicked'");
    target.mTvYearBouns = Utils.castView(view, R.id.tvYearBouns, "field 'mTvYearBouns'", TextView.class);
    yearBounsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvYearBounsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BountActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReferralsBouns = null;
    target.mTvTeamBouns = null;
    target.mTvQuarterBouns = null;
    target.mTvYearBouns = null;

    referralsBounsClick.setOnClickListener(null);
    referralsBounsClick = null;
    teamBounsClick.setOnClickListener(null);
    teamBounsClick = null;
    quarterBounsClick.setOnClickListener(null);
    quarterBounsClick = null;
    yearBounsClick.setOnClickListener(null);
    yearBounsClick = null;
  }
}
