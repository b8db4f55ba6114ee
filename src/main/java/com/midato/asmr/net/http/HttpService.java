/*
 * Downloads a URL to a local file asynchronously with OkHttp and reports start, percentage
 * progress, success and failure through an OnDownloadListener. downloadFile creates the target's
 * parent directories and calls onDownloadStart on the caller's thread. It lazily builds one shared
 * client with header logging and 30-second timeouts, then enqueues the request. The response is
 * streamed to the file in 1 MB chunks on OkHttp's callback thread. Only status 200 writes the
 * file; any other status or an I/O error ends in onDownloadFailed.
 */
package com.midato.asmr.net.http;

import android.content.Context;
import android.util.Log;

import com.galmevik.bean.BaseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpService {
    private Context context;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all calls and created on the first download, so its logging and timeout settings
     * apply to every later download.
     */
    private static OkHttpClient mOkHttpClient;

    private HttpService(Context context) {
        this.context = context;
    }

    public static HttpService createHttpService(Context context) {
        return new HttpService(context);
    }

    public static void downloadFile(String musicUrl,String fileName,OnDownloadListener listener){
        File file = new File(fileName);
        // fileName must contain a directory part, because getParentFile() is dereferenced without
        // a null check.
        File dirFile = file.getParentFile();
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        Request request = new Request
                .Builder()
                .url(musicUrl)
                .build();
        if(listener!=null){
            // Called synchronously before the request is queued, so it precedes every other
            // listener callback for this download.
            listener.onDownloadStart();
        }
        if(mOkHttpClient==null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("OKHttp-----", message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            mOkHttpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).writeTimeout(30000, TimeUnit.MILLISECONDS).build();
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an exact 200 counts; other codes, including other 2xx values, close the
                // response and report failure without creating the file.
                if(200 == response.code()){
                    InputStream is = null;
                    byte[] buf = new byte[1024*1024];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        long total = response.body().contentLength();
                        is = response.body().byteStream();

                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            if(listener!=null){
                                // sum counts bytes written so far; with a total of 4,194,304 bytes
                                // and 1,048,576 read, progress is 25.
                                sum += len;
                                // With no length given (-1) the progress stays at 0.
                                int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                                listener.onDownloading(progress);
                            }
                        }
                        // Success is reported only after the whole body has been copied and
                        // flushed; the streams are closed afterwards in finally.
                        fos.flush();
                        if(listener!=null){
                            listener.onDownloadSuccess();
                        }
                    } catch (IOException e) {

                        // A read or write failure partway leaves the bytes already written in the
                        // file and reports failure instead of success.
                        if(listener!=null){
                            listener.onDownloadFailed();
                        }
                    }finally {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    }
                }else{
                    response.close();
                    if(listener!=null){
                        listener.onDownloadFailed();
                    }
                }
            }
        });
    }
    public interface OnDownloadListener{
        void onDownloadStart();
        void onDownloading(int percent);
        void onDownloadSuccess();
        void onDownloadFailed();
    }
    public interface CallBack {
        void onSuccess(BaseBean baseBean);
        void onFail(IOException e);
    }
}
