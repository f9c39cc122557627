/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2, not served): only the members
 * this app calls.
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Entry point: downloadOnly makes a mission that shows the update dialog and, on confirm,
 * downloads the APK.
 */
public class AllenVersionChecker {
    private static AllenVersionChecker sInstance;
    private DownloadBuilder mMission;

    private AllenVersionChecker() {
    }

    public static synchronized AllenVersionChecker getInstance() {
        if (sInstance == null) {
            sInstance = new AllenVersionChecker();
        }
        return sInstance;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        cancelAllMission();
        mMission = new DownloadBuilder(uiData);
        return mMission;
    }

    /**
     * Closes the dialogs and stops the download of the current mission, without calling its
     * cancel listener.
     */
    public void cancelAllMission() {
        if (mMission != null) {
            mMission.cancelMission();
            mMission = null;
        }
    }
}
