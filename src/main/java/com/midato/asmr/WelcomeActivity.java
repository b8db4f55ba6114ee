/*
 * Gates app start on privacy consent. If consent is already stored, it forwards to NewMainActivity
 * at once. Otherwise it shows a consent panel whose text has two tappable bracketed titles that
 * open WebViewActivity with type 1 or 0. Agreeing stores consent, runs the application's init and
 * IM service start, then forwards. The first decline swaps in a stricter message and relabels the
 * button, and a second decline kills the process. getResources is overridden so this screen always
 * uses the default font scale.
 */
package com.midato.asmr;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {

    private RelativeLayout ll_dialog;
    private Button bt_agree;
    private TextView tv_toacth, tv_no_agree;
    /**
     * The text must contain the two bracketed titles, each six characters long counting both
     * brackets, because priess_privacy spans six characters from the first and last opening
     * bracket.
     */
    private String content = "感谢您选择即时匹配产品！我们非常重视您的个人信息和隐私保护。为了更好地保证您的个人权益，在您使用我们的产品前，请您认真阅读《隐私政策》和《用户协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。";
    /**
     * Counts decline taps: 0 shows the warning, and any later tap exits.
     */
    private int click_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ll_dialog = findViewById(R.id.ll_dialog);
        bt_agree = findViewById(R.id.bt_agree);
        tv_toacth = findViewById(R.id.tv_toacth);
        tv_no_agree = findViewById(R.id.tv_no_agree);
        // The text is built even when consent exists and the activity leaves at once.
        priess_privacy(content);
        if (SharedPreferenceUtil.getPrivacy_rights(this)) {
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        } else {
            ll_dialog.setVisibility(View.VISIBLE);

            bt_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_dialog.setVisibility(View.GONE);
                    // Consent is stored before the app is initialised, so the next launch skips
                    // the panel. init and the IM service start only after agreement on this path.
                    SharedPreferenceUtil.setPrivacy_rights(WelcomeActivity.this);
                    BaseApplication.getInstance().init();
                    BaseApplication.getInstance().startIMService();
                    startActivity(new Intent(WelcomeActivity.this, NewMainActivity.class));
                    finish();
                }
            });
            tv_no_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The warning text keeps the same two bracketed titles, so the same span logic
                    // applies to it.
                    if (click_count == 0) {
                        priess_privacy("根据最新的政策要求，你需要同意我们的《隐私政策》和《用户协议》之后，我们才能为你提供相关服务。");
                        tv_no_agree.setText("不同意并退出应用");
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                    click_count++;

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResult
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);

    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        // When the font scale is not the default, calling getResources triggers the override
        // below, which resets it.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 隐私政策
     */
    private void priess_privacy(String content) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(content);
        // Each span covers six characters from its bracket. For example, the privacy title is an
        // opening bracket, four characters and a closing bracket, so it covers [one, one + 6). The
        // text must contain the bracket, or indexOf returns -1.
        int one = content.indexOf("《");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WelcomeActivity.this, WebViewActivity.class).putExtra("type", 1).putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        }, one, one + 6, 0);
        // The last opening bracket marks the second title, which links to the user agreement.
        int last = content.lastIndexOf("《");
//协议
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WelcomeActivity.this, WebViewActivity.class).putExtra("type", 0).putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);//去掉下划线
            }
        }, last, last + 6, 0);
        // The ClickableSpans only receive taps once LinkMovementMethod is set.
        tv_toacth.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tv_toacth.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * If the current font scale is not 1, the configuration is reset to defaults and written back
     * into the Resources. For example, a system font scale of 1.3 is returned as 1, so text on
     * this screen ignores the user's font size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1)//非默认值
        {
            config = new Configuration();
            config.setToDefaults();//设置默认
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
