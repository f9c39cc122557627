/*
 * Declares two Retrofit GET calls that fetch a file from any URL as a streamed body, the second
 * also sending an HTTP Range header so the server can return only part of the file.
 */
package com.quaridor.zhiyi.download.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * api接口
 */

public interface DownloadApiService {
    @Streaming//大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Call<ResponseBody> download(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> download(@Header("Range") String range, @Url String url);
}
