/*
 * Binds the views of MySelfInfoActivity's layout to the activity's fields and sends clicks on
 * eight of them to the activity's single onViewClicked handler. The constructor finds each view
 * under the given root and casts it. It stores the view on the target, and for each clickable view
 * it keeps its own reference so that unbind can remove the listener later. unbind undoes this
 * once: it clears every field it set on the target, removes each listener and drops its own
 * references.
 */
package com.midato.asmr;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midato.asmr.view.RoundImageView;

public class MySelfInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MySelfInfoActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the click listener after
   * it has cleared the activity's reference. The same holds for the view fields below.
   */
  private View lrMyQrCodeView;

  private View ivHeadView;

  private View edUsreNameView;

  private View rlBirthdayView;

  private View rlSelectAddressView;

  private View rlSexView;

  private View rlUserNameView;

  private View imageQrCodeView;

  /**
   * Uses the window's decor view as the root for every lookup. The activity's content view must
   * therefore already be set, or the required lookups fail.
   */
  public MySelfInfoActivity_ViewBinding(MySelfInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySelfInfoActivity_ViewBinding(final MySelfInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description, when the id is not found under source.
    // A layout missing any of these ids fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.lr_my_qr_code, "field 'lr_my_qr_code' and method 'onViewClicked'");
    target.lr_my_qr_code = Utils.castView(view, R.id.lr_my_qr_code, "field 'lr_my_qr_code'", RelativeLayout.class);
    lrMyQrCodeView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession. Every bound view passes
    // the clicked view to the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_usre_name, "field 'ed_usre_name' and method 'onViewClicked'");
    target.ed_usre_name = Utils.castView(view, R.id.ed_usre_name, "field 'ed_usre_name'", EditText.class);
    edUsreNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are only stored. They get no listener and no separate reference, so unbind
    // only sets them to null on the target.
    target.tv_pp = Utils.findRequiredViewAsType(source, R.id.tv_pp, "field 'tv_pp'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_mobile_phone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone, "field 'tv_mobile_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onViewClicked'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rl_select_address' and method 'onViewClicked'");
    target.rl_select_address = Utils.castView(view, R.id.rl_select_address, "field 'rl_select_address'", RelativeLayout.class);
    rlSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onViewClicked'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_name, "field 'rl_user_name' and method 'onViewClicked'");
    target.rl_user_name = Utils.castView(view, R.id.rl_user_name, "field 'rl_user_name'", RelativeLayout.class);
    rlUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field on the activity, so only the local reference keeps
    // track of it for unbind.
    view = Utils.findRequiredView(source, R.id.image_qr_code, "method 'onViewClicked'");
    imageQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySelfInfoActivity target = this.target;
    // Checked before anything is cleared, so a second call throws instead of acting on references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lr_my_qr_code = null;
    target.iv_head = null;
    target.ed_usre_name = null;
    target.tv_pp = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_mobile_phone = null;
    target.tv_address = null;
    target.rl_birthday = null;
    target.rl_select_address = null;
    target.rl_sex = null;
    target.rl_user_name = null;

    // Each listener is removed so the views stop holding the anonymous listeners, which capture
    // the activity.
    lrMyQrCodeView.setOnClickListener(null);
    lrMyQrCodeView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    edUsreNameView.setOnClickListener(null);
    edUsreNameView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSelectAddressView.setOnClickListener(null);
    rlSelectAddressView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlUserNameView.setOnClickListener(null);
    rlUserNameView = null;
    imageQrCodeView.setOnClickListener(null);
    imageQrCodeView = null;
  }
}
