/*
 * Drives NewMainActivity under Robolectric against the server that StandIn connects, checking the
 * sound grid, the category strip, the download-then-play flow, member gating, the sleep timer and
 * the banner carousel. start() fixes the media length and pauses the Choreographer before open()
 * builds the activity. It then connects StandIn and waits until the grid shows the first
 * category's four sounds, so every test begins from that state. The helpers read sounds through
 * the grid's adapter items and read playback through the WhiteNoiseSoundPlayManager singleton, and
 * nearly every wait goes through waitWithClock, which moves the clock while it waits. stop()
 * pauses the static musicView before it tears the activity down.
 */
package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.midato.asmr.StandIn.waitWithClock;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.GetWhiteNoiseSoundTypeResponse;
import com.galmevik.proto.GetBannerListResponse;
import com.midato.asmr.adapter.ScrollPickerAdapter;
import com.midato.asmr.bean.BannerDBHelper;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.bean.WhiteNoiseSoundBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.dbhelper.WhiteNoiseSoundDBHelper;
import com.midato.asmr.login.LoginActivity;
import com.midato.asmr.net.manager.BannerManager;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundPlayManager;
import com.midato.asmr.view.MusicView;
import com.midato.asmr.view.ScrollPickerView;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's sounds, playback, sleep timer and banner tab against the stand-in (J3-J6). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Kept across calls so open() can destroy the previous activity before building a new one, and
     * stop() can destroy the last one.
     */
    private ActivityController<NewMainActivity> controller;
    private NewMainActivity activity;
    /**
     * Reassigned by every open(). Each helper reads sounds and cells from it, so it must always be
     * the current activity's grid.
     */
    private GridView grid;

    @Before
    public void start() throws Exception {
        // The host's part: every downloaded file is an hour of playable sound (long, as Robolectric's
        // player doubles its pending events on every loop).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Robolectric's Choreographer otherwise moves the clock on for every frame, so idle() never
        // ends while the sleep-aid image spins; frames now come as waitWithClock moves the clock.
        ShadowChoreographer.setPaused(true);
        open();
        StandIn.connect();
        // Tests rely on this order: position 0 is the sound that is downloaded first, and position
        // 3 is the sound that needs membership.
        shows("雨声", "海浪", "森林", "雷雨");
    }

    @After
    public void stop() throws Exception {
        // musicView is a static field that outlives any one activity, so it is paused explicitly
        // before the activity is destroyed.
        NewMainActivity.musicView.pause();
        controller.pause().stop().destroy();
        StandIn.disconnect();
    }

    private void open() throws InterruptedException {
        // Only one built activity is live at a time, so the static views always belong to the
        // newest screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        activity = controller.get();
        // The lookup sits inside the wait because the grid may not be in the layout right after
        // setup. The assignment keeps it once it is found.
        waitWithClock(() -> (grid = activity.findViewById(R.id.grid_view)) != null);
    }

    /**
     * Reads titles from the adapter items rather than from the laid-out cells, so sounds without a
     * cell yet still count.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.add(((WhiteNoiseSoundBean) grid.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    /** Waits for the grid to hold and lay out these sounds. */
    private void shows(String... titles) throws InterruptedException {
        // Both checks are needed, because the adapter can hold the new list before layout has made
        // a cell for each sound, and tap() needs those cells.
        waitWithClock(() -> titles().equals(Arrays.asList(titles)) && grid.getChildCount() == titles.length);
    }

    private void category(int position, String... titles) throws Exception {
        RecyclerView strip = activity.findViewById(R.id.main_recyclerview);
        // The strip lays out its holders later than setup, so the holder for this position is
        // awaited before its title is clicked.
        waitWithClock(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title).performClick();
        shows(titles);
    }

    private void tap(int position) {
        // getChildAt(position) matches the adapter position because shows() has already waited for
        // one laid-out cell per sound. The position also serves as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private boolean playing() {
        return WhiteNoiseSoundPlayManager.getInstance().isPlaying();
    }

    private boolean playingAt(int position) {
        String path = ((WhiteNoiseSoundBean) grid.getItemAtPosition(position)).getFilepath();
        // A null path means the sound has no downloaded file, which never counts as playing at
        // that position.
        return playing() && path != null && path.equals(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath());
    }

    private String started() {
        // Each call consumes the next started intent, so repeated calls see later starts. It
        // returns null when nothing more was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Logs a fresh user in by SMS code, then lets the screen ask for the member status again. */
    private void login(long phone, boolean member) throws Exception {
        LoginManager.getInstance().sendSms(phone, 86, 1);
        // The same 1 passed to sendSms is passed to StandIn.smsCode to read back the code that was
        // sent to this phone.
        LoginManager.getInstance().codeLogin(phone, Long.parseLong(StandIn.smsCode(String.valueOf(phone), 1)));
        waitWithClock(SharedPreferenceUtil::isLogin);
        if (member) {
            // Grants 30 days of membership of type 1 through StandIn's control path before the
            // screen asks again.
            StandIn.control("test/member?phone=" + phone + "&type=1&days=30");
        }
        // The flag is set to the opposite of the expected value, so the wait below passes only
        // after the pause and resume have made the screen ask again.
        NewMainActivity.login_status = !member;
        controller.pause().resume();
        waitWithClock(() -> NewMainActivity.login_status == member);
    }

    @Test
    public void categoriesThenACategorysSoundsAlsoOffline() throws Exception {
        RecyclerView strip = activity.findViewById(R.id.main_recyclerview);
        // The server provides three categories.
        assertEquals(3, strip.getAdapter().getItemCount());
        TextView size = grid.getChildAt(0).findViewById(R.id.size);
        assertEquals("0.01M", size.getText().toString());
        category(1, "咖啡馆", "夜行火车");
        // An empty category list (no data in its JSON) keeps the stored ones.
        WhiteNoiseSoundManager.getInstance().responseGetWhiteNoiseSoundType(GetWhiteNoiseSoundTypeResponse.newBuilder()
                .setResponse(BaseResponse.newBuilder().setResult(200)).build().toByteArray(), 0);

        // Offline the same comes from the database.
        StandIn.disconnect();
        // With StandIn disconnected and no active network, the reopened screen can only show what
        // it stored earlier, including the categories kept through the empty response above.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        shows("雨声", "海浪", "森林", "雷雨");
        category(1, "咖啡馆", "夜行火车");
    }

    @Test
    public void tapDownloadsThenPlaysPausesAndResumes() throws Exception {
        tap(0);
        // The first tap downloads the file before it plays, so the wait lasts until the manager's
        // file is that new download.
        waitWithClock(() -> playingAt(0));
        WhiteNoiseSoundBean rain = (WhiteNoiseSoundBean) grid.getItemAtPosition(0);
        assertTrue(new File(rain.getFilepath()).length() > 0);
        assertEquals("100%", ((TextView) grid.getChildAt(0).findViewById(R.id.pro)).getText().toString());
        // The sleep-aid image shows and spins while sound plays; this animation is why start()
        // pauses the Choreographer.
        assertEquals(View.VISIBLE, NewMainActivity.iv_sleep_aid.getVisibility());
        assertNotNull(NewMainActivity.iv_sleep_aid.getAnimation());

        // Pausing a playing cell takes effect at once, so no wait is needed. The next tap resumes
        // the file that is already downloaded.
        tap(0);
        assertFalse(playing());
        assertEquals(View.GONE, NewMainActivity.iv_sleep_aid.getVisibility());
        tap(0);
        assertTrue(playing());
        // The player bar's play button toggles the same playback state.
        activity.findViewById(R.id.iv_play).performClick();
        assertFalse(playing());

        // Loading the list again keeps the download.
        category(1, "咖啡馆", "夜行火车");
        category(0, "雨声", "海浪", "森林", "雷雨");
        assertEquals(rain.getFilepath(), ((WhiteNoiseSoundBean) grid.getItemAtPosition(0)).getFilepath());
    }

    @Test
    public void playWithNoSoundsDoesNothingAndBeforeLayoutStillPlays() throws Exception {
        // Clears the manager's current file, so startPlay has nothing to resume.
        WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(null);
        // A fresh MusicView that has never been laid out and has no sound list. It borrows the
        // screen's listener.
        MusicView view = new MusicView(activity);
        view.setPlayStausListener(NewMainActivity.musicView.getPlayStausListener());
        view.startPlay();
        assertFalse(playing());

        // Once the view has the stored sounds for argument 1, startPlay plays even though the view
        // has no layout.
        view.setWhiteNoiseSoundList(WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound(1));
        view.startPlay();
        waitWithClock(this::playing);
    }

    @Test
    public void failedDownloadLeavesTheCellUsable() throws Exception {
        CipBean cip = CipDBHelper.getCipBean();
        String raddr = cip.getRaddr();
        // Points the download host at port 1 on the local machine, stored through CipDBHelper, so
        // the download fails.
        cip.setRaddr("https://127.0.0.1:1");
        CipDBHelper.insertCipBean(cip);
        tap(0);
        // isDownloading turning false marks the end of the failed attempt, and playback must not
        // have started.
        waitWithClock(() -> !NewMainActivity.musicView.isDownloading);
        assertFalse(playing());

        // Restoring the saved host lets the same cell download and play, which shows that the
        // failure left the cell usable.
        cip.setRaddr(raddr);
        CipDBHelper.insertCipBean(cip);
        tap(0);
        waitWithClock(() -> playingAt(0));
    }

    @Test
    public void memberOnlySoundAsksForLoginFirstThenForMembership() throws Exception {
        // A member status left from an earlier login does not count while logged out.
        NewMainActivity.login_status = true;
        // Position 3 needs membership. While logged out, the tap opens LoginActivity instead of
        // playing.
        tap(3);
        waitWithClock(() -> LoginActivity.class.getName().equals(started()));
        assertFalse(playing());

        login(17700050001L, false);
        // Once the user is logged in without membership, the same tap opens VipWishActivity at
        // once, with no wait.
        tap(3);
        assertEquals(VipWishActivity.class.getName(), started());
        assertFalse(playing());
    }

    @Test
    public void nextAndPreviousWrapAround() throws Exception {
        // Only a member may play the sound at position 3.
        login(17700050002L, true);
        tap(3);
        waitWithClock(() -> playingAt(3));
        // The first sound isn't downloaded yet: next downloads it.
        activity.findViewById(R.id.iv_next).performClick();
        waitWithClock(() -> playingAt(0));
        // Previous from the first sound wraps back to the last one, which is already downloaded,
        // so it plays without a wait.
        activity.findViewById(R.id.iv__private).performClick();
        assertTrue(playingAt(3));
    }

    @Test
    public void savedTimerCountsDownThenPausesTheMusic() throws Exception {
        tap(0);
        waitWithClock(this::playing);
        ScrollPickerView picker = activity.findViewById(R.id.scroll_picker_view);
        // Scrolls the picker by exactly one item height, from the first choice to the second,
        // which the save toast reports as 2 minutes.
        picker.scrollBy(0, ((ScrollPickerAdapter<?>) picker.getAdapter()).itemHeight);
        View save = activity.findViewById(R.id.bt_save);
        save.performClick();
        assertEquals("2 分钟后将自动暂停", ShadowToast.getTextOfLatestToast());
        TextView countdown = activity.findViewById(R.id.tv_timing_content);
        // Two minutes gives amsr_time a start of 120 seconds. Once it has dropped, the label shows
        // the remaining seconds.
        waitWithClock(() -> NewMainActivity.amsr_time < 120);
        assertEquals(NewMainActivity.amsr_time + "秒后将自动暂停音乐", countdown.getText().toString());

        // A second save starts over instead of running two countdowns.
        save.performClick();
        // About 2.5 seconds after the second save, a single restarted countdown can only be down
        // to about 117 (120 − 2.5). Two countdowns running together would have taken it lower.
        long end = System.currentTimeMillis() + 2500;
        waitWithClock(() -> System.currentTimeMillis() > end);
        assertTrue(NewMainActivity.amsr_time >= 117);

        // With 1 second left, the next tick ends the countdown, which pauses the music and clears
        // the label.
        NewMainActivity.amsr_time = 1;
        waitWithClock(() -> !playing());
        assertEquals("", countdown.getText().toString());
    }

    @Test
    public void bannersShowTheirImagesAndOpenTheirLinkAndTheTestImageOpensItsPage() throws Exception {
        Banner banner = activity.findViewById(R.id.banner);
        // Two banners come from the server, and the carousel becomes visible once they arrive.
        waitWithClock(() -> banner.getVisibility() == View.VISIBLE && banner.getRealCount() == 2);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The first page's image must have loaded before any banner is tapped.
        waitWithClock(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);

        // The first banner carries a link, the second none. The carousel loops, so the first
        // banner is its second item.
        banner.stop();
        // Item 1 is the first banner, whose link opens in WebViewActivity. Item 2 is the second
        // banner, whose tap starts nothing.
        assertEquals(StandIn.URL + "help/fliqloclock/privacy.html", opens(WebViewActivity.class, tapBanner(banner, pages, 1)));
        assertNull(tapBanner(banner, pages, 2));

        // The test image on the main screen opens its own page screen.
        activity.findViewById(R.id.iv_test).performClick();
        assertEquals(StandIn.URL + "help/asmr/test.html",
                opens(TestWebviewActivity.class, shadowOf(activity).getNextStartedActivity()));
    }

    private Intent tapBanner(Banner banner, RecyclerView pages, int item) throws InterruptedException {
        // Jumps to the item without animation, then waits for its holder, because the holder
        // exists only after the pager lays the item out.
        banner.setCurrentItem(item, false);
        waitWithClock(() -> pages.findViewHolderForAdapterPosition(item) != null);
        ((BannerImageHolder) pages.findViewHolderForAdapterPosition(item)).imageView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the page screen that was started, and returns the URL it loads once the stand-in answers it. */
    private String opens(Class<? extends WebViewActivity> screen, Intent next) throws Exception {
        // The URL is checked by fetching it, so a page that StandIn does not serve fails with a
        // status other than 200.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(screen, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        return url;
    }

    @Test
    public void emptyBannerListClearsTheOldOnesAndHidesTheCarousel() throws Exception {
        Banner banner = activity.findViewById(R.id.banner);
        waitWithClock(() -> banner.getVisibility() == View.VISIBLE);
        // A result of 200 with no banners in it.
        BannerManager.getInstance().responseBnnerList(GetBannerListResponse.newBuilder()
                .setResponse(BaseResponse.newBuilder().setResult(200)).build().toByteArray(), 0);
        waitWithClock(() -> banner.getVisibility() == View.GONE);
        // The stored banners are cleared as well as the carousel being hidden.
        assertTrue(BannerDBHelper.getAllBanner().isEmpty());
    }
}
