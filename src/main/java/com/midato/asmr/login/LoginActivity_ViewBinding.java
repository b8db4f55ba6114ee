/*
 * Binds the views of a login screen to fields of LoginActivity and wires click handling for eight
 * of them. The constructor looks up each view by id under a root view, casts it to the field's
 * type and assigns it. Each clickable view also gets a debouncing listener that forwards to
 * target.onViewClicked, and that view is kept in a private field. unbind reverses this by clearing
 * all sixteen activity fields and removing the eight listeners, and it can run only once per
 * binding.
 */
package com.midato.asmr.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midato.asmr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a second call.
   */
  private LoginActivity target;

  /**
   * Each of the eight view fields keeps a clickable view only so that unbind can remove its
   * listener after the activity's own fields are cleared.
   */
  private View imgBackView;

  private View btLoginView;

  private View tvCodeView;

  private View checkboxView;

  private View tvUserinfoView;

  private View privacyRightsView;

  private View tvLoginStatusView;

  private View tvOneKeyLogView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source;
    // the quoted text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'imgBack' and method 'onViewClicked'");
    // castView throws when the view isn't an ImageView, so the layout's view type for this id must
    // match the field.
    target.imgBack = Utils.castView(view, R.id.iv_title_left, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs. Every
    // clickable view here forwards to the same onViewClicked, and the clicked view it receives is
    // what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets a click listener, not a checked-change listener, so a setChecked call from
    // code does not reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up and cast in one step; they have no listener, so unbind needs no
    // private field for them.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_userinfo, "field 'tvUserinfo' and method 'onViewClicked'");
    target.tvUserinfo = Utils.castView(view, R.id.tv_userinfo, "field 'tvUserinfo'", TextView.class);
    tvUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rights, "field 'privacyRights' and method 'onViewClicked'");
    target.privacyRights = Utils.castView(view, R.id.privacy_rights, "field 'privacyRights'", TextView.class);
    privacyRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_status, "field 'tv_login_status' and method 'onViewClicked'");
    target.tv_login_status = Utils.castView(view, R.id.tv_login_status, "field 'tv_login_status'", TextView.class);
    tvLoginStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_phone_pwd = Utils.findRequiredViewAsType(source, R.id.ll_phone_pwd, "field 'll_phone_pwd'", LinearLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ed_phone_pwd = Utils.findRequiredViewAsType(source, R.id.ed_phone_pwd, "field 'ed_phone_pwd'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Bound the same way as the other clickable views, though it comes after several plain
    // lookups; the order of lookups doesn't matter because each reads only source.
    view = Utils.findRequiredView(source, R.id.tv_one_key_log, "field 'tv_one_key_log' and method 'onViewClicked'");
    target.tv_one_key_log = Utils.castView(view, R.id.tv_one_key_log, "field 'tv_one_key_log'", TextView.class);
    tvOneKeyLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_yinsi = Utils.findRequiredViewAsType(source, R.id.ll_yinsi, "field 'll_yinsi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.bt_login = null;
    target.tv_code = null;
    target.checkbox = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.tvUserinfo = null;
    target.privacyRights = null;
    target.tv_login_status = null;
    target.ll_phone_pwd = null;
    target.ll_code = null;
    target.ed_phone_pwd = null;
    target.tv_phone = null;
    target.tv_title = null;
    target.tv_one_key_log = null;
    target.ll_yinsi = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    tvUserinfoView.setOnClickListener(null);
    tvUserinfoView = null;
    privacyRightsView.setOnClickListener(null);
    privacyRightsView = null;
    tvLoginStatusView.setOnClickListener(null);
    tvLoginStatusView = null;
    tvOneKeyLogView.setOnClickListener(null);
    tvOneKeyLogView = null;
  }
}
