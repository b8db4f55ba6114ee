/*
 * Runs an account deletion end to end against StandIn. A password login is followed by the
 * cancellation screen, which shows the masked phone, counts down after sending an SMS code,
 * refuses a wrong code and logs out to LoginActivity on the right one. A second login then opens
 * the cancellation screen in revoke mode through the isLogOff extra, and revoking there goes on to
 * NewMainActivity.
 */
package com.midato.asmr;

import static com.midato.asmr.Accounts.tap;
import static com.midato.asmr.Accounts.text;
import static com.midato.asmr.Accounts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.midato.asmr.login.LoginActivity;
import com.midato.asmr.net.manager.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CancellationActivityTest {

    /**
     * Ends every screen opened through Accounts and drops the connection, so later tests start
     * without this test's screens or session.
     */
    @After
    public void close() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    @Test
    public void deletionBySmsCodeThenRevokedAtTheNextLogin() throws Exception {
        StandIn.connect();
        LoginManager.getInstance().pwdLogin(13800000002L, "sleep5678");
        StandIn.waitFor(() -> SharedPreferenceUtil.isLogin() && Accounts.user() != null);
        CancellationActivity activity = Accounts.open(CancellationActivity.class);
        View screen = activity.getWindow().getDecorView();
        // The number is shown with its middle four digits masked, so 13800000002 becomes
        // 138****0002.
        assertEquals("138****0002", text(screen, R.id.tv__mob_phone));

        tap(activity.findViewById(R.id.tv_code));
        StandIn.waitFor(() -> "发送短信成功!".equals(toast()));
        // Moves the main looper's clock forward 60 seconds, so the send button's countdown reaches
        // its last shown value, 1秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("1秒", text(screen, R.id.tv_code));
        // Asks StandIn for the code it logged for this phone with 2 as the second argument, where
        // signIn passes 1 for a login code.
        String code = StandIn.smsCode("13800000002", 2);
        ((TextView) activity.findViewById(R.id.ed_code)).setText("000000");
        // The wrong code 000000 must be refused with the toast 注销异常, and the screen must stay
        // open.
        tap(activity.findViewById(R.id.bt_login));
        StandIn.waitFor(() -> "注销异常".equals(toast()));
        ((TextView) activity.findViewById(R.id.ed_code)).setText(code);
        tap(activity.findViewById(R.id.bt_login));
        StandIn.waitFor(activity::isFinishing);
        assertFalse(SharedPreferenceUtil.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Closes the cancellation screen before the next login starts.
        Accounts.closeAll();
        // the countdown's last tick comes after the screen closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the next login reports the pending deletion: the revoke mode cancels it
        LoginActivity login = Accounts.open(LoginActivity.class);
        tap(login.findViewById(R.id.checkbox));
        ((TextView) login.findViewById(R.id.ed_phone)).setText("13800000002");
        ((TextView) login.findViewById(R.id.ed_phone_pwd)).setText("sleep5678");
        Thread.sleep(1100);
        tap(login.findViewById(R.id.bt_login));
        StandIn.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isLogOff", false));
        CancellationActivity revoke = Accounts.open(CancellationActivity.class, next);
        // In revoke mode the title reads 注销中 and the ll_revoke panel is visible.
        assertEquals("注销中", revoke.title.getText().toString());
        assertEquals(View.VISIBLE, revoke.findViewById(R.id.ll_revoke).getVisibility());
        tap(revoke.findViewById(R.id.bt_revoke));
        StandIn.waitFor(() -> "已成功取消注销".equals(toast()));
        // A successful revoke leads to NewMainActivity rather than back to login.
        assertEquals(NewMainActivity.class.getName(), shadowOf(revoke).getNextStartedActivity().getComponent().getClassName());
    }
}
