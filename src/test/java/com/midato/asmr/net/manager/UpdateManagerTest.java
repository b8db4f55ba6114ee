/*
 * Robolectric tests of the in-app update flow, each run on a freshly set-up NewMainActivity. Every
 * test drives the update dialog's buttons, then checks what follows: dialog texts, the progress
 * dialog, the install intent, toasts or the cancel callback. Two tests reach the update check
 * through the settings row or on connect, choosing the release with StandIn.control query strings.
 * The other three build an Update by hand and call UpdateManager.start directly. Setup clears
 * FileProvider's static root cache before the activity starts. Teardown sets the release back to
 * 3.0.1 before it destroys the activity and disconnects.
 */
package com.midato.asmr.net.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.commonlibrary.PermissionUtil;
import com.midato.asmr.NewMainActivity;
import com.midato.asmr.R;
import com.midato.asmr.StandIn;
import com.midato.asmr.net.Update;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /**
     * Granted to the application in the download tests; in the refusal test its two entries line
     * up with the two denied results passed back.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Built and resumed in open() before each test and destroyed in stop() after it.
     */
    private ActivityController<NewMainActivity> main;

    @Before
    public void open() throws Exception {
        // FileProvider keeps the roots it found in a static map; each test has its own cache dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is not public, so access has to be lifted before get(null) can read the static
        // map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StandIn.log();
        // setup() runs create, start and resume, so the views clicked in the tests exist and have
        // their handlers.
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
    }

    @After
    public void stop() throws Exception {
        // Put back before teardown so the next test starts from 3.0.1; the settings test's first
        // click expects the already-latest toast, and a 3.0.2 release left behind would turn that
        // into a dialog.
        StandIn.control("test/release?version=3.0.1");
        main.pause().stop().destroy();
        StandIn.disconnect();
    }

    /**
     * Polls until the newest dialog exists and is showing, since it can open after the triggering
     * call returns; reading at once could give null or an older dialog.
     */
    private static Dialog shownDialog() throws Exception {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsRowAnswersLatestThenDownloadsAndInstallsANewerVersion() throws Exception {
        StandIn.connect();
        main.get().findViewById(R.id.tv_setting).performClick();
        main.get().findViewById(R.id.rl_update).performClick();
        // The current release is not newer than the app, so the check answers with a toast and no
        // dialog.
        StandIn.waitFor(() -> "已是最新版本无需更新".equals(ShadowToast.getTextOfLatestToast()));

        // Makes the release newer, so the next click on the same row opens the update dialog.
        StandIn.control("test/release?version=3.0.2");
        // Granting storage and mounting it lets the download start without a permission prompt and
        // write to the external cache.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.get().findViewById(R.id.rl_update).performClick();
        Dialog dialog = shownDialog();
        assertEquals("发现新版本 3.0.2", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. 新增助眠音效\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_upload_content)).getText().toString());
        assertEquals("建议在 WLAN 下更新", ((TextView) dialog.findViewById(R.id.tv_summary)).getText().toString());
        // A visible decline button marks an optional update, unlike the forced case below.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_neg).getVisibility());

        dialog.findViewById(R.id.btn_pos).performClick();
        // Checked right after the click: the progress dialog opens before the download finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // A one-slot array lets the lambda hand out the intent it found, as a lambda can only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        StandIn.waitFor(() -> (install[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.midato.asmr.fileprovider", install[0].getData().getAuthority());
        // The APK file is named from the version: 3.0.2 gives asmr3.0.2.apk in the external cache
        // directory.
        File apk = new File(main.get().getExternalCacheDir(), "asmr3.0.2.apk");
        assertTrue(apk.length() > 0);
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
    }

    @Test
    public void forcedUpdateOnConnectCannotBeIgnored() throws Exception {
        // A min_version equal to the offered version puts the app below the minimum; it is set
        // before connect so the first check already sees it.
        StandIn.control("test/release?version=3.0.2&min_version=3.0.2");
        StandIn.connect();

        Dialog dialog = shownDialog();
        assertEquals("发现新版本 3.0.2", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_neg).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_pos).getVisibility());
        // With no decline button and no cancel, the dialog can't be dismissed without updating.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void failedDownloadClosesTheProgressAndCancels() throws Exception {
        boolean[] cancelled = new boolean[1];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built by hand with a URL the test expects to fail, apk/missing.apk, so no release setup
        // is needed.
        Update update = new Update(1, "3.0.2", StandIn.URL + "apk/missing.apk", 1, "", "", "", "", 0);
        new UpdateManager(main.get(), update, () -> cancelled[0] = true, new PermissionUtil(main.get())).start();
        shownDialog().findViewById(R.id.btn_pos).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);

        // The cancel callback signals that the failure has been handled; by then the progress
        // dialog must be gone and the failure toast shown.
        StandIn.waitFor(() -> cancelled[0]);
        assertFalse(progress.isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directDownloadOnAMarketBrandShowsItsProgress() throws Exception {
        // With the manufacturer set to this brand, the test still expects the in-app download and
        // its progress dialog after the confirm click.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Update update = new Update(0, "3.0.1", StandIn.URL + "apk/asmr-3.0.1.apk", 1, "", "", "", "", 0);
        new UpdateManager(main.get(), update, () -> { }, new PermissionUtil(main.get())).start();
        shownDialog().findViewById(R.id.btn_pos).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        StandIn.waitFor(() -> ((ProgressDialog) progress).getProgress() == 100);
    }

    @Test
    public void refusedPermissionToastsAndCancels() throws Exception {
        boolean[] cancelled = new boolean[1];
        Update update = new Update(1, "3.0.2", StandIn.URL + "apk/asmr-3.0.2.apk", 1, "", "", "", "", 0);
        new UpdateManager(main.get(), update, () -> cancelled[0] = true, new PermissionUtil(main.get())).start();
        // No permission was granted in this test, so confirming asks for storage instead of
        // downloading.
        shownDialog().findViewById(R.id.btn_pos).performClick();

        // Robolectric records the request, giving the request code and permissions to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        // A true rationale is the state Android reports after a refusal without "don't ask again".
        for (String permission : STORAGE) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Answers as the system would: one denied result per requested permission, in the order of
        // STORAGE.
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("请检查权限是否开启", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled[0]);
    }
}
