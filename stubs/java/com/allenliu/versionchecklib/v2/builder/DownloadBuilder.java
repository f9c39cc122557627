/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2, not served): only the members
 * this app calls.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One update mission: a dialog with the UIData title and content. Confirm downloads the APK into
 * the download path on a background thread and then opens the installer; cancel (button or back)
 * calls the cancel listener.
 */
public class DownloadBuilder {
    private static final String TAG = "DownloadBuilder";

    private final UIData mUIData;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnCancelListener mOnCancelListener;
    private String mDownloadAPKPath;
    private AlertDialog mDialog;
    private volatile boolean mCancelled;

    public DownloadBuilder(UIData uiData) {
        mUIData = uiData;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        mDownloadAPKPath = downloadAPKPath;
        return this;
    }

    /**
     * Unlike the library, whose executeMission hands the mission to its own background service,
     * this stub shows its dialogs on the given context and downloads on a plain thread started
     * from the confirm button.
     */
    public void executeMission(Context context) {
        mCancelled = false;
        showVersionDialog(context);
    }

    /**
     * Used by AllenVersionChecker.cancelAllMission.
     */
    public void cancelMission() {
        mCancelled = true;
        dismissDialog();
    }

    private void showVersionDialog(Context context) {
        dismissDialog();
        mDialog = new AlertDialog.Builder(context)
                .setTitle(mUIData.getTitle())
                .setMessage(mUIData.getContent())
                .setPositiveButton("立即升级", (dialog, which) -> startDownload(context))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onCancel();
                    }
                })
                .create();
        mDialog.show();
    }

    private void startDownload(Context context) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle(mUIData.getTitle())
                .setMessage("正在下载 0%")
                .setCancelable(false)
                .create();
        mDialog.show();
        File apkFile = new File(mDownloadAPKPath, getApkName(mUIData.getDownloadUrl()));
        new Thread(() -> {
            boolean success = download(mUIData.getDownloadUrl(), apkFile);
            mMainHandler.post(() -> {
                if (mCancelled) {
                    return;
                }
                dismissDialog();
                if (success) {
                    install(context, apkFile);
                } else {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    showVersionDialog(context);
                }
            });
        }).start();
    }

    private boolean download(String downloadUrl, File apkFile) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = conn.getContentLength();
            File dir = apkFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int len;
                while ((len = in.read(buf)) != -1) {
                    if (mCancelled) {
                        return false;
                    }
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mMainHandler.post(() -> {
                                if (mDialog != null) {
                                    mDialog.setMessage("正在下载 " + percent + "%");
                                }
                            });
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + downloadUrl, e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(Context context, File apkFile) {
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.e(TAG, "cannot open the installer", e);
            Toast.makeText(context, apkFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    private static String getApkName(String downloadUrl) {
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        return name != null && name.endsWith(".apk") ? name : "update.apk";
    }
}
