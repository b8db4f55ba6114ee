package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.midato.asmr.net.IMService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void stop() throws Exception {
        controller.destroy();
        StandIn.disconnect();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void consentStartsServiceAndShowsPlayControls() throws Exception {
        MainActivity activity = controller.setup().get();
        View dialog = activity.findViewById(R.id.ll_dialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());

        activity.findViewById(R.id.bt_agree).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        assertTrue(SharedPreferenceUtil.getPrivacy_rights(activity));
        assertEquals(IMService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        ImageView play = activity.findViewById(R.id.play_iv);
        assertTrue(play.isShown());
        assertEquals(R.mipmap.play_song, icon(play));
    }
}
