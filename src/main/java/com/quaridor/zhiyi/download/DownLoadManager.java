package com.quaridor.zhiyi.download;

import com.quaridor.zhiyi.download.api.DownloadApiService;
import com.quaridor.zhiyi.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads a file into savePath + ".tmp", resuming from that file's length with a Range header,
 * then renames it to savePath. A relative url is taken against the server base URL. Downloads use
 * their own client, without the API interceptors (TokenInterceptor buffers whole bodies).
 */
public class DownLoadManager {
    private static volatile DownLoadManager instance;
    private final DownloadApiService mApiService;

    private DownLoadManager() {
        mApiService = new Retrofit.Builder()
                .baseUrl(RetrofitManager.getBaseUrl())
                .client(new OkHttpClient())
                .build()
                .create(DownloadApiService.class);
    }

    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Emits the bean while the file arrives and a last time with status Finish once it is at
     * savePath. A failure ends the stream with an error; disposing stops it with status Pause and
     * keeps the temp file for a later resume.
     */
    public Observable<DownLoadBean> download(String url, String savePath) {
        return Observable.<DownLoadBean>create(emitter -> {
            DownLoadBean bean = new DownLoadBean(url, savePath);
            bean.tempFile = savePath + ".tmp";
            File temp = new File(bean.tempFile);
            try {
                File parent = temp.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                bean.downloadSize = temp.exists() ? temp.length() : 0;
                Response<ResponseBody> response = bean.downloadSize > 0
                        ? mApiService.download("bytes=" + bean.downloadSize + "-", url).execute()
                        : mApiService.download(url).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    if (response.errorBody() != null) {
                        response.errorBody().close();
                    }
                    if (response.code() == 416) {
                        // The temp file no longer fits the file on the server: start over next time.
                        temp.delete();
                    }
                    throw new IOException("Download failed: HTTP " + response.code());
                }
                // Without a partial answer the server sends the whole file, so the temp file is rewritten.
                boolean append = response.code() == 206;
                if (!append) {
                    bean.downloadSize = 0;
                }
                long length = body.contentLength();
                bean.fileSize = length >= 0 ? bean.downloadSize + length : 0;
                bean.status = DownloadStatus.Downloading;
                emitter.onNext(bean);

                byte[] buffer = new byte[8192];
                int lastProgress = bean.getProgress();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            bean.status = DownloadStatus.Pause;
                            return;
                        }
                        out.write(buffer, 0, read);
                        bean.downloadSize += read;
                        if (bean.getProgress() != lastProgress) {
                            lastProgress = bean.getProgress();
                            emitter.onNext(bean);
                        }
                    }
                }
                File target = new File(savePath);
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("Cannot move " + temp + " to " + target);
                }
                bean.fileSize = bean.downloadSize;
                bean.status = DownloadStatus.Finish;
                emitter.onNext(bean);
                emitter.onComplete();
            } catch (Exception e) {
                bean.status = DownloadStatus.Error;
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
