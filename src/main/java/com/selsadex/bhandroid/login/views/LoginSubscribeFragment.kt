/*
 * Shows a dialog with two choices, log in or subscribe. Log in dismisses the dialog and passes
 * fragmentActivity to loginCallback; subscribe dismisses it and opens the subscription URL through
 * ACTION_VIEW. Both fields are set from outside before the dialog is used. On tablets the dialog
 * is resized on resume and on configuration changes, to 70% of the display width in portrait or
 * 50% in landscape.
 */
package com.selsadex.bhandroid.login.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.selsadex.bhandroid.R
import com.selsadex.bhandroid.login.LoginCallback
import com.selsadex.bhandroid.login.utils.CommonUtils
import com.selsadex.bhandroid.util.Config

class LoginSubscribeFragment : DialogFragment() {
    /**
     * If left null, the log-in button only dismisses the dialog.
     */
    var loginCallback: LoginCallback? = null
    /**
     * Handed to onLogin unchanged, so it may be null.
     */
    var fragmentActivity: FragmentActivity? = null

    /**
     * The fragment must be attached, because activity and the builder are force-unwrapped; a
     * detached fragment throws here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = context?.let { AlertDialog.Builder(it) }

        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.fragment_login_subscribe, null)

        val btnLogin = view.findViewById<Button>(R.id.buttonLogin)
        val btnSubscribe = view.findViewById<Button>(R.id.buttonSubscribe)
        isCancelable = true
        btnLogin.setOnClickListener {
            // Dismissal runs before the callback, so the dialog is already closing when the login
            // flow begins.
            dismiss()
            loginCallback?.onLogin(fragmentActivity = fragmentActivity)
        }
        btnSubscribe.setOnClickListener {
            dismiss()
            subscriptionIntent()
        }

        builder?.setView(view)

        return builder!!.create()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun subscriptionIntent() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Config.ESHOP_LOGIN_SUBSCRIPTION_URL))
        activity?.startActivity(intent)
    }

    /**
     * Uses the same pixels-to-dp calculation as CommonUtils.getScreenWidthInDPs.
     */
    fun getScreenWidthInDPs(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return Math.round(displayMetrics.widthPixels / displayMetrics.density)

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (resources.getBoolean(R.bool.isTablet)) {
            val orientation = newConfig?.orientation
           checkOrientation(orientation)
            super.onConfigurationChanged(newConfig)
        }
    }

    private fun checkOrientation(orientation: Int?) {
        // Any orientation other than landscape, null included, gets a width factor of 0.7;
        // landscape gets 0.5.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            CommonUtils.createDialogWidth(dialog!!, 0.7f)
        }
        else if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CommonUtils.createDialogWidth(dialog!!, 0.5f)
        }
    }

    override fun onResume() {
        super.onResume()
        if (resources.getBoolean(R.bool.isTablet)) {
           // The dialog is resized on resume too, so a tablet gets the right width for its current
           // orientation without a configuration change.
           val orientation = activity?.resources?.configuration?.orientation
            checkOrientation(orientation)
        }
    }
}
