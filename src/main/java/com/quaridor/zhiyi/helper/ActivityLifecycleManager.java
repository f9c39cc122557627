/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped, through callbacks registered on the Application. When an activity starts while the flag
 * says background, back2App clears the flag. When the count drops to zero, leaveApp sets it again.
 * registerActivityLifecycleCallbacks should run before any activity starts. Otherwise the first
 * stop takes the count below zero, and the zero check misses the move to the background.
 */
package com.quaridor.zhiyi.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听前后台切换
 */

public class ActivityLifecycleManager {
    private int activityCount = 0;
    /**
     * Starts true so that the very first activity start counts as coming to the foreground.
     */
    private boolean isRunInBackground = true;

    public void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Starts and stops are counted rather than resumes and pauses. When one activity
                // opens another, the new one starts before the old one stops, so the count never
                // passes through zero.
                activityCount++;
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 从后台切换到前台时执行
     *
     * @param activity 当前Activity
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;

        UserPrefsHelper.isLogin();
    }

    /**
     * 从前台切换到后台时执行
     *
     * @param activity 当前Activity
     */
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }
}
