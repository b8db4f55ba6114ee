/*
 * Requests the app's banner list and mirrors the reply into the local banner table. The reply is
 * decoded from protobuf, printed to JSON with JsonFormat and read back by fastjson into a
 * BannerBean, so the bean's field names have to match the JSON keys. After the table is updated, a
 * GET_BANNER_SUCCESS event carrying the request seq is posted. A reply that fails to parse posts
 * nothing.
 */
package com.midato.asmr.net.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.googlecode.protobuf.format.JsonFormat;
import com.midato.asmr.bean.BannerBean;
import com.midato.asmr.bean.BannerDBHelper;
import com.midato.asmr.bean.BannerInfoBean;
import com.midato.asmr.event.WhiteNoiseSoundEvent;
import com.galmevik.proto.Appid;
import com.galmevik.proto.GetBannerListRequest;
import com.galmevik.proto.GetBannerListResponse;
import com.galmevik.utils.CommandUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerManager extends BaseManager{
    private static BannerManager instance = null;
    //单例
    public static synchronized BannerManager getInstance(){
        if (instance == null){
            instance = new BannerManager();
        }
        return instance;
    }
    private BannerManager() {
    }

    //获取轮播图大图
    public int getBnnerList(){
            GetBannerListRequest request = GetBannerListRequest.newBuilder()
                    .setAppid(Appid.Asmr)
                    .build();
            Log.e("轮播图","请求");
            return sendPackage(request,CommandUtil.BnnerList);

    }
    public void responseBnnerList(byte[] datas,int seq){
        try {
            GetBannerListResponse response = GetBannerListResponse.parseFrom(datas);
            String json = new JsonFormat().printToString(response);
            Log.e("轮播图","返回json："+json);
            BannerBean bean = JSON.parseObject(json,BannerBean.class);

            //存在数据库
            if (bean.getBanners()!=null){  //后台有数据
                // A present list is inserted as given. When the bean has no list, any stored
                // banners are removed, so the table never keeps entries the server no longer
                // returns.
                BannerDBHelper.insertAllBnner(bean.getBanners());
            }else {
                //如果后台无数据则查询数据库如果有则清空
                List<BannerInfoBean> banner = BannerDBHelper.getAllBanner();
                // The size check only skips the delete when the table is already empty.
                if (banner.size()>0){
                    BannerDBHelper.deleteAllBnner();
                }
            }

            WhiteNoiseSoundEvent event = new WhiteNoiseSoundEvent();
            event.setSequece(seq);
            event.setType(WhiteNoiseSoundEvent.TYPE.GET_BANNER_SUCCESS);
            EventBus.getDefault().post(event);
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }
}
