/*
 * Fills every view field of MomthBonusActivity from the given source view and routes clicks on the
 * previous-month row and the four category rows to the activity. previousMonth is both a field and
 * a click target, while the four category rows are click targets only. Their clicked view is cast
 * to LinearLayout and passed to profitRelation, which switches on its id. unbind clears all
 * fields, detaches all five listeners and may run only once.
 */
package com.valvitor.mjy.ui.activities.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;

public class MomthBonusActivity_ViewBinding implements Unbinder {
  private MomthBonusActivity target;

  private View previousMonthClick;
  private View zhituiClick;
  private View jiantuiClick;
  private View tongInClick;
  private View tongOutClick;

  @UiThread
  public MomthBonusActivity_ViewBinding(MomthBonusActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomthBonusActivity_ViewBinding(final MomthBonusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step, throwing with the quoted
    // field name when the id is missing or the type is wrong.
    target.zhituiProfitMoney = Utils.findRequiredViewAsType(source, R.id.zhituiProfitMoney, "field 'zhituiProfitMoney'", TextView.class);
    target.jiantuiProfitMoney = Utils.findRequiredViewAsType(source, R.id.jiantuiProfitMoney, "field 'jiantuiProfitMoney'", TextView.class);
    // Field names and ids differ here: field tongIn binds id tvTongIn, while the id tongIn is the
    // clickable category row bound further down.
    target.tongIn = Utils.findRequiredViewAsType(source, R.id.tvTongIn, "field 'tongIn'", TextView.class);
    target.tongOut = Utils.findRequiredViewAsType(source, R.id.tvTongOut, "field 'tongOut'", TextView.class);
    // The previous-month row needs both a field, for setVisibility in initView, and a click route
    // to monthProfit.
    view = Utils.findRequiredView(source, R.id.previousMonth, "field 'previousMonth' and method 'monthProfit'");
    target.previousMonth = Utils.castView(view, R.id.previousMonth, "field 'previousMonth'", LinearLayout.class);
    previousMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthProfit();
      }
    });
    target.tvPreviousMonth = Utils.findRequiredViewAsType(source, R.id.tvPreviousMonth, "field 'tvPreviousMonth'", TextView.class);
    target.zhituiStatus = Utils.findRequiredViewAsType(source, R.id.zhituiStatus, "field 'zhituiStatus'", TextView.class);
    target.zhituiIncome = Utils.findRequiredViewAsType(source, R.id.zhituiIncome, "field 'zhituiIncome'", TextView.class);
    target.jiantuiStatus = Utils.findRequiredViewAsType(source, R.id.jiantuiStatus, "field 'jiantuiStatus'", TextView.class);
    target.jiantuiIncome = Utils.findRequiredViewAsType(source, R.id.jiantuiIncome, "field 'jiantuiIncome'", TextView.class);
    target.tongInStatus = Utils.findRequiredViewAsType(source, R.id.tongInStatus, "field 'tongInStatus'", TextView.class);
    target.tongInIncome = Utils.findRequiredViewAsType(source, R.id.tongInIncome, "field 'tongInIncome'", TextView.class);
    target.tongOutStatus = Utils.findRequiredViewAsType(source, R.id.tongOutStatus, "field 'tongOutStatus'", TextView.class);
    target.tongOutIncome = Utils.findRequiredViewAsType(source, R.id.tongOutIncome, "field 'tongOutIncome'", TextView.class);
    // These rows have no field, so findRequiredView is used without a cast, and the view is still
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.zhitui, "method 'profitRelation'");
    zhituiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to LinearLayout to match the profitRelation
        // signature, and throws if the row in the layout is another view type.
        target.profitRelation(Utils.castParam(p0, "doClick", 0, "profitRelation", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.jiantui, "method 'profitRelation'");
    jiantuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profitRelation(Utils.castParam(p0, "doClick", 0, "profitRelation", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tongIn, "method 'profitRelation'");
    tongInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profitRelation(Utils.castParam(p0, "doClick", 0, "profitRelation", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tongOut, "method 'profitRelation'");
    tongOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profitRelation(Utils.castParam(p0, "doClick", 0, "profitRelation", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomthBonusActivity target = this.target;
    // A null target marks a binding already undone, so a repeated call throws rather than
    // dereferencing the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhituiProfitMoney = null;
    target.jiantuiProfitMoney = null;
    target.tongIn = null;
    target.tongOut = null;
    target.previousMonth = null;
    target.tvPreviousMonth = null;
    target.zhituiStatus = null;
    target.zhituiIncome = null;
    target.jiantuiStatus = null;
    target.jiantuiIncome = null;
    target.tongInStatus = null;
    target.tongInIncome = null;
    target.tongOutStatus = null;
    target.tongOutIncome = null;

    // Listeners are removed from the stored views so the rows hold no reference back to the
    // activity after unbinding.
    previousMonthClick.setOnClickListener(null);
    previousMonthClick = null;
    zhituiClick.setOnClickListener(null);
    zhituiClick = null;
    jiantuiClick.setOnClickListener(null);
    jiantuiClick = null;
    tongInClick.setOnClickListener(null);
    tongInClick = null;
    tongOutClick.setOnClickListener(null);
    tongOutClick = null;
  }
}
