/*
 * Reports a biometric prompt's outcome: success, error, cancellation or switching to password.
 */
package sg.com.selsadex.loginmodule.data

interface BiometricAuthCallback {
  fun onAuthenticationSuccess()

  fun onAuthenticationError(errorMessage: String)

  fun onUserCancelled()

  fun onUsePassword()
}
