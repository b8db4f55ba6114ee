/*
 * Builds protobuf requests for code and password login, token refresh, SMS codes, logout, push
 * registration, version checks and change confirmation, and sends each one through the inherited
 * sendPackage, returning the int it gives back. The response* handlers take raw reply bytes, and
 * most also take a sequence number that they copy onto a LoginEvent posted on the default
 * EventBus. A successful login writes the token, expiry, user id and password flag to
 * SharedPreferenceUtil and resets friend-sync state in CommonDBHelper. Later refresh replies
 * overwrite the token and logout replies clear it. A reply that fails to parse is printed, and
 * nothing is posted.
 */
package com.midato.asmr.net.manager;

import android.os.Build;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseActivity;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.dbhelper.CommonDBHelper;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.net.Update;
import com.galmevik.proto.Appid;
import com.galmevik.proto.BaseRequest;
import com.galmevik.proto.BuildInfo;
import com.galmevik.proto.ChannelType;
import com.galmevik.proto.CheckVersionRequest;
import com.galmevik.proto.CheckVersionResponse;
import com.galmevik.proto.ConfirmInformationChangeRequest;
import com.galmevik.proto.ConfirmInformationChangeResponse;
import com.galmevik.proto.DeviceType;
import com.galmevik.proto.ForceLogout;
import com.galmevik.proto.LoginRequest;
import com.galmevik.proto.LoginResponse;
import com.galmevik.proto.LogoutRequest;
import com.galmevik.proto.LogoutResponse;
import com.galmevik.proto.PasswordLoginRequest;
import com.galmevik.proto.PasswordLoginResponse;
import com.galmevik.proto.RefreshTokenRequest;
import com.galmevik.proto.RefreshTokenResponse;
import com.galmevik.proto.RegisterPusherTokenRequest;
import com.galmevik.proto.RegisterPusherTokenResponse;
import com.galmevik.proto.SendSmsRequest;
import com.galmevik.proto.SendSmsResponse;
import com.galmevik.proto.UserInfo;
import com.galmevik.utils.CommandUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginManager extends BaseManager {

    /**
     * 单例模式
     */
    private static LoginManager instance = null;

    /**
     * Creates the single instance lazily on the first call; the method is synchronized so that two
     * threads calling it at the same time cannot each build their own instance.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the shared manager.
     */
    private LoginManager() {

    }

    /**
     * @param phoneNumber 手机号
     * @param code        验证码
     * @return 返回消息ID
     */
    public int codeLogin(long phoneNumber, long code) {
        // The country code is fixed at 86 and the app id at Asmr; only the phone number and the
        // code come from the caller.
        LoginRequest login = LoginRequest.newBuilder().setPhoneNumber(phoneNumber).setCountryCode(86)
                .setAppid(Appid.Asmr).setCode(code).build();
        // The caller can compare this return value with the sequence that responseCodeLogin later
        // sets on its LoginEvent.
        return sendPackage(login, CommandUtil.CodeLogin);
    }

    /**
     * 验证码登陆返回
     */
    public void responseCodeLogin(byte[] data, int sequece) {
        try {
            LoginResponse loginResponse = LoginResponse.parseFrom(data);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setSequece(sequece);
            // Only result 200 is treated as success; any other value posts LOGIN_FAIL carrying
            // that result as its code.
            if (loginResponse.getResponse().getResult() == 200) {
                // The token and expiry are stored before the post at the end of the method, so a
                // subscriber that reads SharedPreferenceUtil on LOGIN_SUCCESS already sees the new
                // login.
                SharedPreferenceUtil.setToken(BaseApplication.getInstance(), loginResponse.getToken());
                SharedPreferenceUtil.setTokenTime(loginResponse.getExpires());
                UserInfo userInfo = loginResponse.getUserInfo();
                SharedPreferenceUtil.setUserId(userInfo.getUserId());
                SharedPreferenceUtil.sethas_password(userInfo.getHasPassword());
                // The register status is taken from the reply here, whereas the password path
                // always sets it to false.
                BaseActivity.register_status = loginResponse.getRegisterStatus();
                // The user record is persisted with the same fixed arguments that responsePwdLogin
                // uses.
                UserManager.sava_dao_userinfo(userInfo, "", 5, 0, 3, false);
                // A positive delete time still stores the token and user record, but it posts
                // LOGIN_OFF instead of LOGIN_SUCCESS.
                if (loginResponse.getDeleteTime() > 0) {
                    loginEvent.setType(LoginEvent.TYPE.LOGIN_OFF);
                } else {
                    loginEvent.setType(LoginEvent.TYPE.LOGIN_SUCCESS);
                }

                // Friend data is marked for a fresh pull, with the cursor reset to 0, when the
                // reply time is 0 or newer than the stored time. For example, stored 100 and reply
                // 150 resyncs, while stored 150 and reply 150 does not.
                if (loginResponse.getFriendUpdateTime() == 0 || CommonDBHelper.getFriendUpdateTime() < loginResponse.getFriendUpdateTime()) {
                    CommonDBHelper.setNeedUpdateFriend(true);
                    CommonDBHelper.setFriendCursor(0);
                } else {
                    CommonDBHelper.setNeedUpdateFriend(false);
                }
                // The stored friend time is overwritten with the reply's value on every successful
                // login, so the next login compares against it.
                CommonDBHelper.setFriendUpdateTime(loginResponse.getFriendUpdateTime());
                // Every successful login marks initial data as not done, whichever friend branch
                // was taken.
                CommonDBHelper.setInitDataDone(false);
            } else {
                // On failure, the blocked time and avatar are still read from the reply's user
                // info; if the reply leaves them unset, protobuf's defaults (0 and an empty
                // string) are passed on.
                loginEvent.setDatatime(loginResponse.getUserInfo().getBlockedTime());
                loginEvent.setHead_url(loginResponse.getUserInfo().getAvatar());
                loginEvent.setType(LoginEvent.TYPE.LOGIN_FAIL);
                loginEvent.setCode(loginResponse.getResponse().getResult());
            }
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码登陆
     */
    public int pwdLogin(long phoneNumber, String password) {
        // This uses the same fixed country code and app id as codeLogin; the password is placed in
        // the request exactly as given.
        PasswordLoginRequest pwdLogin = PasswordLoginRequest.newBuilder().setNumber(phoneNumber)
                .setAppid(Appid.Asmr).setCountryCode(86).setPassword(password).build();
        return sendPackage(pwdLogin, CommandUtil.login_pwd);
    }

    /**
     * 密码登陆返回
     */
    public void responsePwdLogin(byte[] data, int sequence) {
        try {
            PasswordLoginResponse pwdLoginResponse = PasswordLoginResponse.parseFrom(data);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setSequece(sequence);
            if (pwdLoginResponse.getResponse().getResult() == 200) {
                SharedPreferenceUtil.setToken(BaseApplication.getInstance(), pwdLoginResponse.getToken());
                SharedPreferenceUtil.setTokenTime(pwdLoginResponse.getExpires());
                UserInfo userInfo = pwdLoginResponse.getUserInfo();
                SharedPreferenceUtil.setUserId(userInfo.getUserId());
                SharedPreferenceUtil.sethas_password(userInfo.getHasPassword());
                // Unlike code login, a password login always clears register_status instead of
                // reading it from the reply.
                BaseActivity.register_status = false;
                UserManager.sava_dao_userinfo(userInfo, "", 5, 0, 3, false);
                if (pwdLoginResponse.getDeleteTime() > 0) {
                    loginEvent.setType(LoginEvent.TYPE.LOGIN_OFF);
                } else {
                    loginEvent.setType(LoginEvent.TYPE.LOGIN_SUCCESS);
                }

                // The friend-sync decision follows the same rule as in responseCodeLogin,
                // comparing the reply's friend time with the stored one.
                if (pwdLoginResponse.getFriendUpdateTime() == 0 || CommonDBHelper.getFriendUpdateTime() < pwdLoginResponse.getFriendUpdateTime()) {
                    CommonDBHelper.setNeedUpdateFriend(true);
                    CommonDBHelper.setFriendCursor(0);
                } else {
                    CommonDBHelper.setNeedUpdateFriend(false);
                }
                CommonDBHelper.setFriendUpdateTime(pwdLoginResponse.getFriendUpdateTime());
                CommonDBHelper.setInitDataDone(false);
            } else {
                loginEvent.setDatatime(pwdLoginResponse.getUserInfo().getBlockedTime());
                loginEvent.setHead_url(pwdLoginResponse.getUserInfo().getAvatar());
                // The failing result code is logged before it is placed on the event.
                Log.e("登录返回", pwdLoginResponse.getResponse().getResult() + "");
                loginEvent.setType(LoginEvent.TYPE.LOGIN_FAIL);
                loginEvent.setCode(pwdLoginResponse.getResponse().getResult());
            }
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新token
     */
    public int refreshToken(ByteString token) {
        // The raw token bytes passed in are wrapped as the request's auth, whereas logout and push
        // registration take theirs from getToken().
        BaseRequest auth = BaseRequest.newBuilder().setTokenRaw(token).build();
        RefreshTokenRequest refresh = RefreshTokenRequest.newBuilder().setAuth(auth).build();
        return sendPackage(refresh, CommandUtil.RefreshToken);
    }

    /**
     * 刷新Token返回
     */
    public void responseRefreshToken(byte[] data, int sequence) {
        try {
            // Only a 200 result replaces the stored token and expiry and posts
            // REFRESH_TOKEN_SUCCESS.
            RefreshTokenResponse refresh = RefreshTokenResponse.parseFrom(data);
            if (refresh.getResponse().getResult() != 200) return;
            SharedPreferenceUtil.setToken(BaseApplication.getInstance(), refresh.getToken());
            SharedPreferenceUtil.setTokenTime(refresh.getExpires());
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setSequece(sequence);
            loginEvent.setType(LoginEvent.TYPE.REFRESH_TOKEN_SUCCESS);
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求短信验证码
     *
     * @param tp 短信类型
     */
    public int sendSms(long phonenum, long countrycode, long tp) {
        /**
         * 短信验证码
         */
        SendSmsRequest smsRequest = SendSmsRequest.newBuilder().setPhoneNumber(phonenum)
                .setCountryCode(countrycode).setTp(tp).setAppid(Appid.Asmr).build();
        // The type value and the country code are both passed through from the caller unchanged,
        // unlike the login requests, which fix the country code.
        return sendPackage(smsRequest, CommandUtil.SendSms);
    }

    /**
     * 发送短信验证码返回
     */
    public void responseSendSms(byte[] data, int sequence) {
        try {
            SendSmsResponse sendSmsResponse = SendSmsResponse.parseFrom(data);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setSequece(sequence);
            if (sendSmsResponse.getResponse().getResult() == 200) {
                loginEvent.setType(LoginEvent.TYPE.SEND_SMS_SUCCESS);
            } else {
                // Every failing result is copied onto the event, but only result 302 also attaches
                // the reply's redirect URL.
                loginEvent.setCode(sendSmsResponse.getResponse().getResult());
                if (sendSmsResponse.getResponse().getResult() == 302) {
                    loginEvent.setRedirect_url(sendSmsResponse.getRedirectUrl());
                }
                loginEvent.setType(LoginEvent.TYPE.SEND_SMS_FAIL);
            }
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出
     */
    public int logout() {
        // The auth for the logout request comes from the inherited getToken().
        LogoutRequest logoutRequest = LogoutRequest.newBuilder().setAuth(getToken()).build();
        return sendPackage(logoutRequest, CommandUtil.Logout);
    }

    /**
     * 登出返回
     */
    public void responseLogout(byte[] data, int sequece) {
        try {
            LogoutResponse logoutResponse = LogoutResponse.parseFrom(data);
            // Only result 200 clears the stored login, signs off the analytics profile and posts
            // LOGIN_OUT_SUCCESS; any other result leaves the login state in place and posts no
            // event at all.
            if (logoutResponse.getResponse().getResult() == 200) {
                SharedPreferenceUtil.clearLogin();
                MobclickAgent.onProfileSignOff();
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setSequece(sequece);
                loginEvent.setType(LoginEvent.TYPE.LOGIN_OUT_SUCCESS);
                EventBus.getDefault().post(loginEvent);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册到服务器接收推送
     */
    public int registPush(String token, int channel) {
        // The channel is sent as its raw int through setChannelValue, and the device token is sent
        // as given.
        RegisterPusherTokenRequest registpush = RegisterPusherTokenRequest.newBuilder().setAuth(getToken()).setChannelValue(channel)
                .setDeviceToken(token).setAppid(Appid.Asmr).build();
        return sendPackage(registpush, CommandUtil.RegisterPusherToken);
    }

    /**
     * 注册到服务器接收推送
     */
    public void responseRegistPush(byte[] data, int sequence) {
        try {
            RegisterPusherTokenResponse pushTokenResponse = RegisterPusherTokenResponse.parseFrom(data);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setSequece(sequence);
            // Both outcomes post an event, so a subscriber always hears back for a reply that
            // parses.
            if (pushTokenResponse.getResponse().getResult() == 200) {
                loginEvent.setType(LoginEvent.TYPE.REGIST_PUSH_SUCCESS);
            } else {
                loginEvent.setType(LoginEvent.TYPE.REGIST_PUSH_FAIL);
            }
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查升级
     *
     * @param ignor 是否忽略时间检查限制
     * @return 返回消息队列ID
     */
    public int checkVersion(boolean ignor) {
        ChannelType channel = ChannelType.UNKNOWN;
        // The manufacturer string is tested with case-sensitive contains, and the first match
        // wins. For example, "Xiaomi" maps to XIAOMI, while "huawei" in lowercase matches nothing
        // and stays UNKNOWN; only OPPO is checked in both cases.
        if (Build.MANUFACTURER.contains("Xiaomi")) {//小米
            channel = ChannelType.XIAOMI;
        } else if (Build.MANUFACTURER.contains("HUAWEI")) {//华为
            channel = ChannelType.HUAWEI;
        } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) {//oppo
            channel = ChannelType.OPPO;
        } else if (Build.MANUFACTURER.contains("vivo")) {//vivo
            channel = ChannelType.VIVO;
        }
        // The build time is the clock at the moment of the request, and the device fingerprint is
        // sent as the bundle.
        BuildInfo buildInfo = BuildInfo.newBuilder().setDeviceType(DeviceType.ANDROID).setBuildNumber(4).setBuildTime(System.currentTimeMillis()).setVersion("3.0.1")
                .setBundle(Build.FINGERPRINT).setAppid(Appid.Asmr).setChannel(channel).build();

        BaseRequest base = null;
        // A stored token is attached as raw auth only when one exists; with no token, the request
        // is sent without auth.
        if (SharedPreferenceUtil.getToken(BaseApplication.getInstance()) != null) {
            base = BaseRequest.newBuilder().setTokenRaw(SharedPreferenceUtil.getToken(BaseApplication.getInstance())).build();
        }
        CheckVersionRequest msg = null;
        if (base != null)
            msg = CheckVersionRequest.newBuilder().setAuth(base).setInfo(buildInfo).setIgnoreLimit(ignor).build();
        else
            msg = CheckVersionRequest.newBuilder().setInfo(buildInfo).setIgnoreLimit(ignor).build();
        return sendPackage(msg, CommandUtil.CheckVersion);
    }

    /**
     * 检查更新返回
     */
    public void responseCheckVersion(byte[] data, int sequece) {
        try {
            CheckVersionResponse checkVersionResponse = CheckVersionResponse.parseFrom(data);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setSequece(sequece);
            // UPDATE is posted whatever the reply's status is, and every version field is copied
            // into the Update for the subscriber to interpret.
            loginEvent.setType(LoginEvent.TYPE.UPDATE);
            Update update = new Update(checkVersionResponse.getStatus(), checkVersionResponse.getNewVersion(), checkVersionResponse.getUrl(),
                    checkVersionResponse.getFileSize(), checkVersionResponse.getChecksum(), checkVersionResponse.getDescription()
                    , checkVersionResponse.getTitle(), checkVersionResponse.getSummary(), checkVersionResponse.getApkDownloadSource());
            loginEvent.setUpdate(update);
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量确认信息更新
     */
    public int confirmInformationChange(long startCursor, long endCursor) {
        // Both cursors are placed in the request exactly as given, together with the auth from
        // getToken().
        ConfirmInformationChangeRequest request = ConfirmInformationChangeRequest.newBuilder().setAuth(getToken())
                .setStartCursor(startCursor).setEndCursor(endCursor).build();
        return sendPackage(request, CommandUtil.ConfirmInformationChange);
    }

    /**
     * 批量确认信息更新的返回
     */
    public void responseConfirmInformationChange(byte[] data) {
        try {
            ConfirmInformationChangeResponse response = ConfirmInformationChangeResponse.parseFrom(data);
            response.getResponse();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制下线通知
     */
    public void responseForceLogout(byte[] data) {
        try {
            ForceLogout logout = ForceLogout.parseFrom(data);
            logout.getMsg();

            // This event gets no sequence because the handler receives none; it carries only the
            // type and the reply's message.
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setType(LoginEvent.TYPE.FORCE_LOGOUT);
            loginEvent.setMsg(logout.getMsg());
            EventBus.getDefault().post(loginEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
