/*
 * Implements BiometricWorker by forwarding every call unchanged to the wrapped worker and
 * returning its results as they are. The class is open, so subclasses can override selected
 * methods to add behaviour and inherit plain delegation for the rest.
 */
package sg.com.selsadex.loginmodule.data.impl.basedecorators

import android.support.v4.app.FragmentActivity

import sg.com.selsadex.loginmodule.data.BiometricAuthCallback
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

/**
 * The wrappee is private, so subclasses can reach it only through these super methods.
 */
open class BiometricWorkerDecorator(private val wrappee: BiometricWorker) : BiometricWorker {
    override fun getPermissions(): BiometricWorker.STATUS {
        return wrappee.getPermissions()
    }

    override fun setPermissions(status: BiometricWorker.STATUS) {
        wrappee.setPermissions(status)
    }

    override fun closeBioLoginPrompt() {
        wrappee.closeBioLoginPrompt()
    }

    override fun handleBioLoginError(errorMessage: String) {
       wrappee.handleBioLoginError(errorMessage)
    }

    override fun authenticate(fragmentActivity: FragmentActivity, callback: BiometricAuthCallback) {
        wrappee.authenticate(fragmentActivity,callback)
    }

    override fun isHardwareSupported(): Boolean {
        return wrappee.isHardwareSupported()
    }

    override fun isFingerprintEnrolled(): Boolean {
        return wrappee.isFingerprintEnrolled()
    }
}
