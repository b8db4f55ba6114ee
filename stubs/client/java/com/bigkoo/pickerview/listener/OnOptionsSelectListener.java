// Stand-in for Android-PickerView (no registry serves it): the option picker's OK callback,
// with the chosen position of each level (0 for levels not shown).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
