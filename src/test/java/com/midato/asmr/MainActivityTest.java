/*
 * Walks the main screen from first launch. The privacy dialog shows first; refusing once shows a
 * firmer text whose first link is the privacy policy, and agreeing hides the dialog, stores
 * consent and starts IMService. After connecting to StandIn the sound grid fills with four items.
 * Play, next and pause are then checked through the player manager and the play button's icon.
 */
package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midato.asmr.net.IMService;
import com.midato.asmr.net.manager.WhiteNoiseSoundPlayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stop() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    /**
     * Reads the resource id the image's drawable was created from, so icons compare as R ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void consentThenConnectRefreshesListAndControlsPlay() throws Exception {
        // Every data source is reported as 3600000 ms long, one hour, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // frames come only as waitWithClock moves the clock, or a spinning image keeps idle() running
        ShadowChoreographer.setPaused(true);
        // Clears the path held by this singleton, so no earlier test's sound counts as the current
        // one.
        WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(null);
        MainActivity activity = Accounts.open(MainActivity.class);
        View dialog = activity.findViewById(R.id.ll_dialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // the firmer text's first link, the privacy policy's, lies over that title
        activity.findViewById(R.id.tv_no_agree).performClick();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tv_toacth)).getText();
        ClickableSpan privacy = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(privacy), text.getSpanEnd(privacy)).toString());

        activity.findViewById(R.id.bt_agree).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        assertTrue(SharedPreferenceUtil.getPrivacy_rights(activity));
        // Consent must start IMService as the next service.
        assertEquals(IMService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        StandIn.connect();
        GridView grid = activity.findViewById(R.id.grid_view);
        // drawn, as a user sees it before tapping play
        StandIn.waitWithClock(() -> grid.getAdapter().getCount() == 4 && grid.getChildCount() > 0);

        ImageView play = activity.findViewById(R.id.play_iv);
        // isShown needs the button and all its parents to be visible before it is tapped.
        assertTrue(play.isShown());
        play.performClick();
        StandIn.waitWithClock(() -> WhiteNoiseSoundPlayManager.getInstance().isPlaying());
        assertEquals(R.mipmap.pause_stop, icon(play));
        String first = WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath();
        activity.findViewById(R.id.right_iv).performClick();
        // The next button must change the playing path away from the first sound.
        StandIn.waitWithClock(() -> !first.equals(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath()));
        play.performClick();
        // A second tap pauses playback, and the icon goes back to play_song with no wait.
        assertEquals(R.mipmap.play_song, icon(play));
    }
}
