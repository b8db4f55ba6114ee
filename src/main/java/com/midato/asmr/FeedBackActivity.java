/*
 * Collects free-text feedback, caps it at 300 characters with a live remaining-count label, and
 * submits it through FeedbackManager. The result does not come back from the request call. It
 * arrives later as a FeedBackEvent on the default EventBus, which onMessageEvent handles on the
 * main thread. The activity registers on the bus in onCreate and unregisters in onDestroy, so
 * results reach it only while it exists.
 */
package com.midato.asmr;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.midato.asmr.event.FeedBackEvent;
import com.midato.asmr.net.manager.FeedbackManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackActivity extends AppCompatActivity {

    private Button bt_commit;
    private EditText ed_content;
    private TextView tv_word_number;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Registration happens before the submit button can be used, so a reply to a submit from
        // this screen cannot arrive while the activity is unsubscribed.
        EventBus.getDefault().register(this);
        bt_commit = findViewById(R.id.bt_commit);
        ed_content = findViewById(R.id.ed_content);
        tv_word_number = findViewById(R.id.tv_word_number);
        back = findViewById(R.id.back);

        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged",s.toString());
                // Truncating here runs afterTextChanged again with the shortened text, which then
                // passes this check and updates the label. For example, pasting up to 320
                // characters leaves 300 and shows 0 in red.
                if (s.length() > 300) {
                    s.delete(300, s.length());
                }
                int sum = 300 - s.length();
                // The label turns red once fewer than 50 characters remain, that is from 251
                // characters on: 260 characters gives 40, shown in red.
                if(sum<50){
                    tv_word_number.setTextColor(Color.RED);
                }else {
                    tv_word_number.setTextColor(Color.BLACK);
                }
                tv_word_number.setText(sum + "字");
            }
        });

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing and shows no message.
                if (!BaseApplication.getInstance().isNetworkConnected()) {
                    return;
                }
                // Only a truly empty field is rejected; whitespace-only text is sent.
                if(ed_content.getText().toString().isEmpty()){
                    Toast.makeText(FeedBackActivity.this, "请填写意见，意见内容不可为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                FeedbackManager.getInstance().request_feedback(ed_content.getText().toString());
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedBackEvent event) {
        // Code 200 closes the screen. Any other code keeps it open with the text still in place,
        // so the user can retry.
        if (event.getCode() == 200) {
            Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(FeedBackActivity.this, "提交失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
