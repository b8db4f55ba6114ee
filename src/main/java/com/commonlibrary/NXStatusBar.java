package com.commonlibrary;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icon colour: dark icons for light screens, light icons for dark screens (API 23+).
 */
public class NXStatusBar {

    public static void setStatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is set; other system UI flags stay as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clearing just that bit brings back light icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
