/*
 * Shows the signed-in user's avatar, name and ID, and routes taps to profile editing, the avatar
 * view, logout and account cancellation. The layout, top-bar views, toast, CLEAR_ALL_ACTIVITY and
 * mPermissionUtil come from BaseActivity. MyActivity_ViewBinding fills the annotated fields and
 * forwards clicks on the five listed views to onViewClicked, and update results arrive as
 * LoginEvent through the subscriber method.
 */
package com.midato.asmr;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonlibrary.NXStatusBar;
import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.dialog.AlertDialog;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.net.Update;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.UpdateManager;
import com.midato.asmr.utils.ClickTimeutility;
import com.midato.asmr.view.CircularView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivity extends BaseActivity {
    @BindView(R.id.cv_self_head)
    CircularView cvHead;
    @BindView(R.id.tv_username)
    TextView tvName;
    @BindView(R.id.tv_pp_id)
    TextView tvID;

    @Override
    protected int initLayout() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {
        super.initView();
        NXStatusBar.setStatusBarDarkMode(this);
        // The right-hand top-bar view inherited from the base is hidden on this screen.
        tvRight.setVisibility(View.GONE);
        rootLayout.setBackgroundResource(R.color.app_top_color);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initData, lets changes made in
        // MySelfInfoActivity or PersonalPortrait show when the user returns. If no user row is
        // stored, the method returns and the views keep their layout values.
        UserInfoBean bean = BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao().load(SharedPreferenceUtil.getUserId());
        if (bean == null) return;
        String path = bean.getAvatar();
        // A relative avatar path gets the server address from CipDBHelper prepended: with raddr R
        // and avatar /a.png, the image loads from R/a.png. A path that already contains R is used
        // as is, and a null path is passed on unchanged.
        if (path != null && !path.contains(CipDBHelper.getCipBean().getRaddr())) {
            path = CipDBHelper.getCipBean().getRaddr() + path;
        }
        Glide.with(this).load(path).error(R.mipmap.empty_head).placeholder(R.mipmap.empty_head).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cvHead);
        tvName.setText(bean.getUsername());
        tvID.setText(String.format("ID:%s", bean.getPp()));
    }

    @OnClick({R.id.tv_cancellation, R.id.tv_log_out, R.id.cv_self_head, R.id.tv_username, R.id.tv_pp_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_username:
            case R.id.tv_pp_id:
                // Both profile entries drop rapid repeat taps and open nothing unless the user is
                // logged in.
                if (ClickTimeutility.isFastDoubleClick()) return;
                if (SharedPreferenceUtil.isLogin())
                    startActivity(new Intent(this, MySelfInfoActivity.class));
                break;
            case R.id.cv_self_head:
                if (ClickTimeutility.isFastDoubleClick()) return;
                if (SharedPreferenceUtil.isLogin())
                    startActivity(new Intent(this, PersonalPortrait.class).putExtra("group_id", 0).putExtra("avatar", ""));
                break;
            case R.id.tv_log_out:
                // Logout needs confirmation, and if the user is not logged in the tap does
                // nothing.
                if (SharedPreferenceUtil.isLogin())
                    new AlertDialog(this)
                            .builder()
                            .setGone()
                            .setTitle("退出登录")
                            .setMsg("退出后不会删除任何历史数据，下次登录依然可以使用本账号")
                            .setNegativeButton("取消", v -> {

                            })
                            .setPositiveButton("确定", v -> {
                                // Without network, only a toast is shown and the local login
                                // stays. Otherwise the logout request is sent, the stored login is
                                // cleared, other activities are closed and this screen finishes.
                                if (BaseApplication.getInstance().isNetworkConnected()) {
                                    LoginManager.getInstance().logout();
                                    SharedPreferenceUtil.clearLogin();
                                    CLEAR_ALL_ACTIVITY();
                                    finish();
                                } else toast("无网络状态 退出失败！");
                            })
                            .show();
                break;
            case R.id.tv_cancellation:
                // Unlike the other entries, cancellation opens without a login or double-tap
                // check.
                startActivity(new Intent(this, CancellationActivity.class));
                break;
        }
    }


    /**
     * Forced logout goes to the base; of the rest only UPDATE is handled: status 0 means already
     * up to date, any other status starts UpdateManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(LoginEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            case UPDATE:
                Update update = event.getUpdate();
                if (update.getStatus() == 0) {
                    toast("已是最新版本无需更新");
                } else {
                    // The update flow gets this activity, the update data, an empty completion
                    // callback and the base's permission helper.
                    new UpdateManager(MyActivity.this, update , ()->{
                    }, mPermissionUtil).start();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
