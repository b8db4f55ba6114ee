/*
 * Connects PersonalPortrait's views to its fields and click handler by id, in the usual
 * ButterKnife binding form. The constructor looks up image_heard, blurring_view, rl_title and more
 * in the given root and throws if any is absent. It stores three of them in the activity's fields
 * and routes clicks on image_heard, rl_title and more through debounced listeners to
 * onViewClicked. unbind undoes this once: it clears the fields and listeners, and a second call
 * throws.
 */
package com.midato.asmr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midato.asmr.view.BlurringView;

public class PersonalPortrait_ViewBinding implements Unbinder {
  private PersonalPortrait target;

  /**
   * Kept only so unbind can detach the click listeners. more is not stored in the activity, so
   * moreView is the only handle on it.
   */
  private View imageHeardView;
  private View rlTitleView;
  private View moreView;

  public PersonalPortrait_ViewBinding(PersonalPortrait target) {
    // The window's decor view serves as the root, so this must run after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalPortrait_ViewBinding(final PersonalPortrait target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_heard, "field 'imageHeard' and method 'onViewClicked'");
    target.imageHeard = Utils.castView(view, R.id.image_heard, "field 'imageHeard'", ImageView.class);
    imageHeardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'onViewClicked'");
    target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPortrait target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeard = null;
    target.blurringView = null;
    target.rl_title = null;

    imageHeardView.setOnClickListener(null);
    imageHeardView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
