/*
 * Declares Retrofit POST calls for sign-in, sign-out, device sign-out and device checks. Each call
 * takes its full URL through @Url, headers through a map and a string-map JSON body. Each returns
 * an RxJava Single of the raw response string.
 */
package sg.com.selsadex.loginmodule.data.login

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The **LoginAPI.kt** is the retrofit API client interface providing an access to the api calls like login, logout and login device list.
 */
interface LoginAPI {

    /**
     * The queryMap entries are appended to the URL as query parameters. The fixed JSON
     * Content-Type is sent alongside the caller's headerMap.
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST
    fun postUserSignin(@Url loginEndpoint: String, @QueryMap queryMap: HashMap<String, String>, @HeaderMap headerMap: HashMap<String, String>, @Body loginRequest: HashMap<String, String>): Single<String>

    /**
     * Unlike user sign-in and sign-out, this call takes no query map.
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST
    fun postDeviceSignout(@Url deviceLogoutEndpoint: String, @HeaderMap headerMap: HashMap<String, String>, @Body bodyMap: HashMap<String, String>): Single<String>

    @Headers(value = ["Content-Type: application/json"])
    @POST
    fun postUserSignout(@Url logoutEndpoint: String, @QueryMap queryMap: HashMap<String, String>, @HeaderMap headerMap: HashMap<String, String>, @Body logoutRequest: HashMap<String, String>): Single<String>

    /**
     * Like device sign-out, this call takes no query map.
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST
    fun postCheckDevices(@Url checkDevicesEndPoint: String, @HeaderMap headerMap: HashMap<String, String>, @Body logoutRequest: HashMap<String, String>): Single<String>
}
