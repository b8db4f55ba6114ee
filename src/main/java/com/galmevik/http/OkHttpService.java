/*
 * One shared OkHttpClient with 30-second connect, read and write timeouts carries every call, and
 * getInstance builds the single instance lazily. get and uploadFile enqueue the request and pass
 * the caller's Callback straight to OkHttp, so it runs on OkHttp's background thread. downloadFile
 * wraps its own Callback, streams the body into a file and turns the outcome into
 * OnDownloadListener events.
 */
package com.galmevik.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTPS client: asynchronous GET, file upload and file download with progress.
 */
public class OkHttpService {
    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built under
     * double-checked locking.
     */
    private static volatile OkHttpService instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpService getInstance() {
        if (instance == null) {
            synchronized (OkHttpService.class) {
                if (instance == null) {
                    instance = new OkHttpService();
                }
            }
        }
        return instance;
    }

    public void get(String url, Map<String, String> headers, Callback callback) {
        // Headers.of rejects a null map, so pass an empty map when there are no headers.
        client.newCall(new Request.Builder().url(url).headers(Headers.of(headers)).build()).enqueue(callback);
    }

    public void uploadFile(String url, Map<String, String> headers, File file, Callback callback) {
        // The whole file becomes the raw POST body.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        client.newCall(new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build()).enqueue(callback);
    }

    /** Saves the answer's body to filePath, reporting the percentage received. */
    public void downloadFile(String url, Map<String, String> headers, final String filePath, final OnDownloadListener listener) {
        // Start fires on the caller's thread before queuing; every later event fires on OkHttp's
        // thread.
        listener.onDownloadStart();
        client.newCall(new Request.Builder().url(url).headers(Headers.of(headers)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                // filePath needs a directory part, since getParentFile returns null for a bare
                // file name.
                file.getParentFile().mkdirs();
                // The resources close in reverse order: file, then stream, then response.
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // A non-2xx status jumps to the catch below, which deletes the file just
                    // created and reports failure.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // contentLength is -1 when the size is unknown; then no progress events fire,
                    // only start and the final event.
                    long total = r.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplying before dividing, in long, keeps precision. Example: 4096
                            // of 16384 bytes gives 409600 / 16384 = 25.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // Removes the partial file so a failed download leaves nothing at filePath.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after all streams closed without error.
                listener.onDownloadSuccess();
            }
        });
    }
}
