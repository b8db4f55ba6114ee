/*
 * Runs the account-deletion screen, which the "isLogOff" extra puts in one of two modes. One shows
 * a revoke panel for an account already being deleted; the other shows an SMS-verification panel
 * with the masked phone number. The code button starts a 60-second countdown on handler and
 * requests an SMS, the submit button sends the code with the phone number, and the revoke button
 * cancels the pending deletion. Results come back as EventBus events: CancellationEvent with code
 * 200 for success, and LoginEvent SMS results matched to the request by sequence number.
 */
package com.midato.asmr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.NXStatusBar;
import com.midato.asmr.bean.UserInfoBeanDao;
import com.midato.asmr.event.CancellationEvent;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.login.LoginActivity;
import com.midato.asmr.net.manager.DeleteAccountApplyManager;
import com.midato.asmr.net.manager.LoginManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CancellationActivity extends BaseActivity {

    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.ll_revoke)
    LinearLayout ll_revoke;
    @BindView(R.id.ll_cancelltion)
    RelativeLayout ll_cancelltion;
    @BindView(R.id.bt_revoke)
    Button bt_revoke;
    @BindView(R.id.tv__mob_phone)
    TextView tv_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ed_code)
    EditText ed_code;
    UserInfoBeanDao userInfoBeanDao;
    private long user_id;
    /**
     * Holds the sequence number of the latest SMS request, so replies to other requests are
     * ignored.
     */
    int sendSmsSeq;
    private String phone;
    /**
     * 60 means that no countdown is running; the handler sets it back to 60 when a countdown ends.
     */
    int count = 60;
    /**
     * Created during construction on the main thread, so it runs on the main looper and may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each tick shows the count, decrements it and reschedules one second later.
                    // At 0 the count goes back to 60 and the label is restored. If tv_code is null
                    // the ticks stop and no label is touched.
                    if (count > 0) {
                        if(tv_code == null){
                            return;
                        }
                        tv_code.setTextColor(Color.GRAY);
                        tv_code.setText(count + "秒");
                        count--;
                        sendEmptyMessageDelayed(0, 1000);
                    } else {
                        count = 60;
                        if(tv_code == null){
                            return;
                        }
                        tv_code.setTextColor(Color.BLACK);
                        tv_code.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        NXStatusBar.setStatusBarLightMode(this);
        more.setVisibility(View.GONE);
        ok.setVisibility(View.GONE);
        back.setImageResource(R.mipmap.black_back);
        rootLayout.setBackgroundResource(R.color.gray);
        user_id = SharedPreferenceUtil.getUserId();
        userInfoBeanDao = BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao();
        // In revoke mode the top-bar back button is hidden and the phone number is never loaded.
        if (getIntent().getBooleanExtra("isLogOff", false)) {
            back.setVisibility(View.GONE);
            ll_cancelltion.setVisibility(View.GONE);
            ll_revoke.setVisibility(View.VISIBLE);
            title.setText("注销中");
        } else {
            // The user row must exist and its phone must have at least 11 characters for the
            // substrings, so "12345678901" is shown as "123****8901".
            phone = userInfoBeanDao.load(user_id).getMobile_phone();
            tv_phone.setText(phone.substring(0,3) + "****" + phone.substring(7,11));
            ll_cancelltion.setVisibility(View.VISIBLE);
            ll_revoke.setVisibility(View.GONE);
            title.setText("手机号验证");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancellationEvent cancellationEvent) {
        switch (cancellationEvent.getType()) {
            case 1://注销
                // Only code 200 counts as success; it logs out, clears the stored login, finishes
                // every tracked screen and opens LoginActivity.
                if (cancellationEvent.getCode() == 200) {
                    LoginManager.getInstance().logout();
                    SharedPreferenceUtil.clearLogin();
                    CLEAR_ALL_ACTIVITY();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    toast("注销异常");
                }
                break;
            case 2://取消注销
                if (cancellationEvent.getCode() == 200) {
                    toast("已成功取消注销");
                    // Success opens NewMainActivity with isFromLogin set; this screen is not
                    // finished here.
                    LogUtil.e("===========================LOGIN_SUCCESS=========================================");
                    Intent intent = new Intent(this, NewMainActivity.class);
                    intent.putExtra("isFromLogin", true);
                    startActivity(intent);
                } else {
                    toast("取消注销失败");
                }
                break;
            default:
                break;
        }
    }
    @OnClick({R.id.bt_login, R.id.bt_revoke, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                if (ed_code.getText().toString().isEmpty()) {
                    toast("验证码不能为空");
                    return;
                } else {
                    // phone is set only in verification mode, and Long.valueOf requires it to be
                    // all digits.
                    DeleteAccountApplyManager.getInstance().DeleteAccountApplyRequest(ed_code.getText().toString(), Long.valueOf(phone));
                }
                break;
            case R.id.bt_revoke:
                DeleteAccountApplyManager.getInstance().CancelDeleteAccountApplyRequest();
                break;
            case R.id.tv_code:
                toast("正在获取验证码");
                // A countdown starts only when none is running, so repeated taps don't stack
                // ticks, but each tap still sends an SMS request.
                if(count == 60) {
                    handler.sendEmptyMessage(0);
                }
                // The returned sequence is kept so the LoginEvent handler reacts only to the
                // result of this request.
                sendSmsSeq = LoginManager.getInstance().sendSms(Long.valueOf(phone),86L,2L);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent.getType() == LoginEvent.TYPE.SEND_SMS_SUCCESS && sendSmsSeq == loginEvent.getSequece()) {
            LogUtil.e("===========================SEND_SMS_SUCCESS======================================");
            toast("发送短信成功!");
        } else if (loginEvent.getType() == LoginEvent.TYPE.SEND_SMS_FAIL && sendSmsSeq == loginEvent.getSequece()) {
            toast_alter("验证码已达到上限");
        }
    }

    @Override
    protected int initLayout() {
        // useSelfLayout is not overridden, so this layout is wrapped in the root layout, and
        // initView relies on its top-bar fields.
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initData() {

    }


}
