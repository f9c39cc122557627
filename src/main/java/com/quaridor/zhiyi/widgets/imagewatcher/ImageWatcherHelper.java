/*
 * show lays a ViewPager over the whole decor view, with one FIT_CENTER ImageView per Uri; each
 * page is filled through the Loader only when the pager instantiates it. mViewPager is the only
 * record of whether the viewer is open: dismiss removes the pager and sets the field to null.
 * handleBackPressed uses that field to tell the caller whether back was consumed.
 * setTranslucentStatus must be called before show, because the height is read only there, as top
 * padding.
 */
package com.quaridor.zhiyi.widgets.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Full-screen image viewer laid over the activity window: one page per image, a tap or back
 * closes it.
 */
public class ImageWatcherHelper {
    private final Activity mActivity;
    private final Loader mLoader;
    private int mStatusBarHeight;
    private ViewPager mViewPager;

    private ImageWatcherHelper(Activity activity, Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * The images are kept below the status bar of this height.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        mStatusBarHeight = statusBarHeight;
        return this;
    }

    public void show(List<Uri> uris, int initPos) {
        // Closes a viewer that is already showing, so a second show replaces it instead of
        // stacking two pagers.
        dismiss();
        mViewPager = new ViewPager(mActivity);
        mViewPager.setBackgroundColor(Color.BLACK);
        mViewPager.setPadding(0, mStatusBarHeight, 0, 0);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so matching by
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mLoader.load(mActivity, uris.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, because ViewPager ignores the position while it has no adapter.
        mViewPager.setCurrentItem(initPos);
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Added to the decor view rather than the content view, so the black pager covers the
        // whole window.
        decorView.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @return true if the viewer was showing and is now closed
     */
    public boolean handleBackPressed() {
        if (mViewPager != null) {
            dismiss();
            return true;
        }
        return false;
    }

    private void dismiss() {
        if (mViewPager != null) {
            // The parent is checked because the pager may already have been detached from the
            // window.
            ViewGroup parent = (ViewGroup) mViewPager.getParent();
            if (parent != null) {
                parent.removeView(mViewPager);
            }
            mViewPager = null;
        }
    }

    /**
     * Loads one image into the viewer's ImageView.
     */
    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }
}
