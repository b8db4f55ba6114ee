/*
 * Checks the profile screen. It shows the signed-in user's fields, each accepted edit of name,
 * sex, birthday and area is stored on the server and shown on the next visit, and names that break
 * the rules are rolled back. Edits go through the latest dialog from Accounts.dialog(). The picker
 * helpers walk that dialog's view tree for NumberPicker wheels or a DatePicker, set them, and tap
 * the button labelled 确定.
 */
package com.midato.asmr;

import static com.midato.asmr.Accounts.dialog;
import static com.midato.asmr.Accounts.tap;
import static com.midato.asmr.Accounts.text;
import static com.midato.asmr.Accounts.toast;
import static com.midato.asmr.Accounts.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.midato.asmr.bean.UserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySelfInfoActivityTest {
    private MySelfInfoActivity activity;

    @After
    public void close() throws Exception {
        Accounts.closeAll();
        StandIn.disconnect();
    }

    /**
     * Depth-first in child order. A view that matches is collected without searching inside it, so
     * a DatePicker's own inner wheels are not listed separately.
     */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The picker shown last: its wheels (NumberPicker) or its date picker. */
    private static <T extends View> List<T> picker(Class<T> type) {
        return all(dialog().getWindow().getDecorView(), type, new ArrayList<>());
    }

    private static void confirmPicker() {
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
    }

    private void editName(String name) {
        // Opens the name dialog, types into its field and confirms, all without waiting for the
        // server.
        tap(activity.findViewById(R.id.rl_user_name));
        ((EditText) dialog().findViewById(R.id.ed_msg)).setText(name);
        tap(dialog().findViewById(R.id.btn_pos));
    }

    private String name() {
        return ((EditText) activity.findViewById(R.id.ed_usre_name)).getText().toString();
    }

    @Test
    public void showsTheProfileAndStoresEachAcceptedEdit() throws Exception {
        UserInfoBean user = Accounts.signIn(13900000301L);
        activity = Accounts.open(MySelfInfoActivity.class);
        View screen = activity.getWindow().getDecorView();
        assertEquals("用户301", name());
        assertEquals(String.valueOf(user.getUser_id()), text(screen, R.id.tv_pp));
        assertEquals("13900000301", text(screen, R.id.tv_mobile_phone));
        assertEquals("未设置", text(screen, R.id.tv_sex));
        assertEquals("请选择所在地区", text(screen, R.id.tv_address));

        editName("小熊同学");
        StandIn.waitFor(() -> "保存成功".equals(toast()));
        tap(activity.findViewById(R.id.rl_sex));
        // Wheel value 1 is the second sex option. The stored gender becomes 2, which the next
        // visit shows as 女.
        picker(NumberPicker.class).get(0).setValue(1);
        confirmPicker();
        StandIn.waitFor(() -> Accounts.user().getGender() == 2);
        tap(activity.findViewById(R.id.rl_birthday));
        // Months count from 0, so 5 is June, which the next visit shows as 1995-06-15.
        picker(DatePicker.class).get(0).updateDate(1995, 5, 15);
        confirmPicker();
        StandIn.waitFor(() -> Accounts.user().getBirthday() != 0);
        tap(activity.findViewById(R.id.rl_select_address));
        List<NumberPicker> wheels = picker(NumberPicker.class);
        assertEquals("北京市", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()]);
        // The third wheel is the district, and value 2 there gives 朝阳区, which is stored as code
        // 110105.
        wheels.get(2).setValue(2);
        confirmPicker();
        // Right after picking, the screen joins three levels. The next visit instead shows two
        // levels, built from what was stored.
        assertEquals("北京市-北京市-朝阳区", text(screen, R.id.tv_address));
        StandIn.waitFor(() -> Accounts.user().getDistrict_code() == 110105);

        // the next visit shows what was stored
        activity = Accounts.open(MySelfInfoActivity.class);
        screen = activity.getWindow().getDecorView();
        assertEquals("小熊同学", name());
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("1995-06-15", text(screen, R.id.tv_birthday));
        assertEquals("北京市-朝阳区", text(screen, R.id.tv_address));
    }

    @Test
    public void nameOutsideTheRulesGoesBackAndIsNotStored() throws Exception {
        Accounts.signIn(13900000302L);
        activity = Accounts.open(MySelfInfoActivity.class);

        // A single character is refused on the screen itself, and the name stays as it was.
        editName("熊");
        assertEquals("修改失败，长度大于2", toast());
        assertEquals("用户302", name());
        // two characters here, one to the server, which refuses it
        editName(" 熊");
        // The field keeps the typed name until the server's refusal arrives, and then it goes back
        // to the stored name.
        assertEquals(" 熊", name());
        StandIn.waitFor(() -> "姓名不符合规则修改失败".equals(toast()));
        assertEquals("用户302", name());
        assertEquals("用户302", Accounts.user().getUsername());
    }
}
