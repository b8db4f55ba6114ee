package com.midato.asmr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midato.asmr.net.socket.SocketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric, against the stand-in server, then prints the
 * visible texts of the screen in front and writes target/screen.png. Not part of the test run:
 * mvn -q test -Dtest=Start [-Dstate=first-run|agree|agreed]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // By default consent is clicked on the welcome screen. "first-run" stops at that screen,
        // and "agreed" starts with consent stored.
        String state = System.getProperty("state", "agree");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The host's part of playing sounds: every source is playable media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        StandIn.log();
        SharedPreferenceUtil.set_url(app, StandIn.URL);
        if (state.equals("agreed")) {
            // Consent given on an earlier run: the app starts again with the flag stored.
            SharedPreferenceUtil.setPrivacy_rights(app);
            app.onCreate();
        }
        Activity front = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (state.equals("agree")) {
            front.findViewById(R.id.bt_agree).performClick();
        }
        // Android's part: start what the app asked for, and let the main looper run.
        long end = System.currentTimeMillis() + 15000;
        // For first-run the condition is false from the start, so the loop never runs and the
        // welcome screen is captured.
        while (System.currentTimeMillis() < end && !(state.equals("first-run") || SocketManager.getInstance().isRegisterDevice())) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                StandIn.runService(service);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Each newly started activity replaces the one that will be printed.
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Runs the looper tasks already due, once.
            StandIn.waitFor(() -> true);
            Thread.sleep(200);
        }
        // The main looper keeps running while the replies the app asks for on connect come in.
        long settle = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < settle) {
            StandIn.waitFor(() -> true);
            Thread.sleep(100);
        }
        View root = front.getWindow().getDecorView();
        System.out.println("SCREEN " + front.getClass().getSimpleName() + (SocketManager.getInstance().isRegisterDevice() ? " (connected)" : ""));
        print(root);
        // The root must be laid out: createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/screen.png");
    }

    private static void print(View view) {
        // A view outside the visible area is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
