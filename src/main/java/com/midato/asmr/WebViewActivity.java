package com.midato.asmr;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page under the app's title bar: extra "url" when given, else by extra "type", 0 the user
 * agreement and 1 the privacy policy; extra "title" is the bar's text.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.activity_web_view;
    }

    protected String getUrl() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) return url;
        // Only type 0 gives the agreement; any other value gives the privacy page, and a missing
        // extra counts as 0.
        return StringUtil.waddr + (getIntent().getIntExtra("type", 0) == 0
                ? "/help/fliqloclock/server.html" : "/help/fliqloclock/privacy.html");
    }

    @Override
    protected void initView() {
        title.setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
