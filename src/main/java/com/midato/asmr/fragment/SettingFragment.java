/*
 * Settings screen that shows the stored login and VIP state and opens the login or profile,
 * feedback, privacy policy and user agreement screens, a share chooser and three external app
 * entries, and it can start a version check. initView binds every clickable row to onClick and
 * prepares the permission helper and the user DAO. onResume reloads the user record each time the
 * screen returns, so logins and logouts done in other activities show up here. The version check
 * returns a sequence number kept in update_status, and onMessageEvent acts only on an UPDATE
 * LoginEvent that carries that same number.
 */
package com.midato.asmr.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonlibrary.PermissionUtil;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.FeedBackActivity;
import com.midato.asmr.MyActivity;
import com.midato.asmr.R;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.WebViewActivity;
import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.bean.UserInfoBeanDao;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.login.LoginActivity;
import com.midato.asmr.net.Update;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.UpdateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_about, rl_feedback, rl_user_server, rl_update;
    private RelativeLayout rl_app_jspp, rl_shale,rl_app_flipclock,rl_app_hesay;
    protected PermissionUtil mPermissionUtil;
    /**
     * Set from the return value of checkVersion and compared with getSequece in onMessageEvent, so
     * version results that carry another sequence are ignored by this screen; it stays at the
     * default 0 until the update row is tapped while online.
     */
    private long update_status;//更新的回调标识符 用来判断调用的更新接口
    private TextView tv_login_status;
    private TextView tv_username,tv_vip_time;
    private UserInfoBean userInfoBean;
    private UserInfoBeanDao userInfoBeanDao;
    private LinearLayout ll_user_info;

    @Override
    protected View setContentView() {
        return getLayoutInflater().inflate(R.layout.activity_setting, null);
    }

    @Override
    protected void initView() {
        super.initView();
        rl_app_jspp = view.findViewById(R.id.rl_app_jspp);
        rl_shale = view.findViewById(R.id.rl_shale);
        rl_update = view.findViewById(R.id.rl_update);
        rl_about = view.findViewById(R.id.rl_about);
        rl_feedback = view.findViewById(R.id.rl_feedback);
        rl_user_server = view.findViewById(R.id.rl_user_server);
        rl_app_flipclock = view.findViewById(R.id.rl_app_flipclock);
        rl_app_hesay = view.findViewById(R.id.rl_app_hesay);
        rl_feedback.setOnClickListener(this);
        rl_app_jspp.setOnClickListener(this);
        rl_shale.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_user_server.setOnClickListener(this);
        rl_app_flipclock.setOnClickListener(this);
        rl_app_hesay.setOnClickListener(this);

        tv_login_status = view.findViewById(R.id.tv_login_status);
        tv_login_status.setOnClickListener(this);
        tv_username=view.findViewById(R.id.tv_username);
        tv_vip_time=view.findViewById(R.id.tv_vip_time);
        ll_user_info=view.findViewById(R.id.ll_user_info);
        ll_user_info.setOnClickListener(this);
        mPermissionUtil = new PermissionUtil(getActivity());//检检给mPermissionUtil赋值，否则将会调用空指针
        // The DAO comes from the application's shared session, and onResume uses it to load the
        // user by the id kept in preferences.
        userInfoBeanDao = BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once in initView, so the panel follows state changed
        // elsewhere; if no row matches the stored id, userInfoBean is null and the check below
        // treats it as logged out.
        userInfoBean = userInfoBeanDao.load(SharedPreferenceUtil.getUserId());
        // Both the preference flag and a stored record are required, so a login flag with no
        // matching row falls to the else branch and shows the login label.
        if (SharedPreferenceUtil.isLogin() && userInfoBean != null) {
            ll_user_info.setVisibility(View.VISIBLE);
            tv_login_status.setVisibility(View.GONE);
            tv_username.setText(userInfoBean.getUsername());
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd");
            // The stored VIP date is in seconds and Date takes milliseconds, so it is multiplied
            // by 1000L, which also keeps the product in long arithmetic; for example 86400 becomes
            // 86400000 ms, formatted as year.month.day in the device time zone.
            String s= sdf.format(new Date((SharedPreferenceUtil.getvip_date(getContext()))*1000L));

            // format always returns text for this pattern, so the zero test is what hides the VIP
            // line: a stored 0 would otherwise print the epoch day.
            if(!TextUtils.isEmpty(s) && (SharedPreferenceUtil.getvip_date(getContext()))!= 0 ){
                tv_vip_time.setText("Vip 有效期至"+s);
            }else {
                tv_vip_time.setText("");
            }
            tv_login_status.setText("退出登录");
        } else {
            ll_user_info.setVisibility(View.GONE);
            tv_login_status.setVisibility(View.VISIBLE);
            tv_login_status.setText("登录");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_jspp:
               // The first of three app rows that share one flow: if the package is installed, its
               // welcome activity is launched by explicit class name; if not, its store listing is
               // opened through a market URI.
               Boolean isinstallJspp=installation("com.midato");
                if (isinstallJspp) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + "com.midato");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // setClassName makes the intent explicit, so the target is the named
                        // activity and the market URI attached as data does not choose where it
                        // goes.
                        intent.setClassName("com.midato", "com.midato.ui.activity.WelcomeActivity");
                        intent.setData(uri);
                        // NEW_TASK starts the other app in its own task and not on top of this
                        // app's stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("错误信息",e.toString());
                        e.printStackTrace();
                    }

                } else {
                    // This is an implicit VIEW, so whichever installed app handles market URIs
                    // opens the listing; if none does, the ActivityNotFoundException is caught and
                    // the tap is ignored.
                    Uri uri = Uri.parse("market://details?id=" + "com.midato");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.rl_app_hesay:
                // Same installed-or-store flow as the first app row, for another package and its
                // welcome activity.
                Boolean isinstallHeSay=installation("com.midato.tasay");
                if (isinstallHeSay) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + "com.midato.tasay");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setClassName("com.midato.tasay", "com.midato.tasay.ui.activity.WelcomeActivity");
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("错误信息",e.toString());
                        e.printStackTrace();
                    }

                } else {
                    Uri uri = Uri.parse("market://details?id=" + "com.midato.tasay");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
               break;
            case R.id.rl_app_flipclock:
                // Same installed-or-store flow again, for a third package.
                Boolean isinstall=installation("com.midato.flipclock");
                if (isinstall) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + "com.midato.flipclock");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setClassName("com.midato.flipclock", "com.midato.flipclock.ui.activity.WelcomeActivity");
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("错误信息",e.toString());
                        e.printStackTrace();
                    }

                } else {
                    Uri uri = Uri.parse("market://details?id=" + "com.midato.flipclock");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }


                break;
            // The login label and the user panel share this branch; the preference flag alone, not
            // the loaded record, decides between the profile screen and the login screen.
            case R.id.tv_login_status:
            case R.id.ll_user_info:
                if (SharedPreferenceUtil.isLogin()) {  //已登录
                    startActivity(new Intent(getContext(),MyActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            case R.id.rl_feedback:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.rl_about:
                // The two document rows open the same activity and differ only in extras: type 1
                // with the privacy policy title here, type 0 with the user agreement title below.
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("type", 1).putExtra("title", "隐私政策"));
                break;
            case R.id.rl_user_server:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("type", 0).putExtra("title", "用户协议"));
                break;
            case R.id.rl_shale:
                // This is a plain-text ACTION_SEND wrapped in a chooser, so the user picks the
                // target app every time; the subject and a download link are prefilled.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "白噪音");
                intent.putExtra(Intent.EXTRA_TEXT, "https://www.vendor.example/download/sleepaid.html");//跳到分享界面后默认输入的内容
                startActivity(Intent.createChooser(intent, "助眠白噪音"));
                break;
            case R.id.rl_update:
                // checkVersion runs only when a connection exists, and its return value is the
                // sequence that onMessageEvent later matches; offline, a long toast appears and
                // update_status keeps its old value.
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    update_status = LoginManager.getInstance().checkVersion(true);
                } else {
                    Toast.makeText(getContext(), "无网络状态", Toast.LENGTH_LONG).show();
                }

                break;

        }

    }
    /**
     * Runs on the main thread, so the toast and UpdateManager are created on the UI thread; both
     * the sequence and the event type must match before anything happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (update_status == loginEvent.getSequece()) {
            if (LoginEvent.TYPE.UPDATE == loginEvent.getType()) {
                Update update = loginEvent.getUpdate();
                Log.e("更新返回状态", "" + update.getStatus());
                // Status 0 shows only the up-to-date toast; any other status passes the Update,
                // the context and mPermissionUtil to UpdateManager and starts it, and the empty
                // cancel callback leaves this screen unchanged.
                if (update.getStatus() == 0) {
                    Toast.makeText(getContext(), "已是最新版本无需更新", Toast.LENGTH_LONG).show();
                } else {
                    new UpdateManager(getContext(), update, new UpdateManager.UpdateListener() {
                        @Override
                        public void onUpdateCancle() {

                        }
                    }, mPermissionUtil).start();
                }
            }
        }
    }
    /**
     * Scans every installed package in order, comparing names without regard to case, and returns
     * true on the first match or false after the last one; on platform versions with package
     * visibility rules, an app hidden from this query reads as not installed, so the caller opens
     * the store page.
     */
    private boolean installation(String packageName){
        List<PackageInfo> packageInfos = getContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if(packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

}
