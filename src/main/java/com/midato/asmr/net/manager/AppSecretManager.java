/*
 * Builds the one-click-login and app-secret protobuf requests, hands them to the shared socket
 * sender, and decodes the matching replies into EventBus events. Each request method returns what
 * sendPackage returns, and each response method takes the raw reply bytes plus a seq that it
 * copies into the posted event. A login reply with result 200 also writes the token, expiry, user
 * id and password flag to shared preferences and stores the user through UserManager. It then
 * resets the friend-sync and init-data flags in CommonDBHelper before the event goes out. A reply
 * that fails to parse posts nothing.
 */
package com.midato.asmr.net.manager;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseActivity;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.dbhelper.CommonDBHelper;
import com.midato.asmr.event.AppSecretEvent;
import com.midato.asmr.event.LoginEvent;
import com.galmevik.proto.Appid;
import com.galmevik.proto.GetAppSecretRequest;
import com.galmevik.proto.GetAppSecretResponse;
import com.galmevik.proto.OneClickLoginRequest;
import com.galmevik.proto.OneClickLoginResponse;
import com.galmevik.proto.UserInfo;
import com.galmevik.utils.CommandUtil;

import org.greenrobot.eventbus.EventBus;

public class AppSecretManager extends BaseManager{

    private static AppSecretManager instance = null;

    //单例
    public static synchronized AppSecretManager getInstance(){
        if (instance == null){
            instance = new AppSecretManager();
        }
        return instance;
    }
    private AppSecretManager() {
    }

    //一键登录请求协议
    public int set_OneClickLoginRequest(String verifyToken, String verifyId){
        OneClickLoginRequest request = OneClickLoginRequest.newBuilder()
                .setVerifyToken(verifyToken)
                .setVerifyId(verifyId)
                .setAppid(Appid.Asmr)
                .build();
        return sendPackage(request, CommandUtil.OneClickLogin);
    }
    //一键登录返回协议
    public void get_OneClickLoginResponse(byte[] data, int seq) {
        try {
            // Malformed bytes throw here and jump to the catch, so no LoginEvent is posted for
            // that seq.
            OneClickLoginResponse response = OneClickLoginResponse.parseFrom(data);
          // One event is posted whatever the result. On result 200 only its seq is set here. Any
          // other result also fills in the reply's blocked time, avatar, LOGIN_FAIL and the raw
          // code.
          LoginEvent event = new LoginEvent();
            event.setSequece(seq);
            //请求成功
            if (response.getResponse().getResult()==200){
                // 保存token   存于sp
                SharedPreferenceUtil.setToken(BaseApplication.getInstance(),response.getToken());
                SharedPreferenceUtil.setTokenTime(response.getExpires());

                //保存用户信息到sp和数据库
                UserInfo info = response.getUserInfo();
                SharedPreferenceUtil.setUserId(info.getUserId());
                SharedPreferenceUtil.sethas_password(info.getHasPassword());
                BaseActivity.register_status=false;//登录成功，已注册

                UserManager.sava_dao_userinfo(info,"",5,0,3,false);

                //登录成功需要更新用户好友数据
                //判断是否部分更新用户好友
                if (response.getFriendUpdateTime()!=0
                        &&(CommonDBHelper.getFriendUpdateTime()>=response.getFriendUpdateTime())){

                    // Friend data counts as current only when the server time is non-zero and the
                    // local time is at least as new. Local 1000 against server 900 keeps it.
                    // Server 0, or local 800 against 900, marks it for reload starting from cursor
                    // 0. The server time is saved afterwards in either case.
                    CommonDBHelper.setNeedUpdateFriend(false); //好友最新时间大于等于后台最新好友时间，则不用更新好友
                }else{
                    CommonDBHelper.setNeedUpdateFriend(true);
                    CommonDBHelper.setFriendCursor(0);
                }
                //保存好友数据最新时间
                CommonDBHelper.setFriendUpdateTime(response.getFriendUpdateTime());
                //重置初始数据状态
                CommonDBHelper.setInitDataDone(false);

            }else {
                //返回冻结时间和头像
                event.setDatatime(response.getUserInfo().getBlockedTime());
                event.setHead_url(response.getUserInfo().getAvatar());
                Log.e("登录返回",response.getResponse().getResult()+"");
                event.setType(LoginEvent.TYPE.LOGIN_FAIL);
                event.setCode(response.getResponse().getResult());

            }

            // 通知UI更新
            EventBus.getDefault().post(event);


        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    //获取密钥请求协议
    public int get_appSecretRequest(){
        // Only the app id is sent; unlike requests built with getToken, no auth block is attached.
        GetAppSecretRequest request = GetAppSecretRequest.newBuilder()
                .setAppid(Appid.Asmr)
                .build();
        return sendPackage(request,CommandUtil.AppSecret);
    }

    public void get_AppSecretResponse(byte[] data, int seq) {
        try {
            GetAppSecretResponse response = GetAppSecretResponse.parseFrom(data);
            Log.i("aaa","secret received");
            // The secret is put in the event whatever the result code is, so subscribers get both
            // and must check the code themselves.
            AppSecretEvent event = new AppSecretEvent(response.getAppSecret());
            event.setCode(response.getResponse().getResult());
            event.setSequece(seq);
            // 通知UI更新
            EventBus.getDefault().post(event);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
