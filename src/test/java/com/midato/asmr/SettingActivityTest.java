/*
 * Checks each row of the settings screen: which screen or intent it starts, that the update check
 * reports the current version once StandIn is connected, and that the back icon finishes the
 * screen. Started intents are read one at a time from the shadow activity, so each click is
 * followed by its own read.
 */
package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @After
    public void stop() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    @Test
    public void rowsOpenTheirPagesCheckForUpdateAndBackCloses() throws Exception {
        SettingActivity activity = Accounts.open(SettingActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.rl_user_server).performClick();
        Intent page = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0, page.getIntExtra("type", -1));
        activity.findViewById(R.id.rl_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_shale).performClick();
        // The share row starts a wrapping intent whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        activity.findViewById(R.id.rl_app_jspp).performClick();
        // The rating row opens the store page for the app id through a market URI.
        assertEquals("market://details?id=com.midato", shadow.getNextStartedActivity().getDataString());

        // Connected only here, because the update row is the only one in this test that waits on a
        // server answer.
        StandIn.connect();
        activity.findViewById(R.id.rl_update).performClick();
        StandIn.waitFor(() -> "已是最新版本无需更新".equals(ShadowToast.getTextOfLatestToast()));

        View back = activity.findViewById(R.id.iv_finsh);
        // isShown also requires every ancestor to be visible.
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
