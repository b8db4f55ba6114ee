/*
 * Holds one version-check answer: the constructor fills the eight fields once and each getter
 * returns one field unchanged, so callers can read an instance but never change it.
 */
package com.midato.asmr.net;

/**
 * A version check answer. status 0: up to date; 2: the update is forced (no ignore button).
 * apk_download_source 0: download the APK from url, otherwise the phone's app market.
 */
public class Update {
    private final int status;
    private final String new_version;
    private final String url;
    /**
     * Held as a long, so values above Integer.MAX_VALUE still fit.
     */
    private final long file_size;
    private final String description;
    private final String title;
    private final String summary;
    /**
     * Only 0 selects url; with any other value the app market is used, so url may then go unread.
     */
    private final int apk_download_source;

    public Update(int status, String new_version, String url, long file_size, String checksum,
                  String description, String title, String summary, int apk_download_source) {
        this.status = status;
        this.new_version = new_version;
        this.url = url;
        this.file_size = file_size;
        this.description = description;
        this.title = title;
        this.summary = summary;
        this.apk_download_source = apk_download_source;
    }

    public int getStatus() {
        return status;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getUrl() {
        return url;
    }

    public long getFile_size() {
        return file_size;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getApk_download_source() {
        return apk_download_source;
    }
}
