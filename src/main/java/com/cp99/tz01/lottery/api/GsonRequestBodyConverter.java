/*
 * Turns a request object into JSON and encrypts it with AES under ApiManager's current session
 * key. It then places the ciphertext in the body field of a RequestEnvelope and sends that
 * envelope as the JSON request body. The server and the response converter must use the same
 * session key.
 */
package com.cp99.tz01.lottery.api;

import android.text.TextUtils;

import com.cp99.tz01.lottery.entity.RequestEnvelope;
import com.cp99.tz01.lottery.util.AesUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 应用请求前加密操作
 */

public class GsonRequestBodyConverter<T> implements Converter
{

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse(RequestConstants.MediaTypes.JSON_CONTENT_TYPE);

    private final Gson gson;

    @Override
    public Object convert(Object o) throws IOException {
        // This is an unchecked cast of the @Body argument that Retrofit hands in.
        return toRequestBody((T) o);
    }

    GsonRequestBodyConverter(Gson gson) {
        this.gson = gson;
    }

    public RequestBody toRequestBody(T value) throws IOException {
        String requestBody = gson.toJson(value);
        String cipherBody = AesUtils.encryptAes(ApiManager.getInstance().getSessionKey(),requestBody);
        RequestEnvelope requestEnvelope = new RequestEnvelope();
        // An empty or null ciphertext becomes an empty string, so the envelope's body field is
        // never null.
        requestEnvelope.setBody(TextUtils.isEmpty(cipherBody)?"":cipherBody);
        requestBody = gson.toJson(requestEnvelope);
        // The content type is application/json with charset UTF-8, taken from RequestConstants.
        return RequestBody.create(JSON_MEDIA_TYPE, requestBody);
    }
}
