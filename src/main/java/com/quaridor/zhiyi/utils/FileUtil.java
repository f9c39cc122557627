package com.quaridor.zhiyi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.common.AppPathConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers: names and suffixes of paths, the app's storage folder, assets and saving an image
 * from a URL.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The app's external files folder of the given type, or the internal files folder when no
     * external storage is available. Never null.
     */
    public static String getExternalFileDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readFileFormAsset(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The last part of a path or URL, e.g. "a.pdf" for "/files/a.pdf".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * The file name without its suffix, e.g. "a" for "/files/a.pdf".
     */
    public static String getSimpleFileName(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int index = name.lastIndexOf('.');
        return index <= 0 ? name : name.substring(0, index);
    }

    /**
     * The suffix without the dot, e.g. "pdf"; null when the name has none.
     */
    public static String getFilePostfix(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int index = name.lastIndexOf('.');
        return index < 0 || index == name.length() - 1 ? null : name.substring(index + 1);
    }

    /**
     * Creates the file and its missing parent folders.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves the image at url into the app's image folder on a background thread, then tells the
     * user where it went.
     */
    public static void downloadQr(Context context, String url) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String savePath = AppPathConfig.APP_IMGS + File.separator + getFileName(url);
            boolean saved = download(url, savePath);
            handler.post(() -> {
                if (saved) {
                    ToastUtil.getInstance(appContext).show(appContext.getString(R.string.qr_save_success, savePath));
                } else {
                    ToastUtil.getInstance(appContext).show(R.string.qr_save_failed);
                }
            });
        }).start();
    }

    private static boolean download(String url, String savePath) {
        File file = new File(savePath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            createFile(savePath);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
