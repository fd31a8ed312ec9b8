/*
 * Builds one Firebase click event for a biometric scan on the login screen and hands it to the
 * given AnalyticListener; only the click label varies, while the other fields are fixed, including
 * touch as the biometric type.
 */
package sg.com.selsadex.loginmodule.data.impl.analytics

import com.selsadex.analytic.AnalyticType
import com.selsadex.analytic.FirebaseAnalyticData

import sg.com.selsadex.loginmodule.AnalyticListener

object BioAuthResultAnalytics {
    fun send(analyticsListener: AnalyticListener, clickLabel: String) {
        with(FirebaseAnalyticData.FirebaseBuilder()) {
            setAnalyticType(AnalyticType.CLICK_EVENT)
            setLevel2SiteName(BiometricAnalytics.Level2SiteName.LOGIN.value)
            setClickCategory(BiometricAnalytics.ClickCategory.BIOMETRIC.value)
            setClickAction(BiometricAnalytics.ClickAction.SCAN.value)
            setClickLabel(clickLabel)
            setBioType(BiometricAnalytics.BioType.TOUCH.value)
            analyticsListener.sendAnalyticData(build())
        }

    }

}
