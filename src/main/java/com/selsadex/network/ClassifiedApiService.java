/*
 * Declares Retrofit endpoints as RxJava Observables: a GET on index.php built from a query map
 * that yields the body as a String, and two file fetches that return the whole Response so the
 * status can be checked before the body is read.
 */
package com.selsadex.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ClassifiedApiService {
    @GET("index.php")
    Observable<String> getClassifiedData(
            @QueryMap Map<String, String> queryMap);

    /**
     * The publication and date segments are joined with no separator between them.
     */
    @GET("{publication}{date}/{file_name}")
    Observable<Response<ResponseBody>> getClassifiedFile(@Path(value = "publication") String publication, @Path(value = "date") String date,@Path(value = "file_name") String fileName);

    @GET("{file_name}")
    Observable<Response<ResponseBody>> testGetClassifiedFile(@Path(value = "file_name") String fileName);
}
