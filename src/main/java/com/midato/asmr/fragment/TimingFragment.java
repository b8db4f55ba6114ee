/*
 * Auto-pause timer picker that lists 1 to 98 minutes in a scroll picker and records, in content,
 * the label of the item that scrolling last reports. Saving turns that label into seconds in the
 * static NewMainActivity.amsr_time and then posts a TIMING_START SocketEvent. The fragment also
 * hands its timing text view to the activity through the static NewMainActivity.tv_timing_content.
 */
package com.midato.asmr.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.midato.asmr.NewMainActivity;
import com.midato.asmr.R;
import com.midato.asmr.adapter.ScrollPickerAdapter;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.view.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimingFragment extends  BaseFragment{
    /**
     * The label text, such as "15 分钟", is set only by the picker's onScrolled callback.
     */
    private  String content;
    private ScrollPickerView mScrollPickerView;
    private Button bt_save;

    @Override
    protected View setContentView() {
        return getLayoutInflater().inflate(R.layout.fragment_timing, null);
    }
    protected void initView() {
        super.initView();

        mScrollPickerView = view.findViewById(R.id.scroll_picker_view);
        bt_save = view.findViewById(R.id.bt_save);
        NewMainActivity.tv_timing_content = view.findViewById(R.id.tv_timing_content);
        mScrollPickerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast(content+"后将自动暂停");
                // Removes the minutes suffix and spaces and converts to seconds, so "15 分钟"
                // becomes 15 and then 900; the static value is set before TIMING_START is posted,
                // so whatever handles that event sees the new time.
                NewMainActivity.amsr_time = Long.parseLong(content.replace("分钟","").trim())*60;
                EventBus.getDefault().post(new SocketEvent(SocketEvent.TYPE.TIMING_START));
            }
        });
    }
    protected void initData() {
        super.initData();
        List<String> dataList = new ArrayList<>();
        // Labels run from 1 to 98, each a number, a space and the minutes suffix, which is the
        // exact format the save handler parses back.
        for (int i=1; i<99; i++) dataList.add(i+" 分钟");
        ScrollPickerAdapter adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(getContext())
                .setDataList(dataList)
                .selectedItemOffset(1)
                .visibleItemNumber(3)
                .setDivideLineColor("#E5E5E5")
                .setItemViewProvider(null)
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {
                       // The reported view's tag holds that item's label, and it is cast to String
                       // to match the list built above.
                       content = (String) view.getTag();
                    }
                })
                .build();

        mScrollPickerView.setAdapter(adapter);

    }
}
