/*
 * Builds and shows a custom alert dialog with a scrollable message, an optional summary, a title
 * and one or two buttons, through a chain of setters that each return this. The constructor only
 * keeps the context and the default display. builder() must run next, because it inflates the
 * layout, looks up the views and creates the Dialog that every later setter and show() use. Only
 * setNegativeButton sets a flag for a second button, and show() reads that flag to choose
 * visibility and backgrounds. Each button runs the caller's listener, if there is one, and then
 * dismisses the dialog.
 */
package com.midato.asmr;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class UpLoadAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView tv_upload_content, tv_title, tv_summary;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    /**
     * Kept so that builder() can size the dialog relative to the screen width.
     */
    private Display display;
    /**
     * True only after setNegativeButton; setGone resets it, and setLayout reads it at show time.
     */
    private boolean showNegBtn = false;

    public UpLoadAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any other setter, since they dereference views and the dialog, which stay
     * null until this method assigns them.
     */
    public UpLoadAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_upload_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        tv_upload_content = view.findViewById(R.id.tv_upload_content);
        // Lets a long message scroll inside the TextView instead of being cut off at its bounds.
        tv_upload_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_title = view.findViewById(R.id.tv_title);
        tv_summary = view.findViewById(R.id.tv_summary);
        img_line = view.findViewById(R.id.img_line);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        // lLayout_bg is already assigned here, so setGone hides both buttons and the divider until
        // show() picks the final layout.
        setGone();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.68),
                FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 设置部件不可见
     */
    public UpLoadAlertDialog setGone() {
        // Before builder() the views are null, so nothing is hidden; the flag is still reset.
        if (lLayout_bg != null) {
            btn_neg.setVisibility(View.GONE);
            btn_pos.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        }
        showNegBtn = false;
        return this;
    }

    /**
     * 设置摘要
     */
    public UpLoadAlertDialog set_summary(String summary) {
        // A null or empty summary removes the summary view from the layout instead of leaving
        // blank space.
        if (TextUtils.isEmpty(summary)) {
            tv_summary.setVisibility(View.GONE);
        } else {
            tv_summary.setVisibility(View.VISIBLE);
            tv_summary.setText(summary);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public UpLoadAlertDialog setTitle(String title) {
        // A null or empty title falls back to a fixed default title text.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText("提示");
        } else {
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public UpLoadAlertDialog setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_upload_content.setText("");
        } else {
            tv_upload_content.setText(msg);
        }

        return this;

    }

    /**
     * 设置是否可取消
     */
    public UpLoadAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置肯定按钮
     */
    public UpLoadAlertDialog setPositiveButton(final View.OnClickListener listener) {
        // Uses a fixed default label and -1, which selects the default blue color.
        return setPositiveButton("更新", -1, listener);
    }

    public UpLoadAlertDialog setPositiveButton(String text, int color,
                                               final View.OnClickListener listener) {
        if ("".equals(text)) {
            btn_pos.setText("");
        } else {
            btn_pos.setText(text);
        }
        // color is a color resource id, not an ARGB value. -1 means action_sheet_blue, and the id
        // is resolved through ContextCompat.getColor.
        if (color == -1) {
            color = R.color.action_sheet_blue;
        }
        btn_pos.setTextColor(ContextCompat.getColor(context, color));
        // The caller's listener runs first and the dialog is then dismissed, so it closes even
        // when the listener is null.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                UpLoadAlertDialog.this.dismiss();
            }
        });

        return this;
    }

    /**
     * 设置否定按钮
     */
    public UpLoadAlertDialog setNegativeButton(final View.OnClickListener listener) {

        return setNegativeButton("忽略", -1, listener);
    }

    public UpLoadAlertDialog setNegativeButton(String text, int color,
                                               final View.OnClickListener listener) {
        // This is the only place that asks for the two-button layout.
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("");
        } else {
            btn_neg.setText(text);
        }
        if (color == -1) {
            color = R.color.action_sheet_blue;
        }
        btn_neg.setTextColor(ContextCompat.getColor(context, color));
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                UpLoadAlertDialog.this.dismiss();
            }
        });

        return this;
    }

    /**
     * With one button, the positive button uses the single-button selector and the divider stays
     * hidden. With two, the buttons use the left and right selectors and the divider is shown.
     */
    private void setLayout() {
        if (!showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
            btn_neg.setVisibility(View.GONE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            img_line.setVisibility(View.GONE);
        } else {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Because the layout is applied here, the button setters can be called in any order, as long
     * as builder() ran first.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if builder() never created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
