package com.midato.asmr.login;

import static com.midato.asmr.Accounts.dialog;
import static com.midato.asmr.Accounts.text;
import static com.midato.asmr.Accounts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.midato.asmr.Accounts;
import com.midato.asmr.R;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.StandIn;
import com.midato.asmr.net.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Reassigned when a test opens a new screen after logging in.
     */
    private LoginActivity activity;

    @Before
    public void open() throws Exception {
        StandIn.connect();
        activity = Accounts.open(LoginActivity.class);
    }

    @After
    public void close() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The login button ignores taps less than a second apart. */
    private void tap(int id) throws InterruptedException {
        // 1100 ms, not exactly 1000, keeps consecutive login taps past the one-second guard with
        // some margin.
        Thread.sleep(id == R.id.bt_login ? 1100 : 0);
        Accounts.tap(activity.findViewById(id));
    }

    private static void tap(android.view.View view) {
        Accounts.tap(view);
    }

    /** Taps the login button and waits for the failure dialog; returns its message and closes it. */
    private String loginFails() throws Exception {
        tap(R.id.bt_login);
        // The failure dialog appears only after the server's reply reaches the main looper, so
        // this polls. Pressing the positive button closes it before the next call.
        StandIn.waitFor(() -> dialog() != null);
        String msg = text(dialog().getWindow().getDecorView(), R.id.tv_msg);
        dialog().findViewById(R.id.btn_pos).performClick();
        return msg;
    }

    @Test
    public void smsCodeLoginStoresTheLoginAndCloses() throws Exception {
        // Both login and the code request are refused while the consent box is unticked. The login
        // refusal also animates the consent row.
        tap(R.id.bt_login);
        assertEquals("请勾选同意后再登录", toast());
        assertNotNull(activity.findViewById(R.id.ll_yinsi).getAnimation());
        tap(R.id.tv_code);
        assertEquals("隐私权限未勾选", toast());

        tap(R.id.checkbox);
        type(R.id.ed_phone, "13900000101");
        tap(R.id.tv_code);
        assertEquals("我们将发送验证码短信到这个号码:13900000101", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        // Confirming sends the SMS request and starts the countdown. One idle of the looper shows
        // its first value, 60 s.
        tap(dialog().findViewById(R.id.btn_pos));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60秒", text(activity.getWindow().getDecorView(), R.id.tv_code));
        StandIn.waitFor(() -> "发送短信成功!".equals(toast()));
        // The server prints the code instead of texting it. smsCode returns the last one logged
        // for this number with purpose 1, login.
        type(R.id.ed_code, StandIn.smsCode("13900000101", 1));
        tap(R.id.bt_login);
        StandIn.waitFor(activity::isFinishing);

        assertTrue(SharedPreferenceUtil.isLogin());
        // The token expiry, in seconds, must lie more than 29 days ahead.
        assertTrue(SharedPreferenceUtil.getTokenTime() > System.currentTimeMillis() / 1000 + 29 * 24 * 3600);
        assertEquals("13900000101", Accounts.user().getMobile_phone());
        // Moving the looper clock 61 s, past the 60 s countdown, restores the button's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(activity.getWindow().getDecorView(), R.id.tv_code));
    }

    @Test
    public void passwordLoginAfterSwitchingForms() throws Exception {
        tap(R.id.checkbox);
        tap(R.id.tv_login_status);
        assertEquals("密码登录", text(activity.getWindow().getDecorView(), R.id.tv_title));
        type(R.id.ed_phone, "13800000002");
        type(R.id.ed_phone_pwd, "wrong");
        assertEquals("密码错误", loginFails());

        type(R.id.ed_phone_pwd, "sleep5678");
        tap(R.id.bt_login);
        StandIn.waitFor(activity::isFinishing);
        assertEquals("夜跑的猫", Accounts.user().getUsername());
        assertTrue(SharedPreferenceUtil.isLogin());
    }

    @Test
    public void checksAndFailureCodes() throws Exception {
        tap(R.id.checkbox);
        // Ten digits fail the phone check before any request. The five-digit code below then fails
        // the length check.
        type(R.id.ed_phone, "1290000010");
        type(R.id.ed_code, "123456");
        tap(R.id.bt_login);
        assertEquals("请输入有效手机号码", toast());
        type(R.id.ed_phone, "13900000102");
        type(R.id.ed_code, "12345");
        tap(R.id.bt_login);
        assertEquals("请输入6位验证码", toast());
        // A well-formed but wrong code reaches the server, and its refusal comes back in the
        // dialog.
        type(R.id.ed_code, "000000");
        assertEquals("验证码错误", loginFails());

        // a code for this number went out less than a minute ago: the server's SMS limit
        LoginManager.getInstance().sendSms(13900000102L, 86L, 1L);
        tap(R.id.tv_code);
        dialog().findViewById(R.id.btn_pos).performClick();
        StandIn.waitFor(() -> dialog() != null && "验证码已达到上限".equals(text(dialog().getWindow().getDecorView(), R.id.tv_msg)));
        dialog().findViewById(R.id.btn_pos).performClick();
        // no SMS while not connected and registered
        StandIn.disconnect();
        // Moves the clock past the countdown, so the code button works again while disconnected.
        // The refusal comes as a toast, not a server dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(R.id.tv_code);
        tap(dialog().findViewById(R.id.btn_pos));
        assertEquals("服务未连接,请稍后重试", toast());
        StandIn.connect();

        // the number registers with the logged code; then the fifth wrong password in a row: too many tries
        type(R.id.ed_code, StandIn.smsCode("13900000102", 1));
        tap(R.id.bt_login);
        StandIn.waitFor(activity::isFinishing);
        SharedPreferenceUtil.clearLogin();
        activity = Accounts.open(LoginActivity.class);
        tap(R.id.checkbox);
        tap(R.id.tv_login_status);
        type(R.id.ed_phone, "13900000102");
        type(R.id.ed_phone_pwd, "guess");
        // Four wrong passwords give the plain error. The fifth in a row gives the too-many-tries
        // error, and nothing is stored.
        for (int i = 0; i < 4; i++) {
            assertEquals("密码错误", loginFails());
        }
        assertEquals("密码尝试次数过多", loginFails());
        assertFalse(SharedPreferenceUtil.isLogin());
    }

    @Test
    public void oneClickLoginIsRefusedWithoutSimAndCanBeTriedAgain() throws Exception {
        // The host reports no SIM, so one-click login is refused with a toast. The second tap must
        // raise the toast count again, and the screen must stay open.
        tap(R.id.tv_one_key_log);
        StandIn.waitFor(() -> "未检测到sim卡，无法使用快捷登录".equals(toast()));
        int shown = ShadowToast.shownToastCount();

        tap(R.id.tv_one_key_log);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("未检测到sim卡，无法使用快捷登录", toast());
        assertFalse(activity.isFinishing());
    }
}
