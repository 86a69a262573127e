/*
 * Reverses the request encryption. It reads the response as a RequestEnvelope and, when its body
 * field is non-empty, AES-decrypts it with ApiManager's session key. The result is then decoded
 * into the declared type. Otherwise it decodes the raw response text.
 */
package com.cp99.tz01.lottery.api;

import android.text.TextUtils;

import com.cp99.tz01.lottery.entity.RequestEnvelope;
import com.cp99.tz01.lottery.util.AesUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter
{
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object o) throws IOException {
        return fromResponseBody((ResponseBody) o);
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T fromResponseBody(ResponseBody value) throws IOException {
        // This reads the whole stream into memory, and a ResponseBody can be read only once.
        String responseBody = value.string();
        RequestEnvelope responseEnvelope = gson.fromJson(responseBody,RequestEnvelope.class);
        // 解密失败时按原始响应解析
        String body = responseBody;
        try {
            // An empty response parses to a null envelope, which throws here. The catch below then
            // leaves body as the raw text.
            if(!TextUtils.isEmpty(responseEnvelope.getBody())){
                body = AesUtils.decryptAes(ApiManager.getInstance().getSessionKey(),responseEnvelope.getBody());
            }
        }catch (Exception e)
        {
            // After any decryption or envelope failure, body still holds the raw response, so
            // plain JSON replies still decode.
            e.printStackTrace();
        }
        return adapter.fromJson(body);
    }
}
