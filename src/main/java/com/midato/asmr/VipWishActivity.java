/*
 * Runs the VIP purchase screen: it lists goods in a horizontal RecyclerView, lets the user pick
 * one, and pays for it through the WeChat open SDK. Each request to PayManager returns a sequence
 * number that is stored in a field, and the EventBus handlers act only on replies whose sequence
 * matches. onResume fetches the goods, and the goods reply triggers a membership status query
 * whose reply fills the expiry text. The pay button places an order, and its reply is turned into
 * a PayReq sent to the SDK. A successful payment result closes the screen.
 */
package com.midato.asmr;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.midato.asmr.adapter.WishVipAdapter;
import com.midato.asmr.bean.GoodsDetailBean;
import com.midato.asmr.bean.OrderByWXBean;
import com.midato.asmr.event.GetGoodsEvent;
import com.midato.asmr.event.PayEvent;
import com.midato.asmr.net.manager.PayManager;
import com.midato.asmr.wxapi.WeiXin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP购买页面
 */
public class VipWishActivity extends AppCompatActivity {


    @BindView(R.id.rl_black)
    RelativeLayout rl_black;
    @BindView(R.id.gv_vip)
    RecyclerView rl_vip;
    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.tv_day)
    TextView tv_day;
    private WishVipAdapter adapter;
    Unbinder butterKnife;
    /**
     * Index of the selected goods, updated by adapter clicks. It is checked against the list size
     * before paying, because the list may be empty or replaced.
     */
    private int pos = 0;
    /**
     * The adapter is given this same list, so clear, addAll and notify update the shown items in
     * place.
     */
    private List<GoodsDetailBean> goods_datas = new ArrayList<>();
    private IWXAPI wxAPI;
    /**
     * Sequence numbers of the latest requests, used to ignore stale or unrelated replies.
     */
    private int get_goods_seq, pay_info_seq;
    private int wish_vip_seq;
    private String invitatio_code;
    private boolean pay_status = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_wish);
        butterKnife = ButterKnife.bind(this);
        // Registration happens here, while requests are only sent from onResume and later, so no
        // reply arrives before the handlers are registered. The unregister call is in onDestroy.
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        //VIP商品列表
        adapter = new WishVipAdapter(this, goods_datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl_vip.setLayoutManager(layoutManager);
        rl_vip.setAdapter(adapter);
        // Marks the tapped item as selected in the adapter, remembers its index and redraws every
        // row so the old selection is cleared.
        adapter.setOnListener(new WishVipAdapter.OnListener() {
            @Override
            public void onClick(int p) {
                adapter.setCurrentItem(p);
                pos = p;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The goods are fetched again on every resume, including when the user returns from the
        // payment app. Without a network connection the screen closes.
        if (BaseApplication.getInstance().isNetworkConnected()) {
            get_goods_seq = PayManager.getInstance().get_goods();
        } else {
            Toast.makeText(this, "无网络状态，请打开4G或wifi", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        butterKnife.unbind();
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.rl_black, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_black:
                finish();
                break;
            case R.id.bt_pay:
                // With an empty list, even pos 0 fails this check, so the tap does nothing.
                if (pos < 0 || pos >= goods_datas.size()) return;
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    // Only the PLAYINFO reply carrying this sequence will start a payment.
                    pay_info_seq = PayManager.getInstance().OrderByWX(
                            goods_datas.get(pos).getGoods_id(), goods_datas.get(pos).getActual_price());
                } else {
                    Toast.makeText(this, "无网络状态，请打开4G或wifi", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }


    /**
     * l is in seconds. It is multiplied by 1000L as a long to get the milliseconds Date expects,
     * then formatted in the default time zone as year, month and day.
     */
    private String longtostringtime(long l) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sdr.format(new Date(l * 1000L));
        return date;
    }

    private String longtostringtimepoint(long l) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
        String date = sdr.format(new Date(l * 1000L));
        return date;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Member type 0 means no VIP and 1 to 4 are the card kinds; any other value leaves the
        // text as it was. The expiry time is stored for every matching reply, including type 0.
        if (event.getType() == PayEvent.TYPE.WISH_VIP_INFO && event.getSequece() == wish_vip_seq) {
            switch (event.getWish_member_type()) {
                case 0:
                    tv_day.setText("未开通VIP服务");
                    break;
                case 1:
                    tv_day.setText("已购买了月卡，有效期至" + longtostringtime(event.getExpire_time()));
                    break;
                case 2:
                    tv_day.setText("已购买了季卡，有效期至" + longtostringtime(event.getExpire_time()));
                    break;
                case 3:
                    tv_day.setText("已购买了年卡，有效期至" + longtostringtime(event.getExpire_time()));
                    break;
                case 4:
                    tv_day.setText("已购买了周卡，有效期至" + longtostringtime(event.getExpire_time()));
                    break;
            }
            SharedPreferenceUtil.setvip_date(this, event.getExpire_time());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetGoodsEvent event) {
        if (event.getType() == GetGoodsEvent.TYPE.GOODS) {
            // The list is replaced only for code 200 with a matching sequence; otherwise the
            // current items stay.
            if (event.getCode() == 200 && event.getSequece() == get_goods_seq) {
                goods_datas.clear();
                goods_datas.addAll(event.getBeans());
                adapter.notifyDataSetChanged();
            }
            // The status query is sent for every GOODS event, including failed or stale ones, and
            // its sequence overwrites the previous one.
            wish_vip_seq = PayManager.getInstance().QueryWishPayStatus();
        } else if (event.getType() == GetGoodsEvent.TYPE.PLAYINFO) {//微信订单
            // Each field of the server's order is copied into the PayReq before it is sent.
            if (pay_info_seq == event.getSequece()) {
                if (event.getCode() == 200) {
                    OrderByWXBean orderByWXBean = event.getOrderByWXBean();
                    PayReq req = new PayReq();
                    req.appId = orderByWXBean.getAppid();
                    req.nonceStr = orderByWXBean.getNoncestr();
                    req.packageValue = orderByWXBean.getPackage_value();
                    req.sign = orderByWXBean.getSign();
                    req.partnerId = orderByWXBean.getPartnerid();
                    req.prepayId = orderByWXBean.getPrepay_id();
                    req.timeStamp = orderByWXBean.getTimestamp();
                    // Registers the app id returned with the order before sending, so the request
                    // uses the id the server signed for.
                    wxAPI.registerApp(orderByWXBean.getAppid());
                    wxAPI.sendReq(req);
                } else {
                    Log.e("微信下单", "异常" + event.getCode());
                }
            }
        }
    }

    //微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiXin event) {
        // Only type 3 events are treated as payment results. Error code 0 shows a toast and closes
        // the screen; other codes keep the user here. Every event is logged.
        if (event.getType() == 3) {
            if (event.getErrCode() == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                pay_status = true;
                finish();
            } else {
                pay_status = false;
            }
        }
        Log.e("支付返回", event.getType() + "类型" + event.getErrCode() + "错误码");
    }
}
