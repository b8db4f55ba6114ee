/*
 * Checks three ways a session ends or is renewed while a screen is open. A login from another
 * device shows a message dialog, and its button logs out. A reply carrying 401 logs out with no
 * dialog. Reconnecting with a token one day from expiry refreshes that token, while a refused
 * refresh keeps the stored one. Each logout is confirmed by loginOpened, and each test signs in
 * with its own phone number.
 */
package com.midato.asmr;

import static com.midato.asmr.Accounts.dialog;
import static com.midato.asmr.Accounts.tap;
import static com.midato.asmr.Accounts.text;
import static com.midato.asmr.Accounts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.RefreshTokenResponse;
import com.google.protobuf.ByteString;
import com.midato.asmr.login.LoginActivity;
import com.midato.asmr.net.manager.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest {

    @After
    public void close() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    /**
     * A logout counts as complete when the user is logged out, the front screen is finishing and
     * LoginActivity is the next screen started.
     */
    private static void loginOpened(Activity front) {
        assertFalse(SharedPreferenceUtil.isLogin());
        assertTrue(front.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginElsewhereShowsTheMessageThenOpensLogin() throws Exception {
        Accounts.signIn(13900000601L);
        MyActivity front = Accounts.open(MyActivity.class);

        // Asks StandIn to report a login elsewhere for this phone; the dialog appears, but the
        // session lasts until its button is tapped.
        StandIn.control("test/login?phone=13900000601");
        StandIn.waitFor(() -> dialog() != null);
        assertEquals("您的账号已在其他设备登录，如非本人操作请及时修改密码", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        assertTrue(SharedPreferenceUtil.isLogin());
        tap(dialog().findViewById(R.id.btn_pos));
        loginOpened(front);
    }

    @Test
    public void anyReplyWith401LogsOutWithoutMessage() throws Exception {
        Accounts.signIn(13900000602L);
        MySelfInfoActivity front = Accounts.open(MySelfInfoActivity.class);
        // Stores a token the server refuses, so the next request gets a 401 reply.
        SharedPreferenceUtil.setToken(RuntimeEnvironment.getApplication(), ByteString.copyFromUtf8("expired"));

        tap(front.findViewById(R.id.rl_sex));
        // Confirming the sex dialog sends a request; its 401 reply must close the screen and leave
        // no dialog showing.
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        StandIn.waitFor(front::isFinishing);
        assertNull(dialog());
        loginOpened(front);
    }

    @Test
    public void registrationRefreshesATokenNearItsExpiry() throws Exception {
        Accounts.signIn(13900000603L);
        ByteString old = SharedPreferenceUtil.getToken(RuntimeEnvironment.getApplication());
        // Sets the stored expiry one day ahead, in seconds, so that registration on the next
        // connect refreshes the token.
        SharedPreferenceUtil.setTokenTime(System.currentTimeMillis() / 1000 + 24 * 3600);

        StandIn.connect();
        // the expiry is stored after the token
        StandIn.waitFor(() -> SharedPreferenceUtil.getTokenTime() > System.currentTimeMillis() / 1000 + 29 * 24 * 3600);
        // The refresh must store a different token and keep the user logged in.
        assertNotEquals(old, SharedPreferenceUtil.getToken(RuntimeEnvironment.getApplication()));
        assertTrue(SharedPreferenceUtil.isLogin());

        // a refresh the server refuses (not 401) keeps the stored token and expiry
        ByteString refreshed = SharedPreferenceUtil.getToken(RuntimeEnvironment.getApplication());
        long expires = SharedPreferenceUtil.getTokenTime();
        // Feeds a refresh reply with result 500 straight to the handler, without going through the
        // server.
        LoginManager.getInstance().responseRefreshToken(RefreshTokenResponse.newBuilder()
                .setResponse(BaseResponse.newBuilder().setResult(500)).build().toByteArray(), 0);
        // Both the token and its expiry must be unchanged after the refused refresh.
        assertEquals(refreshed, SharedPreferenceUtil.getToken(RuntimeEnvironment.getApplication()));
        assertEquals(expires, SharedPreferenceUtil.getTokenTime());
    }
}
