/*
 * Answers fingerprint capability checks through FingerprintManagerCompat and keeps the biometric
 * permission status as an int in SharedPreferences under IS_ENABLE. authenticate builds a prompt
 * through the factory and keeps it in biometricDialog. closeBioLoginPrompt and handleBioLoginError
 * act on that stored prompt, so they do nothing until authenticate has run.
 */
package sg.com.selsadex.loginmodule.data.impl

import android.content.SharedPreferences
import android.support.v4.app.FragmentActivity
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat

import sg.com.selsadex.loginmodule.data.BiometricAuthCallback
import sg.com.selsadex.loginmodule.data.BiometricViewInterface
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.ui.BiometricViewFactory

internal open class BiometricImpl(
  private val fingerprintManagerCompat: FingerprintManagerCompat,
  private val biometricViewFactory: BiometricViewFactory,
  private val sharedPreferences: SharedPreferences
) : BiometricWorker {

  var biometricDialog: BiometricViewInterface? = null

  override fun isHardwareSupported(): Boolean =
    fingerprintManagerCompat.isHardwareDetected

  override fun isFingerprintEnrolled(): Boolean =
    fingerprintManagerCompat.hasEnrolledFingerprints()

  companion object {
    const val IS_ENABLE = "sg.com.selsadex.loginmodule.IS_ENABLE"
  }

  // Unknown stored values fall back to NOT_REQUESTED
  override fun getPermissions(): BiometricWorker.STATUS {
      // An absent key yields NOT_REQUESTED's int, so a fresh install reads as NOT_REQUESTED.
      val value =
        sharedPreferences.getInt(IS_ENABLE, BiometricWorker.STATUS.NOT_REQUESTED.value)
      return BiometricWorker.STATUS.values().firstOrNull { value == it.value }
        ?: BiometricWorker.STATUS.NOT_REQUESTED
    }

  override fun setPermissions(status: BiometricWorker.STATUS) {
    // The enum's int value is stored, which getPermissions maps back to a STATUS; apply writes
    // asynchronously.
    sharedPreferences.edit().putInt(IS_ENABLE, status.value).apply()
  }

  override fun closeBioLoginPrompt() {
    biometricDialog?.dismissDialog()
  }

  override fun handleBioLoginError(errorMessage: String) {
    biometricDialog?.showErrorAuthentication(errorMessage)
  }

  override fun authenticate(
    fragmentActivity: FragmentActivity,
    callback: BiometricAuthCallback
  ) {
    // Each call replaces the stored reference, so later close or error calls reach only the most
    // recent prompt.
    biometricDialog = biometricViewFactory.createBiometricDialog(fragmentActivity)
    biometricDialog?.startAuthentication(callback)
  }
}
