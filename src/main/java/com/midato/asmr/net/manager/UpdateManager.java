/*
 * Shows an update prompt built from an Update record. When the user accepts and storage permission
 * is granted, it either downloads the APK itself with a progress dialog and hands it to the system
 * installer, or opens the app's page in a manufacturer's app store. start() picks the path on the
 * UI thread and creates the progress dialog when a self-download will follow, then runs the
 * download or store launch on a new thread. downloadApk() reports progress into the shared
 * progressDialog field and calls installApk() on success, while the UpdateListener hears about
 * cancelling, refused permission and failed downloads.
 */
package com.midato.asmr.net.manager;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.commonlibrary.PermissionUtil;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.UpLoadAlertDialog;
import com.midato.asmr.net.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Holds one update offer; progressDialog is created by createProgress() on the UI thread before
 * downloadApk() updates and dismisses it from a worker thread, so that order must be kept.
 */
public class UpdateManager {
    private Context context;
    private Update update;
    private ProgressDialog progressDialog;
    private String url;
    /**
     * Told through onUpdateCancle() when the user cancels, storage permission is refused, or the
     * download fails.
     */
    private UpdateListener updateListener;
    private PermissionUtil mPermissionUtil;

    public UpdateManager(Context context, Update update, UpdateListener updateListener, PermissionUtil mPermissionUtil) {
        this.context = context;
        this.update = update;
        this.updateListener = updateListener;
        this.mPermissionUtil = mPermissionUtil;
    }

