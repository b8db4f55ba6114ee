package com.midato.asmr.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head picture of the "me" screen.
 */
public class CircularView extends RoundImageView {

    /**
     * Adds nothing to RoundImageView; the circular clipping comes from there.
     */
    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
