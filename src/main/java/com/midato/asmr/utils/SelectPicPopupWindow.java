/*
 * Shows a full-screen popup over a translucent dark backdrop, with three action rows and a cancel
 * row inflated from item_selif_dialog. The three action rows share the caller's listener, which
 * must tell them apart by view id. Cancel, or a touch released above the menu panel, dismisses the
 * popup. select_visb and select_PA switch which rows show after construction.
 */
package com.midato.asmr.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midato.asmr.R;

public class SelectPicPopupWindow extends PopupWindow {
    private TextView tv_take_photo;
    private TextView tv_take_pic, tv_cancel;
    private TextView tv_save_photo;
    private LinearLayout ll_bg, ll_popup;
    private View view_line;
    private View menuview;
    private boolean stauts = true;

    @SuppressLint("WrongViewCast")
    public SelectPicPopupWindow(final Context mContext, View.OnClickListener itemsOnClick, String ll_back_color, String ll_bg_color) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuview = inflater.inflate(R.layout.item_selif_dialog, null);
        tv_take_photo = menuview.findViewById(R.id.tv_take_photo);
        tv_take_pic = menuview.findViewById(R.id.tv_take_pic);
        tv_cancel = menuview.findViewById(R.id.tv_cancel);
        tv_save_photo = menuview.findViewById(R.id.tv_save_photo);
        ll_bg = menuview.findViewById(R.id.ll_bg);
        ll_popup = menuview.findViewById(R.id.ll_popup);
        view_line = menuview.findViewById(R.id.view_line);
        // The match is exact and case-sensitive, so only "#FFFFFF" switches all four labels to
        // black, while "#ffffff" keeps the layout's colours.
        if (ll_back_color.equals("#FFFFFF")) {
            tv_take_photo.setTextColor(Color.BLACK);
            tv_take_pic.setTextColor(Color.BLACK);
            tv_cancel.setTextColor(Color.BLACK);
            tv_save_photo.setTextColor(Color.BLACK);
        }
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as one
        // without a leading #, which stops construction before any listener is attached.
        ll_bg.setBackgroundColor(Color.parseColor(ll_back_color));
        ll_popup.setBackgroundColor(Color.parseColor(ll_bg_color));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置按钮监听
        tv_take_photo.setOnClickListener(itemsOnClick);
        tv_take_pic.setOnClickListener(itemsOnClick);
        tv_save_photo.setOnClickListener(itemsOnClick);
        //设置SelectPicPopupWindow的View
        this.setContentView(menuview);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        menuview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is measured from ll_popup's parent while getY is in menuview's
                // coordinates, so the two agree only while that parent starts at menuview's top.
                int height = menuview.findViewById(R.id.ll_popup).getTop();//菜单entryView的顶部Y坐标
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }

                // Returning true consumes every touch that reaches this listener, down events
                // included, which is what makes the later ACTION_UP arrive here.
                return true;
            }
        });
    }

    /**
     * Affects only the save row; GONE also frees its space, unlike INVISIBLE.
     */
    public void select_visb(boolean stauts) {
        if (stauts) {
            tv_save_photo.setVisibility(View.VISIBLE);
        } else {
            tv_save_photo.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the two photo rows and hides save, and false does the reverse; a later
     * select_visb call can still change the save row.
     */
    public void select_PA(boolean stauts){
        if (stauts){
            tv_take_pic.setVisibility(View.VISIBLE);
            tv_take_photo.setVisibility(View.VISIBLE);
            tv_save_photo.setVisibility(View.GONE);
        }else {
            tv_take_pic.setVisibility(View.GONE);
            tv_take_photo.setVisibility(View.GONE);
            tv_save_photo.setVisibility(View.VISIBLE);
        }
    }

}
