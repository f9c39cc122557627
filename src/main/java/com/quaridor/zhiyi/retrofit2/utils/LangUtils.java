/*
 * Helpers for writing null-tolerant hashCode and equals methods.
 */
package com.quaridor.zhiyi.retrofit2.utils;

public final class LangUtils {

    public static int hashCode(final int seed, final int hashcode) {
        // Folds one hash into a running seed, e.g. seed 17 and hash 5 give 37*17+5 = 634.
        return 37 * seed + hashcode;
    }


    public static int hashCode(final int seed, final Object obj) {
        // A null object adds 0.
        return hashCode(seed, obj != null ? obj.hashCode() : 0);
    }


    public static boolean equals(final Object obj1, final Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

}
