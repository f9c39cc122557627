/*
 * Loads bitmaps from file paths, saves them as PNG, and produces center-cropped copies of a target
 * size. getSameScaleBitmap scales the source so it covers the target box while keeping its aspect
 * ratio, then cuts the centered target-sized region out of the scaled copy.
 */
package com.quaridor.zhiyi.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static final Canvas sCanvas = new Canvas();

    public static Bitmap getBitmap(String path) {
        return getBitmap(path, null);
    }

    /**
     * Returns null when the path is null or names no existing file; a null config decodes with
     * BitmapFactory defaults.
     */
    public static Bitmap getBitmap(String path, Bitmap.Config inPreferredConfig) {
        // 判断图片存在
        if (path != null && new File(path).exists()) {
            Bitmap bitmap = null;
            if (inPreferredConfig == null) {
                bitmap = BitmapFactory.decodeFile(path);
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = inPreferredConfig;
                bitmap = BitmapFactory.decodeFile(path, opts);
            }
            return bitmap;
        }
        return null;
    }

    public static boolean saveBmpToPng(Bitmap bmp, final String sPath, int quality) {
        boolean ret = false;
        if (sPath == null || "".equals(sPath)) {
            return ret;
        }

        // The path must contain a slash so its directory part can be created; a bare name such as
        // "a.png" returns false.
        int index = sPath.lastIndexOf("/");
        if (index == -1) {
            return ret;
        }

        String sDir = sPath.substring(0, index);
        try {
            File f = new File(sDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            f = new File(sPath);
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            // The file was just recreated empty, so append mode still writes from its start.
            FileOutputStream out = new FileOutputStream(sPath, true);
            bmp.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
            out.close();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static Bitmap getSameScaleBitmap(String sPathSrc, int vw, int vh) {
        return getSameScaleBitmap(getBitmap(sPathSrc), vw, vh);
    }

    public static Bitmap getSameScaleBitmap(Bitmap bmSrc, int vw, int vh) {
        if (bmSrc == null) {
            return null;
        }
        int bw = bmSrc.getWidth();
        int bh = bmSrc.getHeight();
        // 与传入的原始尺寸比较，未指定尺寸时不直接返回原图
        if (bw == vw && bh == vh) {
            // Returned as the very object passed in; the match is tested before zero or negative
            // sizes are replaced by the source's own.
            return bmSrc;
        }
        if (vw <= 0) {
            vw = bw;
        }
        if (vh <= 0) {
            vh = bh;
        }

        // 按比例缩放后居中裁剪
        float ratio = (float) bh / (float) bw;
        int srcWidth = 0;
        int srcHeight = 0;
        int startX = 0;
        int startY = 0;
        // A source with a larger height/width ratio than the box is fitted to the width and
        // cropped in height; otherwise it is fitted to the height and cropped in width. E.g.
        // 400x300 into 200x200: ratio 0.75 is not above 1.0, so srcWidth is
        // (int)(200*400/300)=266, startX is (266-200)/2=33, and a 200x200 square is cut at (33,0)
        // from the 266x200 copy.
        if (ratio > ((float) vh / (float) vw)) {
            srcHeight = (int) ((float) vw * ratio);
            startY = (srcHeight - vh) / 2;
            startX = 0;
            srcWidth = vw;
        } else {
            srcWidth = (int) ((float) vh * ((float) bw / (float) bh));
            startX = (srcWidth - vw) / 2;
            srcHeight = vh;
            startY = 0;
        }
        Log.i("BitmapUtils", "startX:" + startX + ", startY:" + startY + ", srcWidth:" + srcWidth + ", srcHeight:" + srcHeight
                + ", bw:" + bw + ", bh:" + bh + ", vw:" + vw + ", vh:" + vh);
        Bitmap dst = null;
        try {
            dst = Bitmap.createScaledBitmap(bmSrc, srcWidth, srcHeight, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // If scaling failed, dst is null, the crop throws, and null is returned. Scaling or
        // cropping to the same size may hand back its input, which is then kept.
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(dst, startX, startY, vw, vh, null, false);
            // The intermediate is recycled only when it is neither the result nor the caller's
            // source, so the input bitmap is never recycled here.
            if (dst != result && dst != bmSrc) {
                dst.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = dst;
        }
        return result;
    }
}
