// Stand-in for the Umeng one-click sign-in SDK's token callback (SDK not served by any registry).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
