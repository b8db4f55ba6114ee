package com.midato.asmr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galmevik.socket.NettyService;
import com.midato.asmr.net.IMService;
import com.midato.asmr.net.manager.BaseManager;
import com.midato.asmr.net.socket.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in server (stubs/server) as its own process, once per test JVM, and
 * Android's part of starting the app's IM service against it.
 */
public final class StandIn {
    public static final String URL = "https://127.0.0.1:8443/";
    private static final String LOG = "standin.log";

    /** Lines the server printed; kept in the system properties, which every Robolectric sandbox shares. */
    @SuppressWarnings("unchecked")
    public static synchronized List<String> log() throws Exception {
        // Each Robolectric sandbox loads this class anew, so a static field would start a second
        // server. The JVM-wide property does not.
        List<String> log = (List<String>) System.getProperties().get(LOG);
        if (log != null) {
            return log;
        }
        // target/classpath.txt must exist before the tests run. The server runs from the built
        // classes plus the dependencies listed there.
        String cp = "target/classes:target/test-classes:" + new String(Files.readAllBytes(Paths.get("target/classpath.txt")), StandardCharsets.UTF_8).trim();
        // stderr is merged so one reader drains both streams. A pipe nobody reads can block the
        // server once it fills.
        Process process = new ProcessBuilder("java", "-cp", cp, "standin.StandInServer", "8443").redirectErrorStream(true).start();
        // One server per JVM. It is destroyed only when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // The reader appends while tests read, so callers that iterate must hold the list's lock,
        // as smsCode does.
        List<String> lines = Collections.synchronizedList(new ArrayList<>());
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon, so a server still printing never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + 60000;
        // Waits up to 60 s for an exact READY line. A process that has died fails at once, with
        // what it printed.
        while (!lines.contains("READY")) {
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                fail("stand-in server did not start: " + lines);
            }
            Thread.sleep(100);
        }
        // Stored only after READY, so a failed start leaves nothing cached.
        System.getProperties().put(LOG, lines);
        return lines;
    }

    /** Starts the server if needed, drops the last test's connection, and runs the IM service as Android would. */
    public static void connect() throws Exception {
        log();
        unstickEventBus();
        disconnect();
        // Set before the service starts, which then connects to this address.
        SharedPreferenceUtil.set_url(RuntimeEnvironment.getApplication(), URL);
        runService(new Intent(RuntimeEnvironment.getApplication(), IMService.class));
        // Returns only once the device is registered with the server.
        waitFor(() -> SocketManager.getInstance().isRegisterDevice());
    }

    /**
     * A test that ended before the main looper delivered an event leaves EventBus's main-thread
     * poster waiting for a message the looper dropped, and it then delivers nothing more: drop
     * that test's undelivered events and let the poster start again.
     */
    private static void unstickEventBus() throws Exception {
        // Idle first, so events that can still be delivered are, and only stranded ones are
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        // These are private EventBus fields. If the library renames them, getDeclaredField throws
        // NoSuchFieldException.
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        Field queueField = poster.getClass().getDeclaredField("queue");
        active.setAccessible(true);
        queueField.setAccessible(true);
        Object queue = queueField.get(poster);
        Method poll = queue.getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        // The poster locks on itself when enqueuing, so no event slips in between draining and the
        // reset.
        synchronized (poster) {
            if (active.getBoolean(poster)) {
                while (poll.invoke(queue) != null) {
                }
                // With the flag cleared, the next post sends a new message to the looper.
                active.setBoolean(poster, false);
            }
        }
    }

    /** Builds a service that the app asked Android to start. */
    public static void runService(Intent intent) {
        // Flags 0 and startId 1, as for a first start.
        Robolectric.buildService(IMService.class, intent).create().startCommand(0, 1);
    }

    /** The connection and the socket singletons belong to one test. */
    public static void disconnect() throws Exception {
        // The old connection is closed before the instance is dropped. After this, getInstance
        // builds fresh singletons.
        NettyService.getInstance().disConnect();
        for (Class<?> type : new Class<?>[]{NettyService.class, SocketManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the managers keep the socket manager of their first use; hand them the next one
        BaseManager.socketManager = SocketManager.getInstance();
    }

    /** Runs the main looper until the condition holds, failing after 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, Duration.ZERO);
    }

    /** waitFor, but the main looper's clock moves on with real time (frames, countdowns). */
    public static void waitWithClock(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition, Duration clockStep) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Duration.ZERO runs only tasks already due. The clock stays still, so delayed posts
            // keep waiting.
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a slow last turn still gets its
            // check.
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            Thread.sleep(50);
        }
    }

    /** The last SMS code the server "sent" to a phone for a purpose (1 login, 2 deletion). */
    public static String smsCode(String phone, int purpose) throws Exception {
        // The trailing space bounds both fields: purpose 1 doesn't match a line for 12, and "SMS
        // 139 " doesn't match a longer phone.
        String prefix = "SMS " + phone + " " + purpose + " ";
        String[] code = new String[1];
        List<String> log = log();
        waitFor(() -> {
            synchronized (log) {
                for (String line : log) {
                    // The last matching line wins, as one phone can be sent several codes.
                    if (line.startsWith(prefix)) {
                        code[0] = line.substring(prefix.length()).trim();
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** A test-only control of the server (see StandInServer). */
    public static void control(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URL + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        // Anything but 200 fails the test. The body is never read.
        if (c.getResponseCode() != 200) {
            fail("control " + pathAndQuery + " answered " + c.getResponseCode());
        }
    }
}
