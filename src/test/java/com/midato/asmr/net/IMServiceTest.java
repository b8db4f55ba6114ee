package com.midato.asmr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.galmevik.socket.NettyService;

import com.midato.asmr.StandIn;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.net.socket.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.netty.channel.EventLoopGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {
    /**
     * Copy-on-write, because events may be posted from threads other than the test's.
     */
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
        // After connect() returns, the device is registered. The events must include CONNECTED,
        // and the host and stored config address must point at the local server.
        StandIn.connect();

        assertTrue(events.contains(SocketEvent.TYPE.SOCKET_CONNECTED));
        assertEquals("127.0.0.1", SocketManager.getInstance().getHost());
        assertTrue(CipDBHelper.getCipBean().getRaddr().startsWith("https://127.0.0.1:"));
    }

    @Test
    public void reconnectDropsTheOldSecretAndEventLoops() throws Exception {
        StandIn.connect();
        NettyService netty = NettyService.getInstance();
        // The event loop group is private. It is read by reflection to check that disConnect shuts
        // it down.
        Field groupField = NettyService.class.getDeclaredField("nioEventLoopGroup");
        groupField.setAccessible(true);
        EventLoopGroup first = (EventLoopGroup) groupField.get(netty);

        netty.disConnect();
        assertTrue(first.isShuttingDown());
        Thread.sleep(3100); // connect attempts are at least 3 s apart
        SocketManager.getInstance().connect();
        // Right after the new connect call, the previous handshake's secret is already gone.
        // Registration then succeeds anew.
        assertNull(netty.getSecretStr());
        StandIn.waitFor(() -> SocketManager.getInstance().isRegisterDevice());
    }

    @Test
    public void runsInTheForegroundUnderItsOwnChannel() {
        // Only create() runs, with no start command. The foreground notification is already posted
        // by then.
        IMService service = Robolectric.buildService(IMService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }
}
