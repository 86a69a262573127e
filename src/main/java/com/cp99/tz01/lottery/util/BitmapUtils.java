/*
 * Decodes a base64 string into a Bitmap by decoding the text to bytes and passing all of them to
 * BitmapFactory.
 */
package com.cp99.tz01.lottery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap 的工具类
 */
public class BitmapUtils {

    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        // BitmapFactory returns null when the decoded bytes are not an image it can read;
        // Base64.decode throws IllegalArgumentException on malformed input.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }
}
