package com.app.library.remote.data.api;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.privevia.nmairrecharge.R;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import app.preference.MmkvPreference;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit client for {@link ApiService}; the base URL is the string resource api_base_url. */
public class ApiStrategy {
    private static volatile ApiStrategy instance;
    private ApiService apiService;

    public static ApiStrategy getInstance() {
        if (instance == null) {
            synchronized (ApiStrategy.class) {
                if (instance == null) instance = new ApiStrategy();
            }
        }
        return instance;
    }

    public synchronized ApiService provideApiService(Context context) {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token saved at login goes with every request.
                        MMKV store = MmkvPreference.getExitClearStore().store;
                        String token = store == null ? "" : store.getString("access_token", "");
                        Request request = chain.request().newBuilder().header("token", token == null ? "" : token).build();
                        return chain.proceed(request);
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(context.getApplicationContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /** The version check goes to the same backend. */
    public ApiService provideApiVersionService() {
        return provideApiService(Utils.getApp());
    }
}
