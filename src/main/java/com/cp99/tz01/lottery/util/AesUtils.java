/*
 * Encrypts and decrypts UTF-8 text with AES/CBC/PKCS5Padding, passing ciphertext around as Base64
 * strings through Base64Utils. generateRandomKey makes a 16-character key, and both cipher methods
 * use the key's bytes as the AES key and also as the IV. A string encrypted with one key therefore
 * decrypts only with that same key string, and any failure is printed and returned as null.
 */
package com.cp99.tz01.lottery.util;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * 生成AES密钥
     */
    public static String generateRandomKey() {

        // A UUID without hyphens is 32 hex characters; keeping the first 16 gives 16 ASCII
        // characters, which become exactly 16 bytes, a 128-bit AES key.
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

        return key;
    }

    /**
     * AES加密
     *
     * @param key 密钥
     * @param str 待加密字符串
     * @return 加密后字符串
     */
    public static String encryptAes(String key, String str) {
        try {
            byte[] srcBytes = str.getBytes("UTF-8");
            // getBytes uses the default charset; CBC needs a 16-byte IV here, so a key that does
            // not encode to exactly 16 bytes fails in init and the method returns null.
            byte[] encryptKey = key.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(encryptKey, "AES");
            byte[] iv = encryptKey;
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

            // The padded ciphertext length is the next multiple of 16 above the input length, e.g.
            // 5 bytes of text become 16 bytes before Base64 encoding.
            byte[] encryptStr = cipher.doFinal(srcBytes);
            return Base64Utils.encodeBase64(encryptStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES解密
     *
     * @param key 密钥
     * @param str base64加密后字符串
     * @return 解密后字符串
     */
    public static String decryptAes(String key, String str) {
        try {
            byte[] srcBytes = Base64Utils.decodeBase64(str);
            byte[] encryptKey = key.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(encryptKey, "AES");
            byte[] iv = encryptKey;
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            // A wrong key or altered ciphertext usually fails the padding check here, which lands
            // in the catch and yields null.
            byte[] decryptStr = cipher.doFinal(srcBytes);
            String result = new String(decryptStr, "UTF-8");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
