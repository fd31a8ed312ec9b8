/*
 * Shows a fingerprint prompt that a back press cannot close and runs one scan through
 * FingerprintManagerCompat. Success and errors go to the biometric auth callback, while failed
 * matches only change the icon and label. onCreateDialog wires the two buttons and starts the scan
 * unless the dialog is being recreated from saved state. One CancellationSignal is shared by the
 * scan, the buttons and onCancel: cancelling it stops the scan and keeps the error this triggers
 * from being reported. The fragment is retained, so its callback and running scan outlive
 * rotation.
 */
package sg.com.selsadex.loginmodule.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.support.v4.os.CancellationSignal
import android.support.v7.app.AlertDialog
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.data.BiometricAuthCallback

internal class FingerprintDialogFragment() : DialogFragment() {

    lateinit private var imageViewFingerprint: ImageView
    lateinit private var textViewTouchSensor: TextView
    lateinit private var usePasswordButton: Button
    lateinit private var cancelButton: Button
    private lateinit var cancellationSignal: CancellationSignal
    /**
     * Must be assigned before the dialog is created, because the scan keeps the value it holds at
     * that moment and later changes do not reach it.
     */
    var biometricAuthCallback: BiometricAuthCallback? = null

    init {
        // Keeps this instance, with its callback and running scan, across configuration changes
        // such as rotation.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertions rely on the fragment being attached when its dialog is created.
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        val layout = activity!!.layoutInflater.inflate(R.layout.view_fingerprint_dialog, null)

        imageViewFingerprint = layout.findViewById<ImageView>(R.id.imageViewFingerprint)
        textViewTouchSensor = layout.findViewById<TextView>(R.id.textViewTouchSensor)
        usePasswordButton = layout.findViewById<Button>(R.id.buttonUsePassword)
        cancelButton = layout.findViewById<Button>(R.id.buttonCancel)

        // A dialog restored after its process ended has no callback, so it closes itself.
        usePasswordButton.setOnClickListener {
            // Stopping the scan first means the cancel error it triggers is ignored rather than
            // reported.
            releaseSensor()
            biometricAuthCallback?.onUsePassword() ?: dismiss()
        }

        cancelButton.setOnClickListener {
            releaseSensor()
            biometricAuthCallback?.onUserCancelled() ?: dismiss()
        }

        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // buttons or an explicit dismiss.
        isCancelable = false
        alertDialogBuilder.setView(layout)
        val fingerprintDialog = alertDialogBuilder.create()
        fingerprintDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A non-null saved state means the dialog is being recreated: after a rotation the scan
        // started on first creation is still running, so a second one is not started.
        if(! fragmentHasRotated(savedInstanceState)) {
            handleFingerprintAuthentication(biometricAuthCallback)
        }

        return fingerprintDialog
    }

    private fun showDefaultAuthentication() {
        imageViewFingerprint.setImageResource(R.drawable.ic_fingerprint_white_48dp)
        imageViewFingerprint.background = activity?.getDrawable(R.drawable.dark_gray_circular_background)
        textViewTouchSensor.text = getString(R.string.touch_sensor_label)
    }

    private fun showFailedAuthentication() {
        imageViewFingerprint.setImageResource(0)
        imageViewFingerprint.background = activity?.getDrawable(R.drawable.ic_error_outline_orange_48dp)
        textViewTouchSensor.text = getString(R.string.authentication_failed)
    }

    fun showErrorAuthentication(errorMessage: String) {
        imageViewFingerprint.setImageResource(0)
        imageViewFingerprint.background = activity?.getDrawable(R.drawable.ic_error_outline_orange_48dp)
        textViewTouchSensor.text = errorMessage
    }

    private fun handleFingerprintAuthentication(fpAuthCallback: BiometricAuthCallback? = null) {
        showDefaultAuthentication()

        val fingerprintManagerCompat = FingerprintManagerCompat.from(context!!)
        cancellationSignal = CancellationSignal()
        // Authenticates with no crypto object and no flags, and the signal created just above is
        // the only handle that stops this scan.
        fingerprintManagerCompat
                .authenticate(null, 0,
                        cancellationSignal,
                        object : FingerprintManagerCompat.AuthenticationCallback() {
                            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                                // Cancelling the signal also ends in an error callback, so when
                                // the cancel came from this dialog it is not passed on as an
                                // authentication error.
                                if(!isUserCancelled()){
                                    fpAuthCallback?.onAuthenticationError(errString.toString())
                                }
                            }

                            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                                fpAuthCallback?.onAuthenticationSuccess()
                            }

                            override fun onAuthenticationFailed() {
                                // A non-matching finger only updates the UI, and the scan keeps
                                // listening, so the callback is not told.
                                showFailedAuthentication()
                            }

                        }, null)
    }

    override fun onCancel(dialog: DialogInterface?) {
        releaseSensor()
        biometricAuthCallback?.onUserCancelled()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            // Clears the dismiss message so that destroying the retained fragment's view during
            // rotation does not dismiss its dialog.
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    /**
     * Does nothing when no scan was started on this instance (one restored after its process ended).
     */
    private fun releaseSensor() {
        if (::cancellationSignal.isInitialized) cancellationSignal.cancel()
    }

    private fun isUserCancelled(): Boolean{
        // Only reached from the scan's error callback, by which time the signal exists. It is true
        // once releaseSensor has cancelled it.
        return cancellationSignal.isCanceled
    }

    private fun fragmentHasRotated(bundle: Bundle?) : Boolean {
        return bundle != null
    }
}
