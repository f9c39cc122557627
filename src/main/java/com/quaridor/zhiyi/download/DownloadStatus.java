/*
 * The states of a download; DownLoadManager sets Downloading, Pause, Finish and Error.
 */
package com.quaridor.zhiyi.download;

public enum DownloadStatus {
    Waiting, Downloading, Pause, Finish, Error
}
