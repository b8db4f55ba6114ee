/*
 * Checks the account screen. It shows the signed-in user's name and ID, and logging out goes
 * through a confirm dialog that fails with a toast while offline and succeeds once the network is
 * back. The test object subscribes to the default EventBus itself and collects each LoginEvent
 * type into a list that waitFor polls. close() unregisters it, then closes the screens through
 * Accounts and disconnects StandIn.
 */
package com.midato.asmr;

import static com.midato.asmr.Accounts.dialog;
import static com.midato.asmr.Accounts.tap;
import static com.midato.asmr.Accounts.text;
import static com.midato.asmr.Accounts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * A copy-on-write list, because it is written from whichever thread posts the event while
     * waitFor reads it.
     */
    private final List<LoginEvent.TYPE> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(LoginEvent event) {
        events.add(event.getType());
    }

    @After
    public void close() throws Exception {
        // The default EventBus outlives the test, so this subscriber is removed after every test.
        EventBus.getDefault().unregister(this);
        Accounts.closeAll();
        StandIn.disconnect();
    }

    @Test
    public void showsTheUserAndLogsOutAfterAsking() throws Exception {
        UserInfoBean user = Accounts.signIn(13900000201L);
        // a stored user without an avatar shows the empty head
        user.setAvatar(null);
        // Writes the changed user back, so the screen reads a user that has no avatar.
        BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao().insertOrReplace(user);
        MyActivity activity = Accounts.open(MyActivity.class);
        View screen = activity.getWindow().getDecorView();
        assertEquals("用户201", text(screen, R.id.tv_username));
        assertEquals("ID:" + user.getUser_id(), text(screen, R.id.tv_pp_id));
        // Registered only after the screen has opened, so events from signing in are not
        // collected.
        EventBus.getDefault().register(this);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored for the second attempt.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(activity.findViewById(R.id.tv_log_out));
        assertEquals("退出登录", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        tap(dialog().findViewById(R.id.btn_pos));
        assertEquals("无网络状态 退出失败！", toast());
        assertTrue(SharedPreferenceUtil.isLogin());

        shadowOf(cm).setActiveNetworkInfo(network);
        tap(activity.findViewById(R.id.tv_log_out));
        tap(dialog().findViewById(R.id.btn_pos));
        assertFalse(SharedPreferenceUtil.isLogin());
        // Logout clears the login state and finishes the screen right after the confirm tap. The
        // LOGIN_OUT_SUCCESS event arrives later, so it is awaited.
        assertTrue(activity.isFinishing());
        StandIn.waitFor(() -> events.contains(LoginEvent.TYPE.LOGIN_OUT_SUCCESS));
    }
}
