/*
 * Connects NewLoginActivity's view fields and click handlers to the views under a given root,
 * which by default is the window's decor view. Each required view is looked up by id and cast to
 * its field's type. Clickable views get a DebouncingOnClickListener that forwards to the matching
 * activity method, and those views are kept in fields so unbind can detach the listeners later.
 * unbind may be called once, after which the activity's view fields are null.
 */
package com.valvitor.mjy.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.component.TitleView;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private NewLoginActivity target;

  /**
   * Views that received click listeners, kept only so unbind can clear them; for regist_tv this is
   * the only reference, since the activity has no field for it.
   */
  private View tvGetMsgView;
  private View tvLoginView;
  private View ivShowPasswordView;
  private View msgCodeTvView;
  private View tvFindPasswordView;
  private View registTvView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtMsgCode = Utils.findRequiredViewAsType(source, R.id.etMsgCode, "field 'mEtMsgCode'", EditText.class);
    View view;
    // For views that have both a field and a handler, the view is found once and then cast, so the
    // field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.tvGetMsg, "field 'mTvGetMsg' and method 'onViewClicked'");
    target.mTvGetMsg = Utils.castView(view, R.id.tvGetMsg, "field 'mTvGetMsg'", TextView.class);
    tvGetMsgView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap on the get-code or login button runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutMsgCode = Utils.findRequiredViewAsType(source, R.id.layoutMsgCode, "field 'mLayoutMsgCode'", RelativeLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'mLayoutPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onMTvLoginClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'mIvShowPassword' and method 'onMIvShowPasswordClicked'");
    target.mIvShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'mIvShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvShowPasswordClicked();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, com.valvitor.shly.R.id.titleView, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.msg_code_tv, "field 'msgCodeTv' and method 'onMTvPasswordClicked'");
    target.msgCodeTv = Utils.castView(view, R.id.msg_code_tv, "field 'msgCodeTv'", TextView.class);
    msgCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindPassword, "field 'tvFindPassword' and method 'onMTvFindPasswordClicked'");
    target.tvFindPassword = Utils.castView(view, R.id.tvFindPassword, "field 'tvFindPassword'", TextView.class);
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvFindPasswordClicked();
      }
    });
    // tvLine is declared as a plain View, so no cast is needed.
    target.tvLine = Utils.findRequiredView(source, R.id.divider_line_bottom, "field 'tvLine'");
    // regist_tv is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.regist_tv, "method 'onRegistClicked'");
    registTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // Guards against a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mEtPhone = null;
    target.mEtMsgCode = null;
    target.mTvGetMsg = null;
    target.mLayoutMsgCode = null;
    target.mEtPassword = null;
    target.mLayoutPassword = null;
    target.mTvLogin = null;
    target.mIvShowPassword = null;
    target.titleView = null;
    target.msgCodeTv = null;
    target.tvFindPassword = null;
    target.tvLine = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    tvGetMsgView.setOnClickListener(null);
    tvGetMsgView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    msgCodeTvView.setOnClickListener(null);
    msgCodeTvView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
    registTvView.setOnClickListener(null);
    registTvView = null;
  }
}
