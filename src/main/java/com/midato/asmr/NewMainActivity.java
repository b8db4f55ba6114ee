/*
 * Runs the main screen: a ViewPager of four fragments, a bottom tab bar that switches between
 * them, and previous, play and next buttons that drive a shared MusicView. Several views and flags
 * are public static so other classes can reach them. musicView and tv_timing_content are read here
 * but never assigned, so they must be set before a button is pressed or a countdown ends. Replies
 * arrive through EventBus on the main thread and are matched to their requests by sequence numbers
 * saved when each request is sent. A sleep countdown runs on a java.util.Timer, whose ticks go to
 * a main-thread Handler that updates the remaining seconds and pauses playback at zero.
 */
package com.midato.asmr;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonlibrary.PermissionUtil;
import com.midato.asmr.adapter.CustomFragmentPagerAdapter;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.event.PayEvent;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.fragment.SettingFragment;
import com.midato.asmr.fragment.TestFragment;
import com.midato.asmr.fragment.TimingFragment;
import com.midato.asmr.fragment.WhiteNoiseFragment;
import com.midato.asmr.net.Update;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.PayManager;
import com.midato.asmr.net.manager.UpdateManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundManager;
import com.midato.asmr.view.MusicView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so that one switch handles all seven clickable views registered in
 * onCreate.
 */
