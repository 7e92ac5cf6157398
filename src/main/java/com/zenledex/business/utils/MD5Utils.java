/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 lower-case hex
 * characters.
 */
package com.zenledex.business.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Utils {

    public static String getMD5String(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // & 0xff turns a signed byte into a value from 0 to 255, so -1 gives "ff"; %02x pads
            // 10 to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
