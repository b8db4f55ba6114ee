/*
 * Both methods feed a fresh SHA-1 digest and return it as 40 lower-case hex characters through
 * ByteUtil.
 */
package com.galmevik.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Util {

    /** Hex SHA-1 of the string's UTF-8 bytes. */
    public static String getSignature(String str) {
        MessageDigest digest = sha1();
        return ByteUtil.bytes2HexString(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
    }

    /** Hex SHA-1 of the file's content, or null when it can't be read. */
    public static String sha1ForFile(File file) {
        MessageDigest digest = sha1();
        // Reads in 8 KB chunks, so a large file is never loaded whole into memory.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return ByteUtil.bytes2HexString(digest.digest());
    }

    private static MessageDigest sha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires SHA-1, so a missing algorithm is a runtime failure, not
            // bad input.
            throw new IllegalStateException(e);
        }
    }
}
