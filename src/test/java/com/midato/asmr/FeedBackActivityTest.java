/*
 * Drives FeedBackActivity over a StandIn connection. A submitted text must show up in StandIn's
 * log as a FEEDBACK line and close the screen. The word counter shows how many characters are left
 * of 300: black with 50 left, red with none. An empty text is refused at once, and a blank one
 * fails on sending, with the screen staying open in both cases.
 */
package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private FeedBackActivity activity;
    private EditText content;

    @Before
    public void open() throws Exception {
        StandIn.connect();
        // Opened with Robolectric.setupActivity rather than Accounts.open, so the @After does not
        // end this screen.
        activity = Robolectric.setupActivity(FeedBackActivity.class);
        content = activity.findViewById(R.id.ed_content);
    }

    @After
    public void stop() throws Exception {
        StandIn.disconnect();
    }

    private void submit(String text) {
        content.setText(text);
        activity.findViewById(R.id.bt_commit).performClick();
    }

    @Test
    public void submittedFeedbackIsStoredAndClosesTheScreen() throws Exception {
        // nanoTime makes the text unique, so the log line matched below can only come from this
        // run.
        submit("雨声再多一些 " + System.nanoTime());
        // Read back from the field, so the log check uses the text exactly as the screen kept it.
        String text = content.getText().toString();

        StandIn.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<String> log = StandIn.log();
        // Streamed under the log's own lock, so lines added meanwhile cannot break the iteration.
        synchronized (log) {
            assertTrue(log.stream().anyMatch(line -> line.startsWith("FEEDBACK ") && line.endsWith(text)));
        }
    }

    @Test
    public void counterTurnsRedBelow50AndTextIsCutAt300() {
        TextView counter = activity.findViewById(R.id.tv_word_number);
        // 250 characters leave 50, shown as 50字 in black.
        content.setText(String.join("", Collections.nCopies(250, "字")));
        assertEquals("50字", counter.getText().toString());
        assertEquals(Color.BLACK, counter.getCurrentTextColor());

        // Appending 60 more would make 310; the field keeps only 300, which leaves 0字 in red.
        content.append(String.join("", Collections.nCopies(60, "字")));
        assertEquals(300, content.length());
        assertEquals("0字", counter.getText().toString());
        assertEquals(Color.RED, counter.getCurrentTextColor());
    }

    @Test
    public void emptyTextIsRefusedAndARefusedSubmitStaysOpen() throws Exception {
        // An empty text gets its toast straight away, with no wait.
        submit("");
        assertEquals("请填写意见，意见内容不可为空！", ShadowToast.getTextOfLatestToast());

        // Three spaces pass the empty check and are sent; the failure toast comes later, and the
        // screen stays open.
        submit("   ");
        StandIn.waitFor(() -> "提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
