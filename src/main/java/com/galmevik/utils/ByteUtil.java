/*
 * Joins byte arrays in argument order, and prints bytes as lower-case hex, two digits per byte.
 */
package com.galmevik.utils;

public class ByteUtil {

    public static byte[] concatAll(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            // A null array among the arguments throws NullPointerException here.
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Negative bytes still give two digits, e.g. -1 becomes ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
