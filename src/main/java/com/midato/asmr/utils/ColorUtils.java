/*
 * Tints an ImageView's current drawable with a color resource; mutate() first gives the drawable
 * its own state, so other views that share that drawable keep their colour.
 */
package com.midato.asmr.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

public class ColorUtils {
    public static void setImageViewColor(ImageView view, int color) {
        Drawable wrap = DrawableCompat.wrap(view.getDrawable().mutate());
        DrawableCompat.setTintList(wrap, ColorStateList.valueOf(view.getResources().getColor(color,null)));
        view.setImageDrawable(wrap);
    }
}
