package sg.com.selsadex.loginmodule.external.data

import android.support.v4.app.FragmentActivity
import sg.com.selsadex.loginmodule.data.BiometricAuthCallback

/**
 * Worker handling the biometric login: permissions, hardware checks and authentication.
 */
interface BiometricWorker {

    /**
     * Enum representing the values for the permissions of biometric login.
     */

    enum class STATUS(val value: Int) {
        /**
         * Code that turns a status into its Int, or back, depends on these exact numbers.
         * Reordering the constants keeps the numbers the same, but editing a value changes what a
         * number maps to.
         */
        NOT_REQUESTED(0),
        USER_ALLOWED(1),
        USER_NOT_ALLOWED(2)
    }

    /**
     * Method to set biometric permissions.
     */

    fun setPermissions(status: STATUS)

    /**
     * Method to retrieve biometric permissions.
     */

    fun getPermissions(): STATUS

    /**
     * Method checks if fingerprint setting is enabled.
     */

    fun isFingerprintEnrolled(): Boolean

    /**
     * Method checks if is hardware supported.
     */

    fun isHardwareSupported(): Boolean

    /**
     * Authenticate's the biometric login.
     */

    fun authenticate(fragmentActivity: FragmentActivity, callback: BiometricAuthCallback)

    /**
     * Handles the error in the biometric login flow.
     */

    fun handleBioLoginError(errorMessage: String)

    /**
     * Closes the biometric login prompt.
     */

    fun closeBioLoginPrompt()
}
