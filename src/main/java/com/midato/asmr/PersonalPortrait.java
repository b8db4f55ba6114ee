/*
 * Shows the current user's avatar, or a group's avatar when a nonzero group_id extra arrives, and
 * lets the user replace it or save it to the gallery. A tap on the picture, the title bar or the
 * more button opens a popup offering camera, gallery or save; camera and gallery go through
 * ImageSelector with a square crop and come back in onActivityResult. The chosen file is shown at
 * once and uploaded under a name built from its SHA-1 hash; for the user's own avatar the returned
 * location is then sent as an avatar change. image_url carries that location from the upload
 * callback to onMessageEvent, where an Avatar result either stores it in the local UserInfoBean
 * table or reloads the old picture.
 */
package com.midato.asmr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonlibrary.NXStatusBar;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.bean.UpLoadResponseBean;
import com.midato.asmr.bean.UserInfoBean;
import com.midato.asmr.bean.UserInfoBeanDao;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.EditUserInfoEvent;
import com.midato.asmr.net.manager.EditUserInfo;
import com.midato.asmr.utils.ColorUtils;
import com.midato.asmr.utils.SelectPicPopupWindow;
import com.midato.asmr.view.BlurringView;
import com.midato.asmr.view.SaveimgUtils;
import com.galmevik.http.OkHttpService;
import com.galmevik.utils.SHA1Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人头像查看
 */
public class PersonalPortrait extends BaseActivity {



    @BindView(R.id.image_heard)
    ImageView imageHeard;
    private UserInfoBean userInfoBean;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    private SelectPicPopupWindow menuWindow;
    /**
     * ImageSelector gets this code for both the camera and the gallery path, and onActivityResult
     * accepts only results carrying it, so both paths end in the same upload.
     */
    private int REQUEST_CODE = 1003;
    private UserInfoBeanDao userInfoBeanDao;
    private String avatar;
    /**
     * 0 means the user's own avatar; any other value makes the screen show the avatar extra as a
     * group avatar.
     */
    private long group_id;
    private long user_id;
    /**
     * Location from the last successful upload. It is written in the HTTP callback before
     * request_Avatar is sent, and onMessageEvent reads it when the result of that request arrives.
     */
    private String image_url;

    @Override
    protected int initLayout() {
        return R.layout.activity_personl_portrait;
    }


    @Override
    protected void initView() {
        NXStatusBar.setStatusBarLightMode(this);
        title.setTextColor(getResources().getColor(R.color.white));
        rootLayout.setBackgroundResource(R.color.black);
        back.setImageResource(R.mipmap.white_back);
        more.setVisibility(View.VISIBLE);
        ColorUtils.setImageViewColor(more, R.color.white);
        blurringView.setBlurredView(imageHeard);
        blurringView.invalidate();
    }

