/*
 * Login screen offering SMS-code login, password login and a one-click login through the umverify
 * SDK. Text watchers on the phone, code and password fields set status flags and post a message to
 * mhandler, which recolours the login button from those flags and has_pwd. Each request goes
 * through a manager singleton that returns a sequence number, and the EventBus handlers act only
 * on replies whose sequence matches the stored loginSeq, sendSmsSeq, one_click_log or seq.
 * One-click login first fetches an app secret, then builds the helper and opens the auth page,
 * while key_login_status blocks repeat taps until a failure clears it.
 */
package com.midato.asmr.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.commonlibrary.NXStatusBar;
import com.midato.asmr.BaseActivity;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.CancellationActivity;
import com.midato.asmr.LogUtil;
import com.midato.asmr.R;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.StringUtil;
import com.midato.asmr.WebViewActivity;
import com.midato.asmr.dialog.AlertDialog;
import com.midato.asmr.event.AppSecretEvent;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.event.TimeOutEvent;
import com.midato.asmr.net.manager.AppSecretManager;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.socket.SocketManager;
import com.midato.asmr.utils.ClickTimeutility;
import com.midato.asmr.utils.MobileUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in the flag fields and sequence numbers below, which the click handler, the
 * text watchers and the EventBus handlers all read and write on the main thread.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Taken from the "mode" intent extra, defaulting to 0; the only use is that mode 0 logs an
     * analytics event on each login tap.
     */
    private int mode = 0;

    @BindView(R.id.iv_title_left)
    ImageView imgBack;

    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.bt_login)
    TextView bt_login;
    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.ed_phone_pwd)
    EditText ed_phone_pwd;
    @BindView(R.id.ll_phone_pwd)
    LinearLayout ll_phone_pwd;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.ll_yinsi)
    LinearLayout ll_yinsi;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.privacy_rights)
    TextView privacyRights;
    @BindView(R.id.tv_userinfo)
    TextView tvUserinfo;
    private int click_count = 0;

    /**
     * True while the code field holds at least one character; in code mode, this and phone_status
     * turn the login button solid.
     */
    private boolean code_status = false;
    /**
     * True while the phone/account field is non-empty; both modes need it for the solid login
     * button.
     */
    private boolean phone_status = false;
    private boolean codes_status = false;
    /**
     * Set from the password field's afterTextChanged; in password mode, this and phone_status turn
     * the login button solid.
     */
    private boolean pwd_status = false;
    /**
     * Chooses password mode (true) or SMS-code mode (false). It starts from the stored preference
     * and flips on each tv_login_status tap, and it selects the login method, the button rule in
     * mhandler and the LOGIN_FAIL message.
     */
    private boolean has_pwd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_login_status)
    TextView tv_login_status;
    @BindView(R.id.tv_one_key_log)
    TextView tv_one_key_log;
    /**
     * Built in initView and handed to the helper both at creation and in On_key_log, so token
     * results from either path land here.
     */
    private UMTokenResultListener mTokenListener;
    /**
     * Stays null until the first AppSecretEvent with code 200 and a matching sequence; the
     * one-click tap uses the null check to decide whether a secret must be fetched first.
     */
    private UMVerifyHelper umVerifyHelper;
    /**
     * Sequence of the latest app-secret request, compared against AppSecretEvent.
     */
    int seq;
    /**
     * Recolours the login button from the current flags. Messages carry a flag in obj, but only
     * the fields are read, so any message just triggers a recompute. The code mode needs phone and
     * a typed code (code_status); the password mode needs phone and pwd_status.
     */
    private Handler mhandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (!has_pwd) {
                if (phone_status && code_status) {
                    bt_login.setBackgroundResource(R.drawable.shape_22_blue);
                } else {
                    bt_login.setBackgroundResource(R.drawable.shape_22_blue_50);
                }
            } else {
                if (phone_status && pwd_status) {
                    bt_login.setBackgroundResource(R.drawable.shape_22_blue);
                } else {
                    bt_login.setBackgroundResource(R.drawable.shape_22_blue_50);

                }
            }
        }
    };

    /**
     * Sequence of the latest login request; LOGIN_SUCCESS, LOGIN_FAIL and TimeOutEvent only act
     * when they carry this value.
     */
    private int loginSeq;
    /**
     * Sequence of the latest SMS request, matched by the SMS success, fail and timeout branches.
     */
    private int sendSmsSeq;
    /**
     * Sequence returned when a one-click token is sent to the server; it stays 0 until a token
     * arrives.
     */
    private int one_click_log = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    /**
     * Unchecks the agreement box so the user must tick it on every visit, and loads has_pwd, which
     * initData reads.
     */
    @Override
    protected void initView() {
        NXStatusBar.setStatusBarDarkMode(this);
        mode = getIntent().getIntExtra("mode", 0);
        topBar.setVisibility(View.GONE);
        rootLayout.setBackgroundResource(R.color.login_top_bg_color);
        has_pwd = SharedPreferenceUtil.gethas_password();
        checkbox.setChecked(false);
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only emptiness is tracked here; the six-digit rule is enforced later in
                // login_code.
                if (charSequence.length() > 0) {
                    code_status = true;
                } else {
                    code_status = false;
                }
                // A fresh Message per keystroke makes mhandler recompute the button colour on the
                // main looper.
                Message message = new Message();
                message.obj = code_status;
                mhandler.sendMessage(message);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    phone_status = true;
                } else {
                    phone_status = false;
                }
                Message message = new Message();
                message.obj = phone_status;
                mhandler.sendMessage(message);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_phone_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the Editable from afterTextChanged rather than onTextChanged, with the same
                // empty/non-empty result.
                if (editable.length() > 0) {
                    pwd_status = true;
                } else {
                    pwd_status = false;
                }
                Message message = new Message();
                message.obj = pwd_status;
                mhandler.sendMessage(message);
            }
        });


        mTokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String result) {
                // Parsing and the follow-up request run on the UI thread, since they touch
                // one_click_log and the helper.
                runOnUiThread(new Runnable() {
                    public void run() {
                        UMTokenRet tokenRet = null;
                        try {
                            // A parse failure leaves tokenRet null, so no request is sent and the
                            // auth page stays open.
                            tokenRet = JSON.parseObject(result, UMTokenRet.class);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // Any parsed result except code "600001" counts as a token: it is sent
                        // with the verify id, its sequence goes into one_click_log so
                        // ONE_CLICK_LOG events match, and the auth page closes.
                        if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                            one_click_log = AppSecretManager.getInstance().set_OneClickLoginRequest(tokenRet.getToken(), umVerifyHelper.getVerifyId(LoginActivity.this));
                            umVerifyHelper.quitLoginPage();
                        }
                        // Only the result code is logged, the raw result carries the login token
                        Log.e("返回decode", String.valueOf(tokenRet != null ? tokenRet.getCode() : null));
                    }
                });
            }

            @Override
            public void onTokenFailed(final String result) {
                UMTokenRet tokenRet = null;


                try {
                    tokenRet = JSON.parseObject(result, UMTokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("返回decode_failed", result);
                // Code "700001" shows no toast. Codes 2257–2259 share one message, several other
                // codes each get their own, and any unlisted code gets the generic failure text.
                if (tokenRet != null && !"700001".equals(tokenRet.getCode())) {
                    if (tokenRet.getCode().equals("2257") || tokenRet.getCode().equals("2258") || tokenRet.getCode().equals("2259")) {
                        toast("一键登录次数太多,请使用其他方式登录");
                    } else if ("600008".equals(tokenRet.getCode())) {
                        toast("蜂窝网络未开启，无法使用快捷登录");
                    } else if ("600007".equals(tokenRet.getCode())) {
                        toast("未检测到sim卡，无法使用快捷登录");
                    } else if ("600015".equals(tokenRet.getCode())) {
                        toast("移动网络不稳定，建议切换到其他登录方式");
                    } else if ("600012".equals(tokenRet.getCode())) {
                        toast("IO异常请稍后在登录");
                    } else if ("700000".equals(tokenRet.getCode())) {
                        toast("取消一键登录");
                    } else {
                        toast("获取手机号失败，无法使用快捷登录");
                    }
                }
                // Whatever the code, the guard is cleared and the page closed, so the one-click
                // button works again.
                key_login_status = false;
                umVerifyHelper.quitLoginPage();
            }
        };
    }

    /**
     * Sets the initial layout for the mode in has_pwd. The button starts faded in both modes
     * because the fields are empty. The code row is INVISIBLE in password mode, so it keeps its
     * space, while the password row is GONE in code mode.
     */
    @Override
    protected void initData() {
        if (has_pwd) {
            tv_login_status.setText("用验证码登录");
            ll_phone_pwd.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.INVISIBLE);
            bt_login.setBackgroundResource(R.drawable.shape_22_blue_50);
            tv_phone.setText("账\t\t号");
            ed_phone.setHint(new SpannableString("请输入账号(手机号/ID号)"));
            tv_title.setText("密码登录");
        } else {
            tv_login_status.setText("用密码登录");
            ll_phone_pwd.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            bt_login.setBackgroundResource(R.drawable.shape_22_blue_50);
            tv_phone.setText("手机号");
            ed_phone.setHint(new SpannableString("请填写手机号(初次登录即为注册)"));
            tv_title.setText("手机号登录");
        }
    }


    /**
     * Modal alert whose single confirm button only dismisses it; used for the SMS limit and login
     * failures.
     */
    void toast_alter(String content) {
        new AlertDialog(this).setGone().builder()
                .setCancelable(true)
                .setTitle("提示")
                .setMsg(content)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * Branches are tested in order and the first match wins. SMS and login branches need the
     * matching sequence, while LOGIN_OFF acts with no sequence check and opens
     * CancellationActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(LoginEvent event) {
        if (event.getType() == LoginEvent.TYPE.SEND_SMS_SUCCESS && sendSmsSeq == event.getSequece()) {
            LogUtil.e("===========================SEND_SMS_SUCCESS======================================");
            toast("发送短信成功!");
        } else if (event.getType() == LoginEvent.TYPE.SEND_SMS_FAIL && sendSmsSeq == event.getSequece()) {
            toast_alter("验证码已达到上限");
        } else if (event.getType() == LoginEvent.TYPE.LOGIN_FAIL && loginSeq == event.getSequece()) {
            LogUtil.e("===========================LOGIN_FAIL=========================================");
            String msg;
            // For example, code 403 shows the too-many-attempts dialog, code 500 shows the
            // wrong-password or wrong-code text depending on has_pwd, and 412 shows no dialog.
            if (event.getCode() == 403) {
                msg = "密码尝试次数过多";
            } else if (event.getCode() == 412) {
                msg = "帐号或IP被封禁";
            } else {
                msg = has_pwd ? "密码错误" : "验证码错误";
            }
            if (event.getCode() != 412)
                toast_alter(msg);
        } else if (event.getType() == LoginEvent.TYPE.LOGIN_SUCCESS && loginSeq == event.getSequece()) {
            LogUtil.e("===========================LOGIN_SUCCESS=========================================");
            // Saves the login time through setlogingsc before closing; the one-click success
            // branch does the same.
            SharedPreferenceUtil.setlogingsc(LoginActivity.this, System.currentTimeMillis());
            finish();
        } else if (event.getType() == LoginEvent.TYPE.LOGIN_OFF) {
            LogUtil.e("===========================LOGIN_OFF=========================================");
            startActivity(new Intent(this, CancellationActivity.class).putExtra("isLogOff", true));
            finish();
        } else if (event.getType() == LoginEvent.TYPE.ONE_CLICK_LOG_SUCCESS && one_click_log == event.getSequece()) {
            SharedPreferenceUtil.setlogingsc(LoginActivity.this, System.currentTimeMillis());
            finish();
        } else if (event.getType() == LoginEvent.TYPE.ONE_CLICK_LOG_FAIL && one_click_log == event.getSequece()) {
            LogUtil.e("===========================LOGIN_OFF=========================================");
            finish();
        } else if (one_click_log == event.getSequece() && event.getCode() == 429) {
            toast("一键登录使用次数已到上限");
        }
    }

    /**
     * loginSeq is tested first, so if both sequences held the same value, the login timeout text
     * would win.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeOutEvent event) {
        if (event.getSequece() == loginSeq) {
            toast("登录超时!");
        } else if (event.getSequece() == sendSmsSeq) {
            toast("短信发送超时!");
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_login_status, R.id.privacy_rights, R.id.checkbox, R.id.tv_code, R.id.tv_userinfo, R.id.bt_login, R.id.tv_one_key_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // Both branches post the same recompute message; the button colour rules in mhandler
            // do not read the checkbox.
            case R.id.checkbox:
                if (checkbox.isChecked()) {
                    Message message = new Message();
                    message.obj = checkbox.isChecked();
                    mhandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.obj = checkbox.isChecked();
                    mhandler.sendMessage(message);
                }
                break;
            case R.id.tv_userinfo:
                if (ClickTimeutility.isFastDoubleClick())
                    return;
                startActivity(new Intent(this,
                        WebViewActivity.class)
                        .putExtra("type", 0)
                        .putExtra("title", "用户协议")
                );
                break;
            case R.id.privacy_rights:
                if (ClickTimeutility.isFastDoubleClick())
                    return;
                startActivity(new Intent(this,
                        WebViewActivity.class)
                        .putExtra("type", 1)
                        .putExtra("title", "隐私政策")
                );
                break;
            case R.id.bt_login:
                // The analytics event is logged before the double-click filter, so a rejected fast
                // second tap still records an event.
                if (mode == 0)
                    MobclickAgent.onEvent(this, "clock.post.login");
                if (ClickTimeutility.isFastDoubleClick())
                    return;
                // Without the agreement tick, the row ll_yinsi is animated and no request is made,
                // even if the fields are filled.
                if (checkbox.isChecked()) {
                    if (BaseApplication.getInstance().isNetworkConnected()) {
                        if (has_pwd) {
                            login_pwd();
                        } else {
                            login_code();
                        }
                    } else {
                        toast("请检查网络连接!");
                    }
                } else {
                    Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.yinsi_anmation);
                    ll_yinsi.startAnimation(myAnim);
                    toast("请勾选同意后再登录");
                }
                break;
            case R.id.tv_code:
                if (!checkbox.isChecked()) {
                    Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.yinsi_anmation);
                    ll_yinsi.startAnimation(myAnim);
                    toast("隐私权限未勾选");
                    return;
                }
                // count equals 60 only when no countdown is running. After the first tick it is
                // 59, so taps do nothing until the countdown resets it to 60.
                if (count == 60) {
                    if (BaseApplication.getInstance().isNetworkConnected()) {
                        sendSms();
                    } else {
                        toast("请检查网络连接!");
                    }
                }
                break;
            case R.id.tv_login_status:
                if (has_pwd) {
                    has_pwd = false;
                    tv_login_status.setText("用密码登录");
                    ll_code.setVisibility(View.VISIBLE);
                    ll_phone_pwd.setVisibility(View.GONE);
                    tv_phone.setText("手机号");
                    ed_phone.setHint(new SpannableString("请填写手机号(初次登录即为注册)"));
                    tv_title.setText("手机号登录");
                    // Reads the field text directly instead of the flags; the watchers keep the
                    // flags equal to the same emptiness test.
                    if (ed_phone.getText().toString().length() > 0 && ed_code.getText().toString().length() > 0) {
                        bt_login.setBackgroundResource(R.drawable.shape_22_blue);
                    } else
                        bt_login.setBackgroundResource(R.drawable.shape_22_blue_50);

                } else {
                    has_pwd = true;
                    tv_login_status.setText("用短信验证码登录");
                    ll_code.setVisibility(View.INVISIBLE);
                    ll_phone_pwd.setVisibility(View.VISIBLE);
                    tv_phone.setText("账\t\t号");
                    ed_phone.setHint(new SpannableString("请输入账号(手机号/ID号)"));
                    tv_title.setText("密码登录");
                    if (ed_phone_pwd.getText().toString().length() > 0 && ed_phone.getText().toString().length() > 0) {
                        bt_login.setBackgroundResource(R.drawable.shape_22_blue);
                    } else
                        bt_login.setBackgroundResource(R.drawable.shape_22_blue_50);
                }
                break;
            // key_login_status is set before any request, so further taps return at once until a
            // failure path or UI click clears it.
            case R.id.tv_one_key_log:
                if (key_login_status) {
                    return;
                }
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    key_login_status = true;
                } else {
                    toast("未检测的到网络，请开启网络！");
                    return;
                }
                if (umVerifyHelper == null) {
                    // With no helper yet, a secret is requested; its reply arrives in
                    // onMessageEvent(AppSecretEvent), which builds the helper and opens the page.
                    seq = AppSecretManager.getInstance().get_appSecretRequest();
                } else {
                    On_key_log(false);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    int count = 60;
    /**
     * Each what-0 message shows count, decrements it and reposts itself after 1000 ms. Starting at
     * 60 it shows "60秒" down to "1秒"; on the next tick count is 0, so it resets to 60 and restores
     * the label. The tv_code null check stops the loop if views are gone.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                if (count > 0) {
                    if (tv_code == null) {
                        return;
                    }
                    tv_code.setTextColor(Color.GRAY);
                    tv_code.setText(count + "秒");
                    count--;
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    count = 60;
                    tv_code.setTextColor(Color.BLACK);
                    tv_code.setText("获取验证码");
                }
            }
        }
    };

    /**
     * Validates the number, then asks for confirmation in a dialog; the network and socket checks
     * and the request itself happen only when the user confirms. The request sends the number with
     * 86L and 1L as fixed extra arguments.
     */
    private void sendSms() {
        String phone = ed_phone.getText().toString();

        if (!MobileUtil.checkPhone(phone)) {
            toast("请输入有效手机号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return;
        }
        new AlertDialog(this).builder()
                .setGone()
                .setTitle("确认手机号码")
                .setMsg("我们将发送验证码短信到这个号码:" + phone)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toast("正在获取验证码");
                        // The countdown starts only when an SMS request goes out.
                        if (BaseApplication.getInstance().isNetworkConnected()) {
                            if (SocketManager.getInstance().isConnected()
                                    && SocketManager.getInstance().isRegisterDevice()) {
                                // The count check keeps a second tap during a run from starting a
                                // parallel tick chain.
                                if (count == 60) handler.sendEmptyMessage(0);
                                sendSmsSeq = LoginManager.getInstance().sendSms(Long.valueOf(phone), 86L, 1L);
                            } else {
                                toast("服务未连接,请稍后重试");
                            }
                        } else {
                            toast("请检查网络连接");
                        }
                        // Records that an SMS was asked for; the login button follows the typed
                        // code (code_status).
                        codes_status = true;
                        Message message = new Message();
                        message.obj = codes_status;
                        mhandler.sendMessage(message);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Both fields must be non-empty. The account is sent through Long.valueOf, so it must be
     * digits that fit in a long.
     */
    private void login_pwd() {
        String phone = ed_phone.getText().toString();
        String pwd = ed_phone_pwd.getText().toString();
        if (phone.isEmpty() || pwd.isEmpty()) {
            toast("账号密码不能为空");
            return;
        } else {
            if (BaseApplication.getInstance().isNetworkConnected()) {
                // Logs both socket flags that decide whether the request below can go out.
                Log.i("aaa", "connect===" + SocketManager.getInstance().isConnected());
                Log.i("aaa", "registerDevice===" + SocketManager.getInstance().isRegisterDevice());

                // A request goes out only with a connected socket and a registered device;
                // otherwise loginSeq keeps its old value.
                if (SocketManager.getInstance().isConnected()
                        && SocketManager.getInstance().isRegisterDevice()) {
                    loginSeq = LoginManager.getInstance().pwdLogin(Long.valueOf(phone), pwd);
                } else {
                    toast("服务未连接,请稍后重试");
                }
            } else {
                toast("请检查网络连接");
            }
        }
    }

    /**
     * Checks run in order: code length, phone validity, emptiness, then exactly 11 phone
     * characters. For example, code "12345" is rejected with the six-digit toast before the phone
     * is examined.
     */
    private void login_code() {
        String phone = ed_phone.getText().toString();
        String code = ed_code.getText().toString();

        if (code.length() < 6) {
            toast("请输入6位验证码");
            return;
        }
        if (!MobileUtil.checkPhone(phone)) {
            toast("请输入有效手机号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            toast("请输入11位手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入短信验证码");
            return;
        }

        if (BaseApplication.getInstance().isNetworkConnected()) {
            if (SocketManager.getInstance().isConnected()
                    && SocketManager.getInstance().isRegisterDevice()) {
                // Both values go as Long, so a code typed as "012345" is sent as 12345.
                loginSeq = LoginManager.getInstance().codeLogin(Long.valueOf(phone), Long.valueOf(code));
            } else {
                toast("服务未连接,请稍后重试");
            }
        } else {
            toast("请检查网络连接");
        }
    }

    /**
     * Registers the token listener, starts getLoginToken with 5000 as its timeout argument, then
     * sets the page UI. PrivacyState false makes the page's agreement box start unticked, and both
     * agreement links are built from StringUtil.waddr.
     */
    private void On_key_log(boolean PrivacyState) {
        umVerifyHelper.setAuthListener(mTokenListener);

        umVerifyHelper.getLoginToken(this, 5000);
        umVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setNavHidden(true)
                .setPrivacyState(PrivacyState)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyTwo("《用户协议》", StringUtil.waddr + "/help/fliqloclock/server.html")
                .setAppPrivacyThree("《隐私协议》", StringUtil.waddr + "/help/fliqloclock/privacy.html")
                .setAppPrivacyColor(Color.GRAY, Color.BLUE)
                .setLogoImgPath("icon_logo")
                .setLogoScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLogoWidth(50)
                .setLogoHeight(50)
                .setNumFieldOffsetY(190)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(250)
                .setLogBtnToastHidden(true)
                .setPrivacyOffsetY_B(250)
                .create());
        umVerifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", jsonObj=" + jsonObj);
                // Only code "700002" with an exact unticked-box payload shows the agreement toast,
                // yet every UI click clears key_login_status.
                if (TextUtils.equals(code, "700002") && TextUtils.equals(jsonObj, "{\"isChecked\":false}")) {
                    toast("请勾选隐私协议");
                }
                key_login_status = false;
            }
        });
    }

    /**
     * Guard against overlapping one-click attempts; it is set on a tap and cleared by token
     * failure, a page UI click or a failed secret reply.
     */
    boolean key_login_status = false;
    /**
     * Only a 200 reply with this screen's sequence sets up the helper. Any other AppSecretEvent
     * shows the error toast and clears key_login_status, so the one-click button can be tried
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppSecretEvent event) {
        if (event.getCode() == 200 && seq == event.getSequece()) {
            // The helper is created with the listener and the received secret before On_key_log
            // opens the auth page.
            umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener);
            umVerifyHelper.setAuthSDKInfo(event.getApp_secret());
            On_key_log(false);
        } else {
            toast("注册异常");
            key_login_status = false;
        }
    }

    @Override
    protected void onDestroy() {
        // A running SMS countdown would keep posting ticks to the closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
