package com.cp99.tz01.lottery.api;

import android.text.TextUtils;

import com.cp99.tz01.lottery.util.AesUtils;
import com.google.b.g;

import f.a.a.h;
import f.n;

import java.util.concurrent.TimeUnit;

import okhttp3.x;

public class ApiManager {
    private static ApiManager instance;
    private ApiService apiService;

    private static String sessionKey;

    private ApiManager() {
        initApiService();
    }

    public static synchronized ApiManager getInstance(){
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private void initApiService(){

        x.a_2 okHttpClientBuilder = new x.a_2();
        okHttpClientBuilder.a(13L, TimeUnit.SECONDS);
        okHttpClientBuilder.b(13L, TimeUnit.SECONDS);

        n retrofit = new n.a_2()
                .a("https://api.service.example:6869/lottery-api/")
                .a(GsonConverterFactory.create(new g().a()))
                .a(h.a())
                .a(okHttpClientBuilder.a())
                .a();

        apiService = retrofit.a(ApiService.class);
    }

    public ApiService getApiService(){
        if (apiService == null) {
            initApiService();
        }
        return apiService;
    }

    public String getSessionKey(){
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = AesUtils.generateRandomKey();
        }
        return sessionKey;
    }
}
