package sg.com.selsadex.loginmodule.data.network

import com.google.gson.Gson
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import sg.com.selsadex.loginmodule.data.login.LoginAPI
import sg.com.selsadex.loginmodule.external.data.NetworkConfig

/**
 * This class **LoginAPIClientImpl** implements [LoginAPIClient].
 * The **LoginAPIClientImpl** is the retrofit client providing an access to the host and api calls.
 */
object LoginAPIClientImpl : LoginAPIClient {

    /**
     * Builds the instance of the retrofit [LoginAPI].
     *
     * @param config Configuration file to build the api client.
     *
     * @return instance of [LoginAPI] requested by the caller.
     */

    override fun getClient(config: NetworkConfig): LoginAPI {
        // Scalars is registered before Gson because Retrofit uses the first converter that accepts
        // a type, and Gson accepts any type. This way String bodies and replies stay plain text
        // instead of being treated as JSON.
        val retrofit = Retrofit.Builder()
                .baseUrl(config.getEndPoint())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getHttpClient(config.getSslCertificates()))
                .build()
        // A new Retrofit and OkHttp client is built on every call, and nothing is cached in this
        // object.
        return retrofit.create(LoginAPI::class.java)
    }

    private fun getHttpClient(map: Map<String, String>): OkHttpClient {
        return OkHttpClient.Builder()
                .certificatePinner(assignCertificates(map))
                .build()
    }

    /**
     * With an empty map nothing is pinned, so only the normal certificate checks apply. OkHttp's
     * add throws if a pin lacks a sha256/ or sha1/ prefix.
     */
    private fun assignCertificates(map: Map<String, String>): CertificatePinner {
        val certificatePinner = CertificatePinner.Builder()
        map.entries.forEach {
            certificatePinner.add(it.key, it.value)
        }
        return certificatePinner.build()
    }
}
