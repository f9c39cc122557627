/*
 * Application subclass that, at process start, keeps itself as a static Context, initializes MMKV,
 * registers an activity lifecycle tracker, and, if the scorecard background file is absent, copies
 * the bundled image out of assets on a worker thread.
 */
package com.quaridor.zhiyi;

import android.app.Application;
import android.content.Context;

import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.helper.ActivityLifecycleManager;
import com.quaridor.zhiyi.utils.AssetsFileUtil;
import com.quaridor.zhiyi.utils.FileUtil;
import com.tencent.mmkv.MMKV;

public class ZhiyiApp extends Application {


    /**
     * Stays null until onCreate assigns it, so getInstance returns null when called earlier.
     */
    private static Context mContext;
    private static ActivityLifecycleManager mActivityLifecycleManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        //初始化MMKV
        MMKV.initialize(this);
        mActivityLifecycleManager = new ActivityLifecycleManager();
        mActivityLifecycleManager.registerActivityLifecycleCallbacks(this);
        copyImg();
    }

    public static Context getInstance() {
        return mContext;
    }


    private void copyImg(){
        if(!FileUtil.isFileExist(AppPathConfig.APP_SCORECARD_PROCESS_BG)){
            new Thread(() -> AssetsFileUtil.putAssetsToSDCard(this,"bg_scorecard_process.jpg", AppPathConfig.APP_IMGS)).start();
        }
    }



}
