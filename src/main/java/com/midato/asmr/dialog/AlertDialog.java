/*
 * Wraps an android.app.Dialog built from R.layout.view_alertdialog: builder() inflates the layout
 * and caches its views, the setters change those views or the showNegBtn flag, and show() applies
 * the flag to button visibility and background before displaying.
 */
package com.midato.asmr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midato.asmr.R;

/**
 * Builder-style alert with a title ("提示" unless set), a message and one or two buttons; a button
 * runs its listener and then closes the dialog. builder() must come before the setters except
 * setGone().
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tv_title, tv_msg;
    private Button btn_neg, btn_pos;
    private View img_line;
    /**
     * Read only in show(), where it decides whether the negative button and its divider line
     * appear and which background the positive button gets.
     */
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with a null parent because the view becomes the Dialog's content view rather
        // than part of an existing hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Drops any negative button set so far, so only the positive one shows unless
     * setNegativeButton follows.
     */
    public AlertDialog setGone() {
        showNegBtn = false;
        return this;
    }

    public AlertDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        // The listener runs before dismiss and is called without a null check, so a non-null
        // listener is required.
        btn_pos.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Setting the text and listener alone does not make the button visible; show() reads this
        // flag.
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        // With only a positive button, the negative button and line are GONE and the positive
        // button uses alert_dialog_selector; with both, it uses alert_dialog_right_selector.
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        img_line.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        btn_pos.setBackgroundResource(showNegBtn ? R.drawable.alert_dialog_right_selector : R.drawable.alert_dialog_selector);
        dialog.show();
    }
}
