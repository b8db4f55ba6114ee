/*
 * Owns the single socket connection: connect opens the NettyService channel with a fresh
 * PayloadHandler, and each successful connect registers the device. A 200 reply to registration
 * sets the registered flag, clears notifications, posts SOCKET_CONNECTED, may refresh the token
 * and starts the heartbeat thread. Outgoing messages go through sendPackage, which records each
 * request in RequestDBHelper while logged in. PayloadHandler later confirms it by sequence id.
 * Pushed packets are acknowledged through commonResponse.
 */
package com.midato.asmr.net.socket;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.LogUtil;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.bean.queue.SendPayLoadBean;
import com.midato.asmr.dbhelper.RequestDBHelper;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.net.manager.LoginManager;
import com.galmevik.proto.Appid;
import com.galmevik.proto.BaseRequest;
import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.BuildInfo;
import com.galmevik.proto.ChannelType;
import com.galmevik.proto.CommonResponse;
import com.galmevik.proto.DeviceInfo;
import com.galmevik.proto.DeviceType;
import com.galmevik.proto.HeartbeatRequest;
import com.galmevik.proto.RegisterDeviceRequest;
import com.galmevik.proto.RegisterDeviceResponse;
import com.galmevik.socket.NettyService;
import com.galmevik.utils.CommandUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton; all state lives in volatile fields because network callbacks and the
 * heartbeat thread read it off the caller's thread.
 */
public class SocketManager {
    /**
     * Volatile so double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile SocketManager instance;

    private static final int PORT = 443;

    /**
     * Kept so responseRegisterDevice can tell whether a heartbeat loop is still running after a
     * reconnect.
     */
    private volatile Thread heartbeatThread;

    private volatile Thread checkSendingThread;

    private volatile NettyService socketService;

    /**
     * False from each connect until a 200 registration reply; it is not reset on disconnect.
     */
    private volatile boolean isRegisterDevice = false;

    /**
     * Must be set through setHost before connect; connect passes whatever value is current,
     * including null.
     */
    private volatile String host;

    private SocketManager() {
        socketService = NettyService.getInstance();
    }

