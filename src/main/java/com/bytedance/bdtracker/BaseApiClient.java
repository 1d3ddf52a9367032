package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance of the server calls: OkHttp with SignedRequestInterceptor, on the base URL
 * given by the system property "app.server.url" (by default the stand-in server of stubs/server on this
 * machine). Callbacks are delivered on the main thread, as Retrofit does on a device.
 */
public class BaseApiClient {
    public static final String BASE_URL_PROPERTY = "app.server.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8765/";

    public final Retrofit retrofit;

    public BaseApiClient() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignedRequestInterceptor()).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
