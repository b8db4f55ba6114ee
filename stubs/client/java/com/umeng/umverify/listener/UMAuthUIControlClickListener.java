// Stand-in for the Umeng one-click sign-in SDK's auth page click callback (SDK not served by any
// registry; the stand-in shows no page, so this is never called).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
