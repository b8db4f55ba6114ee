/*
 * Events of OkHttpService.downloadFile; progress is a percentage from 0 to 100.
 */
package com.galmevik.http;

public interface OnDownloadListener {
    void onDownloadStart();

    void onDownloading(int progress);

    void onDownloadSuccess();

    void onDownloadFailed();
}
