// Stand-in for com.tencent.mmkv.MMKV (the served library is native-only and cannot load on the
// JVM): only the members this app calls (utils/MmkvUtil, ZhiyiApp). Values are kept in a private
// SharedPreferences file per store ID and written with commit(), so they survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context sContext;

    private final String mName;

    private MMKV(String name) {
        mName = name;
    }

    /**
     * Must run before any store is opened. Returns the folder the stores are kept in.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv_" + mmapID);
    }

    /**
     * The file is looked up through the context of the latest initialize(), so a store opened
     * before that reads the same data as a new one.
     */
    private SharedPreferences prefs() {
        return sContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> values = prefs().getStringSet(key, defValues);
        // A copy, so a caller that changes the set and puts it back is really stored.
        return values == null ? null : new HashSet<>(values);
    }

    public MMKV putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
        return this;
    }

    public MMKV putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
        return this;
    }

    public MMKV putStringSet(String key, Set<String> values) {
        prefs().edit().putStringSet(key, values).commit();
        return this;
    }
}
