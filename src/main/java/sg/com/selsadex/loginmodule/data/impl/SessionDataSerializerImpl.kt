/*
 * Serializes ApiRequestData to JSON with Gson and parses it back. Parsing never throws: any
 * exception yields a default-constructed ApiRequestData.
 */
package sg.com.selsadex.loginmodule.data.impl

import com.google.gson.Gson

import sg.com.selsadex.loginmodule.data.SessionDataSerializer
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

internal class SessionDataSerializerImpl : SessionDataSerializer {

  private val gson: Gson = Gson()

  override fun toString(requestData: ApiRequestData): String {
    return gson.toJson(requestData)
  }

  override fun toRequestData(data: String): ApiRequestData {
    return try {
      // Malformed JSON makes Gson throw, which the catch turns into an empty ApiRequestData.
      gson.fromJson(data, ApiRequestData::class.java)
    } catch (e: Exception) {
      ApiRequestData()
    }
  }
}