    /**
     * Builds and shows the update dialog; nothing is downloaded until its positive button is
     * pressed and permission is granted.
     */
    public void start() {

        UpLoadAlertDialog dialog = new UpLoadAlertDialog(context).builder();
        // Not cancelable, so back presses and outside taps do not close it and the buttons are the
        // only way out.
        dialog.setCancelable(false)
                .setTitle(update.getTitle())
                .setMsg(update.getDescription())
                .set_summary(update.getSummary());
        // A status of 2 adds no cancel button, so with setCancelable(false) the user can only
        // accept; any other status also offers cancelling, which reports onUpdateCancle().
        if (update.getStatus() != 2)
            dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateListener.onUpdateCancle();
                }
            });

        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read and write external storage are both requested; the update continues only in
                // onRequestPermissionSuccess().
                mPermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                                      @Override
                                                      public void onRequestPermissionSuccess() {

                                                          //自增更新，创建下载进度条
                                                          if (update.getApk_download_source() == 0) {
                                                              // With download source 0 the APK is downloaded
                                                              // whatever the manufacturer, so the progress dialog
                                                              // has to exist before the worker thread calls
                                                              // downloadApk(), which writes to it.
                                                              createProgress(context);
                                                          }
                                                          //市场更新
                                                          else if (Build.MANUFACTURER.contains("Xiaomi")) {
                                                          } else if (Build.MANUFACTURER.contains("HUAWEI")) {

                                                          } else if (Build.MANUFACTURER.contains("OPPO") && !Build.MANUFACTURER.contains("oppo")) {

                                                          } else if (Build.MANUFACTURER.contains("vivo")) {

                                                          } else {
                                                              //其他情况，通通还是走普通的

                                                              createProgress(context);
                                                          }
                                                          // Network and file work run off the UI thread.
                                                          // Source 0 and manufacturers not matched below
                                                          // download the APK, while the matched manufacturers
                                                          // open a store page for a fixed app package instead.
                                                          new Thread(new Runnable() {
                                                              @Override
                                                              public void run() {

                                                                  url = update.getUrl();
                                                                  Log.e("url", url);
                                                                  if (update.getApk_download_source() == 0) {
                                                                      downloadApk();
                                                                  }

                                                                  //小米应用市场
                                                                  else if (Build.MANUFACTURER.contains("Xiaomi")) {
                                                                      // Pins the intent to that manufacturer's store
                                                                      // package; if the store is not installed,
                                                                      // launchAppDetail() catches the failure and nothing
                                                                      // else happens.
                                                                      launchAppDetail("com.midato.flipclock", "com.xiaomi.market");
                                                                  }
                                                                  //华为应用市场
                                                                  else if (Build.MANUFACTURER.contains("HUAWEI")) {
                                                                      launchAppDetail("com.midato.flipclock", "com.huawei.appmarket");
                                                                  }
                                                                  //oppo应用市场
                                                                  else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) {
                                                                      launchAppDetail("com.midato.flipclock", "com.heytap.market");
                                                                  }
                                                                  //vivo应用市场
                                                                  else if (Build.MANUFACTURER.contains("vivo")) {
                                                                      launchAppDetail("com.midato.flipclock", "com.bbk.appstore");
                                                                  } else {
                                                                      //用其他应用市场，统一用手机内置apk安装
                                                                      downloadApk();
                                                                  }
                                                              }
                                                          }).start();


                                                      }

                                                      @Override
                                                      public void onRequestPermissionFailure(List<String> permissions) {

                                                          // Refused permission shows a toast and then ends the
                                                          // flow through the listener, the same as pressing
                                                          // cancel.
                                                          Toast.makeText(context, "请检查权限是否开启", Toast.LENGTH_SHORT).show();
                                                          updateListener.onUpdateCancle();
                                                      }

                                                      @Override
                                                      public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                                      }
                                                  }
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
            }
        }).show();

    }

    /**
     * Callback used by start() and downloadApk() to report that the update flow stopped without
     * installing.
     */
    public interface UpdateListener {
        void onUpdateCancle();
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // Starting an activity from a context that is not an Activity requires NEW_TASK, and
            // this context may be any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as ActivityNotFoundException, when the pinned store app is missing,
            // are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Streams update.getUrl() into the app's external cache dir, updates the percentage in
     * progressDialog after each chunk, then dismisses it and launches the installer. If external
     * storage is not mounted it returns without touching the dialog or the listener.
     */
    private void downloadApk() {
        String TAG = "DOWNLOAD";
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                long startTime = System.currentTimeMillis();
                Log.i(TAG, "startTime=" + startTime);
                URL url = new URL(update.getUrl());

                URLConnection conn = url.openConnection();
                // 打开连接
                conn.connect();

                InputStream is = conn.getInputStream();
                // 创建输入流

                long length = update.getFile_size();
                Log.i(TAG, "总大小=" + length);
                // The total comes from update.getFile_size(), not from the connection; zero or a
                // negative size throws, so the catch block reports failure instead of the
                // percentage dividing by zero.
                if (length <= 0) {
                    throw new RuntimeException("无法获知文件大小 ");
                }
                if (is == null) {
                    throw new RuntimeException("stream is null");
                }


                // The name carries the new version, e.g. a version of 12 gives asmr12.apk;
                // downloading the same version again overwrites that file because FileOutputStream
                // truncates it.
                File apkFile = new File(BaseApplication.getInstance().getExternalCacheDir(), "asmr" + update.getNew_version() + ".apk");
                FileOutputStream fos = new FileOutputStream(apkFile);

                // 把数据存入路径+文件名
                byte buf[] = new byte[1024];
                int downLoadFileSize = 0;
                // Reads up to 1024 bytes per pass and stops when read() returns -1 at the end of
                // the stream.
                do {
                    // 循环读取
                    int numread = is.read(buf);
                    if (numread == -1) {
                        break;
                    }
                    fos.write(buf, 0, numread);
                    downLoadFileSize = downLoadFileSize + numread;
                    Log.i(TAG, "downLoadFileSize=" + downLoadFileSize);
                    Log.i(TAG, "fileSize=" + length);

                    // Float arithmetic keeps downLoadFileSize * 100 from overflowing an int; e.g.
                    // 512000 of 1024000 bytes gives 51200000 / 1024000 = 50, on the dialog's 0 to
                    // 100 scale.
                    int res = (int) (((float) downLoadFileSize * 100) / ((float) length));
                    Log.i(TAG, "download downLoadFileSize=" + res);
                    progressDialog.setProgress(res);
                }
                while (true);
                // The file is closed before installApk() so the installer reads the complete
                // bytes.
                fos.close();

                progressDialog.dismiss();
                installApk(context, apkFile);
                Log.i(TAG, "download success");
                long endTime = System.currentTimeMillis();
                Log.i(TAG, "totalTime=" + (endTime - startTime));
                is.close();
            }
        } catch (Exception ex) {
            // Every failure lands here, including the size check, connection errors and write
            // errors.
            Log.e(TAG, "error: " + ex.getMessage(), ex);
            // The progress dialog can't be cancelled: close it and let the caller know.
            new Handler(Looper.getMainLooper()).post(() -> {
                progressDialog.dismiss();
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                updateListener.onUpdateCancle();
            });
        }
    }

    /**
     * 创建进度条
     *
     * @param context
     */
    private void createProgress(Context context) {
        // A max of 100 matches the percentage downloadApk() computes; not cancelable, so the
        // dialog stays until downloadApk() dismisses it on success or failure.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    /**
     * Asks the system package installer to open the downloaded APK.
     */
    private void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            Uri uri = FileProvider.getUriForFile(context, BaseApplication.getInstance().getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//不加可能无法跳转
            // Gives the installer temporary read access to the content URI; without it the
            // installer cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//不加可能无法跳转
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }
}
