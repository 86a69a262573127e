/*
 * Builds one shared Retrofit-backed ApiService and keeps a per-process session key. getInstance
 * creates the single ApiManager on first call, and its constructor builds the service: an OkHttp
 * client with 13-second connect and read timeouts, Gson for bodies, RxJava2 call adapters, and a
 * base URL taken from a system property or a built-in default. getSessionKey asks AesUtils for a
 * random key the first time and hands back that same key afterwards.
 */
package com.cp99.tz01.lottery.api;

import android.text.TextUtils;

import com.cp99.tz01.lottery.util.AesUtils;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiManager {
    /** The system property that names the API server's base URL. */
    public static final String BASE_URL_SETTING = "lottery.api.baseUrl";

    private static ApiManager instance;
    private ApiService apiService;

    /**
     * Static and private, so one key is shared by all callers and only getSessionKey ever assigns
     * it.
     */
    private static String sessionKey;

    private ApiManager() {
        initApiService();
    }

    /**
     * The method is synchronized so two threads arriving together cannot both see null and
     * construct two managers.
     */
    public static synchronized ApiManager getInstance(){
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private void initApiService(){

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(13L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(13L, TimeUnit.SECONDS);

        // Retrofit rejects a base URL that does not end with "/", so a value set through
        // BASE_URL_SETTING must keep the trailing slash for endpoint paths to resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://api.service.example:6869/lottery-api/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService(){
        // The constructor has already set the field, so this rebuild runs only if it is null;
        // otherwise every call returns the same service.
        if (apiService == null) {
            initApiService();
        }
        return apiService;
    }

    public String getSessionKey(){
        // Null and empty both trigger generation; after that the stored key is returned unchanged.
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = AesUtils.generateRandomKey();
        }
        return sessionKey;
    }
}
