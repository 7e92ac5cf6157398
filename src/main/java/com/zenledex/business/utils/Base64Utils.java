/*
 * Converts strings to and from Base64 through UTF-8 bytes with Android's Base64, returning an
 * empty string for empty input or on failure.
 */
package com.zenledex.business.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    /**
     * Uses Base64.DEFAULT, whose output contains line breaks. On an exception it retries through
     * the flags overload, which gives "" if that fails too.
     */
    public static String encodeToString(String toEncode) {
        try {
            if (TextUtils.isEmpty(toEncode)) {
                return "";
            }
            return Base64.encodeToString(toEncode.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return encodeToString(toEncode, Base64.DEFAULT);
        }
    }

    /**
     * Base64编码字符串
     */
    public static String encodeToString(String toEncode, int flags) {
        try {
            if (TextUtils.isEmpty(toEncode)) {
                return "";
            }
            return Base64.encodeToString(toEncode.getBytes(StandardCharsets.UTF_8), flags);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Base64解码字符串
     */
    public static String decodeToString(String toDecode) {
        // Uses DEFAULT flags, so wrapped input from encodeToString decodes as is.
        return decodeToString(toDecode, Base64.DEFAULT);
    }

    /**
     * Base64解码字符串
     */
    public static String decodeToString(String toDecode, int flags) {
        try {
            if (TextUtils.isEmpty(toDecode)) {
                return "";
            }
            // Decoded bytes become text with the platform default charset. Malformed input makes
            // decode throw IllegalArgumentException, which is caught and gives "".
            byte[] bytes = Base64.decode(toDecode.getBytes(StandardCharsets.UTF_8), flags);
            return new String(bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
