package com.midato.asmr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dark sector over a sound's cover: full (360) before the download, shrinking to nothing as
 * setSweep is given smaller angles.
 */
public class FileProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float sweep = 360;

    public FileProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80000000);
    }

    /**
     * 360 or more fills the whole circle, 0 draws nothing.
     */
    public void setSweep(float sweep) {
        this.sweep = sweep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // -90 starts at twelve o'clock and the sweep runs clockwise; useCenter gives a pie slice,
        // so 180 covers the right half.
        canvas.drawArc(rect, -90, sweep, true, paint);
    }
}
