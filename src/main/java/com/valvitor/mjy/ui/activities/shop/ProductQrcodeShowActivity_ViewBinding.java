/*
 * Binds the QR-code product screen. The constructor finds seven views in the given root, checks
 * that each has the expected type, and stores them in the activity's fields. It then attaches
 * click listeners to the save and share views, which call onMTvSaveClicked and onMTvShareClicked.
 * The one-argument form searches the window's decor view. A missing or mistyped view makes the
 * lookup throw, so the layout must contain every id used here. unbind reverses this work once, and
 * the activity must not use the bound fields after that.
 */
package com.valvitor.mjy.ui.activities.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.mjy.R;

public class ProductQrcodeShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProductQrcodeShowActivity target;

  /**
   * Keeps the save view so that unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View view2131297541;

  private View view2131297550;

  @UiThread
  public ProductQrcodeShowActivity_ViewBinding(ProductQrcodeShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductQrcodeShowActivity_ViewBinding(final ProductQrcodeShowActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", SimpleDraweeView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'mIvQrCode'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvProducePrice = Utils.findRequiredViewAsType(source, R.id.tvProducePrice, "field 'mTvProducePrice'", TextView.class);
    target.mLayoutQrCode = Utils.findRequiredViewAsType(source, R.id.layoutQrCode, "field 'mLayoutQrCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onMTvSaveClicked'");
    view2131297541 = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable step runs, so
    // a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onMTvShareClicked'");
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQrcodeShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mIvImg = null;
    target.mIvQrCode = null;
    target.mTvProductName = null;
    target.mTvProducePrice = null;
    target.mLayoutQrCode = null;

    // Removing the listeners drops the anonymous listeners that capture target, so these views no
    // longer keep the activity reachable.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
  }
}
