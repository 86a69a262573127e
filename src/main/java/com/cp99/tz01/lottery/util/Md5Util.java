/*
 * Returns the MD5 digest of a string as lowercase hex, or "" for null or empty input.
 */
package com.cp99.tz01.lottery.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class Md5Util {
    public static String md5(String orig) {
        if (TextUtils.isEmpty(orig)) {
            return "";
        }
        String token = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on that
            // encoding.
            byte[] digest = m.digest(orig.getBytes());
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0–255, so -1 becomes "ff".
                // Single-digit results such as 0x0a ("a") are padded to "0a", which keeps the
                // result at 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                token += hex;
            }
            return token;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
