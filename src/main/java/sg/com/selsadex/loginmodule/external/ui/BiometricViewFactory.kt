package sg.com.selsadex.loginmodule.external.ui

import android.support.v4.app.FragmentActivity
import sg.com.selsadex.loginmodule.data.BiometricViewInterface
import sg.com.selsadex.loginmodule.ui.BiometricViewImpl
import sg.com.selsadex.loginmodule.ui.FingerprintDialogFragment

/**
 * Makes a new fingerprint dialog, shown in the given activity, for each authentication.
 */
class BiometricViewFactory {
    fun createBiometricDialog(fragmentActivity: FragmentActivity): BiometricViewInterface {
        return BiometricViewImpl(fragmentActivity.supportFragmentManager, FingerprintDialogFragment())
    }
}
