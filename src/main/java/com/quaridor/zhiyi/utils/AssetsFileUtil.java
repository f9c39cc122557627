/*
 * Copies an asset file, or a whole asset directory tree, into a directory on the file system by
 * recursing once per listed child. A non-empty listing marks a directory to create and descend
 * into; otherwise the path is opened as a single asset and streamed out. Errors are caught inside
 * each call, so a failing child is printed and its siblings still copy.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetsFileUtil {

    /**
     * 将Assets目录下的文件或文件夹放到sd卡中
     *
     * @param context
     * @param srcFileName
     *            assets下面的文件或文件夹路径，如 "/weather/city.db","aa"
     * @param targetFileDirectory
     *            目标放在sd卡中的文件夹目录
     */
    public static void putAssetsToSDCard(Context context, String srcFileName,
                                         String targetFileDirectory) {
        try {
            String[] fileNames = context.getAssets().list(srcFileName);// 获取assets目录下的所有文件及目录名
            if (fileNames.length != 0) {// 如果是目录
                String dirPath = targetFileDirectory + File.separator + srcFileName;
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                for (String fileName : fileNames) {
                    putAssetsToSDCard(context, srcFileName + File.separator
                            + fileName, dirPath);
                }
            } else {// 如果是文件
                InputStream is = context.getAssets().open(srcFileName);
                byte[] buffer = new byte[1024];
                File file = new File(targetFileDirectory + File.separator + srcFileName);
                // A file that already exists is left untouched rather than overwritten; only the
                // asset stream is closed.
                if (!file.exists()) {
                    FileUtil.createFile(file.getAbsolutePath());
                    try (is; FileOutputStream output = new FileOutputStream(file)) {
                        int ch;
                        // Copies in 1024-byte chunks, writing only the count read so the last
                        // partial chunk adds no stale bytes.
                        while ((ch = is.read(buffer)) != -1) {
                            output.write(buffer, 0, ch);
                        }
                        output.flush();
                    }
                } else {
                    is.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
