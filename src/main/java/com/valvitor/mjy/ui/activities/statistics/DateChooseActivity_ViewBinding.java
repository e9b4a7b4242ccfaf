/*
 * Binds the date-range screen. Six views are found by id and cast to their field types, and three
 * of them get click listeners. The start-date text and the end-date row both call
 * onChooseTimeClick with the clicked view, and the confirm button calls onConfirmClick. Each
 * clickable view is kept in a field so unbind can detach its listener after nulling the activity's
 * fields. unbind works once and throws on a second call.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.component.TitleView;

public class DateChooseActivity_ViewBinding implements Unbinder {
  private DateChooseActivity target;

  private View view2131296520;

  private View view2131297287;

  private View view2131296429;

  @UiThread
  public DateChooseActivity_ViewBinding(DateChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateChooseActivity_ViewBinding(final DateChooseActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView only checks the type of the
    // view already found.
    view = Utils.findRequiredView(source, R.id.start_date_tv, "field 'mStartDateTv' and method 'onChooseTimeClick'");
    target.mStartDateTv = Utils.castView(view, R.id.start_date_tv, "field 'mStartDateTv'", TextView.class);
    // Holds the start-date view for unbind. The next two view fields hold the end-date row and the
    // confirm button.
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onChooseTimeClick chooses the calendar mode from
        // its id.
        target.onChooseTimeClick(p0);
      }
    });
    target.mEndDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'mEndDateTv'", TextView.class);
    target.mTotalChooseTime = Utils.findRequiredViewAsType(source, R.id.total_choose_time, "field 'mTotalChooseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date_ll, "field 'mEndDateLl' and method 'onChooseTimeClick'");
    target.mEndDateLl = Utils.castView(view, R.id.end_date_ll, "field 'mEndDateLl'", LinearLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valvitor.shly.R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = Utils.castView(view, com.valvitor.shly.R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131296429 = view;
    // Debounced like the other listeners, so a quick double tap posts the date event and calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, com.valvitor.shly.R.id.titleView, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mTotalChooseTime = null;
    target.mEndDateLl = null;
    target.mConfirmBtn = null;
    target.titleView = null;

    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
