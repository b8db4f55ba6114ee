package com.midato.asmr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills itself with a blurred, darkened copy of another view (stretched to this view's size),
 * redrawn whenever that view changes.
 */
public class BlurringView extends View {
    private static final int DOWNSCALE = 16;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private View blurredView;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(final View view) {
        blurredView = view;
        // Runs before every frame of the watched view's tree; returning true lets that frame draw,
        // and only a dirty view forces a redraw here.
        view.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (view.isDirty()) {
                invalidate();
            }
            return true;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both views must be laid out: a zero width would make the scale below infinite.
        if (blurredView == null || blurredView.getWidth() == 0 || getWidth() == 0) {
            return;
        }
        // Drawn into a bitmap 1/16 of this size and scaled back up with filtering: a cheap blur.
        Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / DOWNSCALE),
                Math.max(1, getHeight() / DOWNSCALE), Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        // Maps the watched view's full size onto the small bitmap, whatever the two views' sizes.
        smallCanvas.scale(small.getWidth() / (float) blurredView.getWidth(),
                small.getHeight() / (float) blurredView.getHeight());
        blurredView.draw(smallCanvas);
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(small, null, dst, paint);
        canvas.drawColor(0x66000000);
        // A new bitmap every frame, freed once drawn.
        small.recycle();
    }
}