    public static SocketManager getInstance() {
        if (null == instance) {
            synchronized (SocketManager.class) {
                if (null == instance) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    public long getConnectingTime() {
        return socketService.getConnectingTime();
    }

    public String getSecretStr() {
        return socketService.getSecretStr();
    }

    public synchronized boolean isRegisterDevice() {
        return isRegisterDevice;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Synchronized so two callers cannot reset the flag and open connections at the same time.
     */
    public synchronized void connect() {
        isRegisterDevice = false;
        socketService.connect(host, PORT, new PayloadHandler(), new NettyService.ConnectStateListener() {
            @Override
            public void connectSuccess() {

                // Sequence ids restart with the new channel, so stored ones are cleared before the
                // first request on this connection.
                RequestDBHelper.clearSendPayLoadBeanSeq();
                registerDevice();
            }

            @Override
            public void connectFail() {
            }
        });
    }


    public boolean isConnected() {
        return socketService.isConnected();
    }


    /**
     * Serializes the message, sends it and returns the sequence id NettyService assigned. A copy
     * of the bytes is stored only when logged in, so handlePacket can mark it confirmed when the
     * reply arrives.
     */
    public int sendPackage(AbstractMessageLite messageLite, int command) {
        byte[] payLoadByte = messageLite.toByteArray();
        int sequenceId = socketService.sendPackage(payLoadByte, command, (short) 4);
        if (SharedPreferenceUtil.isLogin()) {
            SendPayLoadBean bean = new SendPayLoadBean();
            bean.setSequence(sequenceId);
            bean.setCommandId(command);
            bean.setPayLoadByte(payLoadByte);
            bean.setTime(System.currentTimeMillis());
            bean.setType(1);
            addSendPayBean(bean);
        }
        return sequenceId;
    }

    /**
     * Looks up a stored outgoing request by sequence id; it returns data only for requests sent
     * while logged in.
     */
    public SendPayLoadBean getSendPayLoad(int sequeceId) {
        return RequestDBHelper.getSendPayLoadBean(sequeceId);
    }

    public void addSendPayBean(SendPayLoadBean sendPayLoadBean) {
        RequestDBHelper.insertSendPayLoadBean(sendPayLoadBean);
    }

    public void removeSendPacketBean(int sequenceId) {
        RequestDBHelper.confirmSendPacketBean(sequenceId);
    }


    /**
     * Acknowledges a pushed packet by echoing its sequence id with a CommonResponse whose result
     * is 200.
     */
    public void commonResponse(int sequenceId) {
        BaseResponse baseResponse =
                BaseResponse.newBuilder()
                        .setResult(200)
                        .build();

        CommonResponse commonResponse =
                CommonResponse.newBuilder()
                        .setResponse(baseResponse)
                        .build();
        socketService.commonResponse(sequenceId, commonResponse, CommandUtil.CommonResponse, (short) 4);
    }

    /**
     * Goes through sendPackage, so heartbeats are also stored while logged in and confirmed when
     * replied to.
     */
    public int heartbeat() {
        HeartbeatRequest request = HeartbeatRequest.newBuilder()
                .build();
        return sendPackage(request, CommandUtil.Heartbeat);
    }

    /**
     * Builds the registration sent on every successful connect. The token, IMEI and MAC are added
     * only when present, because protobuf setters reject null; the device id is a UUID made on
     * first run and reused afterwards.
     */
    public int registerDevice() {
        BaseRequest token = null;
        if(SharedPreferenceUtil.getToken(BaseApplication.getInstance())!=null){
            token =
                    BaseRequest.newBuilder()
                            .setTokenRaw(SharedPreferenceUtil.getToken(BaseApplication.getInstance()))
                            .build();
        }

        ChannelType channelType;
        // Matching is case-sensitive; only one brand is checked in two spellings, the first match
        // wins and any other maker maps to UNKNOWN.
        if (Build.MANUFACTURER.contains("Xiaomi")){
            channelType = ChannelType.XIAOMI;
        }else if (Build.MANUFACTURER.contains("HUAWEI")){
            channelType = ChannelType.HUAWEI;
        }else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")){
            channelType = ChannelType.OPPO;
        }else if (Build.MANUFACTURER.contains("vivo")){
            channelType = ChannelType.VIVO;
        }else {
            channelType = ChannelType.UNKNOWN;
        }

        // Build number and version are fixed values, not read from the package.
        BuildInfo buildInfo =
                BuildInfo.newBuilder()
                        .setDeviceType(DeviceType.ANDROID)
                        .setBuildNumber(4)
                        .setBuildTime(System.currentTimeMillis())
                        .setVersion("3.0.1")
                        .setBundle(android.os.Build.FINGERPRINT)
                        .setAppid(Appid.Asmr)
                        .setChannel(channelType)
                        .setDeviceName(Build.BRAND + "-" + android.os.Build.MODEL)
                        .build();
        String imei = BaseApplication.getInstance().getIMEI();
        String uuid = SharedPreferenceUtil.getUUID(BaseApplication.getInstance());
        // Saving the new UUID keeps the same device id across restarts and reconnects.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SharedPreferenceUtil.setUUID(BaseApplication.getInstance(), uuid);
        }
        String mac = BaseApplication.getInstance().getMac();

        DeviceInfo.Builder deviceInfoBuilder =
                DeviceInfo.newBuilder()
                        .setBuildInfo(buildInfo)
                        .setDeviceId(uuid)
                        .setOsType(Build.MANUFACTURER)
                        .setCountryCode(86)
                        .setLanguage(Locale.getDefault().getLanguage())
                        .setTimeZone(Calendar.getInstance().getTimeZone().getID())
                        .setTimestamp(System.currentTimeMillis())
                        .setClientIp("");
        if (!TextUtils.isEmpty(imei)) {
            deviceInfoBuilder.setImei(imei);
            LogUtil.e("IMEI " + imei);
        }
        if (!TextUtils.isEmpty(mac)) {
            deviceInfoBuilder.setMacAddress(mac);
            LogUtil.e("mac " + mac);
        }
        DeviceInfo deviceInfo = deviceInfoBuilder.build();
        RegisterDeviceRequest registerDeviceRequest;
        // Without a stored token the request carries only device info, as an anonymous device.
        if(token!=null){
            registerDeviceRequest =
                    RegisterDeviceRequest.newBuilder()
                            .setAuth(token)
                            .setInfo(deviceInfo)
                            .build();
        }else {
            registerDeviceRequest =
                    RegisterDeviceRequest.newBuilder()
                            .setInfo(deviceInfo)
                            .build();
        }

        // The reply comes back through PayloadHandler as a RegisterDevice response and ends in
        // responseRegisterDevice.
        return sendPackage(registerDeviceRequest,CommandUtil.RegisterDevice);
    }

    public void responseRegisterDevice(byte[] payload) {
        try {
            RegisterDeviceResponse response = RegisterDeviceResponse.parseFrom(payload);
            // Any result other than 200 leaves the flag false and starts no heartbeat, with no
            // event posted.
            if (response.getResponse().getResult() == 200) {
                isRegisterDevice = true;
                // Cancels every notification this app has shown once the connection is registered.
                NotificationManager manager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                EventBus.getDefault().post(new SocketEvent(SocketEvent.TYPE.SOCKET_CONNECTED));
                //刷新token
                if (SharedPreferenceUtil.isLogin() && SharedPreferenceUtil.getTokenTime() - System.currentTimeMillis() /1000 < 15 * 24 * 60 * 60) {
                    // The stored expiry is in seconds and is compared with the current time in
                    // seconds against 15 days (1,296,000 s): a token expiring in 10 days gives
                    // 864,000 and is refreshed, and an expired token gives a negative value and is
                    // refreshed too.
                    LoginManager.getInstance().refreshToken(SharedPreferenceUtil.getToken(BaseApplication.getInstance()));
                }
                // Starts a new heartbeat thread only if none exists or the old one has ended, so
                // repeated registrations never run two loops.
                if (heartbeatThread == null || !heartbeatThread.isAlive()) {
                    heartbeatThread = new Thread(new HeartbeatRunnable());
                    heartbeatThread.start();
                }

            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public BaseRequest getToken(){
        BaseRequest baseRequest =
                BaseRequest.newBuilder()
                        .setTokenRaw(SharedPreferenceUtil.getToken(BaseApplication.getInstance()))
                        .build();
        return baseRequest;
    }

    /**
     * Closes the channel; the heartbeat loop stops on its own once isConnected turns false.
     */
    public void disConnect() {
        socketService.disConnect();
    }


    /**
     * 连接确认
     */
    private class HeartbeatRunnable implements Runnable {

        @Override
        public void run() {
            // The connection state is checked once per cycle, so the loop ends up to one interval
            // after a disconnect.
            while (isConnected()) {
                heartbeat();
                try {
                    // Sends one heartbeat every 240,000 ms; an interrupt is only printed and the
                    // loop goes on while connected.
                    Thread.sleep(4 * 60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
