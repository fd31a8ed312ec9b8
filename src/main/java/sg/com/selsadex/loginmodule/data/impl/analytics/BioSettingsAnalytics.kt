/*
 * Reports a change to the biometric setting as a Firebase click event on the settings screen. The
 * shared fields are set first, and then the permission status picks the click label.
 */
package sg.com.selsadex.loginmodule.data.impl.analytics

import com.selsadex.analytic.AnalyticType
import com.selsadex.analytic.FirebaseAnalyticData

import sg.com.selsadex.loginmodule.AnalyticListener
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

object BioSettingsAnalytics {
    fun send(analyticsListener: AnalyticListener, status: BiometricWorker.STATUS) {
        with(FirebaseAnalyticData.FirebaseBuilder()) {

            setAnalyticType(AnalyticType.CLICK_EVENT)
            setLevel2SiteName(BiometricAnalytics.Level2SiteName.SETTINGS.value)
            setClickCategory(BiometricAnalytics.ClickCategory.SETTINGS.value)
            setClickAction(BiometricAnalytics.ClickAction.CHANGE_SETTING.value)
            // Touch is the bio type whatever status is passed.
            setBioType(BiometricAnalytics.BioType.TOUCH.value)

            // Only USER_ALLOWED (enable) and USER_NOT_ALLOWED (disable) build and send an event;
            // any other status sends nothing.
            when (status) {
                BiometricWorker.STATUS.USER_ALLOWED -> {
                    setClickLabel(BiometricAnalytics.ClickLabel.ENABLE.value)
                    analyticsListener.sendAnalyticData(build())
                }
                BiometricWorker.STATUS.USER_NOT_ALLOWED -> {
                    setClickLabel(BiometricAnalytics.ClickLabel.DISABLE.value)
                    analyticsListener.sendAnalyticData(build())
                }
                else -> {
                }
            }
        }
    }
}
