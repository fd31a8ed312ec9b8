/*
 * Callback contract through which the login module hands off analytics data.
 */
package sg.com.selsadex.loginmodule

import com.selsadex.analytic.FirebaseAnalyticData

interface AnalyticListener {

    fun sendAnalyticData(data: FirebaseAnalyticData)
}
