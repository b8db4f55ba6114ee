package com.midato.asmr.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the profile edit dialog.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Only the constructor layout inflation uses exists, so it is made from XML alone.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
