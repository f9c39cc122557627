/*
 * Holds one download's source URL, target path, status, total size and bytes received; getProgress
 * turns the byte counts into a whole percentage.
 */
package com.quaridor.zhiyi.download;

/**
 * 下载Bean
 */

public class DownLoadBean {
    public String downloadUrl;
    public String filePath;
    public DownloadStatus status = DownloadStatus.Waiting;
    public long fileSize;
    public long downloadSize;
    public String tempFile;

    public DownLoadBean(String url, String filePath) {
        this.downloadUrl = url;
        this.filePath = filePath;
    }

    public int getProgress() {
        int progress = 0;
        if (fileSize > 0) {
            // Truncates toward zero, so 512 of 1024 bytes gives 50 and 1023 of 1024 gives 99; an
            // unknown size of 0 stays at 0.
            progress = (int) (((double) downloadSize / fileSize) * 100);
        }
        return progress;
    }
}
