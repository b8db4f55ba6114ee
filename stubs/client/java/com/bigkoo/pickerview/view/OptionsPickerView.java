// Stand-in for Android-PickerView (no registry serves it): a picker of one to three linked levels,
// a NumberPicker per level in the shared dialog. Items show their toString(); changing a level
// resets the levels below it to their first item.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] select;
    private final LinearLayout wheels;
    private List<List<T>> list2;
    private List<List<List<T>>> list3;
    private NumberPicker w1, w2, w3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int[] select) {
        super(context, title, 0, "取消", "确定", true);
        this.listener = listener;
        this.select = select;
        wheels = new LinearLayout(context);
        container.addView(wheels);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        list2 = options2;
        list3 = options3;
        w1 = wheel();
        fill(w1, options1, select[0]);
        if (options2 != null) {
            w2 = wheel();
            w1.setOnValueChangedListener((p, o, n) -> link(0, 0));
        }
        if (options3 != null) {
            w3 = wheel();
            w2.setOnValueChangedListener((p, o, n) -> link(n, 0));
        }
        link(select[1], select[2]);
    }

    private NumberPicker wheel() {
        NumberPicker w = new NumberPicker(wheels.getContext());
        w.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    private void link(int pos2, int pos3) {
        if (w2 != null) {
            fill(w2, list2.get(w1.getValue()), pos2);
        }
        if (w3 != null) {
            fill(w3, list3.get(w1.getValue()).get(w2.getValue()), pos3);
        }
    }

    private static <E> void fill(NumberPicker w, List<E> items, int pos) {
        String[] names = items.isEmpty() ? new String[]{""} : new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(Math.min(pos, names.length - 1));
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(w1.getValue(), w2 != null ? w2.getValue() : 0, w3 != null ? w3.getValue() : 0, v);
    }
}
