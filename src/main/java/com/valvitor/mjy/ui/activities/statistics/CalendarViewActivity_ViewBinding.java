/*
 * Binds five views of the calendar screen to the activity's fields by id and type. The
 * one-argument constructor searches the window's decor view, and a missing or mistyped view makes
 * the lookup throw. No listeners are attached here, so unbind only clears the fields. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.othershe.calendarview.weiget.CalendarView;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class CalendarViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the bindings as released.
   */
  private CalendarViewActivity target;

  @UiThread
  public CalendarViewActivity_ViewBinding(CalendarViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarViewActivity_ViewBinding(CalendarViewActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mLastMonthIv = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.last_month_iv, "field 'mLastMonthIv'", ImageView.class);
    target.mCurrentMonthTv = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.current_month_tv, "field 'mCurrentMonthTv'", TextView.class);
    target.mNextMonthIv = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.next_month_iv, "field 'mNextMonthIv'", ImageView.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.calendar, "field 'mCalendar'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mLastMonthIv = null;
    target.mCurrentMonthTv = null;
    target.mNextMonthIv = null;
    target.mCalendar = null;
  }
}
