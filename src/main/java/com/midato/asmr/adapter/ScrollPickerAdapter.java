/*
 * The builder writes its settings straight into a new adapter. build then pads dataList with
 * selectedItemOffset nulls before the data and nulls after it up to visibleItemNumber. Each row is
 * a centered 18sp TextView of height itemHeight, 50 dp unless changed, filled by the provider or
 * else by toString. onSelected forwards only non-padding rows to the scroll listener.
 */
package com.midato.asmr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commonlibrary.DpAndPx;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a ScrollPickerView, built by ScrollPickerAdapterBuilder. The data is padded with empty
 * rows so that the first and the last item can reach the selected slot. Each row's tag is its
 * item (null for padding).
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Padded rows; list index equals adapter position.
     */
    private final List<T> dataList = new ArrayList<>();
    /**
     * Rows above the selected slot; also the number of leading null rows.
     */
    public int selectedItemOffset;
    public int visibleItemNumber = 3;
    /**
     * Row height in pixels, set to 50 dp in the builder's constructor.
     */
    public int itemHeight;
    public int divideLineColor = Color.LTGRAY;
    private ItemViewProvider<T> itemViewProvider;
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScrolled(View view);
    }

    /** Fills a row's TextView for an item in place of the default text. */
    public interface ItemViewProvider<T> {
        void onBindView(TextView view, T item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Every row is exactly itemHeight tall and spans the parent's width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = dataList.get(position);
        TextView textView = (TextView) holder.itemView;
        // Padding rows get tag null, and a provider is also called with a null item for them, so
        // it must handle null.
        textView.setTag(item);
        if (itemViewProvider != null) {
            itemViewProvider.onBindView(textView, item);
        } else {
            // Padding rows show empty text.
            textView.setText(item == null ? "" : item.toString());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Called by ScrollPickerView with the row in the selected slot. */
    public void onSelected(View view) {
        // Landing on a padding row fires nothing; so does a real item whose value is null.
        if (onScrollListener != null && view.getTag() != null) {
            onScrollListener.onScrolled(view);
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {
        private final ScrollPickerAdapter<T> adapter = new ScrollPickerAdapter<>();
        /**
         * Empty by default, so building without data yields only padding rows.
         */
        private List<T> data = new ArrayList<>();

        public ScrollPickerAdapterBuilder(Context context) {
            adapter.itemHeight = DpAndPx.Dp2Px(context, 50);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> dataList) {
            // Not read until build, which copies its elements into the adapter.
            data = dataList;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            adapter.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            adapter.visibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
            // text it cannot parse.
            adapter.divideLineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(ItemViewProvider<T> provider) {
            adapter.itemViewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            adapter.onScrollListener = listener;
            return this;
        }

        /**
         * Each call appends padding and data to the same adapter again.
         */
        public ScrollPickerAdapter<T> build() {
            // Example: offset 1, visible 3, data [A, B, C] adds one null, then A, B, C, then the
            // second loop (i = 2) adds one more null. The result is [null, A, B, C, null], so A
            // and C can both sit in the middle slot.
            for (int i = 0; i < adapter.selectedItemOffset; i++) {
                adapter.dataList.add(null);
            }
            adapter.dataList.addAll(data);
            // Trailing rows number visibleItemNumber minus offset minus 1, filling the slots below
            // the selected one.
            for (int i = adapter.selectedItemOffset + 1; i < adapter.visibleItemNumber; i++) {
                adapter.dataList.add(null);
            }
            return adapter;
        }
    }
}
