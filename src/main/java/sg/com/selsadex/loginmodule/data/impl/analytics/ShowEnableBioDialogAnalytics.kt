/*
 * Sends a Firebase click event about the enable-biometrics prompt on the login screen, but only
 * while the biometric permission is still NOT_REQUESTED; once the user has allowed or refused, no
 * event is sent.
 */
package sg.com.selsadex.loginmodule.data.impl.analytics

import com.selsadex.analytic.AnalyticType
import com.selsadex.analytic.FirebaseAnalyticData

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

object ShowEnableBioDialogAnalytics {
    fun send(loginManager: LoginManager, clickLabel: String) {
        if(loginManager.biometricWorker.getPermissions() == BiometricWorker.STATUS.NOT_REQUESTED) {
                // A null analyticsListener on the LoginManager skips the event without error.
                loginManager.analyticsListener?.let {
                    with(FirebaseAnalyticData.FirebaseBuilder()) {
                        setAnalyticType(AnalyticType.CLICK_EVENT)
                        setLevel2SiteName(BiometricAnalytics.Level2SiteName.LOGIN.value)
                        setClickCategory(BiometricAnalytics.ClickCategory.BIOMETRIC.value)
                        // The action is CHANGE_SETTING under the biometric category, unlike the
                        // scan event, which uses SCAN.
                        setClickAction(BiometricAnalytics.ClickAction.CHANGE_SETTING.value)
                        setClickLabel(clickLabel)
                        setBioType(BiometricAnalytics.BioType.TOUCH.value)
                        it.sendAnalyticData(build())
                    }

                }
            }
        }
    }
