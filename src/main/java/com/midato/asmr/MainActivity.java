/*
 * Main screen that plays white-noise sounds and, until the user consents, shows a privacy panel
 * over it. The sound list is read from the local database into MusicView at creation. It is
 * reloaded when a WhiteNoiseSoundEvent carries the sequence number of the list request sent on
 * SOCKET_CONNECTED. The play, previous and next buttons drive MusicView, whose status callbacks
 * switch the play icon. Consent is kept by SharedPreferenceUtil; until it is stored, the panel
 * stays up and this screen does not start the IM service.
 */
package com.midato.asmr;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midato.asmr.bean.WhiteNoiseSoundBean;
import com.midato.asmr.dbhelper.WhiteNoiseSoundDBHelper;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.event.WhiteNoiseSoundEvent;
import com.midato.asmr.net.manager.WhiteNoiseSoundManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundPlayManager;
import com.midato.asmr.view.MusicView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    MusicView musicView;
    ImageView playIv;
    ImageView leftIv;
    ImageView rightIv;
    ImageView iv_setting;
    List<WhiteNoiseSoundBean> whiteNoiseSoundList;
    /**
     * Sequence number of the last list request; it stays 0 until a socket connects, so before that
     * only an event with sequence 0 reloads the list.
     */
    int whiteNoiseSoundSeq;

    private RelativeLayout ll_dialog;
    private TextView tv_toacth;
    private Button bt_agree;
    private TextView tv_no_agree;
    /**
     * Counts taps on the disagree text: 0 shows the second notice, and any later tap ends the
     * process.
     */
    private int click_count = 0;
    /**
     * Must hold both titles in 《》 brackets, since priess_privacy places its two links from the
     * first and the last 《.
     */
    private String content = "感谢您选择即时匹配产品！我们非常重视您的个人信息和隐私保护。为了更好地保证您的个人权益，在您使用我们的产品前，请您认真阅读《隐私政策》和《用户协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display from sleeping while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        musicView = findViewById(R.id.music_view);
        // Registered here and dropped in onDestroy; both subscribers below run on the main thread,
        // so they may touch views directly.
        EventBus.getDefault().register(this);
        playIv = findViewById(R.id.play_iv);
        leftIv = findViewById(R.id.left_iv);
        rightIv = findViewById(R.id.right_iv);
        iv_setting = findViewById(R.id.iv_setting);
        // activity_main hides this control bar for WhiteNoiseFragment
        ((View) playIv.getParent()).setVisibility(View.VISIBLE);

        // Shows the sounds already stored locally before any network refresh arrives.
        whiteNoiseSoundList = WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound();
        musicView.setWhiteNoiseSoundList(whiteNoiseSoundList);

        ll_dialog = findViewById(R.id.ll_dialog);
        tv_toacth = findViewById(R.id.tv_toacth);
        bt_agree = findViewById(R.id.bt_agree);
        tv_no_agree = findViewById(R.id.tv_no_agree);

        //判断隐私条款是否弹窗
        if (SharedPreferenceUtil.getPrivacy_rights(this)) {
            ll_dialog.setVisibility(View.GONE);
            // With consent given earlier, the IM service starts only when a network is connected;
            // offline, nothing is started here.
            if (BaseApplication.getInstance().isNetworkConnected()) BaseApplication.getInstance().startIMService();
        } else {
            ll_dialog.setVisibility(View.VISIBLE);
            priess_privacy(content);
            //隐私条款同意
            bt_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_dialog.setVisibility(View.GONE);
                    SharedPreferenceUtil.setPrivacy_rights(MainActivity.this);
                    // init runs before startIMService, and unlike the already-agreed path no
                    // network check is made.
                    BaseApplication.getInstance().init();
                    BaseApplication.getInstance().startIMService();
                }
            });
            //隐私条款不同意
            tv_no_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tap 0 swaps in the stricter notice and relabels the button, so the user is
                    // warned once before a later tap ends the process.
                    if (click_count == 0) {
                        priess_privacy("根据最新的政策要求，你需要同意我们的《隐私政策》和《用户协议》之后，我们才能为你提供相关服务。");
                        tv_no_agree.setText("不同意并退出应用");
                    } else {
                        //退出应用
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                    click_count++;
                }
            });
        }
        // The icon starts from the player's current state; after that, MusicView's callbacks keep
        // it in step.
        if (WhiteNoiseSoundPlayManager.getInstance().isPlaying()) {
            playIv.setImageResource(R.mipmap.pause_stop);
        } else {
            playIv.setImageResource(R.mipmap.play_song);
        }
        musicView.setPlayStausListener(new MusicView.PlayStausListener() {
            @Override
            public void playing() {
                playIv.setImageResource(R.mipmap.pause_stop);
            }

            @Override
            public void pause() {
                playIv.setImageResource(R.mipmap.play_song);
            }
        });

        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not set here; it follows the playing and pause callbacks registered
                // above.
                musicView.startPlay();
            }
        });

        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicView.next();
            }
        });

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicView.pre();
            }
        });

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SocketEvent socketEvent) {
        if (socketEvent.type == SocketEvent.TYPE.SOCKET_CONNECTED) {
            LogUtil.e("SOCKET_CONNECTED");
            // Stores the request's sequence so the matching WhiteNoiseSoundEvent can be told apart
            // from others.
            whiteNoiseSoundSeq = WhiteNoiseSoundManager.getInstance().getWhiteNoiseSoundList(1);
        } else if (socketEvent.type == SocketEvent.TYPE.SOCKET_DISCONNECTED) {
            LogUtil.e("SOCKET_DISCONNECTED");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WhiteNoiseSoundEvent whiteNoiseSoundEvent) {
        // Only the reply to this screen's request triggers a reload, and the list is reread from
        // the database rather than taken from the event.
        if (whiteNoiseSoundEvent.getSequece() == whiteNoiseSoundSeq) {
            musicView.setWhiteNoiseSoundList(WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound());
        }
    }

    //协议高亮
    private void priess_privacy(String str) {
        // Builds clickable text in which the first and last 《…》 titles open WebViewActivity, with
        // type 1 for the privacy policy and type 0 for the user agreement.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        //第一个书名号字体格式
        int start = str.indexOf("《");
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                //隐私政策
                startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("type", 1).putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        // Length 6 equals 《隐私政策》 with both brackets; if str has no 《, start is -1 and setSpan
        // throws.
        builder.setSpan(privacy, start, start + 6, 0);
        //最后一个书名号字体格式
        int end = str.lastIndexOf("《");
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                //用户协议
                startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("type", 0).putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(protocol, end, end + 6, 0);
        // Without LinkMovementMethod the spans would still be drawn, but taps would not reach
        // their onClick.
        tv_toacth.setMovementMethod(LinkMovementMethod.getInstance());
        tv_toacth.setText(builder, TextView.BufferType.SPANNABLE);
    }

}
