package com.quaridor.zhiyi.widgets;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Lets an outside object claim a touch event before a ViewGroup intercepts it.
 */
public interface IViewGroupTouchInterceptor {

    /**
     * @return true if the event is already taken, so the ViewGroup must not intercept it
     */
    boolean isTouchEventIntercepted(ViewGroup viewGroup, MotionEvent event);
}
