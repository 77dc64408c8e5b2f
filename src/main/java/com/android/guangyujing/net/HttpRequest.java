/*
 * Builds one ApiService on first request, using Gson for bodies and RxJava 2 call adapters so that
 * its methods return Flowable.
 */
package com.android.guangyujing.net;

import com.android.guangyujing.App;
import com.android.guangyujing.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client; its address is the string resource base_url.
 */
public class HttpRequest {

    private static ApiService apiService;

    /**
     * Synchronized so concurrent first calls build a single client. It reads the base URL through
     * App, so App's onCreate must have run.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
