/*
 * Sends goods-list, order and member-status requests through the inherited sendPackage, each with
 * auth from getToken() and a fixed command number, and returns the int that sendPackage gives. The
 * matching handlers parse the reply bytes, copy the result code and sequence onto an event, add
 * payload only when the code is 200, and post the event on the default EventBus. A reply that
 * fails to parse is printed, and nothing is posted. Goods and order replies use GetGoodsEvent,
 * while the member-status reply uses a PayEvent built by getPayEvent.
 */
package com.midato.asmr.net.manager;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.bean.GoodsDetailBean;
import com.midato.asmr.bean.OrderByWXBean;
import com.midato.asmr.event.GetGoodsEvent;
import com.midato.asmr.event.PayEvent;
import com.galmevik.proto.GetGoodsRequest;
import com.galmevik.proto.GetGoodsResponse;
import com.galmevik.proto.GetMatrixMemberStatusRequest;
import com.galmevik.proto.GetMatrixMemberStatusResponse;
import com.galmevik.proto.GoodsInfo;
import com.galmevik.proto.GoodsType;
import com.galmevik.proto.OrderByWXRequest;
import com.galmevik.proto.OrderByWXResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayManager extends BaseManager {

    /**
     * 单例模式
     */
    private static PayManager instance = null;
    /**
     * Holds the PayEvent most recently built by getPayEvent; each call to getPayEvent replaces it.
     */
    private PayEvent payEvent;

    /**
     * A new event is created on every call, so an event posted earlier is never changed by a later
     * call.
     */
    public PayEvent getPayEvent(PayEvent.TYPE type) {
        payEvent = new PayEvent();
        payEvent.setType(type);
        return payEvent;
    }

    /**
     * Creates the single instance lazily on the first call; the method is synchronized so that
     * concurrent first calls share one instance.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    private PayManager() {

    }

    /**
     * 拉取商品列表
     */
    public int get_goods() {
        // Only goods of type HUANXIU_MEMBER are requested.
        GetGoodsRequest getGoodsRequest = GetGoodsRequest.newBuilder().setAuth(getToken())
                .setGoodsType(GoodsType.HUANXIU_MEMBER)
                .build();
        int sequence = sendPackage(getGoodsRequest, 3589);
        return sequence;
    }

    public void respone_goods(byte[] data, int sequece) {
        try {
            GetGoodsResponse response = GetGoodsResponse.parseFrom(data);
            GetGoodsEvent getGoodsEvent = new GetGoodsEvent();
            getGoodsEvent.setSequece(sequece);
            getGoodsEvent.setType(GetGoodsEvent.TYPE.GOODS);
            // The code is set before the success check, so failure events still carry it; the
            // beans are attached only for result 200.
            getGoodsEvent.setCode(response.getResponse().getResult());
            Log.e("返回码", response.getResponse().getResult() + " ");
            if (response.getResponse().getResult() == 200) {
                List<GoodsDetailBean> beans = new ArrayList<>();
                // Goods are converted in reply order, with the type and status enums passed as
                // their numbers. An empty goods list yields an empty bean list rather than no
                // list.
                for (int i = 0; i < response.getGoodsList().size(); i++) {
                    GoodsDetailBean bean = new GoodsDetailBean(response.getGoodsList().get(i).getGoodsId(),
                            response.getGoodsList().get(i).getGoodsType().getNumber(), response.getGoodsList().get(i).getGoodsName(),
                            response.getGoodsList().get(i).getPreviewImage(), response.getGoodsList().get(i).getIntroduction()
                            ,response.getGoodsList().get(i).getThirdProductId(), response.getGoodsList().get(i).getOriginPrice()
                            , response.getGoodsList().get(i).getActualPrice(), response.getGoodsList().get(i).getStatus().getNumber()
                            , response.getGoodsList().get(i).getSourceUrl(), response.getGoodsList().get(i).getOwnStatus());
                    beans.add(bean);
                }
                getGoodsEvent.setBeans(beans);
            }
            EventBus.getDefault().post(getGoodsEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单信息
     *
     * @param goodsId  商品ID
     * @param payMoney 支付金额
     */
    public int OrderByWX(long goodsId, long payMoney) {
        // The amount is fixed at 1 and the duration at 0, while payMoney is sent exactly as the
        // caller gives it.
        GoodsInfo goodsInfo = GoodsInfo.newBuilder().setGoodsId(goodsId).setAmount(1).setPayMoney(payMoney).setDuration(0).build();
        OrderByWXRequest request = OrderByWXRequest.newBuilder().setAuth(getToken()).setGoods(goodsInfo).build();
        int sequence = sendPackage(request, 3590);
        return sequence;
    }

    public void get_OrderByWX(byte[] data, int sequece) {
        try {
            OrderByWXResponse response = OrderByWXResponse.parseFrom(data);
            GetGoodsEvent getGoodsEvent = new GetGoodsEvent();
            getGoodsEvent.setType(GetGoodsEvent.TYPE.PLAYINFO);
            getGoodsEvent.setCode(response.getResponse().getResult());
            getGoodsEvent.setSequece(sequece);
            // For result 200, the order number and the signing fields are copied into an
            // OrderByWXBean; any other result posts only the code and the sequence.
            if (response.getResponse().getResult() == 200) {
                OrderByWXBean orderByWXBean = new OrderByWXBean(response.getOrderNo(), response.getPrepayId(), response.getAppid(),
                        response.getPartnerid(), response.getPackageValue(), response.getNoncestr(), response.getTimestamp(), response.getSign());
                getGoodsEvent.setOrderByWXBean(orderByWXBean);
            }
            EventBus.getDefault().post(getGoodsEvent);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户当前的愿望会员信息
     */
    public int QueryWishPayStatus() {
        GetMatrixMemberStatusRequest request = GetMatrixMemberStatusRequest.newBuilder()
                .setAuth(getToken()).build();
        int sequence = sendPackage(request, 3103);
        return sequence;
    }

    public void get_QueryWishPayStatus(byte[] data, int sequece){
        try {
            GetMatrixMemberStatusResponse response = GetMatrixMemberStatusResponse.parseFrom(data);
            // Building the event through getPayEvent also replaces the payEvent field with this
            // event.
            PayEvent payEvent = getPayEvent(PayEvent.TYPE.WISH_VIP_INFO);
            payEvent.setCode(response.getResponse().getResult());
            payEvent.setSequece(sequece);
            // The expiry and member type are read only for result 200, and the member type is
            // passed on as its raw int value.
            if (response.getResponse().getResult() == 200){
                payEvent.setExpire_time(response.getExpireTime());
                payEvent.setWish_member_type(response.getMemberTypeValue());
            }
            EventBus.getDefault().post(payEvent);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
