/*
 * Encrypts a string with RSA and PKCS#1 padding under a public key rebuilt from X.509-encoded
 * bytes, in 117-byte chunks, and returns the joined ciphertext as base64 through Base64Utils.
 */
package com.cp99.tz01.lottery.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 加密工具类
 */
public class RsaUtils {

    /**
     * Encrypts with an embedded RSA public key and returns base64 text.
     */
    public static String encryptByPublicKey(String data_) throws Exception {
        // getBytes() uses the platform default charset.
        byte[] data = data_.getBytes();
        byte[] keyBytes = Base64Utils.decodeBase64("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRQZ5O/AOAjeYAaSFf6Rjhqovws78I716I9oGF7WxCIPmcaUa1YuyLOncCCuPsaw69+RMWjdbOBp8hd4PPM/d4mKTOVEYUE0SfxhhDTZaM5CzQEUXUyXy7icQTGR5wBjrbjU1yHCKOf5PJJZZQWB06husSFZ40TdL7FdlBpZ1u1QIDAQAB");
        // 取得公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i  = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Each pass encrypts at most 117 bytes as a separate RSA block. For example, 250 input
            // bytes give chunks of 117, 117 and 16 bytes at offsets 0, 117 and 234, and the three
            // ciphertext blocks are appended in that order.
            if (inputLen - offSet > 117) {
                cache = cipher.doFinal(data, offSet, 117);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, and the loop ends once it reaches or
            // passes the input length.
            offSet = i * 117;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return Base64Utils.encodeBase64(encryptedData);
    }
}
