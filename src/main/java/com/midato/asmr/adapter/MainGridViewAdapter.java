/*
 * Shows the white-noise type titles in a RecyclerView, drawing a rounded background behind the
 * title at currentItem and none behind the others. Tapping a title stores its position as
 * currentItem and passes that item's id, not its position, to the OnListener set by the caller.
 */
package com.midato.asmr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midato.asmr.R;
import com.midato.asmr.bean.WhiteNoiseTypeBean;

import java.util.List;

public class MainGridViewAdapter extends RecyclerView.Adapter<MainGridViewAdapter.ViewHold> {
    private Context mcontext;
    /**
     * Position of the highlighted title, starting at the first; it is a plain index and is not
     * checked against the list size.
     */
    private int currentItem = 0;
    private List<WhiteNoiseTypeBean> data;

    private OnListener onListener;
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public MainGridViewAdapter(List<WhiteNoiseTypeBean> data, Context mcontext) {
        this.data = data;
        this.mcontext = mcontext;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext)
                .inflate(R.layout.main_fragment_item, parent, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holde, int position) {
        holde.tv_title.setText(data.get(position).getTitle());
        Log.e("标题",data.get(position).getTitle());
            if (currentItem == position) {
                // 和选中数据的颜色做区别
                holde.tv_title.setBackground(mcontext.getDrawable(R.drawable.shape_22_6271e5));
            } else {
                // Cleared explicitly because a reused holder may still carry the highlight from
                // another position.
                holde.tv_title.setBackground(null);
            }

        holde.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound; setCurrentItem only
                // stores it, so the highlight moves when rows are bound again.
                setCurrentItem(position);
                onListener.onClick(data.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        TextView tv_title;
        public ViewHold(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnListener{
        void onClick(long id);
    }
}
