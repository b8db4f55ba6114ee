/*
 * Main sound screen with a horizontal list of sound categories and the shared MusicView, which is
 * exposed through a static field of NewMainActivity. initView first shows the stored sounds for id
 * 1. Online, initData only starts the IM service, and the category list refreshes when a
 * GetWhiteNoiseSoundType event arrives; that event also requests banners and the first category's
 * sounds. Offline, categories and sounds come only from local tables. type_id tracks the current
 * category, and the GET_WHITENOISESOUND_SUCCESS handler uses it to re-read that category's sounds
 * from the database.
 */
package com.midato.asmr.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midato.asmr.BaseApplication;
import com.midato.asmr.NewMainActivity;
import com.midato.asmr.R;
import com.midato.asmr.adapter.MainGridViewAdapter;
import com.midato.asmr.bean.WhiteNoiseSoundBean;
import com.midato.asmr.bean.WhiteNoiseTypeBean;
import com.midato.asmr.bean.WhiteNoiseTypeBeanDao;
import com.midato.asmr.dbhelper.WhiteNoiseSoundDBHelper;
import com.midato.asmr.event.WhiteNoiseSoundEvent;
import com.midato.asmr.net.manager.BannerManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundManager;
import com.midato.asmr.view.MusicView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteNoiseFragment extends BaseFragment{

    private RecyclerView main_recyclerview;

    public MainGridViewAdapter adapter;
    /**
     * The adapter is built on this list, and it is always cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the changes.
     */
    public List<WhiteNoiseTypeBean> beans = new ArrayList<>();
    private WhiteNoiseTypeBeanDao whiteNoiseTypeBeanDao;
    List<WhiteNoiseSoundBean> whiteNoiseSoundList;
    /**
     * Current category id, set by taps, the offline fallback and new category events; the sound
     * success handler reads sounds for this id, so it must already hold the requested category
     * when that event arrives.
     */
    private long type_id;
    @Override
    protected View setContentView() {
        return getLayoutInflater().inflate(R.layout.activity_main, null);
    }

    @Override
    protected void initView() {
        super.initView();
        NewMainActivity.musicView = view.findViewById(R.id.music_view);
        // Loads the sounds stored for id 1 straight away, before any category has been chosen.
        whiteNoiseSoundList = WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound(1L);
        NewMainActivity.musicView.setWhiteNoiseSoundList(whiteNoiseSoundList);
        main_recyclerview = view.findViewById(R.id.main_recyclerview);
    }

    @Override
    protected void initData() {
        super.initData();
        whiteNoiseTypeBeanDao = BaseApplication.getInstance().getDaoSession().getWhiteNoiseTypeBeanDao();
        if (BaseApplication.getInstance().isNetworkConnected()) {//有网情况下
            BaseApplication.getInstance().startIMService();
        } else {//无网情况下请求原有的数据
            beans.clear();
            beans.addAll(whiteNoiseTypeBeanDao.loadAll());
            // the adapter is only created further below
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Offline, the first stored category becomes current and its stored sounds replace the
            // initial list; with no stored categories the initial list stays.
            if (!beans.isEmpty()) {
                type_id = beans.get(0).getId();
                NewMainActivity.musicView.setWhiteNoiseSoundList(WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound(type_id));
            }
        }
        NewMainActivity.start_Animator();
        // The same start_Animator call that runs once above also runs on every play and pause
        // change.
        NewMainActivity.musicView.setPlayStausListener(new MusicView.PlayStausListener() {
            @Override
            public void playing() {
                NewMainActivity.start_Animator();
            }

            @Override
            public void pause() {
                NewMainActivity.start_Animator();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        main_recyclerview.setLayoutManager(manager);
        // Refills from the table whenever it has rows, so stored categories are shown even online
        // until a category event replaces them.
        if (whiteNoiseTypeBeanDao.loadAll().size() > 0) {
            beans.clear();
            beans.addAll(whiteNoiseTypeBeanDao.loadAll());
        }
        adapter = new MainGridViewAdapter(beans, getContext());
        main_recyclerview.setAdapter(adapter);
        // On a tap, online requests a fresh sound list, which is shown when its success event
        // arrives; offline shows the stored sounds for that category at once. In both cases
        // type_id is updated first.
        adapter.setOnListener(new MainGridViewAdapter.OnListener() {
            @Override
            public void onClick(long type_id) {
                WhiteNoiseFragment.this.type_id = type_id;
                if (BaseApplication.getInstance().isNetworkConnected()) {
                    Log.e("type_id", type_id + "-----");
                    WhiteNoiseSoundManager.getInstance().getWhiteNoiseSoundList(type_id);
                } else {
                    NewMainActivity.musicView.setWhiteNoiseSoundList(WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound(type_id));
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Runs on the main thread because both branches touch the adapter or MusicView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WhiteNoiseSoundEvent event) {
        if (event.getType() == WhiteNoiseSoundEvent.TYPE.GET_WHITENOISESOUND_SUCCESS) {
            // The list is read back from the database for the current type_id, and the same query
            // runs again below for the player.
            Log.e("推荐返回", WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound(type_id).size() + "数量");
            NewMainActivity.musicView.setWhiteNoiseSoundList(WhiteNoiseSoundDBHelper.getAllWhiteNoiseSound(type_id));
        } else if (event.getType() == WhiteNoiseSoundEvent.TYPE.GetWhiteNoiseSoundType) {
            // New categories start the banner request, refill beans from the table, redraw the
            // list, and request sounds for the first category, whose success event is handled by
            // the branch above.
            BannerManager.getInstance().getBnnerList();
            beans.clear();
            beans.addAll(whiteNoiseTypeBeanDao.loadAll());
            adapter.notifyDataSetChanged();
            Log.e("beans", beans.size() + "");
            type_id = beans.get(0).getId();
            WhiteNoiseSoundManager.getInstance().getWhiteNoiseSoundList(type_id);
        }
    }
}
