/*
 * Builds the app's storage paths once, when the class is first initialised, from the external file
 * directory named storage. Each path nests under the one before it, so they all use whatever
 * ZhiyiApp.getInstance() returns at that moment.
 */
package com.quaridor.zhiyi.common;

import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.utils.FileUtil;

import java.io.File;

/**
 * APP 路径配置
 */

public class AppPathConfig {
    public static final String APP_STORAGE_PATH = FileUtil.getExternalFileDir(ZhiyiApp.getInstance(), "storage");

    public static final String APP_RESOURCE_PATH = APP_STORAGE_PATH + "/resource/";

    public static final String APP_USER_HEAD_PHOTO_CUT_SAVE_PATH = APP_RESOURCE_PATH +
            "user_head_from_photo/";

    public static final String APP_FILES = APP_RESOURCE_PATH + "files/";

    /**
     * Unlike its siblings this path has no trailing slash, so a separator is added when a file
     * name is appended below.
     */
    public static final String APP_IMGS = APP_RESOURCE_PATH + "img";

    public static final String APP_SCORECARD_PROCESS_BG = APP_IMGS + File.separator + "bg_scorecard_process.jpg";
}
