package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.midato.asmr.net.IMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Gets all clickable spans over the whole text. The tests rely on the array order: privacy
     * first, agreement second.
     */
    private static ClickableSpan[] links(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        return spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    }

    @Test
    public void agreeStoresConsentStartsServiceAndOpensMain() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        // The consent dialog is visible on a first launch, before any choice.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dialog).getVisibility());

        activity.findViewById(R.id.bt_agree).performClick();

        assertTrue(SharedPreferenceUtil.getPrivacy_rights(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_dialog).getVisibility());
        // Each getNextStartedActivity call takes one recorded start, so the order of calls
        // matters.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IMService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        ClickableSpan[] links = links(activity.findViewById(R.id.tv_toacth));
        assertEquals(2, links.length);

        // The span is clicked with no view. The resulting start is then read from the activity's
        // record.
        links[0].onClick(null);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("type", -1));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        links[1].onClick(null);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, agreement.getIntExtra("type", -1));
        assertEquals("用户协议", agreement.getStringExtra("title"));
    }

    @Test
    public void firstDeclineShowsFirmerTextWithLinksInTheirOrder() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        TextView decline = activity.findViewById(R.id.tv_no_agree);

        // A first decline does not leave. The button turns into the decline-and-exit wording, and
        // consent stays unset.
        decline.performClick();

        assertEquals("不同意并退出应用", decline.getText().toString());
        TextView text = activity.findViewById(R.id.tv_toacth);
        assertTrue(text.getText().toString().startsWith("根据最新的政策要求"));
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = links(text);
        // The span's start and end cut out the linked words, which must be the privacy policy
        // title in book-title marks.
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(null);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
        assertTrue(!SharedPreferenceUtil.getPrivacy_rights(activity));
    }

    @Test
    public void storedConsentGoesStraightToMain() {
        // Stores consent before the activity exists, as on a later launch.
        SharedPreferenceUtil.setPrivacy_rights(RuntimeEnvironment.getApplication());

        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);

        assertTrue(activity.isFinishing());
        assertEquals(NewMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
