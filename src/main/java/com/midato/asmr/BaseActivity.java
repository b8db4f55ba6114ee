/*
 * Serves as the base for the app's screens. onCreate locks portrait, records the activity in a
 * static list and builds the content view either from the subclass layout alone or wrapped in a
 * shared root layout with a top bar. It then binds views with ButterKnife, registers with EventBus
 * and calls initView and initData in that order. The static list lets CLEAR_ALL_ACTIVITY finish
 * every live screen, which a forced logout uses before opening the login screen. Only an activity
 * between onResume and onPause acts on that logout, and getResources forces the default font
 * scale.
 */
package com.midato.asmr;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.commonlibrary.PermissionUtil;
import com.midato.asmr.dialog.AlertDialog;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by all instances: each onCreate overwrites it, so it holds the bundle of
     * the most recently created activity, which is null on a fresh start.
     */
    public static Bundle savedInstanceState;
    private Unbinder butterKnife;
    /**
     * These top-bar fields are filled only when useSelfLayout returns false; with a self layout
     * they stay null, so subclasses that touch them must keep the default.
     */
    public TextView title;
    public ImageView back, more;
    public RelativeLayout topBar;
    public Button ok;
    public TextView tvRight;
    /**
     * Holds every activity created but not yet destroyed: onCreate adds it, onDestroy removes it,
     * and CLEAR_ALL_ACTIVITY empties it.
     */
    private static List<Activity> activityList = new ArrayList<>();
    protected PermissionUtil mPermissionUtil;
    /**
     * True only between onResume and onPause, and read by the forced-logout handler to decide
     * whether this instance acts.
     */
    protected boolean isFront;
    /**
     * 封装一个Toast为了简短的显示文字
     */
    private static Toast toast;
    /**
     * Set when a forced logout arrives and reset only after a foreground instance has handled it.
     */
    private static boolean isLogout = false;
    public static boolean register_status = false;
    /**
     * Keeps the latest forced-logout message; when it is empty the user is logged out at once
     * without a dialog.
     */
    public static String force_logout_msg = "";
    public LinearLayout rootLayout;

    @Override
    protected void onResume() {
        super.onResume();
        for (Activity activity : activityList) {
            LogUtil.e(activity.getLocalClassName() + " List activity.getTaskId():" + activity.getTaskId());
        }
        // Runs on every resume, so any screen coming to the front cancels all of the app's
        // notifications.
        clear_notification();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e(getLocalClassName() + ":onPause() this.getTaskId():" + this.getTaskId());
        isFront = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(getLocalClassName() + ":onCreate() this.getTaskId():" + this.getTaskId());
        this.savedInstanceState = savedInstanceState;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 不支持横屏
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        activityList.add(this);

        // With a self layout the subclass layout is the whole content; otherwise it is inflated
        // and added as a full-size child of activity_root_layout, whose top-bar views are then
        // looked up.
        if (useSelfLayout()) {
            setContentView(initLayout());
        } else {
            ViewGroup group = (ViewGroup) View.inflate(this, R.layout.activity_root_layout, null);
            View view = View.inflate(this, initLayout(), null);
            group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(group);
            back = findViewById(R.id.back);
            // Hides the soft keyboard before finishing so the input window is not left over the
            // previous screen.
            back.setOnClickListener(view1 -> {
                hideInput();
                finish();
            });
            title = findViewById(R.id.title);
            topBar = findViewById(R.id.top_bar);
            ok = findViewById(R.id.ok);
            more = findViewById(R.id.more);
            tvRight = findViewById(R.id.login_out);
            rootLayout = findViewById(R.id.root_layout);
        }

        // Binding must come after setContentView, because the bindings look up views by id and
        // throw when a required one is absent.
        butterKnife = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; EventBus accepts this registration because
        // onMessageEvent below is a @Subscribe method.
        EventBus.getDefault().register(this);

        try {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int bottom = r.bottom;
                //屏幕整体高度
                int displayHeight = getWindow().getDecorView().getRootView()
                        .getHeight();
                //键盘高度
                int keyboardHeight = displayHeight - bottom;
                //此处只是获取到高度的Demo代码
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before initView so that subclasses can already use it there.
        mPermissionUtil = new PermissionUtil(this);
        // initView runs before initData, and both run after binding and registration, so overrides
        // can use bound views, top-bar fields and events.
        initView();
        initData();
    }

    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and then there is no token
        // to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //获得键盘高度
    protected int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        //计算出键盘的高度
        int softInputHeight = screenHeight - r.bottom;
        // The height is the root view's height minus the visible frame's bottom: a 2000 px root
        // with its visible bottom at 1200 gives 800, while gaps under 200 px count as no keyboard
        // and give 0.
        if (softInputHeight < 200) {
            softInputHeight = 0;
        }
        return softInputHeight;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(getLocalClassName() + ":onDestroy() this.getTaskId():" + this.getTaskId());

        // Unregisters first, so no event can reach this instance after its views are unbound.
        EventBus.getDefault().unregister(this);
        butterKnife.unbind();
        // The contains check is needed because CLEAR_ALL_ACTIVITY may already have emptied the
        // list before this onDestroy runs.
        if (activityList.contains(this)) {
            activityList.remove(this);
        }
    }

    /**
     * 需要手动处理权限的activity要重写此方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtil first and then to each non-null fragment of the
        // support fragment manager.
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果有存在的fragment，需要把回调转发给它们
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (null == fragmentList) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (null != fragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public static void CLEAR_ALL_ACTIVITY() {
        if (activityList != null) {
            // finish only schedules destruction, so onDestroy does not change the list during this
            // loop; the list is then cleared in one step.
            for (Activity activity : activityList) {
                activity.finish();
            }
            activityList.clear();
        }
    }

    /**
     * Shows a cancelable dialog titled "提示" whose confirm button runs no action of its own.
     */
    void toast_alter(String msg) {
        new AlertDialog(BaseActivity.this).setGone().builder().setCancelable(true).setTitle("提示").setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Every registered instance gets this event on the main thread, but only one that is in front
     * acts. An empty message clears the login and sends the user to LoginActivity at once; a
     * non-empty one first shows a dialog that can't be cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        if (loginEvent.getType() == LoginEvent.TYPE.FORCE_LOGOUT) {
            isLogout = true;
            force_logout_msg = loginEvent.getMsg();
            if (isFront) {
                //退出登录
                if (TextUtils.isEmpty(force_logout_msg)) {
                    SharedPreferenceUtil.clearLogin();
                    CLEAR_ALL_ACTIVITY();
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    new AlertDialog(this).builder().setMsg(force_logout_msg).setCancelable(false)
                            .setPositiveButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferenceUtil.clearLogin();
                                    CLEAR_ALL_ACTIVITY();
                                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                }
                // Reset as soon as the dialog is shown, not when the user confirms it.
                isLogout = false;
            }
        }
    }

    /**
     * 通用Toast显示
     * @param content 显示的内容
     */
    protected void toast(String content) {
        // One static Toast built on the application context is reused, so later calls only swap
        // its text instead of creating new toasts.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    private void clear_notification() {
        try {
            NotificationManager nm = ((NotificationManager) BaseApplication.getInstance().getSystemService(
                    Context.NOTIFICATION_SERVICE));
            // cancelAll removes every notification this app has posted; any exception is only
            // logged.
            nm.cancelAll();
        } catch (Exception e) {
            Log.e("暂无数据", "数据为空");
        }
    }



    /**
     * 初始化界
     * @return 每个活动都有的布局文件的Id
     */
    protected abstract int initLayout();

    /**
     * Subclasses return true to use their layout as the whole content without the shared top bar.
     */
    protected boolean useSelfLayout() {
        return false;
    }

    protected void initView() {
        // 可重写，做一些初始化操作
    }

    protected void initData() {
        // 有需要可以在子类中重写初始化加载数据
    }

    /**
     * This and the following empty hooks are not called anywhere in this class; subclasses may
     * override them.
     */
    protected void onSocketConnected() {
        // 有需要可以在子类中重写
    }

    protected void onSocketDisConnected() {
        // 有需要可以在子类中重写
    }

    protected void onNetConnected() {
        // 有需要可以在子类中重写
    }

    protected void onNetDisConnected() {
        // 有需要可以在子类中重写
    }

    protected void onKeyboardShow() {
        // 有需要可以在子类中重写
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //使app字体大小不随系统设置改变
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources resources = super.getResources();
        // A font scale of 1.3, for example, is replaced by a whole default Configuration, which
        // resets its other fields too and not only the scale.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }
}
