package com.midato.asmr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midato.asmr.adapter.ScrollPickerAdapter;

/**
 * A vertical picker on a ScrollPickerAdapter: shows visibleItemNumber rows, snaps to whole rows
 * when a scroll ends, marks the row in the selected slot between two lines and reports it to the
 * adapter's listener.
 */
public class ScrollPickerView extends RecyclerView {
    private final Paint linePaint = new Paint();

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2);
    }

    private ScrollPickerAdapter<?> picker() {
        // Throws ClassCastException if any other adapter type is set.
        return (ScrollPickerAdapter<?>) getAdapter();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (picker() != null) {
            // Height is whole rows whatever the parent offers: itemHeight 50 and visibleItemNumber
            // 5 give 250 px.
            setMeasuredDimension(getMeasuredWidth(), picker().itemHeight * picker().visibleItemNumber);
        }
    }

    // Also called after each layout, so the first selection is reported without a scroll.
    @Override
    public void onScrolled(int dx, int dy) {
        ScrollPickerAdapter<?> adapter = picker();
        // No null check: an adapter must be set before the first layout. Slot centre, e.g.
        // itemHeight 50 and selectedItemOffset 2 give y = 125.
        float center = adapter.itemHeight * (adapter.selectedItemOffset + 0.5f);
        View selected = findChildViewUnder(getWidth() / 2f, center);
        for (int i = 0; i < getChildCount(); i++) {
            // Every row is reset, so a row recycled out of the slot does not stay opaque.
            getChildAt(i).setAlpha(getChildAt(i) == selected ? 1f : 0.4f);
        }
        if (selected != null) {
            // Called on every scroll step, so the listener gets the same row many times.
            adapter.onSelected(selected);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only once scrolling stops; the snap scroll ends idle with top 0, which ends the cycle.
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int top = first.getTop();
        if (top != 0) {
            // Snaps to the nearer edge: with height 50 and top -30, more than half hidden, it
            // scrolls 20 to the next row; with top -10 it scrolls -10 back.
            smoothScrollBy(0, -top > first.getHeight() / 2 ? first.getHeight() + top : top);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Lines are drawn after the children, so they lie on top.
        super.draw(canvas);
        ScrollPickerAdapter<?> adapter = picker();
        if (adapter == null) {
            return;
        }
        linePaint.setColor(adapter.divideLineColor);
        float top = adapter.itemHeight * adapter.selectedItemOffset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + adapter.itemHeight, getWidth(), top + adapter.itemHeight, linePaint);
    }
}
