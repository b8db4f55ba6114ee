/*
 * Binds VipWishActivity's views and clicks. The constructor looks up four views by id under the
 * given root, stores them in the activity's fields, and routes clicks on the back area and the pay
 * button to onViewClicked. unbind() undoes all of this and may run only once.
 */
package com.midato.asmr;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipWishActivity_ViewBinding implements Unbinder {
  private VipWishActivity target;

  private View viewRlBlack;

  private View viewBtPay;

  public VipWishActivity_ViewBinding(VipWishActivity target) {
    // The decor view is used as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VipWishActivity_ViewBinding(final VipWishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_black, "field 'rl_black' and method 'onViewClicked'");
    target.rl_black = Utils.castView(view, R.id.rl_black, "field 'rl_black'", RelativeLayout.class);
    viewRlBlack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.gv_vip, "field 'rl_vip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onViewClicked'");
    target.bt_pay = Utils.castView(view, R.id.bt_pay, "field 'bt_pay'", Button.class);
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
  }

  @Override
  public void unbind() {
    VipWishActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_black = null;
    target.rl_vip = null;
    target.bt_pay = null;
    target.tv_day = null;

    // The two clickable views were kept so that their listeners, which hold the activity, can be
    // removed here.
    viewRlBlack.setOnClickListener(null);
    viewRlBlack = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
  }
}
