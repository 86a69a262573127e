package com.cp99.tz01.lottery.util;

public class Base64Utils {

    public static byte[] decodeBase64(String str) throws Exception {
        return b.a.a.a_2.b(str.getBytes());
    }

    public static String encodeBase64(byte[] encode) throws Exception {
        return new String(b.a.a.a_2.a(encode));
    }
}
