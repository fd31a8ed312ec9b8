/*
 * Converts ApiRequestData to a String and parses such a String back into ApiRequestData.
 */
package sg.com.selsadex.loginmodule.data

import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

internal interface SessionDataSerializer {
  fun toString(requestData: ApiRequestData): String

  fun toRequestData(data: String): ApiRequestData
}
