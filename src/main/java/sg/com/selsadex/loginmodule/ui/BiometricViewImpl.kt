/*
 * Adapts the fingerprint dialog fragment to the biometric view interface, passing start, error
 * display and dismissal on to it.
 */
package sg.com.selsadex.loginmodule.ui

import android.support.v4.app.FragmentManager
import sg.com.selsadex.loginmodule.data.BiometricAuthCallback
import sg.com.selsadex.loginmodule.data.BiometricViewInterface
import sg.com.selsadex.loginmodule.utils.FINGERPRINT_DIALOG_TAG

internal class BiometricViewImpl(val fragmentManager: FragmentManager,
                                 val fpDialogFragment: FingerprintDialogFragment) : BiometricViewInterface {

    override fun startAuthentication(callback: BiometricAuthCallback) {
        // The callback must be set before show, because the dialog's creation hands it to the scan
        // it starts.
        fpDialogFragment.apply {
            biometricAuthCallback = callback
        }.show(fragmentManager, FINGERPRINT_DIALOG_TAG)
    }

    override fun showErrorAuthentication(errorMessage: String) {
        fpDialogFragment.showErrorAuthentication(errorMessage)
    }

    override fun dismissDialog() {
        // Skips dismissal when the fragment is not added.
        if (fpDialogFragment.isAdded) {
            fpDialogFragment.dismiss()
        }
    }
}
