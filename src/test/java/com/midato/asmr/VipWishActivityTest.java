package com.midato.asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midato.asmr.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipWishActivityTest {

    /**
     * Runs after every test, also a failed one, so the next test starts from new NettyService and
     * SocketManager instances.
     */
    @After
    public void stop() throws Exception {
        StandIn.disconnect();
    }

    /**
     * The server's answer reaches this line on the main looper some time after setup returns, so
     * the tests poll it rather than read it once.
     */
    private static String status(VipWishActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_day)).getText().toString();
    }

    @Test
    public void goodsListSelectionAndWeChatOrderLeaveAnUnpaidUser() throws Exception {
        Accounts.signIn(13907070001L);
        VipWishActivity activity = Robolectric.setupActivity(VipWishActivity.class);
        RecyclerView list = activity.findViewById(R.id.gv_vip);
        // Waits for the no-membership text, which shows that the server has answered. Only then
        // are the four goods counted.
        StandIn.waitFor(() -> "未开通VIP服务".equals(status(activity)));
        assertEquals(4, list.getAdapter().getItemCount());
        // The second card is the month card. Its price 18 matches the order line's amount 1800 (18
        // × 100) for goods 2.
        View month = list.getChildAt(1);
        assertEquals("月卡", ((TextView) month.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("18", ((TextView) month.findViewById(R.id.tv_price)).getText().toString());

        month.findViewById(R.id.rl_content_view).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        List<String> log = StandIn.log();
        // The order goes over the network, so the server log is polled under its lock. The order
        // line must end in UNPAID.
        StandIn.waitFor(() -> {
            synchronized (log) {
                return log.stream().anyMatch(line -> line.matches("ORDER \\S+ user \\d+ goods 2 1800 UNPAID"));
            }
        });
        // The SDK's sendReq log line shows that the request was handed to WeChat. The status and
        // the open screen stay as they were.
        StandIn.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(item -> item.msg.startsWith("sendReq")));
        assertEquals("未开通VIP服务", status(activity));
        assertFalse(activity.isFinishing());

        // WeChat's part: it answers by starting the app's pay entry screen with a pay response.
        payResult(activity, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(activity.isFinishing());
        // A cancel keeps the screen open and is only logged under the pay-return tag.
        assertTrue(ShadowLog.getLogsForTag("支付返回").stream().anyMatch(item -> item.msg.equals("3类型-2错误码")));
        payResult(activity, BaseResp.ErrCode.ERR_OK);
        // Success shows a toast and finishes the screen. Yet no log line ends in PAID: the
        // client's answer alone does not mark the order paid on the server.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        synchronized (log) {
            assertTrue(log.stream().noneMatch(line -> line.endsWith(" PAID")));
        }
    }

    /**
     * Sends a pay response the way WeChat would, through the SDK's MMessageActV2 with the response
     * in the bundle. Robolectric only records the start, so the recorded intent is built into
     * WXPayEntryActivity by hand. That screen must finish at once.
     */
    private static void payResult(VipWishActivity activity, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(activity, args));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void memberStatusShowsCardTypeAndDateAndStoresIt() throws Exception {
        Accounts.signIn(13907070002L);
        // The server's test control gives this phone a type 2 membership for 30 days before the
        // screen opens.
        StandIn.control("test/member?phone=13907070002&type=2&days=30");
        VipWishActivity activity = Robolectric.setupActivity(VipWishActivity.class);

        StandIn.waitFor(() -> status(activity).startsWith("已购买了季卡"));
        // Expiry is stored in seconds. It must be about now + 30 × 86400 = now + 2,592,000 s,
        // within 60 s to allow for the time between the control call and this check.
        long expire = SharedPreferenceUtil.getvip_date(activity);
        assertTrue(Math.abs(expire - (System.currentTimeMillis() / 1000 + 30 * 86400)) < 60);
        assertEquals("已购买了季卡，有效期至" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(expire * 1000)), status(activity));
    }

    @Test
    public void noNetworkClosesTheScreen() {
        // With no active network, setup alone finishes the screen with a toast; the server plays
        // no part.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        VipWishActivity activity = Robolectric.setupActivity(VipWishActivity.class);

        assertTrue(activity.isFinishing());
        assertEquals("无网络状态，请打开4G或wifi", ShadowToast.getTextOfLatestToast());
    }
}
