/*
 * A biometric prompt view that starts authentication, shows error messages and dismisses itself.
 */
package sg.com.selsadex.loginmodule.data

interface BiometricViewInterface {
  fun startAuthentication(callback: BiometricAuthCallback)

  fun showErrorAuthentication(errorMessage: String)

  fun dismissDialog()

}
