/*
 * Checks each requested permission against the activity, and if all are already held it fires
 * success at once on the caller's thread. Otherwise it stores the callback, adds a ResultFragment
 * pointing back at this instance, and has that fragment request only the missing ones. The
 * fragment hands the system's answer to onRequestPermissionsResult, which sorts the refusals and
 * fires exactly one callback method. Only one request can be pending: a second call before the
 * answer replaces the stored callback.
 */
package com.commonlibrary;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for one activity. Permissions already held answer at once; the others are
 * asked through a small headless fragment, so the answer arrives even when the activity does not
 * forward onRequestPermissionsResult.
 */
public class PermissionUtil {
    /**
     * Both handlers ignore results carrying any other request code.
     */
    private static final int REQUEST_CODE = 0x4C1;
    private final FragmentActivity activity;
    private RequestPermission callback;

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public PermissionUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    public void requestPermission(RequestPermission callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        // Stored only when the system is actually asked, so the result handler can tell a pending
        // request from a stray result.
        this.callback = callback;
        ResultFragment fragment = new ResultFragment();
        fragment.util = this;
        // commitNow attaches the fragment before the next line, and requestPermissions needs an
        // attached fragment. AllowingStateLoss lets this run even after the activity's state was
        // saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before dispatch, so a repeated result for the same request does nothing.
        RequestPermission result = callback;
        callback = null;
        List<String> denied = new ArrayList<>();
        List<String> neverAgain = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Already-granted permissions were never asked, so they never reach these lists.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // No rationale to show after a refusal means "don't ask again" was chosen.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    neverAgain.add(permissions[i]);
                }
            }
        }
        // Never-again refusals take precedence. Example: CAMERA refused with rationale still shown
        // and STORAGE refused with "don't ask" gives neverAgain [STORAGE]. Only that list is
        // reported, and the CAMERA refusal is dropped.
        if (!neverAgain.isEmpty()) {
            result.onRequestPermissionFailureWithAskNeverAgain(neverAgain);
        } else if (!denied.isEmpty()) {
            result.onRequestPermissionFailure(denied);
        } else {
            result.onRequestPermissionSuccess();
        }
    }

    public static class ResultFragment extends Fragment {
        PermissionUtil util;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // A fragment rebuilt by the system has no util set, so its result is dropped.
            if (requestCode != REQUEST_CODE || util == null) {
                return;
            }
            util.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Unlinks and removes itself, so each fragment serves a single request.
            util = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
