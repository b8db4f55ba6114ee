/*
 * Fills a list of white-noise sounds. getView inflates a row or reuses one through the ViewHolder
 * kept in its tag, then binds cover, title, size and play state from the bean at that position. A
 * sound with no local file path shows its size and a download icon. A downloaded sound whose path
 * matches the play manager's current file is highlighted and shows pause while playing. get3Number
 * trims the size text to at most four characters.
 */
package com.midato.asmr;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.commonlibrary.DpAndPx;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.bean.WhiteNoiseSoundBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.net.manager.WhiteNoiseSoundPlayManager;
import com.midato.asmr.view.FileProgressView;

import java.util.List;

public class WhiteNoiseSoundAdapter extends BaseAdapter {
    /**
     * Backing list read directly by getCount, getItem and the last-row check; only the reference
     * is stored, so the caller's later changes show on the next redraw.
     */
    private List<WhiteNoiseSoundBean> data;
    private Context context;
    public WhiteNoiseSoundAdapter(Context context,List<WhiteNoiseSoundBean> data){
        this.context = context;
        this.data = data;
    }

    /**
     * Caches a row's child views so a reused row skips findViewById; it is attached to the row
     * with setTag.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView playIcon;
        public FileProgressView fileProgressView;
        public CardView selectBg;
        public TextView pro;
        public TextView size;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public WhiteNoiseSoundBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row must be inflated; otherwise the holder saved in its tag is
        // reused.
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.whitenoisesound_item,null);
            holder.icon = view.findViewById(R.id.img);
            holder.title = view.findViewById(R.id.title);
            holder.playIcon = view.findViewById(R.id.play_icon);
            holder.fileProgressView = view.findViewById(R.id.file_progress_view);
            holder.selectBg = view.findViewById(R.id.select_bg);
            holder.pro = view.findViewById(R.id.pro);
            holder.size = view.findViewById(R.id.size);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        WhiteNoiseSoundBean item = getItem(i);
        // Only the last row gets a 50 dp bottom margin under its title, and every other row is set
        // back to 0 because a reused row may have been last before; the cast needs the title's
        // parent to be a LinearLayout.
        if (i == data.size()-1) {
            (((LinearLayout.LayoutParams)holder.title.getLayoutParams())).bottomMargin = DpAndPx.Dp2Px(context,50);
        } else {
            (((LinearLayout.LayoutParams)holder.title.getLayoutParams())).bottomMargin = 0;
        }
        if (!TextUtils.isEmpty(item.getCover_image())){

            // The image URL is the remote address from the stored CipBean followed by the item's
            // cover path.
            CipBean cipBean = CipDBHelper.getCipBean();
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.fail_img)
                    .placeholder(R.mipmap.empty_img)
                // 设置缓存
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(cipBean.getRaddr() + item.getCover_image())
                    .apply(requestOptions)
                    .into(holder.icon);
        } else {
            // A recycled row must not keep the previous item's cover.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.empty_img);
        }
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.title.setText(item.getTitle());
        }

        // Clears any highlight first so a reused row that held the playing sound does not stay
        // blue; the branch below colours it again only for the current track.
        holder.selectBg.setCardBackgroundColor(0);

        // An empty file path means the sound is not on the device, so the row shows size, progress
        // view and a download icon instead of play.
        if (TextUtils.isEmpty(item.getFilepath())){
            holder.fileProgressView.setVisibility(View.VISIBLE);
            holder.size.setVisibility(View.VISIBLE);
            // Divides the size by 1024 twice and appends M; 5242880 gives 5.00 and shows 5.00M.
            holder.size.setText(  get3Number(item.getSize()/1024f/1024f) + "M");
            holder.playIcon.setImageResource(R.mipmap.download_song);
        }else {
            holder.size.setVisibility(View.GONE);
            holder.fileProgressView.setVisibility(View.GONE);
            holder.playIcon.setImageResource(R.mipmap.play_song_s);
            // The row is current only when the manager has a non-empty path equal to this item's
            // path; it then turns blue and its cover goes into BaseApplication.new_iv_bg.
            if (!TextUtils.isEmpty(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath())
                    && WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath().equals(item.getFilepath())){

                holder.selectBg.setCardBackgroundColor(context.getColor(R.color.blue));
                BaseApplication.new_iv_bg = item.getCover_image();
                // the older MainActivity has no NewMainActivity views to animate
                if (NewMainActivity.iv_sleep_aid != null) NewMainActivity.start_Animator();
                // Pause shows only while playing; a current but paused track keeps the play icon
                // set above.
                if (WhiteNoiseSoundPlayManager.getInstance().isPlaying()){
                    holder.playIcon.setImageResource(R.mipmap.pause_song);
                }
            }
        }


        return view;
    }
    /**
     * Formats to two decimals, keeps the first four characters and drops a trailing point: 3.456
     * gives 3.46, 12.345 gives 12.35 then 12.3, 123.456 gives 123.46 then 123. then 123.
     */
    public static String get3Number(float num){
        String s = String.format("%.2f", num);
        if (s.length() > 4){
            s = s.substring(0,4);
            if (s.indexOf(".") == s.length() - 1){
                s = s.replace(".","");
            }
        }
        return s;
    }
}
