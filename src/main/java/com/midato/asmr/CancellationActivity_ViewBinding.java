/*
 * Links CancellationActivity's annotated fields to views found under a source view, and sends
 * clicks on bt_login, bt_revoke and tv_code to onViewClicked. Each clickable view is also kept in
 * a field of its own, so unbind can remove its listener after clearing the activity's fields.
 */
package com.midato.asmr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View loginClickView;
  private View revokeClickView;
  private View codeClickView;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView checks
    // that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    loginClickView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables, so a
    // double tap doesn't send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_revoke = Utils.findRequiredViewAsType(source, R.id.ll_revoke, "field 'll_revoke'", LinearLayout.class);
    target.ll_cancelltion = Utils.findRequiredViewAsType(source, R.id.ll_cancelltion, "field 'll_cancelltion'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_revoke, "field 'bt_revoke' and method 'onViewClicked'");
    target.bt_revoke = Utils.castView(view, R.id.bt_revoke, "field 'bt_revoke'", Button.class);
    revokeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv__mob_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind throws, so BaseActivity.onDestroy must call it only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_login = null;
    target.ll_revoke = null;
    target.ll_cancelltion = null;
    target.bt_revoke = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.ed_code = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    revokeClickView.setOnClickListener(null);
    revokeClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
  }
}
