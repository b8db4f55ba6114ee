// Stand-in for the Umeng one-click sign-in SDK, which no registry serves: that SDK needs a SIM
// card, so here every token request fails with the no-SIM code and never yields a token.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    private static final String NO_SIM = "{\"code\":\"600007\",\"msg\":\"无SIM卡\"}";

    private UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * The secret is ignored here; the SDK needs it before a token can be requested.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper, as the SDK's callback would: always the no-SIM failure. */
    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onTokenFailed(NO_SIM);
            }
        });
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    /** No login page is ever shown. */
    public void quitLoginPage() {
    }

    /** Only read after a token arrives, which never happens. */
    public String getVerifyId(Context context) {
        return null;
    }
}
