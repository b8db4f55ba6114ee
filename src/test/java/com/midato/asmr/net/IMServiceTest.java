package com.midato.asmr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.StandIn;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.net.socket.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(SocketEvent event) {
        events.add(event.type);
    }

    @Subscribe
    public void on(LoginEvent event) {
        events.add(event.getType());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        StandIn.disconnect();
    }

    @Test
    public void fetchesConfigThenHandshakesAndRegisters() throws Exception {
        StandIn.connect();

        assertTrue(events.contains(SocketEvent.TYPE.SOCKET_CONNECTED));
        assertEquals("127.0.0.1", SocketManager.getInstance().getHost());
        assertTrue(CipDBHelper.getCipBean().getRaddr().startsWith("https://127.0.0.1:"));
    }

    @Test
    public void unknownTokenIsAnswered401AndForcesLogout() throws Exception {
        SharedPreferenceUtil.setToken(RuntimeEnvironment.getApplication(), ByteString.copyFromUtf8("no-such-token"));
        SharedPreferenceUtil.setUserId(42);

        StandIn.log();
        StandIn.disconnect();
        SharedPreferenceUtil.set_url(RuntimeEnvironment.getApplication(), StandIn.URL);
        StandIn.runService(new android.content.Intent(RuntimeEnvironment.getApplication(), IMService.class));
        StandIn.waitFor(() -> events.contains(LoginEvent.TYPE.FORCE_LOGOUT));

        assertFalse(SocketManager.getInstance().isRegisterDevice());
        assertFalse(SharedPreferenceUtil.isLogin());
    }
}
