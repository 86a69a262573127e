/*
 * Thin wrappers over Apache Commons Codec Base64 that convert between Base64 text and raw bytes,
 * using the default charset for the string side.
 */
package com.cp99.tz01.lottery.util;

public class Base64Utils {

    public static byte[] decodeBase64(String str) throws Exception {
        return org.apache.commons.codec.binary.Base64.decodeBase64(str.getBytes());
    }

    public static String encodeBase64(byte[] encode) throws Exception {
        return new String(org.apache.commons.codec.binary.Base64.encodeBase64(encode));
    }
}
