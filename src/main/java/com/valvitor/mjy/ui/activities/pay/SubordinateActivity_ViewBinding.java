/*
 * Finds SubordinateActivity's five annotated views under a root view, assigns them to its fields,
 * and attaches the search click to onViewClicked; unbind later clears the fields and the listener.
 */
package com.valvitor.mjy.ui.activities.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.shly.R;

public class SubordinateActivity_ViewBinding implements Unbinder {
  private SubordinateActivity target;

  private View view2131297542;

  @UiThread
  public SubordinateActivity_ViewBinding(SubordinateActivity target) {
    // Without a given root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinateActivity_ViewBinding(final SubordinateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must match these field types.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    // These three ids come from com.valvitor.mjy.R, while title and list come from com.valvitor.shly.R.
    // This matches the resource classes named in the activity's annotations.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, com.valvitor.mjy.R.id.etName, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, com.valvitor.mjy.R.id.tvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    // The same view serves as the mTvSearch field and as the click target.
    target.mTvSearch = Utils.castView(view, com.valvitor.mjy.R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    // Kept so unbind can remove the click listener.
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled, so the activity no longer holds these views after
    // unbinding.
    target.mTitleView = null;
    target.mRvList = null;
    target.mBottomLayout = null;
    target.mEtName = null;
    target.mTvSearch = null;

    view2131297542.setOnClickListener(null);
    view2131297542 = null;
  }
}
