// Stand-in for Android-PickerView (no registry serves it): builds a TimePickerView (always a
// year-month-day dialog). Button texts, title size, outside-cancel, range and start date are
// honoured; the other settings are accepted and ignored.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String cancel = "取消";
    private String submit = "确定";
    private int titleSize;
    private boolean outSideCancelable = true;
    private Calendar date, start, end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The library's six-flag array picks which of the year, month, day, hour, minute and second
     * wheels show; this stub drops it and only ever picks a date.
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /**
     * In the library, isDialog(true) shows the picker as a centred dialog; this stub always uses a
     * dialog anchored at the bottom.
     */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancel = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submit = text;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean gradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, start, end, cancel, submit, titleSize, outSideCancelable);
    }
}
