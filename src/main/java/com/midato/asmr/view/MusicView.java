/*
 * Shows white-noise sounds in a grid and drives their playback through the
 * WhiteNoiseSoundPlayManager singleton, downloading an item's audio first when it has no local
 * file path. A tap on a cell, next(), pre() and startPlay() share one path: pick an item, download
 * it to the voice save folder if needed while drawing progress on its cell, record the file
 * through WhiteNoiseSoundDBHelper, gate member-only items, then set the manager's play path and
 * call play(). The current item is never stored here; it is found each time by matching the
 * manager's play path against each item's file path. The isDownloading flag is shared by all four
 * entry points, so only one download is started at a time. play() and pause() report to the
 * PlayStausListener, which must be set before either is called.
 */
package com.midato.asmr.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midato.asmr.BaseApplication;
import com.midato.asmr.HeaderUtil;
import com.midato.asmr.LogUtil;
import com.midato.asmr.NewMainActivity;
import com.midato.asmr.R;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.VipWishActivity;
import com.midato.asmr.WhiteNoiseSoundAdapter;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.bean.WhiteNoiseSoundBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.dbhelper.WhiteNoiseSoundDBHelper;
import com.midato.asmr.login.LoginActivity;
import com.midato.asmr.net.manager.WhiteNoiseSoundPlayManager;
import com.galmevik.http.OkHttpService;
import com.galmevik.http.OnDownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every callback that touches cells casts context to Activity to post work with runOnUiThread, so
 * this view has to be built with an Activity context.
 */
public class MusicView extends RelativeLayout {
    GridView gridView;
    /**
     * Backing list handed by reference to the adapter in init; it is only changed in place through
     * clear and addAll, never reassigned, so the adapter and the position lookups in the click
     * handler, next and pre all see the same items.
     */
    private List<WhiteNoiseSoundBean> whiteNoiseSoundList = new ArrayList<>();
    private WhiteNoiseSoundAdapter whiteNoiseSoundAdapter;

    private Context context;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * Receives playing() and pause() from play() and pause(); neither call checks for null, so
     * setPlayStausListener has to run before any playback starts.
     */
    PlayStausListener playStausListener;
    /**
     * All three constructors go through init, so the grid, adapter and default click handler exist
     * whether the view is built in code or from XML.
     */
    public MusicView(Context context) {
        super(context);
        init(context);
    }

    public MusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * onLayout, onMeasure and onDraw only delegate to RelativeLayout; the layout comes entirely
     * from the inflated music_layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Installing a listener here replaces the download-and-play handler set in init rather than
     * adding to it, so a caller taking over clicks also takes over downloading and playback for
     * taps.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        gridView.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Copies the items into the shared list instead of keeping the caller's list, then refreshes
     * the grid; an empty list empties the grid, after which startPlay returns without doing
     * anything.
     */
    public void setWhiteNoiseSoundList(List<WhiteNoiseSoundBean> whiteNoiseSoundBeanList) {
        whiteNoiseSoundList.clear();
        whiteNoiseSoundList.addAll(whiteNoiseSoundBeanList);
        whiteNoiseSoundAdapter.notifyDataSetChanged();
    }

