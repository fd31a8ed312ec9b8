package sg.com.selsadex.loginmodule.external.data

/**
 * The **NetworkConfig.kt** is the configuration file containing endPoint and sslCertificates.
 */
class NetworkConfig(private val endPoint: String = "") {
    private var mapSslCertificate: HashMap<String, String> = HashMap()

    /**
     * Method to add the SSL certificates required for networking.
     *
     * @param key hostname for the SSL connection.
     * @param certificate SSL certificate string.
     */

    fun addSslCertificate(key: String, certificate: String): NetworkConfig {
        // Adding the same host again replaces its earlier pin, so each host keeps one pin here.
        // Returns this so calls can be chained.
        mapSslCertificate[key] = certificate
        return this
    }

    /**
     * Method to retrieve the value **endPoint**.
     *
     * @return Base End point of the networking.
     */

    fun getEndPoint(): String {
        return endPoint
    }

    /**
     * Method to retrieve the value **sslCertificates**.
     *
     * @return Map of SSL certificates.
     */

    fun getSslCertificates(): Map<String, String> {
        // Returns the live map, not a copy, so later addSslCertificate calls show up in a map
        // already handed out.
        return mapSslCertificate
    }
}
