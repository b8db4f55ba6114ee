package com.midato.asmr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.net.manager.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test support for the account screens: a login as the login screen makes it, and the shown dialog's parts. */
public final class Accounts {
    /**
     * Static: shared by all tests in the process until closeAll() empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as Android would; closeAll() ends it, so it hears no later test's events. */
    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, as a launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Paused and stopped before destroy, the order Android uses.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Connects, asks for a login SMS and logs in with the code the stand-in logged; returns the stored user. */
    public static UserInfoBean signIn(long phone) throws Exception {
        StandIn.connect();
        LoginManager.getInstance().sendSms(phone, 86L, 1L);
        // smsCode is given the same 1 that sendSms was given.
        LoginManager.getInstance().codeLogin(phone, Long.parseLong(StandIn.smsCode(String.valueOf(phone), 1)));
        // The login completes asynchronously; both the flag and the stored user must be present
        // before the user is read.
        StandIn.waitFor(() -> SharedPreferenceUtil.isLogin() && user() != null);
        return user();
    }

    public static UserInfoBean user() {
        // Null until the user's row has been saved.
        return BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao().load(SharedPreferenceUtil.getUserId());
    }

    /** A tap as a user makes it, after the looper ran (bound views take no tap until then). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so one left over from an earlier step is not
        // returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first view under root whose text is this. */
    public static View withText(View root, String text) {
        // Depth-first in child order; root itself is checked before its children.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if root
        // has no such view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
