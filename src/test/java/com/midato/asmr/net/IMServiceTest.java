package com.midato.asmr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midato.asmr.StandIn;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.net.socket.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(SocketEvent event) {
        events.add(event.type);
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
}
