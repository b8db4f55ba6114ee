// Stand-in for Android-PickerView (no registry serves it): the dialog shared by the option and
// date pickers, a bar with cancel / title / OK above the picker's own content.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    final Dialog dialog;
    final LinearLayout container;

    BasePickerView(Context context, String title, int titleSize, String cancel, String submit, boolean outSideCancelable) {
        dialog = new Dialog(context);
        Button cancelBtn = new Button(context);
        cancelBtn.setText(cancel);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        Button submitBtn = new Button(context);
        submitBtn.setText(submit);
        submitBtn.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        if (titleSize > 0) {
            titleView.setTextSize(titleSize);
        }
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancelBtn);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submitBtn);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(bar);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    /** Reports the current choice to the listener; the OK button is the view passed on. */
    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's panel, a child of a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
