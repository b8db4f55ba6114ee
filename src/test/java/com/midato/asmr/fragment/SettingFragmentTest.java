/*
 * Opens the main screen, switches to its settings tab and checks where each row leads. Logged out,
 * rows start login, feedback, a share chooser, web pages for about and the agreement, store pages,
 * and an installed app. Logged in, the header shows the name and membership expiry and opens the
 * profile screen. The controller is kept in a field so the After step can end the activity before
 * the socket singletons are dropped.
 */
package com.midato.asmr.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.midato.asmr.Accounts;
import com.midato.asmr.FeedBackActivity;
import com.midato.asmr.MyActivity;
import com.midato.asmr.NewMainActivity;
import com.midato.asmr.R;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.StandIn;
import com.midato.asmr.WebViewActivity;
import com.midato.asmr.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * Set by open(). Every test must call open() before stop() runs, or stop() fails on null.
     */
    private ActivityController<NewMainActivity> main;

    private void open() {
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // The settings rows are used only after this tab is chosen.
        main.get().findViewById(R.id.tv_setting).performClick();
    }

    @After
    public void stop() throws Exception {
        // Ends the activity's lifecycle first, then drops the connection and singletons.
        main.pause().stop().destroy();
        StandIn.disconnect();
    }

    /**
     * Clicks a row and returns the next recorded start, or null if none. Each call takes one
     * recorded start.
     */
    private Intent click(int id) {
        main.get().findViewById(id).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void loggedOutRowsOpenTheirScreens() throws Exception {
        // Logged-out case: the server is connected, but no account is signed in.
        StandIn.connect();
        open();
        assertEquals("登录", ((TextView) main.get().findViewById(R.id.tv_login_status)).getText().toString());
        assertEquals(LoginActivity.class.getName(), click(R.id.tv_login_status).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), click(R.id.rl_feedback).getComponent().getClassName());

        Intent chooser = click(R.id.rl_shale);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent as its extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.vendor.example/download/sleepaid.html", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent about = click(R.id.rl_about);
        assertEquals(1, about.getIntExtra("type", -1));
        Intent agreement = click(R.id.rl_user_server);
        assertEquals(0, agreement.getIntExtra("type", -1));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertEquals(StandIn.URL + "help/fliqloclock/server.html", web.getLastLoadedUrl());
        new URL(web.getLastLoadedUrl()).openStream().close();

        // This row opens a store page. The next row is tested after a package is made known to the
        // package manager, so it launches that app's welcome activity instead.
        Intent store = click(R.id.rl_app_flipclock);
        assertEquals("market://details?id=com.midato.flipclock", store.getDataString());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.midato.tasay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        assertEquals("com.midato.tasay.ui.activity.WelcomeActivity", click(R.id.rl_app_hesay).getComponent().getClassName());
        assertEquals("market://details?id=com.midato", click(R.id.rl_app_jspp).getDataString());
    }

    @Test
    public void loggedInShowsNameAndVipDateAndOpensMe() throws Exception {
        Accounts.signIn(13907077003L);
        // Stored in seconds. 1893499200 is 43200 s (12 h) past a UTC midnight, so the day shown is
        // the same in every time zone.
        SharedPreferenceUtil.setvip_date(RuntimeEnvironment.getApplication(), 1893499200L);
        open();

        assertEquals(View.GONE, main.get().findViewById(R.id.tv_login_status).getVisibility());
        // The name is built from the last four digits of the signed-in number, 13907077003.
        assertEquals("用户7003", ((TextView) main.get().findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Vip 有效期至2030.01.01", ((TextView) main.get().findViewById(R.id.tv_vip_time)).getText().toString());
        assertEquals(MyActivity.class.getName(), click(R.id.ll_user_info).getComponent().getClassName());
    }
}
