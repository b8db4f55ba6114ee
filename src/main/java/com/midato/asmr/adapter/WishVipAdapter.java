/*
 * Lists purchasable goods as cards in a RecyclerView, giving the card at currentItem the on border
 * drawable and every other card the off one. Each card shows name, introduction and actual price,
 * and, when the original price differs from the actual one, the struck-through original and the
 * reduction. Prices are divided by 100 before display. A tap passes the row's position to the
 * OnListener, while setCurrentItem only stores the index.
 */
package com.midato.asmr.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midato.asmr.R;
import com.midato.asmr.bean.GoodsDetailBean;

import java.util.List;

public class WishVipAdapter extends RecyclerView.Adapter<WishVipAdapter.ViewHolde> {
    private Context mcontxt;
    private int currentItem = 0;
    private List<GoodsDetailBean> datas;
    private OnListener onListener;
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public WishVipAdapter(Context mcontxt, List<GoodsDetailBean> datas) {
        this.mcontxt = mcontxt;
        this.datas = datas;
    }

    @Override
    public ViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontxt)
                .inflate(R.layout.wish_vip_item, parent, false);
        return new ViewHolde(view);
    }

    @Override
    public void onBindViewHolder(ViewHolde holde, int position) {

        // Both branches set a background so a reused holder never keeps the other card's state.
        if (currentItem == position) {
            holde.ll_content_view.setBackground(mcontxt.getDrawable(R.drawable.shape_8_line_wish_vip_on));
        } else {
            holde.ll_content_view.setBackground(mcontxt.getDrawable(R.drawable.shape_8_line_wish_vip_off));
        }

        // An empty name hides the title; the other branch makes it visible again for reused
        // holders.
        if (TextUtils.isEmpty(datas.get(position).getGoods_name())){
            holde.tv_title.setVisibility(View.GONE);
        }else {
            holde.tv_title.setVisibility(View.VISIBLE);
            holde.tv_title.setText(datas.get(position).getGoods_name());
        }

        // Equal prices mean no discount, so the reduction label and the old-price block are
        // hidden.
        if (datas.get(position).getOrigin_price() == datas.get(position).getActual_price()){
            holde.tv_discount_price.setVisibility(View.GONE);
            holde.ll_old_price.setVisibility(View.GONE);
        }else {
            holde.tv_discount_price.setVisibility(View.VISIBLE);
            holde.ll_old_price.setVisibility(View.VISIBLE);
            // With an original of 3000 and an actual of 1800, the old price shows 3000/100 and the
            // label holds (3000 - 1800)/100, that is 12.
            holde.tv_price_old.setText(""+datas.get(position).getOrigin_price()/100L);
            // Both flags are passed together because setFlags replaces the paint's flags, so the
            // old price is drawn struck through and still anti-aliased.
            holde.tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holde.tv_discount_price.setText("立减" +  (datas.get(position).getOrigin_price() - datas.get(position).getActual_price())/100L + "元");
        }

        holde.tv_count_number.setText(datas.get(position).getIntroduction());
        holde.tv_price.setText("" + datas.get(position).getActual_price()/100L);
        // The listener gets the position captured at bind time, not a goods id.
        holde.rl_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnListener{
        void onClick(int potion);
    }

    class ViewHolde extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_old_price;
        TextView tv_count_number;
        TextView tv_price_old;
        TextView tv_discount_price;
        TextView tv_price;
        LinearLayout ll_content_view;
        RelativeLayout rl_content_view;

        public ViewHolde(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            ll_content_view = view.findViewById(R.id.ll_content_view);
            ll_old_price = view.findViewById(R.id.ll_old_price);
            tv_count_number = view.findViewById(R.id.tv_count_number);
            tv_price_old = view.findViewById(R.id.tv_price_old);
            tv_discount_price = view.findViewById(R.id.tv_discount_price);
            rl_content_view = view.findViewById(R.id.rl_content_view);
        }
    }
}
