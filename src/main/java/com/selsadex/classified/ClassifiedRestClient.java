package com.selsadex.classified;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ClassifiedRestClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClassifiedClient(String BASE_URL) {
        // A client is kept for one base URL; another base URL gets a new one.
        if (retrofit == null || !retrofit.baseUrl().equals(HttpUrl.get(BASE_URL))) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
