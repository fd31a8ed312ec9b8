package sg.com.selsadex.loginmodule.data.impl.analytics

import com.selsadex.analytic.AnalyticType
import com.selsadex.analytic.FirebaseAnalyticData

import sg.com.selsadex.loginmodule.AnalyticListener

object BioAuthResultAnalytics {
    /**
     * Sends one click event for a scan on the login screen. The bio type is always reported as
     * touch, whatever clickLabel carries.
     */
    fun send(analyticsListener: AnalyticListener, clickLabel: String) {
        with(FirebaseAnalyticData.FirebaseBuilder()) {
            val builder = apply { setAnalyticType(AnalyticType.CLICK_EVENT) }
            builder.setLevel2SiteName(BiometricAnalytics.Level2SiteName.LOGIN.value)
            builder.setClickCategory(BiometricAnalytics.ClickCategory.BIOMETRIC.value)
            builder.setClickAction(BiometricAnalytics.ClickAction.SCAN.value)
            builder.setClickLabel(clickLabel)
            builder.setBioType(BiometricAnalytics.BioType.TOUCH.value)
            analyticsListener.sendAnalyticData(build())
        }

    }

}
