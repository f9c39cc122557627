/*
 * Loads a network image into an ImageView with Glide, using the same default picture as
 * placeholder and error image; relative paths are first joined to RetrofitManager's host.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.net.RetrofitManager;

public class GlideUtil {

    public static void loadImageDef(Context context, String mImgUrl, ImageView imageView) {
        // Values starting with "http", https included, are used unchanged, as are values
        // StringUtil.isEmpty reports empty; anything else, such as "/img/a.png", gets the host
        // prepended.
        String  url = "";
        //图片拼接
        if (!StringUtil.isEmpty(mImgUrl) && !mImgUrl.startsWith("http")) {
            url = RetrofitManager.getHost() + mImgUrl;
        } else {
            url = mImgUrl;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.sp_default_picture)
                .error(R.drawable.sp_default_picture)
                .into(imageView);
    }

    /**
     * 不使用缓存加载图片
     * @param context
     * @param mImgUrl
     * @param imageView
     */
    public static void loadImageNoCache(Context context, String mImgUrl, ImageView imageView) {
        String  url = "";
        //图片拼接
        if (!StringUtil.isEmpty(mImgUrl) && !mImgUrl.startsWith("http")) {
            url = RetrofitManager.getHost() + mImgUrl;
        } else {
            url = mImgUrl;
        }
        // Skipping both disk and memory cache makes every call fetch from the source, so a changed
        // image at an unchanged URL is shown.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.sp_default_picture)
                .error(R.drawable.sp_default_picture)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)//忽略内存缓存机制
                .into(imageView);
    }
}
