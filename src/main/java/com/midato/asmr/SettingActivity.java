/*
 * Settings screen in which each row's tap, routed through one onClick switch, opens a destination.
 * These are the com.midato app or its store page, a share chooser, the privacy policy or user
 * agreement in WebViewActivity, feedback, or a version check. The version check runs only with a
 * network connection. Its outcome is acted on in the LoginEvent subscriber, which depends on the
 * EventBus registration made in onCreate and removed in onDestroy. A single PermissionUtil created
 * at startup is handed to every UpdateManager.
 */
package com.midato.asmr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.commonlibrary.PermissionUtil;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.net.Update;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.UpdateManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_finsh;
    private RelativeLayout rl_app_jspp;
    private RelativeLayout rl_shale;
    private RelativeLayout rl_update;
    private RelativeLayout rl_about;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_user_server;
    protected PermissionUtil mPermissionUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        iv_finsh = findViewById(R.id.iv_finsh);
        rl_app_jspp = findViewById(R.id.rl_app_jspp);
        rl_shale = findViewById(R.id.rl_shale);
        rl_update = findViewById(R.id.rl_update);
        rl_about = findViewById(R.id.rl_about);
        rl_feedback = findViewById(R.id.rl_feedback);
        rl_user_server = findViewById(R.id.rl_user_server);

        rl_feedback.setOnClickListener(this);
        iv_finsh.setOnClickListener(this);
        rl_app_jspp.setOnClickListener(this);
        rl_shale.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_user_server.setOnClickListener(this);
        // activity_setting is SettingFragment's too, which has no back arrow
        iv_finsh.setVisibility(View.VISIBLE);

        // Built before EventBus registration, so it is already set when an update event can reach
        // onMessageEvent.
        mPermissionUtil = new PermissionUtil(this);

        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v) {
        // Only the store-page and share branches fill this; the other cases build their intents
        // inline.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.rl_app_jspp:
                // The companion app is looked up by exact package name "com.midato", ignoring case.
                if (installation("com.midato")) {
                    try {
                        String mAddress = "market://details?id=com.midato";
                        Intent marketIntent = new Intent("android.intent.action.VIEW");
                        // An explicit activity in com.midato is named, so the market URI rides
                        // along only as data; any exception from the launch is printed and the
                        // screen stays as it is.
                        marketIntent.setClassName("com.midato", "com.midato.ui.activity.WelcomeActivity");
                        marketIntent.setData(Uri.parse(mAddress));
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(marketIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If it is not installed, the store listing is opened through the market
                    // scheme. A device with no app handling market links leaves the screen open.
                    String mAddress = "market://details?id=com.midato";
                    intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(mAddress));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_shale:
                // A plain-text share: the link goes in EXTRA_TEXT, and createChooser makes the
                // user pick a target each time.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "白噪音");
                intent.putExtra(Intent.EXTRA_TEXT, "https://www.sleepaid.example/download/sleepaid.html");
                startActivity(Intent.createChooser(intent, "助眠白噪音"));
                break;
            case R.id.rl_update:
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    // The outcome reaches this screen only as an UPDATE LoginEvent, handled in
                    // onMessageEvent below.
                    LoginManager.getInstance().checkVersion(true);
                } else {
                    Toast.makeText(SettingActivity.this, "无网络状态", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.rl_about:
                // Opens the same page as the privacy link on the main screen, with type 1; the
                // user agreement further down uses type 0.
                startActivity(new Intent(SettingActivity.this, WebViewActivity.class).putExtra("type", 1).putExtra("title", "隐私政策"));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
            case R.id.rl_user_server:
                startActivity(new Intent(SettingActivity.this, WebViewActivity.class).putExtra("type", 0).putExtra("title", "用户协议"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // Other LoginEvent types are ignored; status 0 shows a toast, and any other status hands
        // the update to UpdateManager with this activity and the shared permission helper.
        if (loginEvent.getType() == LoginEvent.TYPE.UPDATE) {
            Update update = loginEvent.getUpdate();
            if (update.getStatus() == 0) {
                Toast.makeText(SettingActivity.this, "已是最新版本无需更新", Toast.LENGTH_LONG).show();
            } else {
                // Cancelling does nothing further, so the settings screen simply stays open.
                UpdateManager updateManager = new UpdateManager(SettingActivity.this, update, new UpdateManager.UpdateListener() {
                    @Override
                    public void onUpdateCancle() {
                    }
                }, mPermissionUtil);
                updateManager.start();
            }
        }
    }

    /**
     * 是否安装指定包名的app
     *
     * @param packageName 包名
     * @return 已安装返回true
     */
    private boolean installation(String packageName) {
        boolean installed = false;
        PackageManager manager = getPackageManager();
        // Flag 0 asks for no extra package details; the loop stops at the first case-insensitive
        // match, and an empty list leaves the result false.
        List<PackageInfo> packageInfo = manager.getInstalledPackages(0);
        for (int i = 0; i < packageInfo.size(); i++) {
            if (packageInfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                installed = true;
                break;
            } else {
                installed = false;
            }
        }
        return installed;
    }
}
