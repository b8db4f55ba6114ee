/*
 * Binds MyActivity's views for ButterKnife. The constructor looks up five required views, stores
 * three of them in the activity's fields, and attaches a debouncing listener to each that forwards
 * to onViewClicked. Each view is also kept here so that unbind can detach its listener; unbind
 * clears the activity's fields and may run only once.
 */
package com.midato.asmr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midato.asmr.view.CircularView;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  private View viewCvSelfHead;

  private View viewTvUsername;

  private View viewTvPpId;

  private View viewTvLogOut;

  private View viewTvCancellation;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, naming the field and method in
    // the message. castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.cv_self_head, "field 'cvHead' and method 'onViewClicked'");
    target.cvHead = Utils.castView(view, R.id.cv_self_head, "field 'cvHead'", CircularView.class);
    viewCvSelfHead = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_username, "field 'tvName'", TextView.class);
    viewTvUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pp_id, "field 'tvID' and method 'onViewClicked'");
    target.tvID = Utils.castView(view, R.id.tv_pp_id, "field 'tvID'", TextView.class);
    viewTvPpId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Log-out and cancellation are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onViewClicked'");
    viewTvLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onViewClicked'");
    viewTvCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvHead = null;
    target.tvName = null;
    target.tvID = null;

    // Detaching the listeners drops each anonymous listener's reference to the activity.
    viewCvSelfHead.setOnClickListener(null);
    viewCvSelfHead = null;
    viewTvUsername.setOnClickListener(null);
    viewTvUsername = null;
    viewTvPpId.setOnClickListener(null);
    viewTvPpId = null;
    viewTvLogOut.setOnClickListener(null);
    viewTvLogOut = null;
    viewTvCancellation.setOnClickListener(null);
    viewTvCancellation = null;
  }
}
