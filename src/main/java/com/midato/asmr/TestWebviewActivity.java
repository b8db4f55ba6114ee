package com.midato.asmr;

/**
 * The test tab's page: the sleep test, shown like the agreement pages.
 */
public class TestWebviewActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return StringUtil.waddr + "/help/asmr/test.html";
    }

    @Override
    protected void initView() {
        super.initView();
        // After super.initView, so it replaces the title from the extra.
        title.setText("测一次");
    }
}
