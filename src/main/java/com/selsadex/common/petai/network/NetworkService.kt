/*
 * Retrofit endpoint that fetches ad configuration from a caller-supplied URL as an Observable.
 */
package com.selsadex.common.petai.network

import com.selsadex.common.petai.AdConfigs

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

interface NetworkService {

    @GET
    fun getAdConfig(@Url url:String): Observable<AdConfigs>
}