    /**
     * Checked by every entry point before a download; each one sets it just before calling
     * downloadFile, and the success or failure callback clears it.
     */
    public boolean isDownloading = false;
    /**
     * Inflates music_layout into this view, wires the adapter to the shared list and installs the
     * default click handler; the adapter is created before any items are set, so the grid starts
     * empty.
     */
    private void init(final Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.music_layout, this, true);
        gridView = view.findViewById(R.id.grid_view);
        whiteNoiseSoundAdapter = new WhiteNoiseSoundAdapter(context, whiteNoiseSoundList);
        gridView.setAdapter(whiteNoiseSoundAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
              // The tapped cell's ViewHolder is taken from its tag now and reused by every
              // callback below, so progress goes to this particular view object rather than being
              // looked up by position as next and pre do.
              final   WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                final WhiteNoiseSoundBean whiteNoiseSoundBean = whiteNoiseSoundList.get(position);
                // An empty file path means the audio has not been downloaded yet; otherwise the
                // item plays straight from its stored path.
                if (TextUtils.isEmpty(whiteNoiseSoundBean.getFilepath())) {
                    if (!BaseApplication.getInstance().isNetworkConnected()) {
                        Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A tap during another download is ignored silently, with no toast.
                    if (isDownloading) {
                        return;
                    }
                    isDownloading = true;

                    // The local file is named from the item's title inside the voice save folder,
                    // so a title Rain gives the save path, a separator, then Rain.amr, and two
                    // items with the same title share one file. The download URL is the CipBean's
                    // raddr with the item's audio value appended.
                    final String filePath = BaseApplication.getInstance().getVoiceSavePath() + File.separator + whiteNoiseSoundBean.getTitle() + ".amr";
                    CipBean cipBean = CipDBHelper.getCipBean();
                    OkHttpService.getInstance().downloadFile(cipBean.getRaddr() + whiteNoiseSoundBean.getAudio(), HeaderUtil.getHeaderMap(), filePath, new OnDownloadListener() {
                        @Override
                        public void onDownloadStart() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isDownloading = true;
                                    viewHolder.playIcon.setVisibility(View.GONE);
                                    viewHolder.pro.setVisibility(View.VISIBLE);
                                    viewHolder.fileProgressView.setVisibility(View.VISIBLE);

                                }
                            });
                        }

                        @Override
                        public void onDownloading(final int progress) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The sweep shrinks from 360 to 0 as progress grows: progress
                                    // 25 gives 360 - 25 * 360 / 100 = 270, and the float division
                                    // keeps 33 exact at 241.2 instead of truncating.
                                    viewHolder.fileProgressView.setSweep(360.0F - progress * 360.0F / 100.0F);
                                    viewHolder.pro.setText(progress + "%");
                                }
                            });
                        }

                        @Override
                        public void onDownloadSuccess() {
                            // The path is stored on the bean and saved to the database before the
                            // UI-thread work, so the item counts as downloaded even when the
                            // membership check below then refuses to play it.
                            whiteNoiseSoundBean.setFilepath(filePath);
                            WhiteNoiseSoundDBHelper.insertWhiteNoiseSound(whiteNoiseSoundBean);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isDownloading = false;
                                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                                    viewHolder.pro.setVisibility(View.GONE);
                                    viewHolder.fileProgressView.setVisibility(View.GONE);
                                    // Member-only items need both a login and
                                    // NewMainActivity.login_status: failing the first opens
                                    // LoginActivity, failing the second opens VipWishActivity, and
                                    // either way the grid is refreshed before redirecting and
                                    // playback is left unchanged.
                                    if (whiteNoiseSoundBean.getIs_member()) {
                                        if (!SharedPreferenceUtil.isLogin()) {
                                            whiteNoiseSoundAdapter.notifyDataSetChanged();
                                            context.startActivity(new Intent(context, LoginActivity.class));
                                            Log.e("未登录", "false");
                                            return;
                                        } else if (!NewMainActivity.login_status) {
                                            whiteNoiseSoundAdapter.notifyDataSetChanged();
                                            context.startActivity(new Intent(context, VipWishActivity.class));
                                            Log.e("不是会员", "false");
                                            return;
                                        }
                                    }
                                    // Only once the gate passes does the new file become the
                                    // manager's play path, followed by play() and a grid refresh.
                                    WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(filePath);
                                    play();
                                    whiteNoiseSoundAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cell goes back to its not-downloaded look.
                                    isDownloading = false;
                                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                                    viewHolder.pro.setVisibility(View.GONE);
                                    viewHolder.fileProgressView.setSweep(360.0F);
                                }
                            });
                        }
                    });
                } else {

                    // Already downloaded: the same membership gate applies, but it runs before any
                    // playback change, so a refused tap leaves the current sound as it was.
                    if (whiteNoiseSoundBean.getIs_member()) {
                        if (!SharedPreferenceUtil.isLogin()) {
                            Log.e("未登录", "false");
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        } else if (!NewMainActivity.login_status) {
                            Log.e("不是会员", "false");
                            context.startActivity(new Intent(context, VipWishActivity.class));
                            return;
                        }
                    }
                    // If the tapped item is the one the manager already holds, the tap toggles
                    // between pause and play; the isEmpty check keeps equals from being called on
                    // an unset path. Any other item replaces the play path and starts playing it.
                    if (!TextUtils.isEmpty(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath()) && WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath().equals(whiteNoiseSoundBean.getFilepath())) {
                        if (WhiteNoiseSoundPlayManager.getInstance().isPlaying()) {

                            pause();
                        } else {
                            play();
                        }
                    } else {
                        WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(whiteNoiseSoundBean.getFilepath());
                        play();
                    }
                }
            }
        });
    }

    /**
     * Moves playback to the item after the current one, wrapping at the end: with 5 items and the
     * current one at index 4, pos becomes 5 and wraps to 0. If no play path is set or no item's
     * file path matches it, nothing happens.
     */
    public void next() {
        if (TextUtils.isEmpty(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath())) {
            return;
        }
        for (int i = 0; i < whiteNoiseSoundList.size(); i++) {
            WhiteNoiseSoundBean whiteNoiseSoundBean = whiteNoiseSoundList.get(i);
            if (WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath().equals(whiteNoiseSoundBean.getFilepath())) {
                int pos = i + 1;
                if (pos >= whiteNoiseSoundList.size()) {
                    pos = 0;
                }
                final WhiteNoiseSoundBean currentWhiteNoiseSoundBean = whiteNoiseSoundList.get(pos);
                // The target may still need downloading; the flow follows the tap handler, except
                // that its cell is looked up by position in each callback instead of being
                // captured up front.
                if (TextUtils.isEmpty(currentWhiteNoiseSoundBean.getFilepath())) {
                    if (!BaseApplication.getInstance().isNetworkConnected()) {
                        Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isDownloading) {
                        return;
                    }
                    isDownloading = true;

                    // pos is reassigned by the wrap above, so this copy is what the anonymous
                    // callbacks below can capture.
                    final int finalPos = pos;
                    final String filePath = BaseApplication.getInstance().getVoiceSavePath() + File.separator + currentWhiteNoiseSoundBean.getTitle() + ".amr";
                    CipBean cipBean = CipDBHelper.getCipBean();
                    OkHttpService.getInstance().downloadFile(cipBean.getRaddr() + currentWhiteNoiseSoundBean.getAudio(), HeaderUtil.getHeaderMap(), filePath, new OnDownloadListener() {
                        @Override
                        public void onDownloadStart() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // getChildAt indexes the currently visible children, so the
                                    // first visible position is taken off finalPos; a cell out of
                                    // sight (null view) just skips the progress update.
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();

                                        viewHolder.playIcon.setVisibility(View.GONE);
                                        viewHolder.pro.setVisibility(View.VISIBLE);
                                        viewHolder.fileProgressView.setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                        }

                        @Override
                        public void onDownloading(final int progress) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                                        viewHolder.fileProgressView.setSweep(360.0F - progress * 360.0F / 100.0F);
                                        viewHolder.pro.setText(progress + "%");
                                    }

                                }
                            });
                        }

                        @Override
                        public void onDownloadSuccess() {
                            currentWhiteNoiseSoundBean.setFilepath(filePath);
                            WhiteNoiseSoundDBHelper.insertWhiteNoiseSound(currentWhiteNoiseSoundBean);
                            // Unlike the tap handler, the membership gate here runs in the success
                            // callback itself before anything is posted to the UI thread; a
                            // refused item clears isDownloading and redirects without resetting
                            // its cell.
                            if (currentWhiteNoiseSoundBean.getIs_member()) {
                                if (!SharedPreferenceUtil.isLogin()) {
                                    isDownloading = false;
                                    Log.e("未登录", "false");
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    return;
                                } else if (!NewMainActivity.login_status) {
                                    isDownloading = false;
                                    context.startActivity(new Intent(context, VipWishActivity.class));
                                    Log.e("不是会员", "false");
                                    return;
                                }
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isDownloading = false;
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                                        viewHolder.playIcon.setVisibility(View.VISIBLE);
                                        viewHolder.pro.setVisibility(View.GONE);
                                        viewHolder.fileProgressView.setVisibility(View.GONE);
                                    }

                                    // The downloaded file becomes the play path even when the cell
                                    // was out of sight, so playback does not depend on the view
                                    // lookup.
                                    WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(filePath);
                                    play();
                                    whiteNoiseSoundAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isDownloading = false;
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                                        viewHolder.playIcon.setVisibility(View.VISIBLE);
                                        viewHolder.pro.setVisibility(View.GONE);
                                        viewHolder.fileProgressView.setSweep(360.0F);
                                    }
                                }
                            });
                        }
                    });
                } else {

                    // Already downloaded: gate member-only items, then switch the play path and
                    // start. There is no pause toggle here; with a single-item list the step lands
                    // on the same item, which is set again and played.
                    if (currentWhiteNoiseSoundBean.getIs_member()) {
                        if (!SharedPreferenceUtil.isLogin()) {
                            Log.e("未登录", "false");
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        } else if (!NewMainActivity.login_status) {
                            context.startActivity(new Intent(context, VipWishActivity.class));
                            Log.e("不是会员", "false");
                            return;
                        }
                    }
                    WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(currentWhiteNoiseSoundBean.getFilepath());
                    play();
                }
                // Returns after the first matching item, so only one step is taken even if several
                // items share the same file path.
                return;
            }
        }
    }

    /**
     * Steps backward the way next steps forward: from index 0, pos -1 wraps to the last index,
     * such as 4 in a five-item list. Downloading, the membership gate and the cell updates follow
     * the same code as next.
     */
    public void pre() {
        if (TextUtils.isEmpty(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath())) {
            return;
        }
        for (int i = 0; i < whiteNoiseSoundList.size(); i++) {
            WhiteNoiseSoundBean whiteNoiseSoundBean = whiteNoiseSoundList.get(i);
            if (WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath().equals(whiteNoiseSoundBean.getFilepath())) {
                int pos = i - 1;
                if (pos < 0) {
                    pos = whiteNoiseSoundList.size() - 1;
                    LogUtil.e(whiteNoiseSoundList.size() + "......");
                }
                final WhiteNoiseSoundBean currentWhiteNoiseSoundBean = whiteNoiseSoundList.get(pos);
                if (TextUtils.isEmpty(currentWhiteNoiseSoundBean.getFilepath())) {
                    if (!BaseApplication.getInstance().isNetworkConnected()) {
                        Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isDownloading) {
                        return;
                    }
                    isDownloading = true;

                    final int finalPos = pos;
                    final String filePath = BaseApplication.getInstance().getVoiceSavePath() + File.separator + currentWhiteNoiseSoundBean.getTitle() + ".amr";
                    CipBean cipBean = CipDBHelper.getCipBean();
                    OkHttpService.getInstance().downloadFile(cipBean.getRaddr() + currentWhiteNoiseSoundBean.getAudio(), HeaderUtil.getHeaderMap(), filePath, new OnDownloadListener() {
                        @Override
                        public void onDownloadStart() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();

                                        viewHolder.playIcon.setVisibility(View.GONE);
                                        viewHolder.pro.setVisibility(View.VISIBLE);
                                        viewHolder.fileProgressView.setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                        }

                        @Override
                        public void onDownloading(final int progress) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                                        viewHolder.fileProgressView.setSweep(360.0F - progress * 360.0F / 100.0F);
                                        viewHolder.pro.setText(progress + "%");
                                    }

                                }
                            });
                        }

                        @Override
                        public void onDownloadSuccess() {
                            currentWhiteNoiseSoundBean.setFilepath(filePath);
                            WhiteNoiseSoundDBHelper.insertWhiteNoiseSound(currentWhiteNoiseSoundBean);
                            if (currentWhiteNoiseSoundBean.getIs_member()) {
                                if (!SharedPreferenceUtil.isLogin()) {
                                    isDownloading = false;
                                    Log.e("未登录", "false");
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    return;
                                } else if (!NewMainActivity.login_status) {
                                    isDownloading = false;
                                    context.startActivity(new Intent(context, VipWishActivity.class));
                                    Log.e("不是会员", "false");
                                    return;
                                }
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isDownloading = false;
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                                        viewHolder.playIcon.setVisibility(View.VISIBLE);
                                        viewHolder.pro.setVisibility(View.GONE);
                                        viewHolder.fileProgressView.setVisibility(View.GONE);
                                    }

                                    WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(filePath);
                                    play();
                                    whiteNoiseSoundAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isDownloading = false;
                                    View view = gridView.getChildAt(finalPos - gridView.getFirstVisiblePosition());
                                    if (view != null) {
                                        WhiteNoiseSoundAdapter.ViewHolder viewHolder = (WhiteNoiseSoundAdapter.ViewHolder) view.getTag();
                                        viewHolder.playIcon.setVisibility(View.VISIBLE);
                                        viewHolder.pro.setVisibility(View.GONE);
                                        viewHolder.fileProgressView.setSweep(360.0F);
                                    }
                                }
                            });
                        }
                    });
                } else {

                    if (currentWhiteNoiseSoundBean.getIs_member()) {
                        if (!SharedPreferenceUtil.isLogin()) {
                            Log.e("未登录", "false");
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        } else if (!NewMainActivity.login_status) {
                            context.startActivity(new Intent(context, VipWishActivity.class));
                            Log.e("不是会员", "false");
                            return;
                        }
                    }
                    WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(currentWhiteNoiseSoundBean.getFilepath());
                    play();
                }
                return;
            }
        }
    }

    /**
     * Acts as the view's overall play/pause button. With no play path yet it starts the first
     * item, downloading it if needed; once a path exists it only pauses or resumes whatever the
     * manager holds, without looking at the list.
     */
    public void startPlay() {
        if (TextUtils.isEmpty(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath())) {
            // Nothing to start before setWhiteNoiseSoundList has supplied items.
            if (whiteNoiseSoundList.isEmpty()) {
                return;
            }
            final WhiteNoiseSoundBean whiteNoiseSoundBean = whiteNoiseSoundList.get(0);
            if (TextUtils.isEmpty(whiteNoiseSoundBean.getFilepath())) {
                if (!BaseApplication.getInstance().isNetworkConnected()) {
                    Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isDownloading) {
                    return;
                }
                isDownloading = true;
                // The first item's cell, if it is laid out and in sight; without it the download
                // runs with no progress shown.
                View firstCell = gridView.getChildAt(-gridView.getFirstVisiblePosition());
                // The holder is read once, before the download starts, and may be null; each
                // callback below checks it, and on success the file is still set as the play path
                // and played either way.
                final WhiteNoiseSoundAdapter.ViewHolder viewHolder = firstCell == null ? null : (WhiteNoiseSoundAdapter.ViewHolder) firstCell.getTag();
                final String filePath = BaseApplication.getInstance().getVoiceSavePath() + File.separator + whiteNoiseSoundBean.getTitle() + ".amr";
                CipBean cipBean = CipDBHelper.getCipBean();
                OkHttpService.getInstance().downloadFile(cipBean.getRaddr() + whiteNoiseSoundBean.getAudio(), HeaderUtil.getHeaderMap(), filePath, new OnDownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder == null) return;
                                viewHolder.playIcon.setVisibility(View.GONE);
                                viewHolder.pro.setVisibility(View.VISIBLE);
                                viewHolder.fileProgressView.setVisibility(View.VISIBLE);

                            }
                        });
                    }

                    @Override
                    public void onDownloading(final int progress) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder == null) return;
                                viewHolder.fileProgressView.setSweep(360.0F - progress * 360.0F / 100.0F);
                                viewHolder.pro.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onDownloadSuccess() {
                        whiteNoiseSoundBean.setFilepath(filePath);
                        WhiteNoiseSoundDBHelper.insertWhiteNoiseSound(whiteNoiseSoundBean);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isDownloading = false;
                                if (viewHolder != null) {
                                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                                    viewHolder.pro.setVisibility(View.GONE);
                                    viewHolder.fileProgressView.setVisibility(View.GONE);
                                }

                                WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(filePath);
                                play();
                                whiteNoiseSoundAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isDownloading = false;
                                if (viewHolder != null) {
                                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                                    viewHolder.pro.setVisibility(View.GONE);
                                    viewHolder.fileProgressView.setSweep(360.0F);
                                }
                            }
                        });
                    }
                });
            } else {
                // The first item is already on disk: make it the play path and start immediately.
                WhiteNoiseSoundPlayManager.getInstance().setPlayFilePath(whiteNoiseSoundBean.getFilepath());
                play();
            }
        } else {
            // A play path already exists, so the current state of the manager decides between
            // pausing and resuming.
            if (WhiteNoiseSoundPlayManager.getInstance().isPlaying()) {

                pause();
            } else {
                play();
            }
        }
    }

    /**
     * Records the stopped state in BaseApplication.music_status, pauses the manager, refreshes the
     * grid and then notifies the listener, the same order play() uses.
     */
    public void pause() {
        BaseApplication.getInstance().music_status = false;
        WhiteNoiseSoundPlayManager.getInstance().pause();
        whiteNoiseSoundAdapter.notifyDataSetChanged();
        playStausListener.pause();
    }

    public PlayStausListener getPlayStausListener() {
        return playStausListener;
    }

    public void setPlayStausListener(PlayStausListener playStausListener) {
        this.playStausListener = playStausListener;
    }

    /**
     * Sets BaseApplication.music_status and starts the manager on whatever play path was set
     * beforehand, so every caller sets the path first; then refreshes the grid and tells the
     * listener, passing this view's context to the manager.
     */
    public void play() {
        BaseApplication.getInstance().music_status = true;
        WhiteNoiseSoundPlayManager.getInstance().play(context);
        whiteNoiseSoundAdapter.notifyDataSetChanged();
        playStausListener.playing();
        for (int i = 0; i < whiteNoiseSoundList.size(); i++) {
            WhiteNoiseSoundBean whiteNoiseSoundBean = whiteNoiseSoundList.get(i);
            if (!TextUtils.isEmpty(whiteNoiseSoundBean.getFilepath()) && whiteNoiseSoundBean.getFilepath().equals(WhiteNoiseSoundPlayManager.getInstance().getPlayFilePath())) {
                Map map = new HashMap();
                map.put("white_noise_sound_id" + whiteNoiseSoundBean.getId(), 1);
                break;
            }
        }
    }

    /**
     * Callback pair fired by play() and pause(); playing() follows every play() call, including
     * one that re-plays the item already held by the manager.
     */
    public interface PlayStausListener {
        void playing();

        void pause();
    }
}
