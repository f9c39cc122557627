/*
 * Wraps one MMKV store, opened with the ID zhiyi_mmkv in single-process mode, behind a lazily
 * created singleton. Getters take a default that is returned when the key is absent, and putters
 * write through and return the same instance, so calls can be chained.
 */
package com.quaridor.zhiyi.utils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MmkvUtil {

    private MMKV mMkv;

    /**
     * Holder class: the JVM builds instance only on the first getInstance call, and class
     * initialization makes that creation happen once across threads.
     */
    private static class Inner {
        private final static MmkvUtil instance = new MmkvUtil();
    }

    public static MmkvUtil getInstance() {
        return Inner.instance;
    }

    private MmkvUtil() {
         mMkv = MMKV.mmkvWithID("zhiyi_mmkv", MMKV.SINGLE_PROCESS_MODE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mMkv.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mMkv.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mMkv.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return mMkv.getInt(key, 0);
    }

    public Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return mMkv.getStringSet(key, null);
    }

    public MmkvUtil putString(String key, String value) {
        mMkv.putString(key, value);
        return this;
    }

    public MmkvUtil putInt(String key, int value) {
        mMkv.putInt(key, value);
        return this;
    }

    public MmkvUtil putBoolean(String key, boolean value) {
        mMkv.putBoolean(key, value);
        return this;
    }

    public MmkvUtil putStringSet(String key, Set<String> values) {
        mMkv.putStringSet(key, values);
        return this;
    }
}
