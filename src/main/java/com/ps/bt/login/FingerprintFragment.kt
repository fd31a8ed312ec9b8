/*
 * Shows a non-cancelable dialog that asks the user to turn on fingerprint login, or tells them it
 * is off. One inflated view holds two layouts, the enable prompt and the disabled notice, and the
 * buttons switch between them. A boolean argument picks which layout shows first. Enabling needs
 * both LoginManager's toggle flag and at least one enrolled fingerprint; otherwise a second alert
 * offers to open device settings. Dagger injects the dependencies in onAttach, and on tablets the
 * dialog width is set from the orientation in onResume and again on configuration changes.
 */
package com.ps.bt.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import com.ps.bt.login.data.LoginPreferences
import com.selsadex.bhandroid.R
import com.selsadex.bhandroid.login.utils.CommonUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import sg.com.selsadex.loginmodule.LoginManager

class FingerprintFragment : DialogFragment() {

    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var  loginPreferences: LoginPreferences
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is null when there is no context, but create() at the end uses !!, so the
        // fragment must be attached.
        val builder = context?.let { AlertDialog.Builder(it) }
        val mFingerprintManager = FingerprintManagerCompat.from(context!!)
        val inflater = activity!!.layoutInflater
        // The parent is null because the AlertDialog hosts this view through setView below.
        val view = inflater.inflate(R.layout.fragment_fingerprint, null)
        val buttonEnable = view.findViewById<Button>(R.id.buttonEnable)
        val buttonCancel = view.findViewById<Button>(R.id.buttonCancel)

        val layoutFingerprintEnable = view.findViewById<ConstraintLayout>(R.id.layoutFingerprintEnable)
        val layoutFingerprintDisabled = view.findViewById<ConstraintLayout>(R.id.layoutFingerprintDisabled)
        val buttonGotIt = view.findViewById<Button>(R.id.buttonGotIt)
        // Back press and outside taps cannot dismiss the dialog; only the Got it button calls
        // dismiss().
        isCancelable=false
        buttonEnable.setOnClickListener {
            // On success the choice goes only to loginManager; the dialog stays open.
            if(loginManager.accSettingToggleButtonShow&&mFingerprintManager.hasEnrolledFingerprints())
            {
                loginManager.userAllowBiometric(true)
            }else{
                // No enrolled fingerprint: offer to open the device settings
                AlertDialog.Builder(context!!)
                        .setTitle(context!!.getString(R.string.finger_print_settings_dialog_title))
                        .setMessage(context!!.getString(R.string.finger_print_settings_dialog_content))
                        .setCancelable(false)
                        .setNegativeButton(context!!.getString(R.string.finger_print_cancel)) { _, _ ->
                            layoutFingerprintEnable.visibility = View.GONE
                            // Declining settings switches to the disabled notice, leaving Got it
                            // as the way out.
                            layoutFingerprintDisabled.visibility = View.VISIBLE
                        }
                        .setPositiveButton(context!!.getString(R.string.finger_print_go_to_settings)) { _, _ ->
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            // Opens the general settings screen; the layouts are not changed.
                            context!!.startActivity(intent)
                        }
                        .show()
            }
        }
        // true shows the enable prompt, false the disabled notice
        val flag =  arguments?.getBoolean(getString(R.string.show_dialog_type))
        // If the argument is missing, flag is null and both layouts keep their XML visibility.
        flag?.let {
            if (it) {
            layoutFingerprintEnable.visibility = View.VISIBLE
            layoutFingerprintDisabled.visibility = View.GONE
                } else {
                    layoutFingerprintEnable.visibility = View.GONE
                    layoutFingerprintDisabled.visibility = View.VISIBLE
            }
        }
        // Cancel does not dismiss; it only swaps in the disabled notice.
        buttonCancel.setOnClickListener {
           layoutFingerprintEnable.visibility = View.GONE
           layoutFingerprintDisabled.visibility = View.VISIBLE
        }

        buttonGotIt.setOnClickListener {
             // Records the refusal and marks the disabled notice as seen before closing.
             loginManager.userAllowBiometric(false)
               loginPreferences.setDisableGotItDialogShowed(true)
              dismiss()
        }
        builder?.setView(view)
        return builder!!.create()
    }
    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so loginManager and loginPreferences are set
        // before onCreateDialog reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // On tablets the width is recomputed for the new orientation.
        if (resources.getBoolean(R.bool.isTablet)) {
            checkOrientation(newConfig?.orientation)
            super.onConfigurationChanged(newConfig)
        }
    }

    /**
     * Passes 0.5 as the width fraction in landscape; portrait or a null orientation gets 0.7.
     */
    private fun checkOrientation(orientation: Int?) {
        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CommonUtils.createDialogWidth(dialog!!, .5f)
        } else {
            CommonUtils.createDialogWidth(dialog!!, .7f)
        }
    }
    override fun onResume() {
        super.onResume()
        // Applies the same tablet sizing each time the fragment resumes, including when it first
        // shows.
        if (resources.getBoolean(R.bool.isTablet)) {
            val currentOrientation: Int? = activity?.resources?.configuration?.orientation
            checkOrientation(currentOrientation)
        }
    }
}