    @Override
    protected void initData() {
        // Missing extras read as 0 and null, so with no group_id the personal avatar is shown.
        // initData also runs again after a failed upload to put the stored picture back.
        group_id = getIntent().getLongExtra("group_id", 0);
        avatar = getIntent().getStringExtra("avatar");
        // Only this branch sets userInfoBeanDao and user_id; in group mode they stay null and 0,
        // so upload_head sends no avatar change and onMessageEvent ignores the results.
        if (group_id == 0) {
            title.setText("个人头像");
            userInfoBeanDao = BaseApplication.getInstance().getDaoSession().getUserInfoBeanDao();
            user_id = SharedPreferenceUtil.getUserId();
            userInfoBean = userInfoBeanDao.load(user_id);
            if (userInfoBean != null) {
                if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {

                    // A stored avatar may be a full address or a path under the CIP raddr. The
                    // prefix is added only when the value does not already contain it, so a path p
                    // becomes raddr + p and a value that already contains raddr is loaded as it
                    // is.
                    String decord_imgAddr = userInfoBean.getAvatar();
                    if (!decord_imgAddr.contains(CipDBHelper.getCipBean().getRaddr())) {
                        decord_imgAddr = CipDBHelper.getCipBean().getRaddr() + decord_imgAddr;
                    }
                    // empty_head is shown while loading and again if the load fails.
                    Glide.with(this).load(decord_imgAddr).error(R.mipmap.empty_head).placeholder(R.mipmap.empty_head).
                            skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHeard);
                }
            }
        } else {
            title.setText("群头像");
            // The avatar extra gets the same raddr prefixing as the stored user avatar.
            String decord_imgAddr = avatar;
            if (!decord_imgAddr.contains(CipDBHelper.getCipBean().getRaddr())) {
                decord_imgAddr = CipDBHelper.getCipBean().getRaddr() + decord_imgAddr;
            }
            Glide.with(this).load(decord_imgAddr).error(R.mipmap.empty_head).placeholder(R.mipmap.empty_head).
                    skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHeard);

        }

    }


    /**
     * All three views open the same menu. With no network the menu is not shown at all, so saving
     * the picture is also unavailable offline.
     */
    @OnClick({R.id.image_heard, R.id.more, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_heard:
            case R.id.more:
            case R.id.rl_title:
                //底部弹出设置头像
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    selectImgs();
                } else {
                    toast("无网络状态不可设置头像");
                }
                break;

        }
    }

    /**
     * 上传头像
     */
    private void selectImgs() {
        // The popup's listener dismisses the window first and then acts on the id of the tapped
        // button.
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏弹出窗口
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        // Camera-only capture with a 1:1 crop; the picture comes back through
                        // onActivityResult under REQUEST_CODE.
                        ImageSelector.builder()
                                .setCrop(true)//是否进行裁剪
                                .setCropRatio(1)//裁剪比例
                                .onlyTakePhoto(true)//直接调起相机拍照
                                .start(PersonalPortrait.this, REQUEST_CODE);

                        break;
                    case R.id.tv_take_pic:
                        // Single-pick gallery with preview and its own camera option, also cropped
                        // square and returned under REQUEST_CODE.
                        ImageSelector.builder()
                                .useCamera(true) // 是否使用拍照功能
                                .setCrop(true)//是否进行裁剪
                                .setCropRatio(1)//裁剪比例
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .start(PersonalPortrait.this, REQUEST_CODE); // 打开相册


                        break;
                    case R.id.tv_save_photo:
                        //保存到相册
                        Bitmap bitmap = Bitmap.createBitmap(imageHeard.getWidth(), imageHeard.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        imageHeard.draw(canvas);
                        toast("保存成功");
                        SaveimgUtils.saveImageToGallery(bitmap);

                        break;
                }
            }
        }, "#3A3A44", "#50000000");

        // 显示窗口
        menuWindow.showAsDropDown(findViewById(R.id.rl_title), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("有返回值","1111111");
        // Any return that has REQUEST_CODE and an Intent counts as a selection; the first path in
        // select_result is the picked, cropped file.
        if (requestCode == REQUEST_CODE && null != data) {
            // 获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            Log.e("有返回值","222+"+images.size());
            // The new picture is shown before the upload finishes; the failure path reloads the
            // stored avatar through initData.
            Glide.with(this).load(images.get(0)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHeard);

            upload_head(images.get(0));
        }
    }

    /**
     * Uploads to saddr + upload_avatar + name, where name is the file's SHA-1 followed by
     * -1080x1080. A hash h gives h-1080x1080, so the same file always maps to the same name.
     * onFailure posts its UI work with runOnUiThread, so it works from whichever thread calls it,
     * including the call from onResponse below.
     */
    private void upload_head(String str) {

        CipBean cipBean = CipDBHelper.getCipBean();

        File file=new File(str);
        String pName= SHA1Util.sha1ForFile(file)+"-1080x1080";
        OkHttpService.getInstance().uploadFile(cipBean.getSaddr() + StringUtil.upload_avatar + pName,
                HeaderUtil.getHeaderMap(), new File(str), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The picked picture was shown before the upload: put back the stored one.
                        runOnUiThread(() -> {
                            toast("头像上传失败");
                            initData();
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The location from the JSON reply is the value later written into the
                            // stored user row.
                            UpLoadResponseBean responseBean =  JSON.parseObject(response.body().string(),UpLoadResponseBean.class);
                            image_url = responseBean.getLocation();
                            // The change request is the user's own; a group avatar has none.
                            if (group_id == 0)
                                EditUserInfo.getInstance().request_Avatar(user_id, responseBean.getLocation(), EditUserInfoEvent.TYPE.Avatar);
                        } else {
                            // A non-success reply is closed and passed to onFailure, so it gets
                            // the same toast and restore as a network error.
                            response.close();
                            onFailure(call, new IOException("HTTP " + response.code()));
                        }
                    }
                });
    }


    /**
     * 头像修改结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditUserInfoEvent event) {
        // Group screens ignore these events, and so does any result that is not of type Avatar.
        if (group_id == 0 && event.getType() == EditUserInfoEvent.TYPE.Avatar) {
            // 200 means the change was accepted. The row is loaded fresh, given the uploaded
            // location and written back with insertOrReplace, so the next initData shows the new
            // avatar; the picture is already on screen from onActivityResult.
            if (event.code == 200) {
                UserInfoBean userInfoBean = userInfoBeanDao.load(user_id);
                if (userInfoBean != null) {
                    userInfoBean.setAvatar(image_url);
                    userInfoBeanDao.insertOrReplace(userInfoBean);
                }
            } else {
                // Uses the field userInfoBean, not the local copy above, and adds the raddr prefix
                // without checking for it, unlike initData; with no stored user nothing is loaded.
                Glide.with(this).load(userInfoBean == null ? null : CipDBHelper.getCipBean().getRaddr() + userInfoBean.getAvatar()).error(R.mipmap.empty_head).placeholder(R.mipmap.empty_head).
                        skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageHeard);
                toast("图片不合符规则");
            }
        }
    }
}
