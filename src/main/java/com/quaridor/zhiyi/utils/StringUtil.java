package com.quaridor.zhiyi.utils;

/**
 * Null-safe string checks and version comparison.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean equalsString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Compares dotted versions part by part as numbers: below 0 when a is older than b, 0 when
     * equal or when either is missing, above 0 when a is newer.
     */
    public static int compareVerString(String a, String b) {
        if (isEmpty(a) || isEmpty(b)) {
            return 0;
        }
        String[] partsA = a.trim().split("\\.");
        String[] partsB = b.trim().split("\\.");
        int length = Math.max(partsA.length, partsB.length);
        for (int i = 0; i < length; i++) {
            int numA = i < partsA.length ? toNumber(partsA[i]) : 0;
            int numB = i < partsB.length ? toNumber(partsB[i]) : 0;
            if (numA != numB) {
                return numA < numB ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
