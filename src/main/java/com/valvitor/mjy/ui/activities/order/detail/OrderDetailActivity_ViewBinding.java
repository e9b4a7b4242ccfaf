/*
 * Connects the two refund buttons in OrderDetailActivity's layout to applyRefundMoney and
 * applyRefundGoods, and keeps both views so unbind can detach the listeners again.
 */
package com.valvitor.mjy.ui.activities.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view2131296674;

  private View view2131296673;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without a given root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so every layout this binding is used with
    // must contain both buttons.
    view = Utils.findRequiredView(source, R.id.itemApplyRefundMoneyBtn, "method 'applyRefundMoney'");
    view2131296674 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has
    // finished, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRefundMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemApplyRefundGoodsBtn, "method 'applyRefundGoods'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRefundGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
