package com.midato.asmr.view;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.midato.asmr.BaseApplication;

/**
 * Saves pictures into the device's gallery.
 */
public class SaveimgUtils {

    /** Returns the new gallery entry's uri, or null if it could not be written. */
    public static String saveImageToGallery(Bitmap bitmap) {
        // The title carries the current millisecond, so two saves share a title only within the
        // same millisecond.
        return MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(),
                bitmap, "asmr_" + System.currentTimeMillis(), null);
    }
}
