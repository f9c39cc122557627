/*
 * Reads and writes answer-related settings through MmkvUtil's singleton, one fixed key per
 * setting. Each getter supplies its own default for a key that was never written. isVirate and
 * isAutoSyncOnlyWifi default to true, while shake-to-night and auto-sync default to false.
 */
package com.quaridor.zhiyi.helper;

import com.quaridor.zhiyi.utils.MmkvUtil;

public class AnswerSettingPrefsHelper {
    public static boolean isVirate() {
        //默认开启震动
        return MmkvUtil.getInstance().getBoolean("sp_answer_setting_virate", true);
    }

    public static void setVirate(boolean isVirate) {
        MmkvUtil.getInstance().putBoolean("sp_answer_setting_virate", isVirate);
    }

    public static boolean isShakeToNight() {
        return MmkvUtil.getInstance().getBoolean("sp_answer_setting_shake_to_night", false);
    }

    public static void setShakeToNight(boolean isShakeToNight) {
        MmkvUtil.getInstance().putBoolean("sp_answer_setting_shake_to_night", isShakeToNight);
    }

    public static boolean isAutoSync() {
        return MmkvUtil.getInstance().getBoolean("sp_answer_setting_auto_sync", false);
    }

    public static void setAutoSync(boolean autoSync) {
        MmkvUtil.getInstance().putBoolean("sp_answer_setting_auto_sync", autoSync);
    }

    public static boolean isAutoSyncOnlyWifi() {
        return MmkvUtil.getInstance().getBoolean("sp_answer_setting_auto_sync_only_wifi", true);
    }

    public static void setAutoSyncOnlyWifi(boolean autoSyncOnlyWifi) {
        MmkvUtil.getInstance().putBoolean("sp_answer_setting_auto_sync_only_wifi", autoSyncOnlyWifi);
    }

    /**
     * 答N次从错题集中移除
     */
    public static int getRightTimesToRemove() {
        // Returns 3 when the key is unset; no method in this class writes this key.
        return MmkvUtil.getInstance().getInt("sp_answer_incorrect_remove_rule", 3);
    }
}
