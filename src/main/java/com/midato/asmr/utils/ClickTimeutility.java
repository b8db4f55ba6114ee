/*
 * Reports whether a call comes under 1000 ms after the previous call, using one static timestamp
 * that every caller shares and that each call overwrites.
 */
package com.midato.asmr.utils;

public class ClickTimeutility {
    private static long lastClickTime ;

    private static final int MIN_CLICK_DELAY_TIME = 1000;//间隔时间
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = true;
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }else {
            flag=false;
        }
        lastClickTime = currentTime;
        return flag;
    }
}
