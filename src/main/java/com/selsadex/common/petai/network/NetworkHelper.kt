package com.selsadex.common.petai.network

import android.content.Context
import com.selsadex.common.petai.AdConfigs

import io.reactivex.Observable

import okhttp3.HttpUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkHelper {

    private var networkService: NetworkService? = null

    /**
     * Fetches the ad configuration JSON from the full url. Retrofit still needs a base URL, so the
     * first call takes the url's host root; every call passes its own absolute url.
     */
    fun getAdConfig(context: Context, url: String): Observable<AdConfigs> {
        return getNetworkService(HttpUrl.get(url).resolve("/")!!.toString()).getAdConfig(url)
    }

    private fun getNetworkService(baseUrl: String): NetworkService {
        if (networkService == null) {
            networkService = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetworkService::class.java)
        }
        return networkService!!
    }
}
