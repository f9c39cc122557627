package com.quaridor.zhiyi.widgets.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads the viewer's images with Glide. A Uri without a scheme is a local file path.
 */
public class GlideSimpleLoader implements ImageWatcherHelper.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView imageView) {
        Object model = uri.getScheme() == null ? new File(uri.getPath()) : uri;
        Glide.with(context).load(model).into(imageView);
    }
}
