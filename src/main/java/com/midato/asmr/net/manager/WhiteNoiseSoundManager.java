/*
 * Requests the white-noise sound list for a category and the list of categories. Each protobuf
 * reply is printed as JSON and mapped by fastjson into a bean, which is stored locally before a
 * WhiteNoiseSoundEvent carrying the request's sequence is posted. Sound lists are saved under the
 * category that was requested, tracked per sequence number in a shared map.
 */
package com.midato.asmr.net.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.midato.asmr.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;
import com.googlecode.protobuf.format.JsonFormat;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.bean.WhiteNoiseSoundResponseBean;
import com.midato.asmr.bean.WhiteNoiseTypeResponseBean;
import com.midato.asmr.dbhelper.WhiteNoiseSoundDBHelper;
import com.midato.asmr.event.WhiteNoiseSoundEvent;
import com.galmevik.proto.GetWhiteNoiseSoundTypeRequest;
import com.galmevik.proto.GetWhiteNoiseSoundTypeResponse;
import com.galmevik.proto.WhiteNoiseSoundRequest;
import com.galmevik.proto.WhiteNoiseSoundResponse;
import com.galmevik.utils.CommandUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WhiteNoiseSoundManager extends BaseManager {

    private static WhiteNoiseSoundManager instance = null;
    /**
     * Category of the latest list request; used only when a reply's sequence is not found in
     * types.
     */
    private static long type;
    /** The category each pending list request asked for, by sequence. */
    private static final Map<Integer, Long> types = new ConcurrentHashMap<>();

    public synchronized static WhiteNoiseSoundManager getInstance() {
        if (instance == null) {
            instance = new WhiteNoiseSoundManager();
        }
        return instance;
    }

    private WhiteNoiseSoundManager() {
    }

    /**
     * Records the category under the returned sequence so that overlapping requests keep their own
     * category: e.g. type 3 sent as sequence 7, then type 5 as sequence 8, and a reply for 7 is
     * still stored under 3 even though type is now 5.
     */
    public int getWhiteNoiseSoundList(long type) {
        WhiteNoiseSoundRequest data = WhiteNoiseSoundRequest.newBuilder().setType(type).build();
        this.type = type;
        int sequence = sendPackage(data, CommandUtil.WhiteNoiseSound);
        types.put(sequence, type);
        return sequence;
    }

    public void responseWhiteNoiseSoundList(byte[] data, int sequence) {
        try {
            WhiteNoiseSoundResponse response = WhiteNoiseSoundResponse.parseFrom(data);
            String json = new JsonFormat().printToString(response);
            LogUtil.e(json);
            Log.e("列表内容", json);
            // The bean is filled from the JSON text, so its field names must match the JSON names
            // JsonFormat prints for the proto.
            WhiteNoiseSoundResponseBean soundResponseBean = JSON.parseObject(json, WhiteNoiseSoundResponseBean.class);
            // remove() both reads and clears the entry so the map does not keep answered requests;
            // null falls back to the last requested type.
            Long requested = types.remove(sequence);
            // A null list skips the insert, but the success event is still posted.
            if ( soundResponseBean.getData()!=null){
                WhiteNoiseSoundDBHelper.insertAllWhiteNoiseSound(soundResponseBean.getData(), requested != null ? requested : type);
            }
            WhiteNoiseSoundEvent whiteNoiseSoundEvent = new WhiteNoiseSoundEvent();
            whiteNoiseSoundEvent.setSequece(sequence);
            whiteNoiseSoundEvent.setType(WhiteNoiseSoundEvent.TYPE.GET_WHITENOISESOUND_SUCCESS);
            EventBus.getDefault().post(whiteNoiseSoundEvent);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    //获取白噪音灵感标签
    public int get_GetWhiteNoiseSoundType() {
        GetWhiteNoiseSoundTypeRequest build = GetWhiteNoiseSoundTypeRequest.newBuilder().build();
        return sendPackage(build, CommandUtil.GetWhiteNoiseSoundType);
    }

    public void responseGetWhiteNoiseSoundType(byte[] data, int sequence) {
        try {
            GetWhiteNoiseSoundTypeResponse typeResponse = GetWhiteNoiseSoundTypeResponse.parseFrom(data);
             String json = new JsonFormat().printToString(typeResponse);
            Log.e("列表json", json);
            WhiteNoiseTypeResponseBean responseBean = JSON.parseObject(json, WhiteNoiseTypeResponseBean.class);
            // An empty list is left out of the JSON, so data is null then.
            if (responseBean.getData() != null) {
                // Writes all categories in one transaction, replacing rows with the same key.
                BaseApplication.getInstance().getDaoSession().getWhiteNoiseTypeBeanDao().insertOrReplaceInTx(responseBean.getData());
            }
            WhiteNoiseSoundEvent typeEvent = new WhiteNoiseSoundEvent();
            typeEvent.setSequece(sequence);
            typeEvent.setType(WhiteNoiseSoundEvent.TYPE.GetWhiteNoiseSoundType);
            EventBus.getDefault().post(typeEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
