/*
 * A ViewPager whose swiping can be switched off and whose touch interception can be vetoed by an
 * outside IViewGroupTouchInterceptor. Its single-argument setCurrentItem animates or jumps
 * according to a stored flag.
 */
package com.quaridor.zhiyi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * true:可以滑动false:不可以滑动
     */
    private boolean mIsAllowScroll = true;
    /**
     * 是否平滑的左右滑动
     */
    private boolean mSmoothScroll = true;

    private IViewGroupTouchInterceptor mTouchInterceptor;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAllowScroll(boolean mIsAllowScroll) {
        this.mIsAllowScroll = mIsAllowScroll;
    }

    public void setmSmoothScroll(boolean mSmoothScroll) {
        this.mSmoothScroll = mSmoothScroll;
    }

    public void setViewGroupTouchInterceptor(IViewGroupTouchInterceptor interceptor) {
        mTouchInterceptor = interceptor;
    }

    /**
     * With scrolling disabled, every touch is reported unhandled, so the pager never moves by
     * swipe; setCurrentItem still changes pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsAllowScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.d("SimpleViewPager", "onInterceptTouchEvent mIsAllowScroll:" + mIsAllowScroll + " mTouchInterceptor: " + mTouchInterceptor);
        // The outside interceptor is asked first. When it claims the event, the pager declines to
        // intercept and leaves the event to its children, regardless of mIsAllowScroll.
        if (mTouchInterceptor != null && mTouchInterceptor.isTouchEventIntercepted(this, event)) {//当前触摸事件已经被外部拦截器截获
            //不再处理
            Log.d("SimpleViewPager", "onInterceptTouchEvent 已经被外部拦截器截获不再处理");
            return false;
        }
        if (mIsAllowScroll) {
            Log.d("SimpleViewPager", "onInterceptTouchEvent 正常处理");
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * The two-argument form uses the caller's flag and ignores mSmoothScroll.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // mSmoothScroll, true unless changed by setmSmoothScroll, chooses between animated and
        // instant switching.
        super.setCurrentItem(item, mSmoothScroll);
    }
}
