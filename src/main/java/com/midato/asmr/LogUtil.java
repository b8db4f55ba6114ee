/*
 * Wraps android.util.Log so that each level can be switched off through its public show flag. Tags
 * are built from the calling code's class, method and line, with tagPrefix in front when it is
 * set. A separate two-string i overload takes an explicit tag and splits long messages into
 * several entries.
 */
package com.midato.asmr;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    public static String tagPrefix = "";

    public static boolean showV = true;
    public static boolean showD = true;
    public static boolean showI = true;
    public static boolean showW = true;
    public static boolean showE = true;
    public static boolean showWTF = true;


    private static String generateTag() {
        // Index 4 skips the stack-trace frames, generateTag itself and the public logging method,
        // and lands on the method that called LogUtil. generateTag must therefore be called
        // directly from those methods; otherwise the tag names the wrong caller.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callingClass = caller.getClassName();
        callingClass = callingClass.substring(callingClass.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callingClass, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
        return tag;
    }

    public static void v(String message) {
        if (showV) {
            Log.v(generateTag(), message);
        }
    }

    public static void v(String message, Throwable tr) {
        if (showV) {
            Log.v(generateTag(), message, tr);
        }
    }

    public static void d(String message) {
        if (showD) {
            Log.d(generateTag(), message);
        }
    }

    public static void d(String message, Throwable tr) {
        if (showD) {
            Log.d(generateTag(), message, tr);
        }
    }

    public static void i(String message) {
        if (showI) {
            Log.i(generateTag(), message);
        }
    }

    public static void i(String message, Throwable tr) {
        if (showI) {
            Log.i(generateTag(), message, tr);
        }
    }

    public static void w(String message) {
        if (showW) {
            Log.w(generateTag(), message);
        }
    }

    public static void w(String message, Throwable tr) {
        if (showW) {
            Log.w(generateTag(), message, tr);
        }
    }

    public static void e(String message) {
        if (showE) {
            Log.e(generateTag(), message);
        }
    }

    public static void e(String message, Throwable tr) {
        if (showE) {
            Log.e(generateTag(), message, tr);
        }
    }

    public static void wtf(String message) {
        if (showWTF) {
            Log.wtf(generateTag(), message);
        }
    }

    public static void wtf(String message, Throwable tr) {
        if (showWTF) {
            Log.wtf(generateTag(), message, tr);
        }
    }

    /**
     * A null or empty tag or message is dropped silently. This overload ignores showI and uses the
     * given tag instead of a generated one.
     */
    public static void i(String TAG, String msg) {
        if (TAG == null || TAG.length() == 0 || msg == null || msg.length() == 0)
            return;
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            Log.i(TAG, msg);
        } else {
            // Emits 3072-character chunks until the rest fits, so a 7000-character message logs as
            // 3072, 3072 and 856.
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.i(TAG, logContent);
            }
            Log.i(TAG, msg);
        }
    }

}
