/*
 * Decodes a string of hex digit pairs into a byte array, one byte per pair.
 */
package com.quaridor.zhiyi.retrofit2.utils;

public class HexToBinary {

    /**
     * 16进制的字符串表示转成字节数组
     *
     * @param hexString 16进制格式的字符串
     * @return byte[] 字节数组
     */
    public static byte[] toByte(String hexString) {
        // Any trailing odd digit is dropped, e.g. "0aff1" gives 2 bytes; a non-hex pair makes
        // Integer.valueOf throw NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }
}
