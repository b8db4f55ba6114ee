// Stand-in for the Umeng one-click sign-in SDK's auth page look (SDK not served by any registry):
// the stand-in shows no page, so every setting is accepted and ignored.
package com.umeng.umverify.view;

import android.widget.ImageView;

public class UMAuthUIConfig {
    public static class Builder {
        public Builder setNavHidden(boolean hidden) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setVendorPrivacyPrefix(String prefix) { return this; }

        public Builder setVendorPrivacySuffix(String suffix) { return this; }

        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public Builder setAppPrivacyThree(String name, String url) { return this; }

        public Builder setAppPrivacyColor(int base, int link) { return this; }

        public Builder setLogoImgPath(String path) { return this; }

        public Builder setLogoScaleType(ImageView.ScaleType type) { return this; }

        public Builder setLogoWidth(int width) { return this; }

        public Builder setLogoHeight(int height) { return this; }

        public Builder setNumFieldOffsetY(int y) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setLogBtnOffsetY(int y) { return this; }

        public Builder setLogBtnToastHidden(boolean hidden) { return this; }

        public Builder setPrivacyOffsetY_B(int y) { return this; }

        public UMAuthUIConfig create() { return new UMAuthUIConfig(); }
    }
}
