/*
 * Test screen holding an image that opens TestWebviewActivity and a banner carousel filled from
 * the local banner table. Nothing is loaded into the carousel at creation; when a
 * GET_BANNER_SUCCESS WhiteNoiseSoundEvent arrives, onMessageEvent reads every stored banner and
 * either builds the carousel through useBanner or hides it when the table is empty.
 */
package com.midato.asmr.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.midato.asmr.R;
import com.midato.asmr.TestWebviewActivity;
import com.midato.asmr.WebViewActivity;
import com.midato.asmr.bean.BannerDBHelper;
import com.midato.asmr.bean.BannerInfoBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.event.WhiteNoiseSoundEvent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestFragment extends BaseFragment {
    Banner banner;
    private int banner_seq;
    /**
     * Holds the last result of BannerDBHelper.getAllBanner; the click handlers made in useBanner
     * look items up in this field by position.
     */
    private List<BannerInfoBean> banner_list;
    private ImageView iv_test;

    @Override
    protected View setContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_test, null);
    }

    @Override
    protected void initView() {
        super.initView();
        banner = view.findViewById(R.id.banner);
        iv_test = view.findViewById(R.id.iv_test);

    }

    @Override
    protected void initData() {
        super.initData();
        iv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestWebviewActivity.class));
            }
        });

    }

    /**
     * Runs on the main thread because it changes view visibility and sets the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WhiteNoiseSoundEvent event) {
        if (event.getType() == WhiteNoiseSoundEvent.TYPE.GET_BANNER_SUCCESS) {
            banner_list = BannerDBHelper.getAllBanner();
            // An empty table hides the carousel instead of showing an empty one.
            if(banner_list.size()>0){
                banner.setVisibility(View.VISIBLE);
                useBanner();
            }else {
                banner.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds a new adapter on each call, so every banner success event replaces the carousel
     * contents. Each image URL is getRaddr from CipDBHelper.getCipBean with the item's preview_url
     * appended, drawn with 30 px rounded corners inside a carousel rounded by 8. The lifecycle
     * observer ties the carousel to this fragment's lifecycle.
     */
    public void useBanner() {
        //设置数据源和适配器
        banner.setAdapter(new BannerImageAdapter<BannerInfoBean>(banner_list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerInfoBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(CipDBHelper.getCipBean().getRaddr() + data.getPreview_url())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A banner with a null or empty jump link does nothing when tapped;
                        // otherwise its link is passed to WebViewActivity as the url extra.
                        if (!TextUtils.isEmpty(banner_list.get(position).getJump_link())) {
                            startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", banner_list.get(position).getJump_link()));
                        }
                    }
                });
            }
        })
                .addBannerLifecycleObserver(this)
                .setBannerRound(8f)
                .setIndicator(new CircleIndicator(getContext()));
    }
}