public class NewMainActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tv_white_noise, tv_sleep_time, tv_test, tv_setting;
    /**
     * Order matters: the page index that onClick passes to setCurrentItem is the position in this
     * list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private WhiteNoiseFragment whiteNoiseFragment = new WhiteNoiseFragment();
    private TimingFragment timingFragment = new TimingFragment();
    private TestFragment testFragment = new TestFragment();
    private SettingFragment settingFragment = new SettingFragment();
    /**
     * Static so start_Animator and other classes can reach them without an instance. They point to
     * the views of the instance whose onCreate ran last.
     */
    public static ImageView iv__private, iv_sleep_aid, iv_next;
    public static RelativeLayout iv_play;
    ViewPager viewPager;
    public static MusicView musicView;
    /**
     * Set from wish-pay replies: true when the returned expire time is positive, false otherwise.
     */
    public static boolean login_status;
    protected PermissionUtil mPermissionUtil;
    public static TextView tv_timing_content;
    private Timer timer;
    /**
     * Seconds left in the countdown, reduced by one on each timer tick. It must be set before
     * TIMING_START is posted.
     */
    public static long amsr_time;
    /**
     * Sequence numbers of the last version check and the last wish-pay query. Replies carrying any
     * other sequence are ignored.
     */
    private int update_seq,wish_vip_seq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.new_main_activity);
        Window window = getWindow();
        //先清除FLAG,再设置沉浸式的
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //实现SYSTEM_UI做显示，同时不影响原View 的大小的flag，这样就可以实现让window overlap整个屏幕
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置全透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // EventBus holds the subscriber until it is unregistered.
        EventBus.getDefault().register(NewMainActivity.this);
        tv_white_noise = findViewById(R.id.tv_white_noise);
        tv_sleep_time = findViewById(R.id.tv_sleep_time);
        tv_test = findViewById(R.id.tv_test);
        tv_setting = findViewById(R.id.tv_setting);
        iv__private = findViewById(R.id.iv__private);
        iv_play = findViewById(R.id.iv_play);
        iv_sleep_aid = findViewById(R.id.iv_sleep_aid);
        iv_next = findViewById(R.id.iv_next);
        viewPager = findViewById(R.id.view_pager);
        tv_white_noise.setOnClickListener(this);
        tv_sleep_time.setOnClickListener(this);
        tv_test.setOnClickListener(this);
        iv__private.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        mPermissionUtil = new PermissionUtil(this);
        // This first timer has no tasks. The TIMING_START branch cancels it and replaces it.
        timer = new Timer();
        fragmentList.add(whiteNoiseFragment);
        fragmentList.add(timingFragment);
        fragmentList.add(testFragment);
        fragmentList.add(settingFragment);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), NewMainActivity.this, fragmentList);
        viewPager.setAdapter(adapter);
        // The limit counts pages on each side of the current one. Setting it to the page count, 4,
        // keeps every fragment alive while switching pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. It can touch
     * views even though the messages are sent from the Timer's thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Example: starting from 3, the first three ticks show 2, 1 and 0 seconds. The
                // fourth tick finds 0 and pauses, so playback stops about four seconds after the
                // countdown starts.
                if (amsr_time > 0) {
                    amsr_time -= 1;

                    tv_timing_content.setText(amsr_time + "秒后将自动暂停音乐");
                } else {
                    musicView.pause();
                    // Cancelling stops further ticks. A cancelled Timer cannot schedule again,
                    // which is why TIMING_START builds a new one.
                    timer.cancel();
                    tv_timing_content.setText("");
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only a logged-in user sends the query. The returned sequence is kept so that
        // onMessageEvent(PayEvent) accepts only the reply to this query.
        if (SharedPreferenceUtil.isLogin()) {
            wish_vip_seq = PayManager.getInstance().QueryWishPayStatus();
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab case selects its page without a scroll animation. It then paints the chosen tab
        // white with its _on icon and resets the other three to main_bg_select with their plain
        // icons, so changing one tab means editing all four cases.
        switch (v.getId()) {
            case R.id.tv_white_noise:
                Log.e("点击", "白噪音");
                viewPager.setCurrentItem(0, false);
                tv_white_noise.setTextColor(getColor(R.color.white));
                tv_sleep_time.setTextColor(getColor(R.color.main_bg_select));
                tv_test.setTextColor(getColor(R.color.main_bg_select));
                tv_setting.setTextColor(getColor(R.color.main_bg_select));
                tv_white_noise.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_baizaoyin_on), null, null);
                tv_sleep_time.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_time), null, null);
                tv_test.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_test), null, null);
                tv_setting.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_setting), null, null);
                break;
            case R.id.tv_sleep_time:
                Log.e("点击", "睡眠时间");
                viewPager.setCurrentItem(1, false);

                tv_white_noise.setTextColor(getColor(R.color.main_bg_select));
                tv_sleep_time.setTextColor(getColor(R.color.white));
                tv_test.setTextColor(getColor(R.color.main_bg_select));
                tv_setting.setTextColor(getColor(R.color.main_bg_select));
                tv_white_noise.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_baizaoyin), null, null);
                tv_sleep_time.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_time_on), null, null);
                tv_test.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_test), null, null);
                tv_setting.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_setting), null, null);
                break;
            case R.id.tv_test:
                Log.e("点击", "测一次");
                viewPager.setCurrentItem(2, false);

                tv_white_noise.setTextColor(getColor(R.color.main_bg_select));
                tv_sleep_time.setTextColor(getColor(R.color.main_bg_select));
                tv_test.setTextColor(getColor(R.color.white));
                tv_setting.setTextColor(getColor(R.color.main_bg_select));
                tv_white_noise.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_baizaoyin), null, null);
                tv_sleep_time.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_time), null, null);
                tv_test.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_test_on), null, null);
                tv_setting.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_setting), null, null);
                break;
            case R.id.tv_setting:
                Log.e("点击", "设置");
                viewPager.setCurrentItem(3, false);

                tv_white_noise.setTextColor(getColor(R.color.main_bg_select));
                tv_sleep_time.setTextColor(getColor(R.color.main_bg_select));
                tv_test.setTextColor(getColor(R.color.main_bg_select));
                tv_setting.setTextColor(getColor(R.color.white));
                tv_white_noise.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_baizaoyin), null, null);
                tv_sleep_time.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_time), null, null);
                tv_test.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_test), null, null);
                tv_setting.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.icon_setting_on), null, null);
                break;
            // The three player buttons call straight into the static musicView, which must already
            // be set when they are pressed.
            case R.id.iv__private:
                musicView.pre();
                break;
            case R.id.iv_play:
                musicView.startPlay();
                break;
            case R.id.iv_next:
                musicView.next();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(NewMainActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        if (event.getType() == PayEvent.TYPE.WISH_VIP_INFO) {
            // A reply to an earlier query, or to a query sent from elsewhere, carries a different
            // sequence and is dropped.
            if(event.getSequece()==wish_vip_seq){
                if(event.getExpire_time()>0){
                    login_status=true;
                }else {
                    login_status=false;
                    Log.e("时间",event.getExpire_time()+"-------");
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // update_seq is set when the socket connects, so only the reply to that version check gets
        // through.
        if (event.getType() == LoginEvent.TYPE.UPDATE && update_seq == event.getSequece()) {
            LogUtil.e("===========================UPDATE=========================================");

            Update result = event.getUpdate();
            // The sound type request is made on every matching update reply, whether or not an
            // update is offered.
            WhiteNoiseSoundManager.getInstance().get_GetWhiteNoiseSoundType();
            // With status 0 nothing more happens. Any other status hands the result to
            // UpdateManager, together with the permission helper.
            if (result.getStatus() != 0) {
                new UpdateManager(this, result, new UpdateManager.UpdateListener() {

                    @Override
                    public void onUpdateCancle() {

                    }
                }, mPermissionUtil).start();
            }
        }
    }

    /**
     * Static so it can be called without an instance. It uses the static iv_sleep_aid, so an
     * instance must have run onCreate first.
     */
    public static void start_Animator() {
        // One full turn about the view's centre every 3000 ms at constant speed. It repeats
        // Integer.MAX_VALUE times, which in practice means it spins until clearAnimation is
        // called.
        Animation rotate = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(3000);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        rotate.setInterpolator(new LinearInterpolator());

        // When music_status is true the image is loaded and spun. When it is false the spinning
        // stops and the view is removed from the layout with GONE.
        if (BaseApplication.getInstance().music_status) {
            iv_sleep_aid.setVisibility(View.VISIBLE);
            CipBean cipBean = CipDBHelper.getCipBean();
            // The URL joins the stored CipBean's raddr with new_iv_bg. Memory and disk caching
            // spare a reload on each call.
            Glide.with(BaseApplication.getInstance())
                    .load(cipBean.getRaddr() + BaseApplication.new_iv_bg)
                    .error(R.mipmap.fail_img)
                    .placeholder(R.mipmap.empty_img)
                    .skipMemoryCache(false)   //使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //使用磁盘缓存
                    .into(iv_sleep_aid);
            iv_sleep_aid.startAnimation(rotate);
        } else {
            iv_sleep_aid.clearAnimation();
            iv_sleep_aid.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SocketEvent event) {
        if (event.type == SocketEvent.TYPE.SOCKET_CONNECTED) {
            LogUtil.e("SOCKET_CONNECTED");
            // Each connection starts a fresh version check, and its sequence replaces update_seq.
            update_seq = LoginManager.getInstance().checkVersion(false);
        }else  if(event.type == SocketEvent.TYPE.SOCKET_DISCONNECTED){
            LogUtil.e("SOCKET_DISCONNECTED");
        }else if(event.type == SocketEvent.TYPE.TIMING_START){
            // Cancelling first keeps only one countdown ticking. A second TIMING_START restarts
            // the ticking from amsr_time's current value.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The first tick comes after 1000 ms, then one every 1000 ms. Each tick only posts
            // message 0 and leaves all the work to handler.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.sendEmptyMessage(0);

                }
            }, 1000, 1000);
        }
    }
}
