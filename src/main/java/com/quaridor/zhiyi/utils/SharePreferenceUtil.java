/*
 * Lazily creates one shared instance that reads and writes string and boolean values in the
 * private preferences file zhiyi_sp. The preferences object is fetched on first access and then
 * reused by every getter and setter.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private SharedPreferences settings;
    private Context mContext;
    private static SharePreferenceUtil instance;

    private SharePreferenceUtil(Context context) {
        mContext = context;
    }

    public static SharePreferenceUtil getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold an activity; the
            // context passed on any later call is ignored.
            instance = new SharePreferenceUtil(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences("zhiyi_sp", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        if (settings == null) {
            settings = getSharedPreferences();
        }
        return settings.getString(key, defaultValue);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (settings == null) {
            settings = getSharedPreferences();
        }
        return settings.getBoolean(key, defaultValue);
    }

    public void setStringValue(String key, String value) {
        if (settings == null) {
            settings = getSharedPreferences();
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread before returning; its success
        // flag is discarded.
        editor.commit();
    }

    public void setBooleanValue(String key, boolean value) {
        if (settings == null) {
            settings = getSharedPreferences();
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
