/*
 * Builds the header maps for API requests. All four builders set the same base headers: JSON
 * content type, a sign hashed with Md5Util.md5, the Unix time in seconds, a fixed User-Agent,
 * device id, version name, and the session key passed through RsaUtils.encryptByPublicKey. They
 * differ in what the sign covers and in one extra header. buildSignedHeaders adds the stored token
 * to the sign and adds userId; buildUserHeaders adds userId; buildTxHeaders adds the channel as
 * tx.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;

import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.api.RequestConstants.MediaTypes;
import com.cp99.tz01.lottery.api.RequestConstants.RequestSigner;
import com.cp99.tz01.lottery.base.AppSettings.TokenPrefs;
import com.cp99.tz01.lottery.base.AppSettings.UserIdPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建 HTTP 请求头
 */

public class RequestHeaders {
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();;
        // Seconds, not milliseconds. The same string feeds the sign input and the timestamp
        // header, so within one map they always agree.
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
        headers.put("Content-Type", MediaTypes.contentType("application/json", "UTF-8"));
        headers.put("sign", Md5Util.md5(RequestSigner.signPrefix(timeStamp)));
        headers.put("timestamp", timeStamp);
        headers.put("User-Agent", "android");
        headers.put("deviceId", AppUtils.getDeviceId(context));
        headers.put("version", AppUtils.getVersionName(context));
        // If encrypting the session key throws, the error is logged and the map is returned
        // without a key header.
        try {
            headers.put("key", RsaUtils.encryptByPublicKey(ApiManager.getInstance().getSessionKey()).trim());
        } catch (Exception e) {
            Logger.info(e.toString());
        }
        return headers;
    }
    public static Map<String, String> buildSignedHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();;
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
        headers.put("Content-Type", MediaTypes.contentType("application/json", "UTF-8"));
        // Unlike the other builders, the sign input here also includes the token read from
        // TokenPrefs.
        headers.put("sign", Md5Util.md5(RequestSigner.sign(timeStamp, TokenPrefs.get(context))));
        headers.put("timestamp", timeStamp);
        headers.put("User-Agent", "android");
        headers.put("deviceId", AppUtils.getDeviceId(context));
        headers.put("version", AppUtils.getVersionName(context));
        headers.put("userId", UserIdPrefs.get(context));
        try {
            headers.put("key", RsaUtils.encryptByPublicKey(ApiManager.getInstance().getSessionKey()).trim());
        } catch (Exception e) {
            Logger.info(e.toString());
        }
        return headers;
    }

    public static Map<String, String> buildUserHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();;
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
        headers.put("Content-Type", MediaTypes.contentType("application/json", "UTF-8"));
        headers.put("sign", Md5Util.md5(RequestSigner.signPrefix(timeStamp)));
        headers.put("timestamp", timeStamp);
        headers.put("User-Agent", "android");
        headers.put("deviceId", AppUtils.getDeviceId(context));
        headers.put("version", AppUtils.getVersionName(context));
        headers.put("userId", UserIdPrefs.get(context));
        try {
            headers.put("key", RsaUtils.encryptByPublicKey(ApiManager.getInstance().getSessionKey()).trim());
        } catch (Exception e) {
            Logger.info(e.toString());
        }
        return headers;
    }

    public static Map<String, String> buildTxHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();;
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
        headers.put("Content-Type", MediaTypes.contentType("application/json", "UTF-8"));
        headers.put("sign", Md5Util.md5(RequestSigner.signPrefix(timeStamp)));
        headers.put("timestamp", timeStamp);
        headers.put("User-Agent", "android");
        headers.put("deviceId", AppUtils.getDeviceId(context));
        headers.put("version", AppUtils.getVersionName(context));
        // tx carries AppUtils.getChannel's value; everything else matches buildHeaders.
        headers.put("tx", AppUtils.getChannel(context));
        try {
            headers.put("key", RsaUtils.encryptByPublicKey(ApiManager.getInstance().getSessionKey()).trim());
        } catch (Exception e) {
            Logger.info(e.toString());
        }
        return headers;
    }
}
