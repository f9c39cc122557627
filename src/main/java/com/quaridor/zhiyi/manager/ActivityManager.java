package com.quaridor.zhiyi.manager;

import android.app.Activity;

import com.quaridor.zhiyi.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy). Finishing them all leaves the process running.
 */
public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity, newest first, and forgets them.
     */
    public void popAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes the app's screens. The process is not killed.
     */
    public void release() {
        popAllActivity();
    }

    /**
     * Shows or hides the new-message sign on a live MainActivity, if there is one.
     */
    public void mainActivityShowMsgSign(boolean isHaveNewMsg) {
        for (Activity activity : mActivities) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                ((MainActivity) activity).showMsgNewEvent(isHaveNewMsg);
            }
        }
    }
}
