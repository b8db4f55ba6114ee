/*
 * Sends a user's feedback text bundled with a snapshot of the device and build, and reports the
 * server's answer. request_feedback derives a channel from the device manufacturer, fills fixed
 * build values, and loads or creates a persistent device UUID. It then sends the FeedbackRequest
 * without an auth token. response_feedback turns result 401 into a FORCE_LOGOUT LoginEvent and any
 * other result into a FeedBackEvent with that code, logging the code in both cases.
 */
package com.midato.asmr.net.manager;

import android.os.Build;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.event.FeedBackEvent;
import com.midato.asmr.event.LoginEvent;
import com.galmevik.proto.Appid;
import com.galmevik.proto.BuildInfo;
import com.galmevik.proto.ChannelType;
import com.galmevik.proto.DeviceInfo;
import com.galmevik.proto.DeviceType;
import com.galmevik.proto.FeedbackRequest;
import com.galmevik.proto.FeedbackResponse;
import com.galmevik.utils.CommandUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class FeedbackManager extends BaseManager{
    private static FeedbackManager instance = null;

    //单例
    public static synchronized FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    private FeedbackManager() {
    }

    public void request_feedback(String feedback_text) {
        ChannelType channelType;
        String manufacturer = Build.MANUFACTURER;
        // Matching is a case-sensitive substring test tried in this order: "Xiaomi", "HUAWEI",
        // "OPPO" or "oppo", then "vivo". A manufacturer such as "OnePlus" matches none and falls
        // back to UNKNOWN.
        if (manufacturer.contains("Xiaomi")) channelType = ChannelType.XIAOMI;
        else if (manufacturer.contains("HUAWEI")) channelType = ChannelType.HUAWEI;
        else if (manufacturer.contains("OPPO")||manufacturer.contains("oppo")) channelType = ChannelType.OPPO;
        else if (manufacturer.contains("vivo")) channelType = ChannelType.VIVO;
        else channelType = ChannelType.UNKNOWN;
        // Build number, version and app id are fixed literals, and the build time is the current
        // time at sending. The device name joins brand and model with a dash; for example, brand
        // "google" and model "Pixel" give "google-Pixel".
        BuildInfo.Builder buildInfo = BuildInfo.newBuilder()
                .setDeviceType(DeviceType.ANDROID)//设备类型，android中写死
                .setBuildNumber(4)//写死
                .setBuildTime(System.currentTimeMillis())
                .setVersion("3.0.1")
                .setBundle(Build.FINGERPRINT)//编译ID
                .setAppid(Appid.Asmr)
                .setChannel(channelType).setDeviceName(Build.BRAND+"-"+Build.MODEL);
        //保存用户uuid
        String uuid = SharedPreferenceUtil.getUUID(BaseApplication.getInstance());
        // The UUID is created once and saved, so later feedback from the same install reuses the
        // same device id.
        if (uuid==null){
            uuid = UUID.randomUUID().toString();
            SharedPreferenceUtil.setUUID(BaseApplication.getInstance(),uuid);
        }
        DeviceInfo.Builder builder = DeviceInfo.newBuilder();
        // Language and time zone come from the device defaults at send time, and the client IP is
        // sent as an empty string.
        builder.setBuildInfo(buildInfo.build())
                .setDeviceId(uuid)
                .setOsType(Build.MANUFACTURER)
                .setCountryCode(86)
                .setLanguage(Locale.getDefault().getLanguage())
                .setTimeZone(Calendar.getInstance().getTimeZone().getID())
                .setTimestamp(System.currentTimeMillis())
                .setClientIp("");

        FeedbackRequest request = FeedbackRequest.newBuilder()
                .setFeedback(feedback_text)
                .setInfo(builder.build())
                .build();

        sendPackage(request, CommandUtil.Feedback);
    }
    public void response_feedback(byte[] datas) {
        try {
           FeedbackResponse response = FeedbackResponse.parseFrom(datas);
           if (response.getResponse().getResult()==401){
               LoginEvent event = new LoginEvent();
               event.setType(LoginEvent.TYPE.FORCE_LOGOUT);
               EventBus.getDefault().post(event);
           }else {FeedBackEvent event = new FeedBackEvent();
            event.setCode(response.getResponse().getResult());
            EventBus.getDefault().post(event);}
            Log.e("意见反馈请求",""+response.getResponse().getResult());
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }
}
